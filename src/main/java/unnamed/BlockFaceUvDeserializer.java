/*
 * Reads the optional UV rectangle and the rotation of one face from its JSON object into a
 * BlockFaceUv. A missing rectangle yields null uvs, which BlockElement later replaces with values
 * derived from the element's bounds.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class BlockFaceUvDeserializer implements JsonDeserializer<BlockFaceUv> {

    /**
     * Defaults to 0 and accepts only 0, 90, 180 or 270. For example, 270 passes because 270 % 90
     * is 0 and 270 / 90 is 3, whereas 360, 45 and -90 throw.
     */
    protected int parseRotation(JsonObject jsonObject) {
        int rawRotation = JsonHelper.getInt(jsonObject, ModelStrings.strings[2597 & 17060], 0);
        if (rawRotation >= 0 && rawRotation % 90 == 0 && rawRotation / 90 <= 3) {
            return rawRotation;
        } else {
            throw new JsonParseException(ModelStrings.strings[~3526 & 1000] + rawRotation + UvStrings.strings[~13447 & 1653]);
        }
    }

    /**
     * The uvs are parsed before the rotation, so a bad array is reported before a bad rotation.
     */
    public BlockFaceUv parseBlockFaceUv(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        float[] uvs = this.parseUvs(jsonObject);
        int rotation = this.parseRotation(jsonObject);
        return new BlockFaceUv(uvs, rotation);
    }

    public BlockFaceUv deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.parseBlockFaceUv(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * A present array must hold exactly four numbers; each error label includes the index of the
     * bad entry.
     */
    private float[] parseUvs(JsonObject jsonObject) {
        if (!jsonObject.has(UvStrings.strings[~23946 & 1649])) {
            return null;
        } else {
            JsonArray jsonArray = JsonHelper.getRequiredArray(jsonObject, UvStrings.strings[18425 & 2673]);
            if (jsonArray.size() != 4) {
                throw new JsonParseException(UvStrings.strings[4979 & 626] + jsonArray.size());
            } else {
                float[] uvs = new float[4];

                for (int i = 0; i < uvs.length; ++i) {
                    uvs[i] = JsonHelper.asFloat(jsonArray.get(i), UvStrings.strings[8179 & ~15756] + i + SharedStrings.strings[~32524 & 28687]);
                }

                return uvs;
            }
        }
    }

}
