/*
 * Draws text from an atlas of 256 glyphs or from 256-character sheets of 16x16 cells, measures and
 * wraps it, and applies section-sign codes for color and style. Widths come from two tables:
 * loadCharWidths scans the atlas pixels into charWidthTable, and loadGlyphWidths reads a packed
 * start/end column byte per character into charWidths. getCharWidthFloat chooses between the
 * tables by the same rule renderCharacter uses to choose the texture. drawString and
 * drawStringWithShadow go through renderString to renderStringAtPos, which sets the base color and
 * pen, then renderStringChars walks the text, updating the shared color, style and pen fields.
 * Wrapping splits at findWordBreak and carries the active codes onto each new line.
 */
package unnamed;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.WeakHashMap;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;

public class BitmapFontRenderer implements Renderer2 {
   /**
    * Advance width of each atlas glyph in 128-unit atlas space; it stays all zero until
    * loadCharWidths runs, which only onResourceManagerReload calls.
    */
   private final float[] charWidthTable = new float[256];
   /**
    * Indices 0-15 are the normal palette and 16-31 the same colors at a quarter of their
    * brightness, used on the shadow pass.
    */
   public final int[] colorCodes = new int[32];
   public int textColor;
   private boolean unicodeFlag;
   private boolean bidiFlag;
   /**
    * Set by GameOptions from DisplayManager.getFontMode when that option changes; nothing in the
    * project shows what the mode changes in the renderer, so it is only kept.
    */
   private boolean fontMode;
   public final TextureManager textureManager;

   /**
    * Pen position: renderStringAtPos sets it and every drawn glyph advances posX, so it is shared
    * state for the whole draw.
    */
   public float posX;

   public float posY;
   
   public boolean enabled = true;


   public float spaceWidth = 1.0F;

   /**
    * One packed byte per char value: the high nibble is the first used column and the low nibble
    * the last one in its 16-pixel cell; zero means no glyph.
    */
   public final byte[] charWidths = new byte[65536];

   public GameOptions gameSettings;

   public ResourceLocation originalLocation;

   public ResourceLocation fontLocation;

   /**
    * Static, so every renderer shares these cached page locations; onResourceManagerReload clears
    * them all so they are remapped again.
    */
   private static final ResourceLocation[] unicodePageLocations = new ResourceLocation[256];
   
   public int fontHeight = 9;
   
   /**
    * Keyed by the measured string; getStringWidth clears it once it holds more than 5000 entries.
    */
   public final Map<String, Integer> widthCache = new WeakHashMap<>();
   
   /**
    * Fills charWidthTable by scanning each 16x16 cell of the atlas image from its right edge for
    * the first column with an opaque pixel.
    */
   private void loadCharWidths() {
      BufferedImage image;
      try {
      	image = TextureUtil2.readImage(this.openFontStream(this.fontLocation));
      } catch (IOException e) {
         throw new RuntimeException(e);
      }

      Properties properties = PropertiesLoader.loadProperties(this.fontLocation);
      int imageWidth = image.getWidth();
      int imageHeight = image.getHeight();
      int charWidth = imageWidth / 16;
      int charHeight = imageHeight / 16;
      // Scale of the image against a 128-pixel atlas, so widths stay in atlas units: a 256-pixel
      // image gives 2.0 and a glyph whose last opaque column is 9 gets (9+1)/2+1 = 6, the same as
      // column 4 at 128 pixels.
      float avgCharWidth = (float)imageWidth / 128.0F;
      // Offset for bold and shadow in atlas glyphs: 1.0 for a 128-pixel image, 0.5 for 256 or
      // wider because the scale is clamped to 1-2.
      this.spaceWidth = 1.0F / DisplayManager.clamp(avgCharWidth, 1.0F, 2.0F);
      // A value of zero or more from the font's properties replaces the derived offset; the -1
      // default leaves it as is.
      float customSpaceWidth = PropertiesLoader.getFloat(properties, StringTable2.strings[0x2e7 & 0x1a67], -1.0F);
      if(customSpaceWidth >= 0.0F) {
         this.spaceWidth = customSpaceWidth;
      }

      int[] pixels = new int[imageWidth * imageHeight];
      image.getRGB(0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);

      for(int glyphIndex = 0; glyphIndex < 256; ++glyphIndex) {
         int col = glyphIndex % 16;
         int row = glyphIndex / 16;

         int localCol;
         // scan columns from the right until one holds an opaque pixel
         for(localCol = charWidth - 1; localCol >= 0; --localCol) {
            int pixelX = col * charWidth + localCol;
            boolean empty = true;

            for(int localRow = 0; localRow < charHeight && empty; ++localRow) {
               int pixelY = (row * charHeight) + localRow;
               int pixel = pixels[pixelX + pixelY * imageWidth];
               int alpha = (pixel >> 24) & 0xFF;
               // Only alpha above 16 counts, so faint pixels don't widen a glyph; a cell with none
               // leaves localCol at -1 and the glyph width at 1.
               if(alpha > 16) {
                  empty = false;
               }
            }

            if(!empty) {
               break;
            }
         }

         // The space cell is blank, so its width is set from the scale instead: at 128 pixels
         // localCol becomes 2 and the width (2+1)/1+1 = 4.
         if(glyphIndex == 32) {
            if(charWidth <= 8) {
               localCol = (int)(2.0F * avgCharWidth);
            } else {
               localCol = (int)(1.5F * avgCharWidth);
            }
         }

         this.charWidthTable[glyphIndex] = ((float)(localCol + 1)) / avgCharWidth + 1.0F;
      }

      // Runs after the pixel scan, so any value it writes into the table wins over the scanned
      // widths.
      PropertiesLoader.loadIndexedFloats(properties, this.charWidthTable);
   }

