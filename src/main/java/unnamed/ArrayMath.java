package unnamed;

public class ArrayMath {
   /**
    * An empty array gives 0; division truncates, so {1,2} gives 1.
    */
   public static int average(int[] values) {
      if (values.length <= 0) {
         return 0;
      } else {
         int sum = 0;

         for (int i : values) {
            sum += i;
         }

         return sum / values.length;
      }
   }
}
