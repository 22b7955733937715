/*
 * Holds one node of LongHashMap's bucket chains: the key and cached hash are fixed, while the
 * value and next link are changed by the map as it replaces values and relinks chains.
 */
package unnamed;

class LongHashMapEntry {
   final long key;
   Object value;
   LongHashMapEntry next;
   /**
    * Result of LongHashMap.hash for the key, reused when the table is resized.
    */
   final int hash;

   LongHashMapEntry(int hashIn, long keyIn, Object valueIn, LongHashMapEntry nextIn) {
      this.value = valueIn;
      this.next = nextIn;
      this.key = keyIn;
      this.hash = hashIn;
   }

   public final long getKey() {
      return this.key;
   }

   public final Object getValue() {
      return this.value;
   }

   @Override
   public final String toString() {
      return this.getKey() + StringTable2.strings[0x3067 & 0x4a7] + this.getValue();
   }

   @Override
   public final int hashCode() {
      // Uses only the key, which stays consistent with equals because equal entries always have
      // equal keys.
      return LongHashMap.hash(this.key);
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof LongHashMapEntry)) {
         return false;
      } else {
         LongHashMapEntry longhashmapentry = (LongHashMapEntry)other;
         // Keys are boxed to Long; the equals fallback makes equal values match even when boxing
         // gives separate objects.
         Long olong = this.getKey();
         Long olong1 = longhashmapentry.getKey();
         if (olong == olong1 || olong != null && olong.equals(olong1)) {
            Object object = this.getValue();
            Object object1 = longhashmapentry.getValue();
            if (object == object1 || object != null && object.equals(object1)) {
               return true;
            }
         }

         return false;
      }
   }
}