   protected void preRender() {
      GlStateManager.enableAlpha();
   }

   public int drawStringWithShadow(String text, float x, float y, int color) {
      return this.renderString(text, x, y, color, true);
   }

   public int drawString(String text, int x, int y, int color) {
      // Returns 0 without drawing when enabled is false; drawStringWithShadow does not check this
      // flag.
      return !this.enabled ? 0 : this.renderString(text, (float)x, (float)y, color, false);
   }

   /**
    * Draws the text without shadow so that its middle sits at x.
    */
   public int drawCenteredString(String text, int x, int y, int color) {
      return this.drawString(text, x - this.getStringWidth(text) / 2, y, color);
   }

   /**
    * Walks from the start, or from the end when reverse is set, adding glyph widths until the next
    * glyph would pass maxWidth; e.g. widths 6 and 6 with maxWidth 10 keep only the first, since 12
    * > 10 breaks before the append.
    */
   public String trimStringToWidth(String input, int maxWidth, boolean reverse) {
      StringBuilder result = new StringBuilder();
      float width = 0.0F;
      int start = reverse ? input.length() - 1 : 0;
      int step = reverse ? -1 : 1;
      boolean inFormat = false;
      boolean isBold = false;
      int pos = start;

      while(pos >= 0 && pos < input.length() && width < (float)maxWidth) {
         char c = input.charAt(pos);
         float charWidth = this.getCharWidthFloat(c);
         // The character after a section sign is a code, not a glyph: l/L turns bold on, r/R turns
         // it off, and it adds no width but is still copied so formatting survives.
         if(inFormat) {
            inFormat = false;
            if(c != 'l' && c != 'L') {
               if(c == 'r' || c == 'R') {
                  isBold = false;
               }
            } else {
               isBold = true;
            }
         } else if(charWidth < 0.0F) {
            inFormat = true;
         } else {
            width += charWidth;
            if(isBold) {
               width += 1.0F;
            }
         }

         if(width > (float)maxWidth) {
            break;
         }

         if(reverse) {
            result.insert(0, c);
         } else {
            result.append(c);
         }

         pos += step;
      }

      return result.toString();
   }

   /**
    * Returns 0 for null and is truncated to an int; the cache is used only while the session's
    * cacheFontWidths option is on.
    */
   public int getStringWidth(String text) {
      if(text == null) {
         return 0;
      }

      if(!gameSettings.game.context.session.worldState.cacheFontWidths.getBoolean()) {
         return this.computeStringWidth(text);
      }

      if(this.widthCache.size() > 5000) {
         this.widthCache.clear();
      }

      return this.widthCache.computeIfAbsent(text, this::computeStringWidth);
   }

