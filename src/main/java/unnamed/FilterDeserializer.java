/*
 * Gson deserializer for a named metadata section. It reads two optional booleans, each defaulting
 * to false, and an optional array of integers from a JSON object, then builds a FrameBlurMetadata
 * from them. Primitive array entries are read as ints. Object entries raise a JsonParseException
 * naming their index, and other non-primitive entries such as arrays or nulls are skipped.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class FilterDeserializer extends SectionSerializerBase<FrameBlurMetadata> {
    @Override
    public String getSectionName() {
        return SharedStrings.strings[0x41b & 0x3f];
    }

    public FrameBlurMetadata deserialize(final JsonElement jsonelement, final Type type, final JsonDeserializationContext jsondeserializationcontext) {
        // Delegates to parseFlags with the same arguments.
        return this.parseFlags(jsonelement, type, jsondeserializationcontext);
    }

    public FrameBlurMetadata parseFlags(final JsonElement jsonelement, final Type type, final JsonDeserializationContext jsondeserializationcontext) {
        // A non-object element makes getAsJsonObject throw before any field is read.
        final JsonObject jsonobject = jsonelement.getAsJsonObject();
        final boolean flag = JsonHelper.getBoolean(jsonobject, ContainerKeys.strings[0x72cc & ~0x7d31], false);
        final boolean flag2 = JsonHelper.getBoolean(jsonobject, ContainerKeys.strings[0x6ef & ~0x3d32], false);
        final List<Integer> list = Lists.<Integer>newArrayList();
        if (jsonobject.has(ContainerKeys.strings[0xaee & ~0xd21])) {
            try {
                // The value is cast to JsonArray, so a non-array value throws the
                // ClassCastException caught below, and the message includes the offending value.
                final JsonArray jsonarray = jsonobject.getAsJsonArray(ContainerKeys.strings[0x2ce & ~0x3531]);
                for (int i = 0; i < jsonarray.size(); ++i) {
                    final JsonElement jsonelement2 = jsonarray.get(i);
                    if (jsonelement2.isJsonPrimitive()) {
                        try {
                            // A boolean or non-numeric string makes getAsInt throw
                            // NumberFormatException, which is rethrown with the index and the
                            // element, for example index 2 holding "x".
                            list.add(jsonelement2.getAsInt());
                        } catch (final NumberFormatException numberformatexception) {
                            throw new JsonParseException(ContainerKeys.strings[0x2ef & 0x12cf] + i + ContainerKeys.strings[~0x3905 & 0x2d0] + jsonelement2, numberformatexception);
                        }
                    } else {
                        if (!jsonelement2.isJsonObject()) {
                            // Nulls and nested arrays are skipped silently rather than rejected.
                            continue;
                        }
                        throw new JsonParseException(ContainerKeys.strings[0x46cf & 0x1acf] + i + ContainerKeys.strings[~0x6d2f & 0x22d8] + jsonelement2);
                    }
                }
            } catch (final ClassCastException classcastexception) {
                throw new JsonParseException(ContainerKeys.strings[0x2ff1 & 0x2d5] + jsonobject.get(ContainerKeys.strings[0x12de & 0x26cf]),
                        classcastexception);
            }
        }
        // The list is empty, never null, when the array key is absent.
        return new FrameBlurMetadata(flag, flag2, list);
    }
}
