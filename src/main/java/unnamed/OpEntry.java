/*
 * Operator list entry: a GameProfile plus a permission level and a flag for bypassing the player
 * limit, read from and written to one JSON object. Reading builds the profile from the id and name
 * fields. When either is missing or the id is not a valid UUID, the value is null and load skips
 * the entry.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class OpEntry extends StoreEntry<GameProfile> {
   /**
    * Taken from JSON when present, otherwise 0.
    */
   private final int permissionLevel;
   private final boolean bypassesPlayerLimit;

   // Returns null when the id or name is missing or the id is not a valid UUID
   private static GameProfile parseProfile(JsonObject json) {
      if(json.has(StringTable2.strings[~0x5305 & 0x5072]) && json.has(StringTable2.strings[0x2473 & ~0x3c08])) {
         String s = json.get(StringTable2.strings[~0x7f84 & 0x5276]).getAsString();

         UUID uuid;
         try {
            // Catching Throwable also covers the IllegalArgumentException that UUID.fromString
            // throws on malformed text.
            uuid = UUID.fromString(s);
         } catch (Throwable e) {
            return null;
         }

         return new GameProfile(uuid, json.get(StringTable2.strings[0x73 & 0x61fb]).getAsString());
      } else {
         return null;
      }
   }

   @Override
   protected void writeToJson(JsonObject json) {
      // An entry with a null value writes nothing and leaves the object empty.
      if(this.getValue() != null) {
         // A null id is replaced by a fixed string, so the id field is always written.
         json.addProperty(StringTable2.strings[0x72 & 0xc7e], this.getValue().getId() == null?StringTable2.strings[~0x7f87 & 0x6090]:this.getValue().getId().toString());
         json.addProperty(StringTable2.strings[~0x4b8c & 0x77], this.getValue().getName());
         // Base fields come between the name and the operator fields, and the property order in
         // the object follows these calls.
         super.writeToJson(json);
         json.addProperty(ClientStringTable.strings[0x5470 & 0x2830], Integer.valueOf(this.permissionLevel));
         json.addProperty(ClientStringTable.strings[~0x3b4c & 0x31], Boolean.valueOf(this.bypassesPlayerLimit));
      }

   }

   public int getPermissionLevel() {
      return this.permissionLevel;
   }

   public boolean getBypassesPlayerLimit() {
      return this.bypassesPlayerLimit;
   }

   public OpEntry(GameProfile value, int permissionLevel, boolean bypassesPlayerLimit) {
      super(value);
      this.permissionLevel = permissionLevel;
      this.bypassesPlayerLimit = bypassesPlayerLimit;
   }

   public OpEntry(JsonObject json) {
      super(parseProfile(json), json);
      // A missing level gives 0, and the && gives false for a missing bypass flag.
      this.permissionLevel = json.has(ClientStringTable.strings[0x39 & 0x4b4])?json.get(ClientStringTable.strings[0x1ba & 0x3a30]).getAsInt():0;
      this.bypassesPlayerLimit = json.has(ClientStringTable.strings[0x20b1 & 0x4437]) && json.get(ClientStringTable.strings[0xb1 & ~0x7acc]).getAsBoolean();
   }
}