   /**
    * A section sign and the code after it add nothing; bold adds one extra unit per visible glyph
    * in Unicode mode and spaceWidth otherwise.
    */
   private int computeStringWidth(String text) {
      float width = 0.0F;
      boolean isBold = false;

      for(int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         float charWidth = this.getCharWidthFloat(c);
         if(charWidth < 0.0F && i < text.length() - 1) {
            ++i;
            c = text.charAt(i);
            if(c != 'l' && c != 'L') {
               if(c == 'r' || c == 'R') {
                  isBold = false;
               }
            } else {
               isBold = true;
            }

            charWidth = 0.0F;
         }

         width += charWidth;
         if(isBold && charWidth > 0.0F) {
            width += this.unicodeFlag ? 1.0F : this.spaceWidth;
         }
      }

      return (int) width;
   }

   public int getCharWidth(char charIn) {
      return Math.round(this.getCharWidthFloat(charIn));
   }

   /**
    * Returns -1 for the section sign as a marker that the next char is a code; callers test for a
    * negative width rather than comparing the char.
    */
   private float getCharWidthFloat(char charIn) {
      if(charIn == 167) {
         return -1.0F;
      } else if(charIn == 32) {
         return this.charWidthTable[32];
      } else {
         // Chars found in this table string use the pixel-scanned atlas width unless Unicode mode
         // is on; char 0 is excluded by the charIn > 0 test.
         int index = StringTable2.strings[0x2f9 & ~0x7196].indexOf(charIn);
         if(charIn > 0 && index != -1 && !this.unicodeFlag) {
            return this.charWidthTable[index];
         } else if(this.charWidths[charIn] != 0) {
            // The byte is sign-extended before the shift, so a negative byte yields a large value
            // and the mask below reduces it to its high nibble; e.g. byte 0x1E gives start 1 and
            // end 14+1 = 15, so (15-1)/2+1 = 8.
            int start = this.charWidths[charIn] >>> 4;
            int end = this.charWidths[charIn] & 15;
            start &= 15;
            ++end;
            return (float)((end - start) / 2 + 1);
         } else {
            return 0.0F;
         }
      }
   }

   /**
    * Draws at the current pen and returns the advance; a space draws nothing and advances 4 in
    * Unicode mode or its table width otherwise.
    */
   private float renderCharacter(char charIn, boolean italic) {
      if(charIn == 32) {
         return this.unicodeFlag ? 4.0F : this.charWidthTable[charIn];
      } else {
         int index = StringTable2.strings[0x527d & ~0x7c16].indexOf(charIn);
         return index != -1 && !this.unicodeFlag ? this.renderDefaultChar(index, italic) : this.renderUnicodeChar(charIn, italic);
      }
   }

   /**
    * Draws one 8x8 atlas cell as a triangle strip; cell n sits at column n%16 and row n/16, and
    * texture coordinates divide by 128 whatever the image size.
    */
   private float renderDefaultChar(int ch, boolean italic) {
      int cx = ch % 16 * 8;
      int cy = ch / 16 * 8;
      // Set by italic: the top edge moves right and the bottom edge left by one unit, shearing the
      // glyph.
      int shadowOffset = italic ? 1 : 0;
      this.bindTexture(this.fontLocation);
      float f = (float)this.charWidthTable[ch];
      float cs = 7.99F;
      GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
      GL11.glTexCoord2f((float)cx / 128.0F, (float)cy / 128.0F);
      GL11.glVertex3f(this.posX + (float)shadowOffset, this.posY, 0.0F);
      GL11.glTexCoord2f((float)cx / 128.0F, ((float)cy + 7.99F) / 128.0F);
      GL11.glVertex3f(this.posX - (float)shadowOffset, this.posY + 7.99F, 0.0F);
      GL11.glTexCoord2f(((float)cx + (float)cs - 1.0F) / 128.0F, (float)cy / 128.0F);
      GL11.glVertex3f(this.posX + (float)cs - 1.0F + (float)shadowOffset, this.posY, 0.0F);
      GL11.glTexCoord2f(((float)cx + (float)cs - 1.0F) / 128.0F, ((float)cy + 7.99F) / 128.0F);
      GL11.glVertex3f(this.posX + (float)cs - 1.0F - (float)shadowOffset, this.posY + 7.99F, 0.0F);
      GL11.glEnd();

      // Advance is the scanned width, not the 7.99 units drawn, so narrow glyphs overlap their
      // blank right edge.
      return f;
   }

