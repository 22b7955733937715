/*
 * Caches game profiles with an expiry date, indexed by lower-cased name and by UUID, with
 * recentProfiles ordered most recently used first. A name lookup evicts an expired entry, then
 * falls back to the profile repository through findProfile and caches what it returns. The
 * constructor loads the cache from cacheFile as JSON. The whole cache is written back after each
 * addition or name lookup, keeping the 1000 most recent entries.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class ProfileCache {
   private final Map<String, ProfileEntry> byName = Maps.newHashMap();
   private final Map<UUID, ProfileEntry> byUuid;
   private final LinkedList<GameProfile> recentProfiles;
   private final Clock service;
   private final File cacheFile;
   protected final Gson gson;
   public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringTable5.strings[0x3ddc & 0x418e]);
   /**
    * Gson type for the List of ProfileEntry that load reads.
    */
   private static final ParameterizedType cacheListType = new ProfileEntryListType();

   public ProfileCache(Clock service, File cacheFile) {
      this.byUuid = Maps.newHashMap();
      this.recentProfiles = Lists.newLinkedList();
      this.service = service;
      this.cacheFile = cacheFile;
      GsonBuilder gson = new GsonBuilder();
      // The adapter receives this cache and is registered before load runs at the end of the
      // constructor.
      gson.registerTypeHierarchyAdapter(ProfileEntry.class, new ProfileEntryAdapter(this));
      this.gson = gson.create();
      this.load();
   }

   private static GameProfile findProfile(Clock service, String name) {
      // One-element array that the callback fills; it stays null unless a success is reported.
      GameProfile[] result = new GameProfile[1];
      ProfileLookupCallback callback = new LookupResultHolder(result);
      service.getProfileRepository().findProfilesByNames(new String[]{name}, Agent.GAME, callback);
      // without online mode, an unknown name still gets a profile with a name-derived UUID
      if(!service.isOnlineMode() && result[0] == null) {
         UUID uuid = EntityPlayer.getUuidFromProfile(new GameProfile((UUID)null, name));
         GameProfile profile = new GameProfile(uuid, name);
         callback.onProfileLookupSucceeded(profile);
      }

      return result[0];
   }

   public void addProfile(GameProfile profile) {
      this.addEntry(profile, (Date)null);
   }

   private void addEntry(GameProfile profile, Date date) {
      UUID id = profile.getId();
      if(date == null) {
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date());
         // Field 2 is Calendar.MONTH, so a missing date means expiry one month from now.
         calendar.add(2, 1);
         date = calendar.getTime();
      }

      profile.getName().toLowerCase(Locale.ROOT);
      ProfileEntry entry = new ProfileEntry(profile, date);
      // Replacing an entry with the same UUID drops its old name key, so a renamed profile is no
      // longer found under the old name.
      if(this.byUuid.containsKey(id)) {
         ProfileEntry oldEntry = this.byUuid.get(id);
         this.byName.remove(oldEntry.getProfile().getName().toLowerCase(Locale.ROOT));
         this.recentProfiles.remove(profile);
      }

      this.byName.put(profile.getName().toLowerCase(Locale.ROOT), entry);
      this.byUuid.put(id, entry);
      this.recentProfiles.addFirst(profile);
      // Each addition rewrites the file, including each entry re-added during load.
      this.save();
   }

   public GameProfile getProfileByName(String name) {
      String key = name.toLowerCase(Locale.ROOT);
      ProfileEntry entry = this.byName.get(key);
      // An entry expires once the current time reaches its date; it is then removed from all three
      // collections and looked up again.
      if(entry != null && (new Date()).getTime() >= entry.date.getTime()) {
         this.byUuid.remove(entry.getProfile().getId());
         this.byName.remove(entry.getProfile().getName().toLowerCase(Locale.ROOT));
         this.recentProfiles.remove(entry.getProfile());
         entry = null;
      }

      if(entry != null) {
         GameProfile profile = entry.getProfile();
         this.recentProfiles.remove(profile);
         this.recentProfiles.addFirst(profile);
      } else {
         // The repository is asked with the lower-cased key, so an offline profile's UUID is
         // derived from the lower-cased name.
         GameProfile profile = findProfile(this.service, key);
         if(profile != null) {
            this.addProfile(profile);
            // Read back by key, so the result is the stored entry, or null if the returned
            // profile's lower-cased name differs from the key.
            entry = this.byName.get(key);
         }
      }

      this.save();
      return entry == null?null:entry.getProfile();
   }

   public GameProfile getProfileById(UUID id) {
      // Does not move the profile to the front, and neither lookup by UUID checks expiry.
      ProfileEntry entry = this.byUuid.get(id);
      return entry == null?null:entry.getProfile();
   }

   private ProfileEntry getEntryByUuid(UUID id) {
      ProfileEntry entry = this.byUuid.get(id);
      if(entry != null) {
         GameProfile profile = entry.getProfile();
         this.recentProfiles.remove(profile);
         this.recentProfiles.addFirst(profile);
      }

      return entry;
   }

   public void load() {
      BufferedReader reader = null;

      try {
         reader = Files.newReader(this.cacheFile, Charsets.UTF_8);
         List<ProfileEntry> entries = (List<ProfileEntry>)this.gson.fromJson(reader, cacheListType);
         // Collections are cleared only after parsing succeeds, so a missing or malformed file
         // leaves the current contents in place.
         this.byName.clear();
         this.byUuid.clear();
         this.recentProfiles.clear();

         // Entries are re-added last to first because addEntry puts each one at the front, so the
         // file's first entry ends up most recent.
         for(ProfileEntry entry : Lists.reverse(entries == null ? new ArrayList<ProfileEntry>() : entries)) {
            if(entry != null) {
               this.addEntry(entry.getProfile(), entry.getDate());
            }
         }
      } catch (FileNotFoundException e) {
         ;
      } catch (JsonParseException e) {
         ;
      } finally {
         IOUtils.closeQuietly(reader);
      }

   }

   public void save() {
      String json = this.gson.toJson(this.getRecentEntries(1000));
      BufferedWriter writer = null;

      try {
         writer = Files.newWriter(this.cacheFile, Charsets.UTF_8);
         // Write errors are ignored, and the in-memory cache stays as it was.
         writer.write(json);
      } catch (FileNotFoundException e) {
         ;
      } catch (IOException e) {
         ;
      } finally {
         IOUtils.closeQuietly(writer);
      }

   }

   private List<ProfileEntry> getRecentEntries(int limit) {
      ArrayList<ProfileEntry> entries = Lists.newArrayList();

      // The first limit profiles are copied out before looping, because getEntryByUuid moves each
      // one to the front of recentProfiles while the loop runs.
      for(GameProfile profile : Lists.newArrayList(Iterators.limit(this.recentProfiles.iterator(), limit))) {
         ProfileEntry entry = this.getEntryByUuid(profile.getId());
         if(entry != null) {
            entries.add(entry);
         }
      }

      return entries;
   }

   public String[] getNames() {
      // Keys are lower-cased and may include expired entries that no name lookup has evicted yet.
      ArrayList<String> names = Lists.newArrayList(this.byName.keySet());
      return (String[])names.toArray(new String[names.size()]);
   }

}
