/*
 * Turns one JSON object into a BlockElement. It reads and range-checks the two corner vectors, an
 * optional rotation object, the faces map and an optional shade flag, then builds the element,
 * whose constructor derives any missing face UVs. Each face value is handed back to the Gson
 * context, so the face format depends on what that context uses for BlockFace. Any malformed part
 * ends parsing with a JsonParseException instead of producing a partial element.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

/**
 * Class to deserialize json block element files
 */
class BlockElementDeserializer implements JsonDeserializer<BlockElement> {

    /**
     * Returns null when the element has no rotation entry. Otherwise the origin, axis and angle
     * are all required, while the rescale flag defaults to false.
     */
    private BlockRotation parseRotation(JsonObject jsonObject) {
        BlockRotation rotation = null;
        if (jsonObject.has(ModelStrings.strings[11815 & 868])) {
            JsonObject jsonObjectRot = JsonHelper.getRequiredObject(jsonObject, ModelStrings.strings[550 & ~25051]);
            Vector3f origin = parseVector3f(jsonObjectRot, ModelStrings.strings[4711 & 2749]);
            // Converts the origin from model units to block units (1/16), so [8, 8, 8] becomes
            // (0.5, 0.5, 0.5).
            origin.scale(0.0625F);
            Axis axis = parseAxis(jsonObjectRot);
            float angle = parseRotationAngle(jsonObjectRot);
            boolean rescale = JsonHelper.getBoolean(jsonObjectRot, ModelStrings.strings[~4569 & 4790], false);
            rotation = new BlockRotation(origin, axis, angle, rescale);
        }
        return rotation;
    }

    /**
     * Requires exactly three numbers; each error label names the key and the element index, so a
     * bad entry can be located.
     */
    private Vector3f parseVector3f(JsonObject jsonObject, String key) {
        JsonArray jsonArray = JsonHelper.getRequiredArray(jsonObject, key);
        if (jsonArray.size() != 3) {
            throw new JsonParseException(ModelStrings.strings[21047 & ~31756] + key + ModelStrings.strings[828 & 17076] + jsonArray.size());
        } else {
            float[] floats = new float[3];

            for (int i = 0; i < floats.length; ++i) {
                floats[i] = JsonHelper.asFloat(jsonArray.get(i), key + SharedStrings.strings[~29192 & 16850] + i + SharedStrings.strings[9859 & ~30444]);
            }

            return new Vector3f(floats[0], floats[1], floats[2]);
        }
    }

    /**
     * Parts are read in a fixed order, so the first bad part decides which error is thrown. A
     * shade entry that is present must be a boolean, while an absent one means true.
     */
    public BlockElement parseElement(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Vector3f from = parseFrom(jsonObject);
        Vector3f to = parseTo(jsonObject);
        BlockRotation rotation = parseRotation(jsonObject);
        Map<Direction, BlockFace> faces = parseNonEmptyFaces(jsonDeserializationContext, jsonObject);
        if (jsonObject.has(ModelStrings.strings[~15709 & 10787]) && !JsonHelper.hasBoolean(jsonObject, ModelStrings.strings[8803 & ~15705])) {
            throw new JsonParseException(ModelStrings.strings[30251 & ~32140]);
        } else {
            boolean shade = JsonHelper.getBoolean(jsonObject, ModelStrings.strings[3002 & 18022], true);
            return new BlockElement(from, to, faces, rotation, shade);
        }
    }

    public BlockElement deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.parseElement(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * Accepts each coordinate from -16 to 32 inclusive, one block beyond either side of the 0 to
     * 16 cell; a value such as 33 is rejected, and the whole vector appears in the message.
     */
    private Vector3f parseTo(JsonObject jsonObject) {
        Vector3f positionTo = this.parseVector3f(jsonObject, ModelStrings.strings[2623 & 21167]);
        if (positionTo.x >= -16.0F && positionTo.y >= -16.0F && positionTo.z >= -16.0F && positionTo.x <= 32.0F && positionTo.y <= 32.0F && positionTo.z <= 32.0F) {
            return positionTo;
        } else {
            throw new JsonParseException(ModelStrings.strings[19002 & 4784] + positionTo);
        }
    }

    /**
     * An empty faces object fails here, so every built element has at least one face.
     */
    private Map<Direction, BlockFace> parseNonEmptyFaces(JsonDeserializationContext jsonDeserializationContext, JsonObject jsonObject) {
        Map<Direction, BlockFace> faces = this.parseFaces(jsonDeserializationContext, jsonObject);
        if (faces.isEmpty()) {
            throw new JsonParseException(ModelStrings.strings[12863 & 620]);
        } else {
            return faces;
        }
    }

    /**
     * Same -16 to 32 bounds as parseTo, applied to the start corner.
     */
    private Vector3f parseFrom(JsonObject jsonObject) {
        Vector3f positionFrom = this.parseVector3f(jsonObject, ModelStrings.strings[8883 & ~28102]);
        if (positionFrom.x >= -16.0F && positionFrom.y >= -16.0F && positionFrom.z >= -16.0F && positionFrom.x <= 32.0F && positionFrom.y <= 32.0F && positionFrom.z <= 32.0F) {
            return positionFrom;
        } else {
            throw new JsonParseException(ModelStrings.strings[~14725 & 10806] + positionFrom);
        }
    }

    /**
     * Only 0, 22.5 and 45 are accepted, in either sign; values such as 30 or 90 throw.
     */
    private float parseRotationAngle(JsonObject jsonObject) {
        float angle = JsonHelper.getRequiredFloat(jsonObject, ModelStrings.strings[~30168 & 807]);
        if (angle != 0.0F && MathHelper.abs(angle) != 22.5F && MathHelper.abs(angle) != 45.0F) {
            throw new JsonParseException(ModelStrings.strings[20008 & 9065] + angle + ModelStrings.strings[4653 & ~30102]);
        } else {
            return angle;
        }
    }

    /**
     * Matching ignores case because the name is lowercased first; unknown names throw.
     */
    private Axis parseAxis(JsonObject jsonObject) {
        String axisString = JsonHelper.getRequiredString(jsonObject, ModelStrings.strings[618 & 939]);
        Axis axis = Axis.byName(axisString.toLowerCase());
        if (axis == null) {
            throw new JsonParseException(ModelStrings.strings[14891 & ~31956] + axisString);
        } else {
            return axis;
        }
    }

    /**
     * An EnumMap iterates faces in Direction order, whatever order the JSON lists them in.
     */
    private Map<Direction, BlockFace> parseFaces(JsonDeserializationContext jsonDeserializationContext, JsonObject jsonObject) {
        Map<Direction, BlockFace> faces = Maps.newEnumMap(Direction.class);
        JsonObject jsonObjectFaces = JsonHelper.getRequiredObject(jsonObject, ModelStrings.strings[~32146 & 4797]);

        for (Map.Entry<String, JsonElement> faceEntry : jsonObjectFaces.entrySet()) {
            faces.put(this.parseDirection(faceEntry.getKey()), jsonDeserializationContext.deserialize(faceEntry.getValue(), BlockFace.class));
        }

        return faces;
    }

    /**
     * Unlike the cull-face lookup in BlockFaceDeserializer, an unknown face name here is an error.
     */
    private Direction parseDirection(String nameIn) {
        Direction direction = Direction.byName(nameIn);
        if (direction == null) {
            throw new JsonParseException(ModelStrings.strings[~11729 & 1583] + nameIn);
        } else {
            return direction;
        }
    }
}
