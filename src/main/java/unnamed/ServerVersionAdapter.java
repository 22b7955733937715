/*
 * Converts ServerVersion to and from a two-key JSON object that holds the name as a string and the
 * protocol as a number. The Gson entry points forward to serializeVersion and deserializeVersion.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerVersionAdapter implements JsonDeserializer<ServerVersion>, JsonSerializer<ServerVersion> {
    public JsonElement serializeVersion(ServerVersion version, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty(StringTable2.strings[(0x12F3 & ~0x338C)], version.getName());
        // The protocol is boxed to Integer because addProperty takes a Number.
        object.addProperty(StringTable4.strings[(0x52EC & 0x22EE)], Integer.valueOf(version.getProtocol()));
        return object;
    }

    @Override
    public ServerVersion deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializeVersion(element, type, context);
    }

    @Override
    public JsonElement serialize(ServerVersion version, Type type, JsonSerializationContext context) {
        return serializeVersion(version, type, context);
    }

    public ServerVersion deserializeVersion(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = JsonHelper.asObject(element, StringTable2.strings[(0x9B9 & 0x339)]);
        // Both keys are read with JsonHelper's required getters, and the string comes first to
        // match the constructor's name-then-protocol order.
        return new ServerVersion(JsonHelper.getRequiredString(object, StringTable2.strings[(~0x7F8C & 0x5073)]),
                JsonHelper.getRequiredInt(object, StringTable4.strings[(0x42ED & 0xEFC)]));
    }
}