   /**
    * Builds the page's resource from a format string with the page number, remaps it, and caches
    * it until the next reload.
    */
   private ResourceLocation getUnicodePageLocation(int page) {
      if(unicodePageLocations[page] == null) {
         unicodePageLocations[page] = new ResourceLocation(String.format(StringTable2.strings[0x2a7a & ~0x3d95], Integer.valueOf(page)));
         unicodePageLocations[page] = PropertiesLoader.remapResource(unicodePageLocations[page]);
      }

      return unicodePageLocations[page];
   }

   /**
    * Fills charWidths from a resource; any IOException is rethrown unchecked, and the stream is
    * closed either way.
    */
   private void loadGlyphWidths() {
      InputStream inputstream = null;

      try {
         inputstream = this.openFontStream(new ResourceLocation(StringTable2.strings[~0x6095 & 0x2fd]));
         // Reads until the table is full or the stream ends; any bytes past the end of the stream
         // stay 0 and those glyphs measure and draw as zero width.
         IOUtils.read(inputstream, this.charWidths);
      } catch (IOException e) {
         throw new RuntimeException(e);
      } finally {
         IOUtils.closeQuietly(inputstream);
      }
   }
   
   /**
    * Overridable so the stream source can be swapped; both width loaders read through it.
    */
   protected InputStream openFontStream(ResourceLocation location) throws IOException {
	   return GameClient.getInstance().getResourceManager().getResource(location).getInputStream();
   }

   /**
    * Draws only the used columns of the char's 16x16 cell on page charIn/256, at half size so the
    * cell fits the same 8-unit line height as the atlas.
    */
   private float renderUnicodeChar(char charIn, boolean italic) {
      if(this.charWidths[charIn] == 0) {
         return 0.0F;
      } else {
         int pageIndex = charIn / 256;
         this.bindUnicodePage(pageIndex);
         int startCol = this.charWidths[charIn] >>> 4;
         int endCol = this.charWidths[charIn] & 15;
         float sx = (float)(startCol & 15);
         float ex = (float)(endCol + 1);
         // Cell column is charIn%16 and row (charIn&255)/16 within the 256-pixel page; sx skips
         // the blank left columns.
         float cx = (float)(charIn % 16 * 16) + sx;
         float cy = (float)((charIn & 255) / 16 * 16);
         float cs = ex - sx - 0.02F;
         float shadow = italic ? 1.0F : 0.0F;
         GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
         GL11.glTexCoord2f(cx / 256.0F, cy / 256.0F);
         GL11.glVertex3f(this.posX + shadow, this.posY, 0.0F);
         GL11.glTexCoord2f(cx / 256.0F, (cy + 15.98F) / 256.0F);
         GL11.glVertex3f(this.posX - shadow, this.posY + 7.99F, 0.0F);
         GL11.glTexCoord2f((cx + cs) / 256.0F, cy / 256.0F);
         GL11.glVertex3f(this.posX + cs / 2.0F + shadow, this.posY, 0.0F);
         GL11.glTexCoord2f((cx + cs) / 256.0F, (cy + 15.98F) / 256.0F);
         GL11.glVertex3f(this.posX + cs / 2.0F - shadow, this.posY + 7.99F, 0.0F);
         GL11.glEnd();

         // Advance is half the used width plus one: start 1 and end 14 give (15-1)/2+1 = 8.
         return (ex - sx) / 2.0F + 1.0F;
      }
   }

