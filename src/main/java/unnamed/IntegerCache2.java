package unnamed;

public class IntegerCache2 {
   private static final int CACHE_SIZE = 4096;
   private static final Integer[] CACHE = createCache(CACHE_SIZE);

   /**
    * 0 to 4095 return a shared boxed instance; any other value allocates a new Integer.
    */
   public static Integer valueOf(int value) {
      return value < 0 || value >= 4096 ? new Integer(value) : CACHE[value];
   }

   private static Integer[] createCache(int size) {
      Integer[] cache = new Integer[size];

      for (int i = 0; i < size; i++) {
         cache[i] = i;
      }
      return cache;
   }
}
