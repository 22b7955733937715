package unnamed;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;

public class Glyph {
   private int codePoint;
   private short width;
   private short height;
   private short top;
   private Surface texture;
   private Shape shape;
   private boolean visible;

   public void setShape(Shape shape0) {
      this.shape = shape0;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public int getTop() {
      return this.top;
   }

   public void setTexture(Surface texture0) {
      this.texture = texture0;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public int getCodePoint() {
      return this.codePoint;
   }

   public Glyph(int codePoint0, Rectangle rect, GlyphVector vector, int index, FontConfig config) {
      this.codePoint = codePoint0;
      GlyphMetrics metrics = vector.getGlyphMetrics(index);
      int left = (int)metrics.getLSB();
      // Positive bearings are clamped to 0, so only ink beyond the advance widens the box: width
      // 10 with an LSB of -2 and an RSB of 1 gives 12.
      if (left > 0) {
         left = 0;
      }

      int right = (int)metrics.getRSB();
      if (right > 0) {
         right = 0;
      }

      int trimmedWidth = rect.width - left - right;
      int height0 = rect.height;
      // A box with zero width or height leaves width, height and top at 0, though the outline is
      // still taken.
      if (trimmedWidth > 0 && height0 > 0) {
         int padT = config.getPadTop();
         int padR = config.getPadRight();
         int padB = config.getPadBottom();
         int padL = config.getPadLeft();
         // Adds one extra pixel to both width and height beyond the padding.
         int pad = 1;
         this.width = (short)(trimmedWidth + padL + padR + pad);
         this.height = (short)(height0 + padT + padB + pad);
         // For example, ascent 12, rect.y -10 and padT 2 give top 0.
         this.top = (short)(config.getAscent() + rect.y - padT);
      }

      // Shifts the outline so the box's top-left corner, plus padding, lands at the origin of the
      // scratch image.
      this.shape = vector.getGlyphOutline(index, -rect.x + config.getPadLeft(), -rect.y + config.getPadTop());
      this.visible = !config.getFont().canDisplay((char)codePoint0);
   }

   public Shape getShape() {
      return this.shape;
   }

   public Surface getTexture() {
      return this.texture;
   }
}