   /**
    * Renders each glyph at posX, advancing it, and applies a code whenever a section sign has a
    * character after it.
    */
   private void renderStringChars(String text, boolean shadow) {
      for(int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         if(c == 167 && i + 1 < text.length()) {
            // The lowercased next char's index in a table string picks the code: 0-15 colors,
            // 16-21 style flags or reset.
            int colorIndex = StringTable2.strings[0x126b & 0x3fb].indexOf(text.toLowerCase().charAt(i + 1));
            // A color code, and also any unknown char (index -1), clears every style; the unknown
            // case is mapped to color 15.
            if(colorIndex < 16) {
               randomStyle = false;
               bold = false;
               strikethrough = false;
               underline = false;
               italic = false;
               if(colorIndex < 0 || colorIndex > 15) {
                  colorIndex = 15;
               }

               if(shadow) {
                  // The shadow pass uses the quarter-brightness copy of the same color.
                  colorIndex += 16;
               }

               int colorcode = this.colorCodes[colorIndex];
               if(DisplayManager.isEnabledFlagE()) {
                  colorcode = ColorMapManager.getBlockTint(colorIndex, colorcode);
               }
               this.textColor = colorcode;
               // Keeps the string's own alpha so a translucent string stays translucent after a
               // color change.
               this.setColor((float)(colorcode >> 16) / 255.0F, (float)(colorcode >> 8 & 255) / 255.0F, (float)(colorcode & 255) / 255.0F, this.alpha);
            } else if(colorIndex == 16) {
               this.randomStyle = true;
            } else if(colorIndex == 17) {
               this.bold = true;
            } else if(colorIndex == 18) {
               this.strikethrough = true;
            } else if(colorIndex == 19) {
               this.underline = true;
            } else if(colorIndex == 20) {
               this.italic = true;
            } else if(colorIndex == 21) {
               randomStyle = false;
               bold = false;
               strikethrough = false;
               underline = false;
               italic = false;
               // Restores the base color that renderStringAtPos stored for this string.
               this.setColor(this.red, this.green, this.blue, this.alpha);
            }

            // Skips the code character so it is never drawn.
            ++i;
         } else {
            int index = StringTable2.strings[~0x5906 & 0x5b6d].indexOf(c);
            if(this.randomStyle && index != -1) {
               // swap in a random glyph of the same width
               int charWidth = this.getCharWidth(c);
               char newChar;

               do {
                  index = this.random.nextInt(StringTable2.strings[~0x7892 & 0x4a6b].length());
                  newChar = StringTable2.strings[0x236f & ~0x7d96].charAt(index);
               } while(charWidth != this.getCharWidth(newChar));

               c = newChar;
            }

            // Offset used for bold and shadow nudges: spaceWidth for atlas glyphs, 0.5 for sheet
            // glyphs.
            float f1 = index != -1 && !this.unicodeFlag ? this.spaceWidth : 0.5F;
            // On the shadow pass, sheet glyphs are pulled back so their shadow sits half a unit
            // off rather than one: drawn at x+1 then moved by 0.5 lands at x+0.5.
            boolean flag = (c == 0 || index == -1 || this.unicodeFlag) && shadow;
            if(flag) {
               this.posX -= f1;
               this.posY -= f1;
            }

            float f = this.renderCharacter(c, this.italic);
            if(flag) {
               this.posX += f1;
               this.posY += f1;
            }

            // Bold draws the glyph a second time shifted right by the offset, restores the pen,
            // and widens the advance by the same amount.
            if(this.bold) {
               this.posX += f1;
               if(flag) {
                  this.posX -= f1;
                  this.posY -= f1;
               }

               this.renderCharacter(c, this.italic);
               this.posX -= f1;
               if(flag) {
                  this.posX += f1;
                  this.posY += f1;
               }

               f += f1;
            }

            // Mode 7 is GL_QUADS; texturing is off so the bar takes the current color. With
            // fontHeight 9, 9/2 = 4 puts it between y+3 and y+4.
            if(this.strikethrough) {
               BufferedRenderer renderer = BufferedRenderer.getDefault();
               VertexBuilder buffer = renderer.getBuffer();
               GlStateManager.disableTexture2D();
               buffer.begin(7, DefaultVertexFormats.POSITION);
               buffer.vertex((double)this.posX, (double)(this.posY + this.fontHeight / 2), 0.0D).beginVertex();
               buffer.vertex((double)(this.posX + f), (double)(this.posY + this.fontHeight / 2), 0.0D).beginVertex();
               buffer.vertex((double)(this.posX + f), (double)(this.posY + this.fontHeight / 2 - 1.0F), 0.0D).beginVertex();
               buffer.vertex((double)this.posX, (double)(this.posY + this.fontHeight / 2 - 1.0F), 0.0D).beginVertex();
               renderer.upload();
               GlStateManager.enableTexture2D();
            }

            if(this.underline) {
               BufferedRenderer renderer = BufferedRenderer.getDefault();
               VertexBuilder buffer = renderer.getBuffer();
               GlStateManager.disableTexture2D();
               buffer.begin(7, DefaultVertexFormats.POSITION);
               // Always -1 inside this block, so the underline starts one unit left of the glyph.
               int offset = this.underline ? -1 : 0;
               buffer.vertex((double)((float)this.posX + (float)offset), (double)((float)this.posY + (float)this.fontHeight), 0.0D).beginVertex();
               buffer.vertex((double)(this.posX + f), (double)((float)this.posY + (float)this.fontHeight), 0.0D).beginVertex();
               buffer.vertex((double)(this.posX + f), (double)((float)this.posY + (float)this.fontHeight - 1.0F), 0.0D).beginVertex();
               buffer.vertex((double)((float)this.posX + (float)offset), (double)((float)this.posY + (float)this.fontHeight - 1.0F), 0.0D).beginVertex();
               renderer.upload();
               GlStateManager.enableTexture2D();
            }

            this.posX += f;
         }
      }

   }

