package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads a Transform from a JSON object in which every key is optional.
 */
public class TransformDeserializer2 implements JsonDeserializer<Transform> {
    public Transform parseTransform(JsonElement src, Type type, JsonDeserializationContext context) {
        // Anything but an object yields null instead of an exception.
        if (!src.isJsonObject()) {
            return null;
        }

        JsonObject dataEntries = (JsonObject) src;

        // The name comes from a fixed table entry, never from the JSON.
        Transform transform = new Transform(NameTable.strings[0x33 & 0x5813 & (0x1919 & 0x5a50)]);

        // An absent key leaves the default, which is 0 for position and rotation and 1 for scale.
        // A present key with a non-numeric value makes getAsFloat throw. The key tested and the
        // key read must stay the same entry.
        if (dataEntries.has(NameTable.strings[~0x2960 & 0x52df & (~0x5360 & ~0x4154)])) {
            transform.y = dataEntries.get(NameTable.strings[~0x3d60 & 0x9f & (0x2bfb & 0x2aab)]).getAsFloat();
        }

        if (dataEntries.has(NameTable.strings[0x1edd & ~0x1a20 & (~0x2d72 & 0x5aaf)])) {
            transform.z = dataEntries.get(NameTable.strings[0x59fd & ~0x3662 & (0x679d & ~0x5530)]).getAsFloat();
        }

        if (dataEntries.has(NameTable.strings[0x41bf & 0x268f & (0x7d9f & 0x219f)])) {
            transform.x = dataEntries.get(NameTable.strings[0x20bf & 0x18bf & (0x61cf & 0x33cf)]).getAsFloat();
        }

        if (dataEntries.has(StringPoolB.strings[~0x420 & ~0x420 & (0xcfe & 0x45ff)])) {
            transform.scaleX = dataEntries.get(StringPoolB.strings[0x40de & 0x2dde & (~0x7f00 & ~0x3c20)]).getAsFloat();
        }

        if (dataEntries.has(StringPoolB.strings[0x1bdf & 0x28ff & (0x36ff & 0x62ff)])) {
            transform.scaleY = dataEntries.get(StringPoolB.strings[~0x1f20 & 0x6cdf & (0x1ff & 0x39df)]).getAsFloat();
        }

        if (dataEntries.has(StringPoolB.strings[~0x1e1a & 0x2f5 & (0x43fc & 0x59f8)])) {
            transform.scaleZ = dataEntries.get(StringPoolB.strings[~0x570c & ~0x2501 & (0x31fd & ~0x581a)]).getAsFloat();
        }

        if (dataEntries.has(StringTable.strings[0x33bf & 0x5bfb & (~0x583d & ~0x5467)])) {
            transform.rotationX = dataEntries.get(StringTable.strings[0x17b7 & ~0x6808 & (~0x343c & 0x4b80)]).getAsFloat();
        }

        if (dataEntries.has(StringTable.strings[0xb7e & 0x1bfe & (~0x7c80 & ~0x1001)])) {
            transform.rotationY = dataEntries.get(StringTable.strings[0x6bff & 0x6b7e & (0x37fe & ~0x6801)]).getAsFloat();
        }

        if (dataEntries.has(StringPoolB.strings[0x42ef & 0x44eb & (0x43f7 & 0xfe9)])) {
            transform.rotationZ = dataEntries.get(StringPoolB.strings[~0x7c10 & ~0x3812 & (0x44fd & 0x61f3)]).getAsFloat();
        }

        return transform;
    }

    @Override
    public Transform deserialize(JsonElement src, Type type, JsonDeserializationContext context) {
        return parseTransform(src, type, context);
    }
}
