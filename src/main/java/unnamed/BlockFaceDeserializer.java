/*
 * Builds a BlockFace from one face object. It reads the cull face, tint index and texture directly
 * and delegates the UV data to the Gson context.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class BlockFaceDeserializer implements JsonDeserializer<BlockFace> {

    public BlockFace parseBlockFace(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Direction cullFace = this.parseCullFace(jsonObject);
        int tintIndex = this.parseTintIndex(jsonObject);
        String texture = this.parseTexture(jsonObject);
        // The UV data is read from this same face object, not from a nested one, so its keys sit
        // beside the texture key.
        BlockFaceUv uvs = jsonDeserializationContext.deserialize(jsonObject, BlockFaceUv.class);
        return new BlockFace(cullFace, tintIndex, texture, uvs);
    }

    /**
     * A missing tint index gives -1.
     */
    protected int parseTintIndex(JsonObject jsonObject) {
        return JsonHelper.getInt(jsonObject, FaceStrings.strings[12431 & 2191], -1);
    }

    /**
     * The texture is required; a face without one throws.
     */
    private String parseTexture(JsonObject jsonObject) {
        return JsonHelper.getRequiredString(jsonObject, SharedStrings.strings[7839 & ~32420]);
    }

    /**
     * Falls back to a default name when the entry is absent. If byName finds no match, the result
     * is null, which is not treated as an error.
     */
    private Direction parseCullFace(JsonObject jsonObject) {
        return Direction.byName(JsonHelper.getString(jsonObject, FaceStrings.strings[~30571 & 144], SharedStrings.strings[5008 & ~21423]));
    }

    public BlockFace deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.parseBlockFace(jsonElement, type, jsonDeserializationContext);
    }

}
