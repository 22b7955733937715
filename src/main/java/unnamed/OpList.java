/*
 * Operator store keyed by profile UUID string, with lookups by name and key lists made of names.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class OpList extends JsonEntryStore<GameProfile, OpEntry> {
   public OpList(File file) {
      super(file);
   }

   protected String getIdString(GameProfile profile) {
      return profile.getId().toString();
   }

   /**
    * Returns the bypass flag, not just whether an entry exists. An entry with bypassesPlayerLimit
    * false gives false whatever its permission level.
    */
   public boolean isOp(GameProfile profile) {
      OpEntry entry = (OpEntry)this.get(profile);
      return entry != null?entry.getBypassesPlayerLimit():false;
   }

   /**
    * Case-insensitive scan that returns the first match, or null.
    */
   public GameProfile getProfileByName(String name) {
      for(OpEntry entry : this.getEntries().values()) {
         if(name.equalsIgnoreCase(entry.getValue().getName())) {
            return entry.getValue();
         }
      }

      return null;
   }

   @Override
   public String[] getKeys() {
      // Names fill the array in map iteration order, in place of the UUID keys.
      String[] keys = new String[this.getEntries().size()];
      int i = 0;

      for(OpEntry entry : this.getEntries().values()) {
         keys[i++] = entry.getValue().getName();
      }

      return keys;
   }

   @Override
   protected StoreEntry<GameProfile> createEntry(JsonObject json) {
      return new OpEntry(json);
   }

   @Override
   protected String getKey(GameProfile key) {
      return this.getIdString(key);
   }
}
