/*
 * Converts the player-count summary of PlayerInfo to and from Gson JSON. The result is an object
 * with two integer counts and, when profiles exist, an array of objects that each hold an id
 * string and a name. The Gson entry points deserialize and serialize forward to deserializePlayers
 * and serializePlayers. Key names come from the string tables.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public class PlayerInfoAdapter implements JsonDeserializer<PlayerInfo>, JsonSerializer<PlayerInfo> {
    public JsonElement serializePlayers(PlayerInfo info, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty(StringTable.strings[(~0x6C11 & 0x33E)], Integer.valueOf(info.getMaxPlayers()));
        object.addProperty(StringTable.strings[(0x136F & ~0x58D0)], Integer.valueOf(info.getOnlinePlayers()));

        // The array key is written only for a non-null, non-empty profile array, so a count-only
        // summary serializes to just the two numbers.
        if ((info.getProfiles() != null) && (info.getProfiles().length > 0)) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < info.getProfiles().length; i++) {
                JsonObject profileObject = new JsonObject();
                UUID id = info.getProfiles()[i].getId();

                // A profile with no id gets a fixed table string in place of its UUID text.
                profileObject.addProperty(StringTable2.strings[(~0x7F32 & 0x40CD)], id == null ? StringTable2.strings[(0xAD2 & 0x119)] : id.toString());
                profileObject.addProperty(StringTable2.strings[(0x407B & 0xA73)], info.getProfiles()[i].getName());
                array.add(profileObject);
            }
            object.add(StringTable.strings[(0x370 & ~0x74CD)], array);
        }

        return object;
    }

    @Override
    public PlayerInfo deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return deserializePlayers(element, type, context);
    }

    public PlayerInfo deserializePlayers(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object = JsonHelper.asObject(element, StringTable4.strings[(0x3F3 & ~0x4F6D)]);
        // The first required int becomes maxPlayers and the second onlinePlayers, matching the
        // constructor's parameter order.
        PlayerInfo info = new PlayerInfo(
                JsonHelper.getRequiredInt(object, StringTable.strings[(0x3BE & 0x732E)]), JsonHelper.getRequiredInt(object, StringTable.strings[(0x472F & 0xB6F)]));

        // An absent or empty array leaves profiles null, matching serialize, which writes no array
        // for a null or empty one.
        if (JsonHelper.hasArray(object, StringTable.strings[(~0x248B & 0x7B0)])) {
            JsonArray array = JsonHelper.getRequiredArray(object, StringTable.strings[(0xBB9 & 0x2370)]);

            if (array.size() > 0) {
                GameProfile[] profiles = new GameProfile[array.size()];
                for (int i = 0; i < profiles.length; i++) {
                    JsonObject profileObject = JsonHelper.asObject(array.get(i), StringTable.strings[(0x1337 & 0x47B1)] + i + StringTable2.strings[(0x4103 & 0x244B)]);

                    String uuid = JsonHelper.getRequiredString(profileObject, StringTable2.strings[(0x31CD & ~0x7F12)]);
                    // UUID.fromString throws IllegalArgumentException for text that is not a UUID,
                    // so one malformed id fails the whole call.
                    profiles[i] = new GameProfile(UUID.fromString(uuid),
                            JsonHelper.getRequiredString(profileObject, StringTable2.strings[(0x8FB & 0x5373)]));
                }
                info.setProfiles(profiles);
            }
        }


        return info;
    }

    @Override
    public JsonElement serialize(PlayerInfo info, Type type, JsonSerializationContext context) {
        return serializePlayers(info, type, context);
    }
}
