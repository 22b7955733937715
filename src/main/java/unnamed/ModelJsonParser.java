/*
 * Turns a JSON model description into a ModelPartGroup. parseModel checks the top-level schema and
 * reads the texture size and the fixed flag. It then walks the part list in order, lets an entry
 * inherit missing keys from an earlier entry named by id, and passes each merged entry to
 * parseEntry. parseEntry checks the entry's own schema, maps its attachment name to a player-part
 * index with parseSide, and builds a ModelPart tree through the recursive parseModelPart. A
 * missing required field throws JsonParseException, while unknown parents, entry schemas and sides
 * are only logged.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelJsonParser {
    /**
     * Builds one ModelPart and recurses into its children with the same BaseModel, so every part
     * in the tree shares one texture size.
     */
    private static ModelPart parseModelPart(JsonObject jsonRoot, BaseModel modelBase) {
        final ModelPart model = new ModelPart(modelBase);
        // The lowercased flip string is searched for three substrings, one per axis, so several
        // axes can be flipped together. When the key is absent, the NameTable default is searched
        // instead.
        final String flipLower = JsonUtils.getString(jsonRoot, MessageStrings.strings[~0x6932 & 0x22cc], NameTable.strings[0x110 & 0x1430]).toLowerCase();
        final boolean flipX = flipLower.contains(NameTable.strings[~0x1b14 & 0x18f]);
        final boolean flipY = flipLower.contains(NameTable.strings[0x51ad & 0xecf]);
        final boolean flipZ = flipLower.contains(NameTable.strings[~0x7b70 & 0x50af]);
        // A missing offset falls back to three zeros, and each flipped axis negates its component.
        final float[] offset = JsonUtils.getFloatArray(jsonRoot.get(ColorPalette.strings[0x46db & 0xbdb]), 3, new float[3]);
        if (flipX) {
            offset[0] = -offset[0];
        }
        if (flipY) {
            offset[1] = -offset[1];
        }
        if (flipZ) {
            offset[2] = -offset[2];
        }
        final float[] rotation = JsonUtils.getFloatArray(jsonRoot.get(MessageStrings.strings[0x2cd & 0x1aed]), 3, new float[3]);
        // Angles are read in degrees and converted to radians; for example, 90 becomes 90 / 180 *
        // 3.1415927, about 1.5708.
        for (int i = 0; i < rotation.length; ++i) {
            rotation[i] = rotation[i] / 180.0f * 3.1415927f;
        }
        if (flipX) {
            rotation[0] = -rotation[0];
        }
        if (flipY) {
            rotation[1] = -rotation[1];
        }
        if (flipZ) {
            rotation[2] = -rotation[2];
        }
        model.setRotationPoint(offset[0], offset[1], offset[2]);
        model.rotateAngleX = rotation[0];
        model.rotateAngleY = rotation[1];
        model.rotateAngleZ = rotation[2];
        // A second lowercased string is searched for the substrings that turn on mirrored and
        // neverRender; this code never turns either flag off.
        final String flagsLower = JsonUtils.getString(jsonRoot, MessageStrings.strings[0xace & 0x16fe], NameTable.strings[~0x3eef & 0x1830]).toLowerCase();
        final boolean mirror = flagsLower.contains(MessageStrings.strings[0x76cf & ~0x7d30]);
        final boolean end = flagsLower.contains(StringTable.strings[~0x7e2b & 0x60e4]);
        if (mirror) {
            model.mirrored = true;
        }
        if (end) {
            model.neverRender = true;
        }
        final JsonArray boxForms = jsonRoot.getAsJsonArray(MessageStrings.strings[0x42d2 & ~0x6903]);
        // A missing box array is allowed, because gson's getAsJsonArray returns null for an absent
        // key.
        if (boxForms != null) {
            for (int i = 0; i < boxForms.size(); ++i) {
                final JsonObject boxForm = boxForms.get(i).getAsJsonObject();
                final int[] boxUV = JsonUtils.getIntArray(boxForm.get(MessageStrings.strings[0xad3 & 0x2d1]), 2);
                // Each box needs a two-int texture offset and six floats, position then size, and
                // a missing one aborts the whole model.
                if (boxUV == null) {
                    throw new JsonParseException(MessageStrings.strings[0x2d6 & ~0x2504]);
                }
                final float[] boxCoords = JsonUtils.getFloatArray(boxForm.get(MessageStrings.strings[0x2db & 0x3ad7]), 6);
                if (boxCoords == null) {
                    throw new JsonParseException(MessageStrings.strings[0x2f6 & 0x17d5]);
                }
                // A flip mirrors the box about zero on that axis. With x 2 and width 4 the box
                // spans 2 to 6; flipped, x becomes -2 - 4 = -6, so it spans -6 to -2.
                if (flipX) {
                    boxCoords[0] = -boxCoords[0] - boxCoords[3];
                }
                if (flipY) {
                    boxCoords[1] = -boxCoords[1] - boxCoords[4];
                }
                if (flipZ) {
                    boxCoords[2] = -boxCoords[2] - boxCoords[5];
                }
                final float scaleAdd = JsonUtils.getFloat(boxForm, MessageStrings.strings[~0x7d2a & 0x2ed5], 0.0f);
                model.setTextureOffset(boxUV[0], boxUV[1]);
                // Sizes are cast to int, so a fractional size is truncated (3.7 becomes 3). The
                // inflate amount defaults to 0.
                model.addBoxWithDeformation(boxCoords[0], boxCoords[1], boxCoords[2], (int)boxCoords[3], (int)boxCoords[4], (int)boxCoords[5], scaleAdd);
            }
        }
        final JsonArray spriteForms = jsonRoot.getAsJsonArray(MessageStrings.strings[0x7ade & 0x7f6]);
        // Sprites follow the same rules as boxes but are added with addSprite.
        if (spriteForms != null) {
            for (int i = 0; i < spriteForms.size(); ++i) {
                final JsonObject spriteForm = spriteForms.get(i).getAsJsonObject();
                final int[] spriteUV = JsonUtils.getIntArray(spriteForm.get(MessageStrings.strings[0x22db & 0x5bd1]), 2);
                if (spriteUV == null) {
                    throw new JsonParseException(MessageStrings.strings[0x53db & 0x2d2]);
                }
                final float[] spriteCoords = JsonUtils.getFloatArray(spriteForm.get(MessageStrings.strings[~0x7d24 & 0x3d3]), 6);
                if (spriteCoords == null) {
                    throw new JsonParseException(MessageStrings.strings[0x12d4 & ~0x5c2b]);
                }
                if (flipX) {
                    spriteCoords[0] = -spriteCoords[0] - spriteCoords[3];
                }
                if (flipY) {
                    spriteCoords[1] = -spriteCoords[1] - spriteCoords[4];
                }
                if (flipZ) {
                    spriteCoords[2] = -spriteCoords[2] - spriteCoords[5];
                }
                final float scaleAdd = JsonUtils.getFloat(spriteForm, MessageStrings.strings[~0x3902 & 0x2d5], 0.0f);
                model.setTextureOffset(spriteUV[0], spriteUV[1]);
                model.addSprite(spriteCoords[0], spriteCoords[1], spriteCoords[2], (int)spriteCoords[3], (int)spriteCoords[4], (int)spriteCoords[5], scaleAdd);
            }
        }
        // A single child object and a child array may both be present, and the single child is
        // added first. A value of the wrong JSON type fails the cast.
        final JsonObject child0 = (JsonObject)jsonRoot.get(MessageStrings.strings[0x13d7 & ~0x7900]);
        if (child0 != null) {
            model.addChild(parseModelPart(child0, modelBase));
        }
        final JsonArray childList = (JsonArray)jsonRoot.get(MessageStrings.strings[0x62da & 0x6d9]);
        if (childList != null) {
            for (int i = 0; i < childList.size(); ++i) {
                model.addChild(parseModelPart((JsonObject)childList.get(i), modelBase));
            }
        }
        return model;
    }

    /**
     * Turns a missing required value into a JsonParseException with the given message.
     */
    private static void checkNotNull(Object value, String errorMessage) {
        if (value == null) {
            throw new JsonParseException(errorMessage);
        }
    }

    public static ModelPartGroup parseModel(JsonObject jsonRoot) {
        final String schema = JsonUtils.getString(jsonRoot, NbtKeysW.strings[0x12f3 & 0xd73]);
        // A schema other than the expected one aborts parsing, and the value found is appended to
        // the message.
        if (!DisplayManager.objectsEqual(schema, MessageStrings.strings[~0x7444 & 0x6bb])) {
            throw new JsonParseException(MessageStrings.strings[0x2fc & 0x42bc] + schema);
        }
        // The texture size must be an array of two ints, and it is copied into every entry's
        // model.
        final int[] textureSize = JsonUtils.getIntArray(jsonRoot.get(MessageStrings.strings[~0x7440 & 0x42fd]), 2);
        checkNotNull(textureSize, MessageStrings.strings[~0x7d40 & 0xbbe]);
        final Dimension textureDim = new Dimension(textureSize[0], textureSize[1]);
        // fixed defaults to false; ModelPartGroup uses it to bind the player's own skin.
        final boolean fixed = JsonUtils.getBoolean(jsonRoot, MessageStrings.strings[0x42bf & ~0x7d40], false);
        final JsonArray partList = (JsonArray)jsonRoot.get(MessageStrings.strings[0x5ac1 & 0x6ea]);
        checkNotNull(partList, MessageStrings.strings[~0x6832 & 0xaf1]);
        final Map mapParticles = new HashMap();
        final List entryList = new ArrayList();
        new ArrayList();
        // Order matters: an entry can only inherit from one listed before it, because ids are
        // registered as the loop reaches them.
        for (int i = 0; i < partList.size(); ++i) {
            final JsonObject partJson = (JsonObject)partList.get(i);
            final String part = JsonUtils.getString(partJson, MessageStrings.strings[0x2c6 & 0x62d2]);
            if (part != null) {
                // An unknown parent name logs a warning and drops this entry completely, so its
                // own id is never registered either.
                final JsonObject parentPart = (JsonObject)mapParticles.get(part);
                if (parentPart == null) {
                    DisplayManager.logWarning(MessageStrings.strings[~0x2924 & 0x22e3] + part);
                    continue;
                }
                else {
                    // Only keys the entry lacks are copied, so its own values win. Because the
                    // merged object is what gets registered, inheritance carries down a chain of
                    // entries.
                    for (final Map.Entry<String, JsonElement> entry : parentPart.entrySet()) {
                        if (!partJson.has(entry.getKey())) {
                            partJson.add((String)entry.getKey(), (JsonElement)entry.getValue());
                        }
                    }
                }
            }
            // The id is registered before parseEntry runs, so an entry later skipped for a bad
            // schema can still act as a parent. A repeated id keeps the first entry and logs a
            // warning.
            final String id = JsonUtils.getString(partJson, NameTable.strings[0x40ed & ~0x7f32]);
            if (id != null) {
                if (!mapParticles.containsKey(id)) {
                    mapParticles.put(id, partJson);
                }
                else {
                    DisplayManager.logWarning(MessageStrings.strings[0x12f4 & 0x2cc] + id);
                }
            }
            final ScaledModelPart modelPart = parseEntry(partJson, textureDim);
            if (modelPart == null) {
                continue;
            }
            entryList.add(modelPart);
        }
        // Rejected entries are left out, so the array may be shorter than the part list.
        final ScaledModelPart[] array = (ScaledModelPart[])entryList.toArray(new ScaledModelPart[0]);
        return new ModelPartGroup(fixed, array);
    }

    private static ScaledModelPart parseEntry(JsonObject jsonRoot, Dimension textureSize) {
        final String schema = JsonUtils.getString(jsonRoot, NbtKeysW.strings[~0x4b84 & 0x4073]);
        // A wrong entry schema is logged and only this entry is skipped; the rest of the model
        // still loads.
        if (!DisplayManager.objectsEqual(schema, MessageStrings.strings[0x6ca & 0x12de])) {
            DisplayManager.logWarning(MessageStrings.strings[0x42bc & 0x32fc] + schema);
            return null;
        }
        final String attachPart = JsonUtils.getString(jsonRoot, MessageStrings.strings[0xecb & 0x63cb]);
        final int attachIndex = parseSide(attachPart);
        // The scale defaults to 1.0 and later multiplies the render scale in ScaledModelPart.
        final float partScale = JsonUtils.getFloat(jsonRoot, NameTable.strings[0x23de & 0x14db], 1.0f);
        // Each entry gets its own NoDepthModel carrying the shared texture dimensions.
        final BaseModel modelBase = new NoDepthModel();
        modelBase.textureWidth = textureSize.width;
        modelBase.textureHeight = textureSize.height;
        final ModelPart modelPart = parseModelPart(jsonRoot, modelBase);
        return new ScaledModelPart(attachIndex, partScale, modelPart);
    }

    private static int parseSide(String sideStr) {
        // A missing side maps to 0, the same index as the first named side.
        if (sideStr == null) {
            return 0;
        }
        if (sideStr.equals(NameTable.strings[~0x4c5a & 0x42cd])) {
            return 0;
        }
        if (sideStr.equals(NameTable.strings[0xaf4 & 0xe8])) {
            return 1;
        }
        if (sideStr.equals(MessageStrings.strings[0x6af5 & 0x2cd])) {
            return 2;
        }
        if (sideStr.equals(MessageStrings.strings[0x6d6 & 0x2c6])) {
            return 3;
        }
        if (sideStr.equals(MessageStrings.strings[0x6e7 & 0x13cf])) {
            return 4;
        }
        if (sideStr.equals(MessageStrings.strings[0x16cc & ~0x7d37])) {
            return 5;
        }
        // Index 6 has no case in ModelPartGroup.getPart, so such a part is drawn without following
        // any player limb.
        if (sideStr.equals(NbtKeysW.strings[0xb5e & ~0x1c8b])) {
            return 6;
        }
        // An unrecognised name is logged and falls back to 0.
        DisplayManager.logWarning(MessageStrings.strings[~0x7d26 & 0x62c9] + sideStr);
        return 0;
    }
}
