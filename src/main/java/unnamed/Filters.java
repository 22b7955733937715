package unnamed;

/**
 * Every method treats a null array as "no filter" and returns true, while an empty array matches
 * nothing.
 */
public class Filters {
   public static boolean matchesAny(AbstractBlockState blockState, TypeFilter[] typeFilters) {
      if (typeFilters == null) {
         return true;
      } else {
         for (TypeFilter typefilter : typeFilters) {
            if (typefilter.matches(blockState)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Compares by identity (==), not equals.
    */
   public static boolean matchesAnyRef(BakedModel value, BakedModel[] values) {
      if (values == null) {
         return true;
      } else {
         for (BakedModel obj : values) {
            if (obj == value) {
               return true;
            }
         }

         return false;
      }
   }

   public static boolean containsInt(int val, int[] values) {
      if (values == null) {
         return true;
      } else {
         for (int i : values) {
            if (i == val) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Compares block types only; each filter's ids are ignored.
    */
   public static boolean matchesEntry(int type, TypeFilter[] typeFilters) {
      if (typeFilters == null) {
         return true;
      } else {
         for (TypeFilter typefilter : typeFilters) {
            if (typefilter.getType() == type) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Checks type against the filter type and id against that filter's ids.
    */
   public static boolean matchesEntry(int type, int id, TypeFilter[] typeFilters) {
      if (typeFilters == null) {
         return true;
      } else {
         for (TypeFilter typefilter : typeFilters) {
            if (typefilter.matches(type, id)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Compares by identity (==), not equals.
    */
   public static boolean matchesAnyBiome(BiomeId value, BiomeId[] values) {
      if (values == null) {
         return true;
      } else {
         for (BiomeId obj : values) {
            if (obj == value) {
               return true;
            }
         }

         return false;
      }
   }
}
