package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap {
   final FontConfig owner;

   /**
    * With accessOrder set to true, the eldest entry is the least recently used one.
    */
   LruMap(FontConfig owner, int initialCapacity, float loadFactor, boolean accessOrder) {
      super(initialCapacity, loadFactor, accessOrder);
      this.owner = owner;
   }

   // Keeps at most 200 entries and records the index of the evicted one
   @Override
   protected boolean removeEldestEntry(Map.Entry eldest) {
      CacheEntry2 entry = (CacheEntry2)eldest.getValue();
      if (entry != null) {
         // Runs after every insertion, so evictedIndex is set even while the size stays within 200
         // and nothing is removed.
         this.owner.evictedIndex = entry.index;
      }

      return this.size() > 200;
   }
}
