/*
 * Maps primitive long keys to objects with a chained hash table, so keys are never boxed. A bucket
 * is picked by masking a folded hash with the table length minus one, which relies on the length
 * staying a power of two: it starts at 4096 and doubles when an insert finds size at the
 * threshold. Entries keep their hash, so resizing moves them without recomputing it. Absent keys
 * read as null, so containsKey is how a stored null is told apart from a missing key.
 */
package unnamed;

public class LongHashMap {
   private transient LongHashMapEntry[] table = new LongHashMapEntry[4096];
   private transient int size;
   private int mask;
   private transient volatile int modCount;
   private final float loadFactor = 0.75F;
   /**
    * Three quarters of the initial 4096 buckets; resize recomputes it from each new capacity.
    */
   private int threshold = 3072;

   /**
    * Walks the chain keeping the previous node so a match can be unlinked, rewriting the bucket
    * slot when the match is the head. Returns the removed entry, or null once the chain ends
    * without a match.
    */
   final LongHashMapEntry removeEntry(long key) {
      int i = indexFor(hash(key), mask);
      LongHashMapEntry longhashmapentry = this.table[i];
      LongHashMapEntry longhashmapentry1 = longhashmapentry;

      while(longhashmapentry1 != null) {
         LongHashMapEntry longhashmapentry2 = longhashmapentry1.next;
         if (longhashmapentry1.key == key) {
            ++this.modCount;
            --this.size;
            if (longhashmapentry == longhashmapentry1) {
               this.table[i] = longhashmapentry2;
            } else {
               longhashmapentry.next = longhashmapentry2;
            }

            return longhashmapentry1;
         }

         longhashmapentry = longhashmapentry1;
         longhashmapentry1 = longhashmapentry2;
      }

      return longhashmapentry1;
   }

   public int size() {
      return this.size;
   }

   public LongHashMap() {
      // Mask 4095 for the initial table; hash & mask equals the bucket index modulo the length
      // only because lengths are powers of two.
      this.mask = this.table.length - 1;
   }

   static int hash(long key) {
      // Folds high bits down before keeping the low 32; for key 1L << 32 a plain int cast would
      // give 0, but the fold gives 32.
      return (int)(key ^ key >>> 27);
   }

   public Object get(long key) {
      int i = hash(key);

      for(LongHashMapEntry longhashentry = this.table[indexFor(i, this.mask)]; longhashentry != null; longhashentry = longhashentry.next) {
         if (longhashentry.key == key) {
            return longhashentry.value;
         }
      }

      return null;
   }

   /**
    * Moves every node to the new table by its stored hash and clears the old slots; pushing each
    * node onto its new bucket's head reverses the order of nodes that stay together. i - 1 is the
    * new mask.
    */
   private void transfer(LongHashMapEntry[] newTable) {
      LongHashMapEntry[] alonghashmapentry = this.table;
      int i = newTable.length;

      for(int j = 0; j < alonghashmapentry.length; ++j) {
         LongHashMapEntry longhashmapentry = alonghashmapentry[j];
         if (longhashmapentry != null) {
            alonghashmapentry[j] = null;

            LongHashMapEntry longhashmapentry1;
            do {
               longhashmapentry1 = longhashmapentry.next;
               int k = indexFor(longhashmapentry.hash, i - 1);
               longhashmapentry.next = newTable[k];
               newTable[k] = longhashmapentry;
               longhashmapentry = longhashmapentry1;
            } while(longhashmapentry1 != null);
         }
      }

   }

   private static int indexFor(int hash, int mask) {
      return hash & mask;
   }

   final LongHashMapEntry getEntry(long key) {
      int i = hash(key);

      for(LongHashMapEntry longhashmapentry = this.table[indexFor(i, this.mask)]; longhashmapentry != null; longhashmapentry = longhashmapentry.next) {
         if (longhashmapentry.key == key) {
            return longhashmapentry;
         }
      }

      return null;
   }

   private void resize(int newCapacity) {
      // At 2^30 buckets the table stops growing and the threshold is raised so no further resize
      // is attempted.
      if (this.table.length == 1073741824) {
         this.threshold = Integer.MAX_VALUE;
      } else {
         LongHashMapEntry[] alonghashmapentry = new LongHashMapEntry[newCapacity];
         this.transfer(alonghashmapentry);
         this.table = alonghashmapentry;
         this.mask = this.table.length - 1;
         // For example 8192 buckets give a threshold of 6144.
         this.threshold = (int)(newCapacity * 0.75F);
      }

   }

   /**
    * Divides the count of non-empty buckets by the entry count: 100 entries over 80 buckets give
    * 0.8, and lower values mean more keys share buckets. With no entries the result is NaN from
    * 0.0 / 0.
    */
   public double getCollisionRate() {
      int i = 0;

      for(int j = 0; j < this.table.length; ++j) {
         if (this.table[j] != null) {
            ++i;
         }
      }

      return 1.0D * i / this.size;
   }

   /**
    * An existing key gets its value replaced without changing size or modCount; only a new key
    * counts as a structural change.
    */
   public void put(long key, Object value) {
      int i = hash(key);
      int j = indexFor(i, this.mask);

      for(LongHashMapEntry longhashentry = this.table[j]; longhashentry != null; longhashentry = longhashentry.next) {
         if (longhashentry.key == key) {
            longhashentry.value = value;
            return;
         }
      }

      ++this.modCount;
      this.createEntry(i, key, value, j);
   }

   private void createEntry(int hash, long key, Object value, int index) {
      LongHashMapEntry longhashmapentry = this.table[index];
      this.table[index] = new LongHashMapEntry(hash, key, value, longhashmapentry);
      // Compares the size before incrementing: with 3072 entries present, adding one more makes
      // 3073 and doubles the table to 8192.
      if (this.size++ >= this.threshold) {
         this.resize(2 * this.table.length);
      }

   }

   /**
    * Returns null both when the key was absent and when its stored value was null.
    */
   public Object remove(long key) {
      LongHashMapEntry longhashmapentry = this.removeEntry(key);
      return longhashmapentry == null ? null : longhashmapentry.value;
   }

   private static int mixHash(int hash) {
      int i = hash ^ hash >>> 20 ^ hash >>> 12;
      return i ^ i >>> 7 ^ i >>> 4;
   }

   public boolean containsKey(long key) {
      return this.getEntry(key) != null;
   }
}
