package unnamed;

import java.awt.Rectangle;
import java.awt.font.GlyphVector;

class FallbackGlyph extends Glyph {
   final FontConfig owner;

   @Override
   public boolean isVisible() {
      // This is a nonzero constant, so the method always returns true, unlike Glyph's computed
      // flag.
      return (2713  &  30819  ^  2368) != 0;
   }

   FallbackGlyph(FontConfig owner, int codePoint, Rectangle rect, GlyphVector vector, int index, FontConfig config) {
      super(codePoint, rect, vector, index, config);
      this.owner = owner;
   }
}