   protected void setColor(float r, float g, float b, float a) {
      GlStateManager.color(r, g, b, a);
   }

   protected void bindTexture(ResourceLocation location) {
      this.textureManager.bindTexture(location);
   }

   /**
    * Shapes Arabic text with ICU and returns it in visual order; if shaping fails the input is
    * returned unchanged.
    */
   private String reorderBidi(String input) {
      try {
         Bidi bidi = new Bidi(new ArabicShaping(8).shape(input), 127);
         bidi.setReorderingMode(0);
         return bidi.writeReordered(2);
      } catch (ArabicShapingException e) {
         return input;
      }
   }

   /**
    * Wraps the text to wrapWidth after dropping trailing characters that match a table string, and
    * draws each line below the last without shadow.
    */
   public void drawSplitString(String text, int x, int y, int wrapWidth, int textColor) {
      this.resetStyles();
      this.textColor = textColor;
      text = this.stripTrailingSpaces(text);
      this.renderSplitString(text, x, y, wrapWidth, false);
   }
   
   private String stripTrailingSpaces(String text) {
      while(text != null && text.endsWith(StringTable2.strings[~0x5722 & 0x467d])) {
         text = text.substring(0, text.length() - 1);
      }

      return text;
   }

   /**
    * Each line moves down by fontHeight; active codes carry over because wrapFormattedText
    * prefixes them onto each new line.
    */
   private void renderSplitString(String text, int x, int y, int wrapWidth, boolean addShadow) {
      for(String s : (List<String>) this.listFormattedStringToWidth(text, wrapWidth)) {
         this.renderStringAligned(s, x, y, wrapWidth, this.textColor, addShadow);
         y += this.fontHeight;
      }

   }

   private void resetStyles() {
      this.randomStyle = false;
      this.bold = false;
      this.italic = false;
      this.underline = false;
      this.strikethrough = false;
   }

   /**
    * In bidi mode the line is right-aligned within wrapWidth: x 10, wrap 100 and width 40 draw at
    * 70.
    */
   private int renderStringAligned(String text, int x, int y, int wrapWidth, int color, boolean dropShadow) {
      if(this.bidiFlag) {
         int i = this.getStringWidth(this.reorderBidi(text));
         x = x + wrapWidth - i;
      }

      return this.renderStringAtPos(text, (float)x, (float)y, color, dropShadow);
   }

   /**
    * Returns the pen's final x truncated to an int, or 0 for null text.
    */
   private int renderStringAtPos(String text, float x, float y, int color, boolean dropShadow) {
      if(text == null) {
         return 0;
      }

      if(this.bidiFlag) {
         text = this.reorderBidi(text);
      }

      // If the top six bits of the alpha byte are all clear the color is made fully opaque, so a
      // plain RGB value is not drawn invisible.
      if((color & -67108864) == 0) {
         color |= -16777216;
      }

      if(dropShadow) {
         // Each channel is divided by four with its low two bits masked first so no bit shifts
         // into the next channel; alpha is kept.
         color = (color & 16579836) >> 2 | color & -16777216;
      }

      // Stored so a reset code can restore this base color mid-string.
      this.red = (float)(color >> 16 & 255) / 255.0F;
      this.green = (float)(color >> 8 & 255) / 255.0F;
      this.blue = (float)(color & 255) / 255.0F;
      this.alpha = (float)(color >> 24 & 255) / 255.0F;
      this.setColor(this.red, this.green, this.blue, this.alpha);
      this.posX = x;
      this.posY = y;
      this.renderStringChars(text, dropShadow);
      return (int) this.posX;
   }

