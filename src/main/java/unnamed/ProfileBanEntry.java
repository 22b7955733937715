/*
 * Ban entry holding only a GameProfile. Its JSON form carries the profile's id and name plus
 * whatever the base class writes, and reading rebuilds the profile from those two fields.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class ProfileBanEntry extends StoreEntry<GameProfile> {
   public ProfileBanEntry(GameProfile profile) {
      super(profile);
   }

   public ProfileBanEntry(JsonObject json) {
      // parseProfile may return null, and load then drops the entry.
      super(parseProfile(json), json);
   }

   @Override
   protected void writeToJson(JsonObject json) {
      if(this.getValue() != null) {
         // A null id is written as a fixed string so the field is always there.
         json.addProperty(StringTable2.strings[0x576 & 0x272], this.getValue().getId() == null?StringTable2.strings[~0x7783 & 0x6012]:this.getValue().getId().toString());
         json.addProperty(StringTable2.strings[~0x3b84 & 0x77], this.getValue().getName());
         super.writeToJson(json);
      }

   }

   // Returns null when the id or name is missing or the id is not a valid UUID
   private static GameProfile parseProfile(JsonObject json) {
      // Both id and name must be present. A UUID that will not parse returns null instead of
      // throwing.
      if(json.has(StringTable2.strings[0x44f2 & 0x337b]) && json.has(StringTable2.strings[~0x6a8c & 0x2f3])) {
         String s = json.get(StringTable2.strings[0x673 & 0x48f6]).getAsString();

         UUID uuid;
         try {
            uuid = UUID.fromString(s);
         } catch (Throwable e) {
            return null;
         }

         return new GameProfile(uuid, json.get(StringTable2.strings[~0x7d8c & 0x4873]).getAsString());
      } else {
         return null;
      }
   }
}
