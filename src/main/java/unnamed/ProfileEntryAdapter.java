/*
 * A Gson adapter that maps ProfileEntry to and from a JSON object with three properties: a name, a
 * UUID string and a date in ProfileCache.DATE_FORMAT. deserialize and serialize only delegate to
 * parseEntry and serializeEntry.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

class ProfileEntryAdapter implements JsonDeserializer<ProfileEntry>, JsonSerializer<ProfileEntry> {
    final ProfileCache outer;

    public ProfileEntry deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.parseEntry(element, type, context);
    }

    ProfileEntryAdapter(ProfileCache outer) {
        this.outer = outer;
    }

    /**
     * Returns null instead of throwing when the element is not an object, when the name or id
     * property is missing, or when the id is not a valid UUID. A missing or unparsable date still
     * yields an entry, with a null date.
     */
    public ProfileEntry parseEntry(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement jsonElement = jsonObject.get(NameTable.strings[~0x7288 & 0x7b]);
            JsonElement jsonElement2 = jsonObject.get(NameTable.strings[0x4273 & ~0x768d]);
            JsonElement jsonElement3 = jsonObject.get(NameTable.strings[0x65a & 0x27a]);
            if (jsonElement != null && jsonElement2 != null) {
                String string = jsonElement2.getAsString();
                String string2 = jsonElement.getAsString();
                Date date = null;
                if (jsonElement3 != null) {
                    try {
                        date = ProfileCache.DATE_FORMAT.parse(jsonElement3.getAsString());
                    } catch (ParseException e) {
                        date = null;
                    }
                }

                if (string2 != null && string != null) {
                    UUID uuid;
                    try {
                        // Any Throwable from parsing the id discards the whole entry, not just the
                        // id.
                        uuid = UUID.fromString(string);
                    } catch (Throwable e) {
                        return null;
                    }

                    return new ProfileEntry(new GameProfile(uuid, string2), date);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public JsonElement serialize(ProfileEntry src, Type typeOfSrc, JsonSerializationContext context) {
        return this.serializeEntry((ProfileEntry)src, typeOfSrc, context);
    }

    /**
     * Writes the same three property names that parseEntry reads. A null UUID is written as a
     * fallback string from NameTable, and the date uses the same DATE_FORMAT.
     */
    public JsonElement serializeEntry(ProfileEntry entry, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(NameTable.strings[0x10f3 & 0x4273], entry.getProfile().getName());
        UUID uuid = entry.getProfile().getId();
        jsonObject.addProperty(NameTable.strings[0x7e & 0x372], uuid == null ? NameTable.strings[0x6331 & 0x414] : uuid.toString());
        jsonObject.addProperty(NameTable.strings[0x2fa & ~0x19a5], ProfileCache.DATE_FORMAT.format(entry.getDate()));
        return jsonObject;
    }
}
