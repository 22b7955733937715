package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Packs glyphs into a fixed-size atlas in rows, painting each one into a shared scratch image and
 * uploading it at the cursor position.
 */
public class GlyphPacker {
   private final FontConfig config;
   private final Surface atlas;
   private final int maxWidth;
   private final int maxHeight;
   private int cursorX;
   private int cursorY;
   private int rowHeight;
   private boolean flipped;
   private final List placed = new ArrayList(32);
   /**
    * 262144 bytes equals 256 × 256 ints, enough for one full scratch page of pixels; it is shared
    * by all instances.
    */
   private static ByteBuffer buffer = ByteBuffer.allocateDirect(262144);
   private static IntBuffer intBuffer;
   private static BufferedImage scratchImage;
   private static Graphics2D graphics;
   private static final GlTexture textureUploader = GlTexture.create();
   public static FontRenderContext fontRenderContext;
   public static final int PAGE_SIZE = 256;

   static {
      // Little-endian order writes each ARGB int as the bytes B, G, R, A.
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      intBuffer = buffer.asIntBuffer();
      scratchImage = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
      graphics = (Graphics2D)scratchImage.getGraphics();
      graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      fontRenderContext = graphics.getFontRenderContext();
   }

   private Iterator glyphIterator(List glyphs) {
      // Iterates in reverse when flipped is false, so the direction alternates between calls.
      return this.flipped ? glyphs.iterator() : new ReverseIterator(this, glyphs.listIterator(glyphs.size()));
   }

   public static Graphics2D getGraphics() {
      return graphics;
   }

   public List getPlaced() {
      return this.placed;
   }

   private void renderGlyph(Glyph glyph, int width, int height) {
      // The Clear composite wipes the whole 256×256 scratch image; SrcOver then restores normal
      // painting for the renderers.
      graphics.setComposite(AlphaComposite.Clear);
      graphics.fillRect(0, 0, 256, 256);
      graphics.setComposite(AlphaComposite.SrcOver);
      graphics.setColor(Color.white);
      List<Renderer3> renderers = this.config.getEffects();

      for (Renderer3 renderer : renderers) {
         renderer.paint(scratchImage, graphics, this.config, glyph);
      }

      // The outline is dropped after painting, so getShape returns null from now on.
      glyph.setShape(null);
      WritableRaster raster = scratchImage.getRaster();
      int[] buf = new int[width];

      // Copies only the top-left width × height region, row by row, into the shared buffer.
      for (int y = 0; y < height; y++) {
         raster.getDataElements(0, y, width, 1, buf);
         intBuffer.put(buf);
      }

      textureUploader.upload(
         3553,
         0,
         this.cursorX,
         this.cursorY,
         width,
         height,
         32993,
         5121,
         buffer
      );
      // Resets the buffer position so the next glyph starts at offset 0.
      intBuffer.clear();
      glyph.setTexture(this.atlas.getRegion(this.cursorX, this.cursorY, width, height));
   }

   public GlyphPacker(FontConfig config0, int maxWidth0, int maxHeight0) throws AtlasException {
      this.config = config0;
      this.maxWidth = maxWidth0;
      this.maxHeight = maxHeight0;
      this.atlas = new Surface(maxWidth0, maxHeight0);
   }

   public int layout(List glyphs, int max) {
      // Dry run: when placing all glyphs, give up early if they would not fit
      if (this.rowHeight != 0 && max == -1) {
         int prevCursorX = this.cursorX;
         int prevCursorY = this.cursorY;
         int prevRowHeight = this.rowHeight;
         Iterator it = this.glyphIterator(glyphs);

         while (it.hasNext()) {
            Glyph glyph = (Glyph)it.next();
            int glyphWidth = glyph.getWidth();
            int glyphHeight = glyph.getHeight();
            if (prevCursorX + glyphWidth >= this.maxWidth) {
               prevCursorX = 0;
               prevCursorY += prevRowHeight;
               prevRowHeight = glyphHeight;
            } else if (glyphHeight > prevRowHeight) {
               prevRowHeight = glyphHeight;
            }

            if (prevCursorY + prevRowHeight >= this.maxWidth) {
               return 0;
            }
            prevCursorX += glyphWidth;
         }
      }

      GlyphCache.INSTANCE.flush();
      this.atlas.flush();
      int count = 0;
      Iterator it = this.glyphIterator(glyphs);

      while (it.hasNext()) {
         Glyph glyph = (Glyph)it.next();
         // Sizes are capped at 256 so that a glyph fits the scratch image and the buffer.
         int glyphWidth = Math.min(256, glyph.getWidth());
         int glyphHeight = Math.min(256, glyph.getHeight());
         // The first glyph only sets the row height; the cursor stays where it is.
         if (this.rowHeight == 0) {
            this.rowHeight = glyphHeight;
         } else if (this.cursorX + glyphWidth >= this.maxWidth) {
            // Stops when a new row would reach maxHeight; the glyph stays in the input list.
            if (this.cursorY + this.rowHeight + glyphHeight >= this.maxHeight) {
               break;
            }

            this.cursorX = 0;
            this.cursorY += this.rowHeight;
            this.rowHeight = glyphHeight;
         } else if (glyphHeight > this.rowHeight) {
            if (this.cursorY + glyphHeight >= this.maxHeight) {
               break;
            }

            this.rowHeight = glyphHeight;
         }

         this.renderGlyph(glyph, glyphWidth, glyphHeight);
         this.placed.add(glyph);
         this.cursorX += glyphWidth;
         // Placed glyphs are removed from the caller's list, so the leftovers remain there for the
         // next call.
         it.remove();
         // Reaching max toggles flipped here and again below, which cancels out and keeps the same
         // direction next call; max -1 is never reached.
         if (++count == max) {
            this.flipped = !this.flipped;
            break;
         }
      }

      GlTexture.flushUpload();
      // Without an early stop at max, the next call walks the list in the opposite direction.
      this.flipped = !this.flipped;
      return count;
   }

   public Surface getAtlas() {
      return this.atlas;
   }
}
