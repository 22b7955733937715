/*
 * Player profile cache stored as JSON and keyed by UUID string, with case-insensitive name lookup
 * and names returned as keys.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class UserCache extends JsonEntryStore<GameProfile, UserCacheEntry> {
   public boolean containsProfile(GameProfile profile) {
      // Unlike get, contains does not remove expired entries first, so an expired entry still
      // counts here.
      return this.contains(profile);
   }

   /**
    * Returns the first entry whose name matches, ignoring case, or null.
    */
   public GameProfile getProfileByName(String name) {
      for(UserCacheEntry entry : this.getEntries().values()) {
         if(name.equalsIgnoreCase(entry.getValue().getName())) {
            return entry.getValue();
         }
      }

      return null;
   }

   @Override
   protected StoreEntry<GameProfile> createEntry(JsonObject json) {
      return new UserCacheEntry(json);
   }

   protected String getIdString(GameProfile profile) {
      // The profile must have an id, because getId().toString() is called directly.
      return profile.getId().toString();
   }

   @Override
   protected String getKey(GameProfile key) {
      return this.getIdString(key);
   }

   @Override
   public String[] getKeys() {
      // Fills the array with names in map iteration order, not with the UUID keys.
      String[] keys = new String[this.getEntries().size()];
      int i = 0;

      for(UserCacheEntry entry : this.getEntries().values()) {
         keys[i++] = entry.getValue().getName();
      }

      return keys;
   }

   public UserCache(File file) {
      super(file);
   }
}
