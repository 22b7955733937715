/*
 * Reads one variant object. It needs a required model name, which becomes a location whose path
 * gets a fixed prefix. It also reads two integer rotation angles that must name a known rotation,
 * an optional UV-lock flag and an optional weight. deserialize forwards to deserializeVariant,
 * whose protected readers can be overridden one by one.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ModelVariantDeserializer implements JsonDeserializer<ModelVariant> {
    @Override
    public ModelVariant deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.deserializeVariant(element, type, context);
    }

    private boolean readUvLock(JsonObject json) {
        // A missing flag defaults to false.
        return JsonHelper.getBoolean(json, FallbackStrings.strings[~0x736e & 0x50d1], false);
    }

    public ModelVariant deserializeVariant(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject json = element.getAsJsonObject();
        String modelName = this.readModelName(json);
        TintedFace face = this.readRotation(json);
        boolean uvLock = this.readUvLock(json);
        int weight = this.readWeight(json);
        return new ModelVariant(this.toModelLocation(modelName), face, uvLock, weight);
    }

    protected int readWeight(JsonObject jsonObject) {
        // A missing weight defaults to 1.
        return JsonHelper.getInt(jsonObject, StringTable4.strings[0xbba & 0x3fa], 1);
    }

    private ResourceLocation toModelLocation(String variantTag) {
        // The name is parsed first so its namespace is kept and only the path gets the prefix.
        ResourceLocation location = new ResourceLocation(variantTag);
        return new ResourceLocation(location.getNamespace(), FallbackStrings.strings[0x4292 & ~0x5f6f] + location.getPath());
    }

    protected String readModelName(JsonObject jsonObject) {
        return JsonHelper.getRequiredString(jsonObject, StringTable3.strings[0x49bc & ~0x7f45]);
    }

    protected TintedFace readRotation(JsonObject jsonObject) {
        int x = JsonHelper.getInt(jsonObject, StringTable2.strings[~0xf74 & 0xa8f], 0);
        int y = JsonHelper.getInt(jsonObject, StringTable2.strings[~0x5f72 & 0xf8f], 0);
        // Both angles default to 0. A pair that fromRotation does not recognise returns null and
        // fails the whole parse, with both values in the message.
        TintedFace rotation = TintedFace.fromRotation(x, y);

        if (rotation == null) {
            throw new JsonParseException(FallbackStrings.strings[~0x6d69 & 0x489a] + x + FallbackStrings.strings[0x93 & ~0x360c] + y);
        }

        return rotation;
    }
}
