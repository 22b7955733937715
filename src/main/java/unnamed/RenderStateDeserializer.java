/*
 * Turns a JSON object into a RenderState, setting the texture location and three boolean flags
 * only when their keys are present. Any input that is not an object yields null.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class RenderStateDeserializer implements JsonDeserializer<RenderState>
{
	public RenderState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		return parseTargetState(json, typeOfT, context);
	}

	public RenderState parseTargetState(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		if (!json.isJsonObject())
		{
			return null;
		}

		JsonObject object = json.getAsJsonObject();

		RenderState state = new RenderState();
		// A missing key keeps the RenderState default, so a partial object overrides only the
		// fields it names.
		if (object.has(StringTable2.strings[27]))
		{
			state.texture = new ResourceLocation(object.get(StringTable2.strings[27]).getAsString());
		}
		if (object.has(StringTable.strings[918]))
		{
			state.lit = object.get(StringTable.strings[918]).getAsBoolean();
		}
		if (object.has(StringTable.strings[919]))
		{
			state.visible = object.get(StringTable.strings[919]).getAsBoolean();
		}
		if (object.has(StringTable.strings[920]))
		{
			state.smoothShading = object.get(StringTable.strings[920]).getAsBoolean();
		}
		return state;
	}
}