   public String trimToWidth(String text, int maxLength) {
      return this.trimStringToWidth(text, maxLength, false);
   }

   public void setUnicodeFlag(boolean unicodeFlagIn) {
      this.unicodeFlag = unicodeFlagIn;
   }

   public boolean getUnicodeFlag() {
      return this.unicodeFlag;
   }

   public void setFontMode(boolean fontMode) {
      this.fontMode = fontMode;
   }

   public void setBidiFlag(boolean bidiFlagIn) {
      this.bidiFlag = bidiFlagIn;
   }

   public boolean getBidiFlag() {
      return this.bidiFlag;
   }

   /**
    * Looks the char up in a table string and returns its palette color, tinted when that display
    * flag is set; an unknown char gives 0xFFFFFF, every channel full.
    */
   public int getColorCode(char character) {
      int index = StringTable2.strings[0x427f & 0xfed].indexOf(character);
      if(index >= 0 && index < this.colorCodes.length) {
         int colorcode = this.colorCodes[index];
         if(DisplayManager.isEnabledFlagE()) {
            colorcode = ColorMapManager.getBlockTint(index, colorcode);
         }
         return colorcode;
      }
      return 16777215;
   }

   private void bindUnicodePage(int page) {
      this.bindTexture(this.getUnicodePageLocation(page));
   }

   /**
    * Joins the wrapped lines with one table string and splits on another; the result is a
    * fixed-size list backed by the array.
    */
   public List listFormattedStringToWidth(String str, int wrapWidth) {
      return Arrays.asList(this.wrapFormattedText(str, wrapWidth).split(StringTable2.strings[0x5d & 0x3fdd]));
   }

   /**
    * Recurses once per line: it cuts at the break index, drops the break char if it is a space or
    * newline, and prefixes the rest with the cut part's active codes.
    */
   String wrapFormattedText(String text, int maxWidth) {
      int i = this.findWordBreak(text, maxWidth);
      if(text.length() <= i) {
         return text;
      } else {
         String s = text.substring(0, i);
         char breakChar = text.charAt(i);
         boolean flag = breakChar == 32 || breakChar == 10;
         String rest = getFormatCodes(s) + text.substring(i + (flag ? 1 : 0));
         return s + StringTable2.strings[0x25d & 0x317d] + this.wrapFormattedText(rest, maxWidth);
      }
   }

   /**
    * Returns the index to cut at: the last space seen before the width passed maxWidth if one
    * comes before the overflow, otherwise the overflowing index, or the length if everything fits.
    */
   private int findWordBreak(String str, int maxWidth) {
      int length = str.length();
      float f = 0.0F;
      int i = 0;
      int j = -1;
      boolean flag = false;

      while(i < length) {
         char c = str.charAt(i);
         switch (c) {
            // Cancels the increment below so i stays on the newline; the check after the switch
            // then ends the scan there and returns that index.
            case '\n':
               --i;
               break;
            // Records the space as a break point and falls through so its width still counts.
            case ' ':
               j = i;
            default:
               f += this.getCharWidthFloat(c);
               if(flag) {
                  ++f;
               }
               break;
            case 167:
               if(i < length - 1) {
                  ++i;
                  char code = str.charAt(i);
                  // l/L makes later glyphs one unit wider; r/R or a color digit ends that.
                  if(code != 108 && code != 76) {
                     if(code == 114 || code == 82 || isHexDigit(code)) {
                        flag = false;
                     }
                  } else {
                     flag = true;
                  }
               }
         }

         if(c == 10) {
            ++i;
            j = i;
            break;
         }

         if(f > (float)maxWidth) {
            break;
         }

         ++i;
      }

      // E.g. "ab cd" with 6-wide letters, a 4-wide space and max 20: width passes 20 at 'c' (i =
      // 3), the space is at 2, so 2 is returned and the space is dropped from the next line.
      return i != length && j != -1 && j < i ? j : i;
   }

