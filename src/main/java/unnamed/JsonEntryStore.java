/*
 * Keeps a file-backed map of entries, keyed by a string taken from each entry's value. add and
 * remove rewrite the whole file after each change, and load replaces the map with the file's
 * contents. Subclasses choose the key through getKey and the entry class through createEntry,
 * which the Gson adapter calls while parsing. get drops expired entries first, so it never returns
 * an entry whose hasExpired is true.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JsonEntryStore<K, V extends StoreEntry<K>> {
   /**
    * Type of the file's top-level JSON list, passed to Gson in load.
    */
   private static final ParameterizedType entryType = new EntryType();
   protected static final Logger logger = LogManager.getLogger();
   protected final Gson gson;
   private final File file;
   /**
    * Keyed by getKey of each entry's value, so a second entry with the same key replaces the
    * first.
    */
   private final Map<String, V> entries = Maps.newHashMap();
   private boolean enabled = true;

   public JsonEntryStore(File file) {
      this.file = file;
      GsonBuilder builder = (new GsonBuilder()).setPrettyPrinting();
      // Registering for the hierarchy sends subclasses such as OpEntry through the same adapter.
      builder.registerTypeHierarchyAdapter(StoreEntry.class, new EntryTypeAdapter(this));
      this.gson = builder.create();
   }

   /**
    * The map changes even when saving fails. The IOException is only logged, so memory and file
    * can differ until the next successful save.
    */
   public void add(V entry) {
      this.entries.put(this.getKey(entry.getValue()), entry);

      try {
         this.save();
      } catch (IOException e) {
         logger.warn(StringTable5.strings[0x34e & 0x1bee], e);
      }

   }

   public boolean isEnabled() {
      return this.enabled;
   }

   protected boolean contains(K key) {
      return this.entries.containsKey(this.getKey(key));
   }

   /**
    * As with add, a failed save is only logged, and the entry stays removed in memory.
    */
   public void remove(K key) {
      this.entries.remove(this.getKey(key));

      try {
         this.save();
      } catch (IOException e) {
         logger.warn(StringTable5.strings[0x334f & 0x7df], e);
      }

   }

   /**
    * Returns the internal map keys. The profile-based subclasses override this to return names.
    */
   public String[] getKeys() {
      return (String[])this.entries.keySet().toArray(new String[this.entries.size()]);
   }

   protected Map<String, V> getEntries() {
      return this.entries;
   }

   /**
    * Serializes every value as one JSON list and overwrites the file as UTF-8. A write error
    * propagates, while the finally block still closes the writer and ignores any error from
    * closing.
    */
   public void save() throws IOException {
      Collection<V> collection = this.entries.values();
      String json = this.gson.toJson(collection);
      BufferedWriter writer = null;

      try {
         writer = Files.newWriter(this.file, Charsets.UTF_8);
         writer.write(json);
      } finally {
         IOUtils.closeQuietly(writer);
      }

   }

   /**
    * Reads the file back: a JSON list of entries, parsed through createEntry. Entries without a
    * value are skipped. If reading fails, the entries held so far stay.
    */
   public void load() throws IOException {
      Collection<StoreEntry<K>> collection = null;
      BufferedReader reader = null;

      try {
         reader = Files.newReader(this.file, Charsets.UTF_8);
         collection = this.gson.fromJson(reader, entryType);
      } finally {
         IOUtils.closeQuietly(reader);
      }

      if (collection != null) {
         // The map is cleared only after a parse that produced a list, so a null result keeps the
         // old entries.
         this.entries.clear();

         for(StoreEntry<K> entry : collection) {
            if (entry != null && entry.getValue() != null) {
               // Unchecked cast that relies on this store's createEntry building instances of V.
               this.entries.put(this.getKey(entry.getValue()), (V)entry);
            }
         }
      }

   }

   public V get(K key) {
      this.removeExpired();
      return (V)this.entries.get(this.getKey(key));
   }

   /**
    * Default key is toString(). The profile stores override this to use the UUID string.
    */
   protected String getKey(K key) {
      return key.toString();
   }

   /**
    * Keys are collected first and removed afterwards, because removing from the map while
    * iterating its values would throw ConcurrentModificationException.
    */
   private void removeExpired() {
      List<K> keys = Lists.newArrayList();

      for(V entry : this.entries.values()) {
         if(entry.hasExpired()) {
            keys.add(entry.getValue());
         }
      }

      for(K key : keys) {
         this.entries.remove(this.getKey(key));
      }

   }

   /**
    * The base version builds entries with a null value, which load drops, so a store keeps entries
    * from a file only when a subclass overrides this.
    */
   protected StoreEntry<K> createEntry(JsonObject json) {
      return new StoreEntry<>(null, json);
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
