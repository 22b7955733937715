package unnamed;

import java.util.Comparator;

final class HeightComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      Glyph firstGlyph = (Glyph)first;
      Glyph secondGlyph = (Glyph)second;
      // Sorts by ascending height; subtraction cannot overflow because heights are stored as
      // shorts.
      return firstGlyph.getHeight() - secondGlyph.getHeight();
   }
}