   private static boolean isHexDigit(char c) {
      return c >= 48 && c <= 57 || c >= 97 && c <= 102 || c >= 65 && c <= 70;
   }

   private static boolean isFormatCode(char c) {
      // True for k-o, K-O, r and R.
      return c >= 107 && c <= 111 || c >= 75 && c <= 79 || c == 114 || c == 82;
   }

   /**
    * Collects the codes in force at the end of text: a color code replaces everything gathered so
    * far, while a style code is appended after it.
    */
   public static String getFormatCodes(String text) {
      String s = StringTable2.strings[0x4010 & 0x550];
      int i = -1;
      int j = text.length();

      while((i = text.indexOf('\u00a7', i + 1)) != -1) {
         if(i < j - 1) {
            char c = text.charAt(i + 1);
            if(isHexDigit(c)) {
               s = StringTable2.strings[0x136d & ~0x7d13] + c;
            } else if(isFormatCode(c)) {
               s = s + StringTable2.strings[0x436c & 0xaed] + c;
            }
         }
      }

      return s;
   }

   public int getWordWrappedHeight(String str, int maxLength) {
      return this.fontHeight * this.listFormattedStringToWidth(str, maxLength).size();
   }

   /**
    * Remaps the font first because loadCharWidths reads fontLocation; the page cache is cleared so
    * pages use the new mapping.
    */
   @Override
   public void onResourceManagerReload(ResourceContainer resourceManager) {
      this.fontLocation = PropertiesLoader.remapResource(this.originalLocation);

      for(int i = 0; i < unicodePageLocations.length; ++i) {
         unicodePageLocations[i] = null;
      }

      this.loadCharWidths();
      this.loadGlyphWidths();
   }

   /**
    * Fills the palette and the sheet widths; the atlas widths stay zero until
    * onResourceManagerReload runs.
    */
   public BitmapFontRenderer(GameOptions options, ResourceLocation location, TextureManager manager, boolean unicode) {
      this.gameSettings = options;
      this.originalLocation = location;
      this.fontLocation = location;
      this.textureManager = manager;
      this.unicodeFlag = unicode;
      this.fontLocation = PropertiesLoader.remapResource(this.originalLocation);
      this.bindTexture(this.fontLocation);

      for(int i = 0; i < 32; ++i) {
         // Bit 3 adds 85 to each channel and bits 2, 1, 0 add 170 to red, green, blue; index 6
         // gets 85 more red, giving 255, 170, 0.
         int j = (i >> 3 & 1) * 85;
         int k = (i >> 2 & 1) * 170 + j;
         int l = (i >> 1 & 1) * 170 + j;
         int i1 = (i & 1) * 170 + j;
         if(i == 6) {
            k += 85;
         }

         if(i >= 16) {
            // Shadow entries are a quarter as bright: index 31 is 63 in each channel against 255
            // for index 15.
            k /= 4;
            l /= 4;
            i1 /= 4;
         }

         this.colorCodes[i] = (k & 255) << 16 | (l & 255) << 8 | i1 & 255;
      }

      this.loadGlyphWidths();
   }

   /**
    * The shadow is drawn first at one unit down and right, so the main text covers it; the wider
    * of the two end positions is returned.
    */
   public int renderString(String text, float x, float y, int color, boolean dropShadow) {
      this.preRender();
      this.resetStyles();
      int i;
      if(dropShadow) {
         i = Math.max(this.renderStringAtPos(text, x + 1.0F, y + 1.0F, color, true), this.renderStringAtPos(text, x, y, color, false));
      } else {
         i = this.renderStringAtPos(text, x, y, color, false);
      }

      return i;
   }

   /**
    * Base color of the current string, set by renderStringAtPos and reused by the reset code.
    */
   public float red;
   public float blue;
   public float green;
   public float alpha;
   /**
    * Source of the substitute glyphs while randomStyle is on.
    */
   public Random random = new Random();
   public boolean bold;
   public boolean italic;
   public boolean strikethrough;
   public boolean underline;
   public boolean randomStyle;
}
