/*
 * Converts animation sections to and from JSON. Deserializing reads a default frame time (1 when
 * absent), a width and height (-1 when absent), an optional frame array and an interpolation flag,
 * and range-checks each number with Validate, which throws IllegalArgumentException. Serializing
 * writes the same shape back but omits sizes of -1 and an empty frame list. A frame appears either
 * as a bare index, which takes the default time, or as an object holding an index and its own
 * time; parseFrame accepts both forms.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class AnimationSerializer extends SectionSerializerBase<AnimationMetadataSection> implements JsonSerializer<AnimationMetadataSection>
{
	@Override
	public JsonElement serialize(final AnimationMetadataSection section, final Type type, final JsonSerializationContext jsonSerializationContext)
	{
		return this.serializeAnimation(section, type, jsonSerializationContext);
	}

	@Override
	public AnimationMetadataSection deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext)
	{
		return this.deserializeAnimation(jsonElement, type, jsonDeserializationContext);
	}

	public JsonElement serializeAnimation(final AnimationMetadataSection animationMetadataSection, final Type type, final JsonSerializationContext jsonSerializationContext)
	{
		final JsonObject jsonObject = new JsonObject();
		// The default frame time is always written, even when it is 1.
		jsonObject.addProperty(StringTable4.strings[0x226F & 0x4A6E], Integer.valueOf(animationMetadataSection.getFrameTime()));

		// -1 means no size was given, so it is left out rather than written.
		if (animationMetadataSection.getWidth() != -1)
		{
			jsonObject.addProperty(StringTable4.strings[~0x3F90 & 0x27E], Integer.valueOf(animationMetadataSection.getWidth()));
		}

		if (animationMetadataSection.getHeight() != -1)
		{
			jsonObject.addProperty(StringTable4.strings[~0x7F90 & 0x216F], Integer.valueOf(animationMetadataSection.getHeight()));
		}

		if (animationMetadataSection.getFrameCount() > 0)
		{
			final JsonArray jsonArray = new JsonArray();

			for (int i = 0; i < animationMetadataSection.getFrameCount(); ++i)
			{
				// A frame with its own time becomes an object, and any other frame becomes a bare
				// integer. For example, frames (0, default) and (3, time 5) serialize as 0
				// followed by an object carrying 3 and 5.
				if (animationMetadataSection.hasCustomFrameTimeAt(i))
				{
					final JsonObject frame = new JsonObject();
					frame.addProperty(StringTable4.strings[0x4277 & ~0x5988], Integer.valueOf(animationMetadataSection.getFrameIndexAt(i)));
					frame.addProperty(SharedStrings.strings[0xE2E & 0x231B], Integer.valueOf(animationMetadataSection.getFrameTimeAt(i)));
					jsonArray.add(frame);
				}
				else
				{
					jsonArray.add(new JsonPrimitive(Integer.valueOf(animationMetadataSection.getFrameIndexAt(i))));
				}
			}

			jsonObject.add(StringTable4.strings[0x2370 & 0x4270], jsonArray);
		}

		return jsonObject;
	}

	@Override
	public String getSectionName()
	{
		return StringTable4.strings[0xBF9 & 0x127D];
	}

	public AnimationMetadataSection deserializeAnimation(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext)
	{
		final List<FrameReference> list = Lists.newArrayList();
		final JsonObject jsonObject = JsonHelper.asObject(jsonElement, StringTable4.strings[0x26D & 0x337D]);
		// A missing frame time defaults to 1. Any value read must lie between 1 and
		// Integer.MAX_VALUE, so 0 or -4 makes Validate throw.
		final int frameTime = JsonHelper.getInt(jsonObject, StringTable4.strings[0x436E & 0xA7E], 1);
		if (frameTime != 1)
		{
			Validate.inclusiveBetween(1L, 2147483647L, frameTime, StringTable4.strings[0x26F & 0x6A6F]);
		}

		if (jsonObject.has(StringTable4.strings[~0x7D8E & 0x2F4]))
		{
			try
			{
				final JsonArray framesArray = JsonHelper.getRequiredArray(jsonObject, StringTable4.strings[~0x7C8D & 0x7A78]);
				for (int i = 0; i < framesArray.size(); ++i)
				{
					// The position i is used only in error messages. A null result, from an
					// element that is neither a primitive nor an object, is skipped, so the list
					// can be shorter than the array.
					final FrameReference frame = this.parseFrame(i, framesArray.get(i));
					if (frame != null)
					{
						list.add(frame);
					}
				}
			}
			catch (ClassCastException ex)
			{
				// A ClassCastException raised while reading the frames is rethrown as a
				// JsonParseException, with the raw property value appended to the message.
				throw new JsonParseException(StringTable4.strings[0x1275 & 0x673] + jsonObject.get(StringTable4.strings[0x2BF1 & 0x27C]), ex);
			}
		}

		// -1 stands for an absent size. An explicit -1 in the JSON skips the check below and reads
		// the same as no value; any other value must be at least 1.
		final int width = JsonHelper.getInt(jsonObject, StringTable4.strings[0x126E & 0x6E], -1);
		final int height = JsonHelper.getInt(jsonObject, StringTable4.strings[0x86F & ~0x6C90], -1);
		if (width != -1)
		{
			Validate.inclusiveBetween(1L, 2147483647L, width, StringTable4.strings[0xEFB & 0x5276]);
		}

		if (height != -1)
		{
			Validate.inclusiveBetween(1L, 2147483647L, height, StringTable4.strings[0xAFB & 0x1273]);
		}

		// Interpolation defaults to false when the property is missing.
		final boolean interpolate = JsonHelper.getBoolean(jsonObject, StringTable4.strings[0x1B74 & 0x6F4], false);
		return new AnimationMetadataSection(list, width, height, frameTime, interpolate);
	}

	private FrameReference parseFrame(final int index, final JsonElement element)
	{
		if (element.isJsonPrimitive())
		{
			// A primitive element becomes a frame with only an index, so it uses the animation's
			// default time.
			return new FrameReference(JsonHelper.asInt(element, StringTable4.strings[0xE75 & 0x2F5] + index + SharedStrings.strings[~0x76F8 & 0x40CB]));
		}
		if (element.isJsonObject())
		{
			final JsonObject frameObject = JsonHelper.asObject(element, StringTable4.strings[0x1FF5 & ~0x7D88] + index + SharedStrings.strings[~0x77F8 & 0x10AB]);
			// The time defaults to -1, which means use the default. It is range-checked to
			// 1..Integer.MAX_VALUE only when the object has the property tested on the next line.
			final int frameTime = JsonHelper.getInt(frameObject, SharedStrings.strings[0x69E & 0x730A], -1);
			if (frameObject.has(SharedStrings.strings[~0x6D95 & 0x630A]))
			{
				Validate.inclusiveBetween(1L, 2147483647L, frameTime, StringTable4.strings[0x2276 & 0x1FFE]);
			}

			// The index is required and must be 0 or more.
			final int frameIndex = JsonHelper.getRequiredInt(frameObject, StringTable4.strings[0x67F & ~0x4488]);
			Validate.inclusiveBetween(0L, 2147483647L, frameIndex, StringTable4.strings[0x5678 & ~0x7D05]);
			return new FrameReference(frameIndex, frameTime);
		}
		// Arrays and JSON nulls fall through to null, which deserializeAnimation drops.
		return null;
	}
}
