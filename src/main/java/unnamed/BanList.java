/*
 * Keeps banned player profiles in a JSON file, keyed by the profile's UUID string, and rebuilds
 * each stored object as a ProfileBanEntry.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;

public class BanList extends JsonEntryStore<GameProfile, ProfileBanEntry> {
   @Override
   public String[] getKeys() {
      // Returns player names rather than the UUID keys the map uses, in map iteration order.
      String[] keys = new String[this.getEntries().size()];
      int i = 0;

      for(ProfileBanEntry entry : this.getEntries().values()) {
         keys[i++] = entry.getValue().getName();
      }

      return keys;
   }

   public BanList(File file) {
      super(file);
   }

   @Override
   protected StoreEntry<GameProfile> createEntry(JsonObject json) {
      return new ProfileBanEntry(json);
   }

   /**
    * The profile must have an id, because getId().toString() is called without a null check.
    */
   protected String getIdString(GameProfile profile) {
      return profile.getId().toString();
   }

   @Override
   protected String getKey(GameProfile key) {
      return this.getIdString(key);
   }

   /**
    * Scans the entries in turn and ignores case. It returns the first match, or null when none
    * match.
    */
   public GameProfile getProfileByName(String name) {
      for(ProfileBanEntry entry : this.getEntries().values()) {
         if(name.equalsIgnoreCase(entry.getValue().getName())) {
            return entry.getValue();
         }
      }

      return null;
   }
}
