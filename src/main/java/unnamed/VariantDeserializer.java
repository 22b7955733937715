/*
 * Gson adapter that turns one JSON object into a VariantDefinition, with every field optional and
 * defaulted. Each variant element is either a bare string, giving a name with VariantEntry's
 * defaults, or an object whose optional fields override them. Failed checks throw from Validate,
 * and PackLoader's reload catches these and drops the rest of that file.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class VariantDeserializer implements JsonDeserializer<VariantDefinition> {

	public VariantDefinition deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		return this.deserializeDefinition(element, type, context);
	}

	public VariantDefinition deserializeDefinition(JsonElement element, Type type, JsonDeserializationContext context) {
		JsonObject object = JsonHelper.asObject(element, FallbackStrings.strings[210]);
		VariantDefinition definition = new VariantDefinition();
		definition.setPreload(JsonHelper.getBoolean(object, StringTable4.strings[805], false));

		// The category name defaults to MASTER's. If fromName returns null, the null is stored
		// first and then Validate.notNull throws a NullPointerException.
		SoundCategory category = SoundCategory.fromName(JsonHelper.getString(object, FallbackStrings.strings[211], SoundCategory.MASTER.getName()));
		definition.setCategory(category);
		Validate.notNull(category, FallbackStrings.strings[212], new Object[0]);

		// Without this field the definition keeps an empty list, which registers a pool with no
		// entries.
		if (object.has(FallbackStrings.strings[213])) {
			JsonArray array = JsonHelper.getRequiredArray(object, FallbackStrings.strings[213]);

			for (int index = 0; index < array.size(); index++) {
				JsonElement variantElement = array.get(index);
				VariantEntry variant = new VariantEntry();
				if (JsonHelper.isString(variantElement)) {
					variant.setName(JsonHelper.asString(variantElement, BlockStrings.strings[993]));
				} else {
					JsonObject variantObject = JsonHelper.asObject(variantElement, BlockStrings.strings[993]);
					variant.setName(JsonHelper.getRequiredString(variantObject, StringTable2.strings[115]));
					if (variantObject.has(StringTable4.strings[115])) {
						// A type name is rejected only if fromName returns null; when the field is
						// absent the FILE default stays.
						VariantType variantType = VariantType.fromName(JsonHelper.getRequiredString(variantObject, StringTable4.strings[115]));
						Validate.notNull(variantType, FallbackStrings.strings[214], new Object[0]);
						variant.setType(variantType);
					}

					if (variantObject.has(FallbackStrings.strings[215])) {
						float pitch = JsonHelper.getRequiredFloat(variantObject, FallbackStrings.strings[215]);
						// Pitch, volume and weight must be strictly positive, and Validate.isTrue
						// throws IllegalArgumentException otherwise, so a weight of 0 or less
						// never reaches a pool.
						Validate.isTrue(pitch > 0.0F, FallbackStrings.strings[216], new Object[0]);
						variant.setPitch(pitch);
					}

					if (variantObject.has(FallbackStrings.strings[217])) {
						float volume = JsonHelper.getRequiredFloat(variantObject, FallbackStrings.strings[217]);
						Validate.isTrue(volume > 0.0F, FallbackStrings.strings[218], new Object[0]);
						variant.setVolume(volume);
					}

					if (variantObject.has(StringTable4.strings[954])) {
						int weight = JsonHelper.getRequiredInt(variantObject, StringTable4.strings[954]);
						Validate.isTrue(weight > 0, FallbackStrings.strings[219], new Object[0]);
						variant.setWeight(weight);
					}

					if (variantObject.has(FallbackStrings.strings[220])) {
						variant.setStream(JsonHelper.getRequiredBoolean(variantObject, FallbackStrings.strings[220]));
					}
				}

				definition.getVariants().add(variant);
			}
		}

		return definition;
	}
}
