/*
 * Builds a SkeletonData from a JSON object. Each optional key is copied into its field, and fields
 * keep SkeletonData's defaults when their keys are absent. The two transform maps are filled by
 * readOverlays. The bone render-state map goes back through the Gson context with a captured map
 * type, so its values use the registered RenderState deserializer.
 */
package unnamed;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfileDeserializer implements JsonDeserializer<SkeletonData>
{
	public SkeletonData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		return parseRenderProfile(json, typeOfT, context);
	}

	public SkeletonData parseRenderProfile(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		// Any input that is not an object, including JSON null, yields null rather than an empty
		// profile.
		if (!json.isJsonObject())
		{
			return null;
		}

		JsonObject object = json.getAsJsonObject();

		SkeletonData profile = new SkeletonData();

		if (object.has(StringTable2.strings[115]))
		{
			profile.name = object.get(StringTable2.strings[115]).getAsString();
		}
		if (object.has(StringTable2.strings[217]))
		{
			profile.tag = object.get(StringTable2.strings[217]).getAsString();
		}

		if (object.has(StringTable2.strings[218]))
		{
			profile.scale = object.get(StringTable2.strings[218]).getAsFloat();
		}
		if (object.has(StringTable2.strings[219]))
		{
			profile.alpha = object.get(StringTable2.strings[219]).getAsFloat();
		}
		if (object.has(StringTable2.strings[220]))
		{
			profile.opacity = object.get(StringTable2.strings[220]).getAsFloat();
		}
		if (object.has(StringTable2.strings[221]))
		{
			profile.visible = object.get(StringTable2.strings[221]).getAsBoolean();
		}

		if (object.has(StringTable2.strings[222]))
		{
			// Both maps are filled in place, and readOverlays clears each one first.
			this.readOverlays(profile.transforms, object.get(StringTable2.strings[222]), context);
		}
		if (object.has(StringTable2.strings[223]))
		{
			this.readOverlays(profile.overlays, object.get(StringTable2.strings[223]), context);
		}

		if (object.has(StringTable2.strings[224]))
		{
			profile.parent = object.get(StringTable2.strings[224]).getAsString();
		}
		if (object.has(StringTable2.strings[225]))
		{
			// The subclass token keeps the generic Map<String, RenderState> type at runtime, which
			// a plain Map class literal would lose.
			TypeToken<Map<String, RenderState>> token = new TargetStateMapToken(this);
			profile.bones = (Map<String, RenderState>) context.deserialize(object.get(StringTable2.strings[225]), token.getType());
		}
		return profile;
	}

	private void readOverlays(Map<String, Transform> source, JsonElement elements, JsonDeserializationContext context)
	{
		// Because the map is cleared first, a present key replaces any earlier entries. A value
		// that is neither an array nor an object leaves the map empty.
		source.clear();

		if (elements.isJsonArray())
		{
			// The array form lists names only, and each name gets a default Transform. The object
			// form maps names to full Transform bodies, and the key overwrites any name inside the
			// body.
			String[] typeNames = toStringArray(elements.getAsJsonArray());

			for (String name : typeNames)
			{
				source.put(name, new Transform(name));
			}
		}
		else if (elements.isJsonObject())
		{
			for (Map.Entry<String, JsonElement> entry : elements.getAsJsonObject().entrySet())
			{
				Transform ls = context.deserialize(entry.getValue(), Transform.class);
				ls.name = entry.getKey();

				source.put(ls.name, ls);
			}
		}
	}

	public static String[] toStringArray(JsonArray elements)
	{
		List<String> result = new ArrayList<>();
		for (int i = 0, l = elements.size(); i < l; ++i)
		{
			JsonElement element = elements.get(i);
			// Entries that are not primitives, such as nested arrays, objects or null, are
			// skipped. So ["a", 1, {}] gives {"a", "1"}.
			if (element.isJsonPrimitive())
			{
				result.add(element.getAsString());
			}
		}
		return result.toArray(new String[0]);
	}
}
