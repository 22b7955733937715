package unnamed;

public class ColorBlender {
   /**
    * Blends each horizontal pair, then blends the two results.
    */
   public static int blendColors(int topLeft, int topRight, int bottomLeft, int bottomRight) {
      return blendPair(blendPair(topLeft, topRight), blendPair(bottomLeft, bottomRight));
   }

   // Alpha-weighted average of two ARGB colors
   private static int blendPair(int colorA, int colorB) {
      // The trailing & 255 removes sign extension from the arithmetic shift.
      int alphaA = (colorA & 0xFF000000) >> 24 & 255;
      int alphaB = (colorB & 0xFF000000) >> 24 & 255;
      int avgAlpha = (alphaA + alphaB) / 2;
      // Weights of 1 for two transparent colors avoid dividing by zero and give a plain average
      // with alpha 0.
      if (alphaA == 0 && alphaB == 0) {
         alphaA = 1;
         alphaB = 1;
      } else {
         // The transparent side takes the other color and the alpha is halved again: alphas 200
         // and 0 give 100, then 50.
         if (alphaA == 0) {
            colorA = colorB;
            avgAlpha /= 2;
         }

         if (alphaB == 0) {
            colorB = colorA;
            avgAlpha /= 2;
         }
      }

      int red = ((colorA >> 16 & 255) * alphaA + (colorB >> 16 & 255) * alphaB) / (alphaA + alphaB);
      int green = ((colorA >> 8 & 255) * alphaA + (colorB >> 8 & 255) * alphaB) / (alphaA + alphaB);
      int blue = ((colorA & 255) * alphaA + (colorB & 255) * alphaB) / (alphaA + alphaB);
      return avgAlpha << 24 | red << 16 | green << 8 | blue;
   }
}
