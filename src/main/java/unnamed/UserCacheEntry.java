/*
 * Timed cache entry for a GameProfile. Its JSON holds the profile's id and name, followed by
 * whatever TimedEntry writes. Reading rebuilds the profile from the id and name and yields a null
 * value when either is missing or the id is not a valid UUID.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

public class UserCacheEntry extends TimedEntry<GameProfile> {
   @Override
   protected void writeToJson(JsonObject json) {
      if(this.getValue() != null) {
         // A null id is written as a fixed string so the field is always present.
         json.addProperty(StringTable2.strings[0xf3 & ~0x6f8d], this.getValue().getId() == null?StringTable2.strings[0xb90 & 0x30]:this.getValue().getId().toString());
         json.addProperty(StringTable2.strings[0x7873 & 0x7b], this.getValue().getName());
         super.writeToJson(json);
      }

   }

   public UserCacheEntry(JsonObject json) {
      // The whole JSON object also goes to TimedEntry, which reads its own fields from it.
      super(parseProfile(json), json);
   }

   // Returns null when the id or name is missing or the id is not a valid UUID
   private static GameProfile parseProfile(JsonObject json) {
      if(json.has(StringTable2.strings[0xf2 & ~0x5c85]) && json.has(StringTable2.strings[0x73 & ~0x4b0c])) {
         String s = json.get(StringTable2.strings[~0x5789 & 0x5372]).getAsString();

         UUID uuid;
         try {
            uuid = UUID.fromString(s);
         } catch (Throwable e) {
            return null;
         }

         return new GameProfile(uuid, json.get(StringTable2.strings[0x4f7 & 0x6073]).getAsString());
      } else {
         return null;
      }
   }

   public UserCacheEntry(GameProfile profile, Date expirationDate, String source, Date createdDate, String reason) {
      super(profile, expirationDate, source, createdDate, reason);
   }

   public UserCacheEntry(GameProfile profile) {
      // Entry with no expiration date, source, creation date or reason, all passed as null.
      this(profile, (Date)null, (String)null, (Date)null, (String)null);
   }
}
