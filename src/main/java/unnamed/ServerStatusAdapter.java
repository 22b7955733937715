/*
 * Converts ServerStatus to and from a JSON object with four optional keys. Description, players
 * and version are nested values handed to the Gson context, which converts them with whatever
 * adapter it holds for TextComponent, PlayerInfo and ServerVersion. The favicon is a plain string.
 * The Gson entry points forward to deserializeStatus and serializeStatus.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerStatusAdapter implements JsonDeserializer<ServerStatus>, JsonSerializer<ServerStatus> {
    public ServerStatus deserializeStatus(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = JsonHelper.asObject(element, StringTable5.strings[(0x427A & ~0x6485)]);
        ServerStatus status = new ServerStatus();

        // Each key is checked with has before reading, so a missing key leaves the matching field
        // null instead of failing.
        if (object.has(StringTable3.strings[(0x11B5 & 0x4974)])) {
            status.setDescription((TextComponent) context.deserialize(object.get(StringTable3.strings[(0x5135 & ~0x7ECB)]), TextComponent.class));
        }
        if (object.has(StringTable4.strings[(0x3092 & ~0x3528)])) {
            status.setPlayers((PlayerInfo) context.deserialize(object.get(StringTable4.strings[(0x93 & ~0x2C2D)]), PlayerInfo.class));
        }
        if (object.has(StringTable2.strings[(0x1F9 & ~0x78C6)])) {
            status.setVersion((ServerVersion) context.deserialize(object.get(StringTable2.strings[(0x1139 & 0x4D39)]), ServerVersion.class));
        }
        if (object.has(StringTable5.strings[(0x237B & 0xE7F)])) {
            // Unlike the other three, the favicon is read directly as a required string rather
            // than through the context.
            status.setFavicon(JsonHelper.getRequiredString(object, StringTable5.strings[(0x2A7B & 0x67B)]));
        }

        return status;
    }

    @Override
    public JsonElement serialize(ServerStatus status, Type type, JsonSerializationContext context) {
        return serializeStatus(status, type, context);
    }

    @Override
    public ServerStatus deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializeStatus(element, type, context);
    }

    public JsonElement serializeStatus(ServerStatus status, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        // Null fields are left out entirely, so deserializing this output restores the same null
        // fields.
        if (status.getDescription() != null) {
            object.add(StringTable3.strings[(0x57C & ~0x5EC9)], context.serialize(status.getDescription()));
        }
        if (status.getPlayers() != null) {
            object.add(StringTable4.strings[(0xB2 & ~0x2E6C)], context.serialize(status.getPlayers()));
        }
        if (status.getVersion() != null) {
            object.add(StringTable2.strings[(~0x2CC2 & 0x17B)], context.serialize(status.getVersion()));
        }
        if (status.getFavicon() != null) {
            object.addProperty(StringTable5.strings[(0x5A7F & ~0x5D04)], status.getFavicon());
        }

        return object;
    }
}
