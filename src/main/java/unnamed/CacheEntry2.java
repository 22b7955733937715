package unnamed;

public class CacheEntry2 {
   int index;
   public Object value;
   boolean dirty;
   public short width;
   public short height;
   Short shortValue;

   /**
    * Package-private; every field starts at 0, false or null.
    */
   CacheEntry2() {
   }
}
