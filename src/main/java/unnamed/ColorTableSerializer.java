/*
 * Builds a 256-slot colour table from JSON. Each property named "0" to "255" in the table object
 * gives the red, green and blue floats for that slot. A slot with no property, and any channel an
 * entry leaves out, takes defaults that start at red 1, green 0 and blue 0 and can be replaced by
 * a nested defaults object. Every channel value must lie between 0 and Float.MAX_VALUE or Validate
 * throws. The arrays are passed on in ColorTableSection's red, blue, green parameter order.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class ColorTableSerializer extends SectionSerializerBase<ColorTableSection>
{
	@Override
	public String getSectionName()
	{
		return ColorTableStrings.strings[~0x1012 & 0x3E9];
	}

	@Override
	public ColorTableSection deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext)
	{
		return this.deserializeColors(jsonElement, type, jsonDeserializationContext);
	}

	public ColorTableSection deserializeColors(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext)
	{
		// Gson's getAsJsonObject throws IllegalStateException when the element is not an object.
		final JsonObject root = jsonElement.getAsJsonObject();
		final float[] red = new float[256];
		final float[] green = new float[256];
		final float[] blue = new float[256];
		float defaultRed = 1.0f;
		float defaultGreen = 0.0f;
		float defaultBlue = 0.0f;
		// When the table property is missing, the loop never runs, so all three arrays stay
		// zero-filled rather than taking the 1, 0, 0 defaults.
		if (root.has(ColorTableStrings.strings[0x7DF & 0x13DE]))
		{
			// A table property that is not an object is rejected, with its value in the message.
			if (!root.get(ColorTableStrings.strings[0x3DE & 0x23FF]).isJsonObject())
			{
				throw new JsonParseException(ColorTableStrings.strings[0x3DF & 0xFDF] + root.get(ColorTableStrings.strings[0x3DE & ~0x6C21]));
			}

			final JsonObject entries = root.getAsJsonObject(ColorTableStrings.strings[0x3DE & ~0x3401]);
			// Values from the nested object replace the starting defaults before any slot is
			// filled, so they apply to every slot that follows.
			if (entries.has(SharedStrings.strings[0x62F7 & 0x4F7]))
			{
				if (!entries.get(SharedStrings.strings[0x28F7 & ~0x7808]).isJsonObject())
				{
					throw new JsonParseException(ColorTableStrings.strings[0x13E4 & ~0x1C1F] + entries.get(SharedStrings.strings[0x58FF & ~0x7F08]));
				}

				final JsonObject defaults = entries.getAsJsonObject(SharedStrings.strings[0x9F7 & 0x4F7]);
				defaultRed = JsonHelper.getFloat(defaults, AnimationStrings.strings[0x476F & 0x38EE], defaultRed);
				Validate.inclusiveBetween(0.0, 3.4028234663852886E38, defaultRed, ColorTableStrings.strings[0x3E1 & ~0x581E]);
				defaultGreen = JsonHelper.getFloat(defaults, ColorTableStrings.strings[~0x1C1D & 0x3EF], defaultGreen);
				Validate.inclusiveBetween(0.0, 3.4028234663852886E38, defaultGreen, ColorTableStrings.strings[0x63EF & 0x13F3]);
				defaultBlue = JsonHelper.getFloat(defaults, ColorTableStrings.strings[~0x381B & 0x23F6], defaultGreen);
				Validate.inclusiveBetween(0.0, 3.4028234663852886E38, defaultBlue, ColorTableStrings.strings[0x3ED & 0x2FE7]);
			}

			for (int i = 0; i < 256; ++i)
			{
				// Slots are looked up by their decimal string; for example, slot 7 reads property
				// "7". Properties outside 0..255 are never read.
				final JsonElement value = entries.get(Integer.toString(i));
				float redValue = defaultRed;
				float greenValue = defaultGreen;
				float blueValue = defaultBlue;
				if (value != null)
				{
					// Each channel falls back on its own. For example, an entry giving only red
					// 0.5 yields (0.5, default green, default blue).
					final JsonObject entry = JsonHelper.asObject(value, ColorTableStrings.strings[0xBFE & 0x13E6] + i + SharedStrings.strings[0x4023 & ~0x7FE4]);
					redValue = JsonHelper.getFloat(entry, AnimationStrings.strings[0x126E & 0x646E], defaultRed);
					Validate.inclusiveBetween(0.0, 3.4028234663852886E38, redValue, AnimationStrings.strings[0x27B & 0x42F2]);
					greenValue = JsonHelper.getFloat(entry, ColorTableStrings.strings[~0x6C0D & 0xFEE], defaultGreen);
					Validate.inclusiveBetween(0.0, 3.4028234663852886E38, greenValue, ColorTableStrings.strings[0x43E7 & ~0x7010]);
					blueValue = JsonHelper.getFloat(entry, ColorTableStrings.strings[0x53F4 & 0x3EC], defaultBlue);
					Validate.inclusiveBetween(0.0, 3.4028234663852886E38, blueValue, ColorTableStrings.strings[0x13EC & 0x47E8]);
				}
				red[i] = redValue;
				green[i] = greenValue;
				blue[i] = blueValue;
			}
		}
		return new ColorTableSection(red, blue, green);
	}
}
