/*
 * Static helpers for packed ARGB ints, which hold alpha in the top byte and then red, green and
 * blue. They cover channel reads, HSV conversion both ways, two- and four-colour blending, alpha
 * replacement, GL colour state and a textured quad drawn through the default buffered renderer.
 */
package unnamed;

import java.awt.Color;

public class ColorUtil extends LineDraw {
   public static final ColorUtil INSTANCE = new ColorUtil();
   
   public static Color toAwtColor(int color) {
      return new Color(color, true);
   }
   
   public static int getAlpha(int color) {
      // The mask removes sign extension from the signed shift, so 0x80FFFFFF yields 128 rather
      // than a negative number.
      return color >> 24 & 0xff;
   }
   
   public static int hsvToRgb(int hue, int saturation, int value) {
      // Hue wraps at 360, so 360 acts as 0, but a negative hue stays negative and falls through to
      // the default case, returning 0; saturation and value are percentages.
      int h = hue % 360;
      float s = (float)saturation / 100.0f;
      float v = (float)value / 100.0f;
      float c = v * s;
      float x = c * (1.0f - Math.abs(h / 60.0f % 2.0f - 1.0f));
      float r;
      float g;
      float b;
      switch (h / 60) {
         case 0:
            r = c;
            g = x;
            b = 0.0f;
            break;
         case 1:
            r = x;
            g = c;
            b = 0.0f;
            break;
         case 2:
            r = 0.0f;
            g = c;
            b = x;
            break;
         case 3:
            r = 0.0f;
            g = x;
            b = c;
            break;
         case 4:
            r = x;
            g = 0.0f;
            b = c;
            break;
         case 5:
            r = c;
            g = 0.0f;
            b = x;
            break;
         default:
            return 0;
      }
      
      float m = v - c;
      // Example: hue 120 with saturation and value at 100 gives c=1, x=0 and sector 2, so
      // 0x00FF00; no alpha bits are set.
      return (int)((r + m) * 255.0f) << 16
            | (int)((g + m) * 255.0f) << 8
            | (int)((b + m) * 255.0f);
   }
   
   public static int blendColors(int foreground, int background, float ratio) {
      // ratio weights the foreground and 1-ratio the background in every channel, alpha included.
      float r = (float)(foreground >> 16 & 0xff) * ratio + (float)(background >> 16 & 0xff) * (1.0f - ratio);
      float g = (float)(foreground >> 8 & 0xff) * ratio + (float)(background >> 8 & 0xff) * (1.0f - ratio);
      float b = (float)(foreground & 0xff) * ratio + (float)(background & 0xff) * (1.0f - ratio);
      float a = (float)(foreground >> 24 & 0xff) * ratio + (float)(background >> 24 & 0xff) * (1.0f - ratio);
      
      // Color's float constructor rejects components outside 0..1, which a ratio outside 0..1 can
      // produce; that case is logged and answered with 0x80000000.
      try {
         return (new Color(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f)).getRGB();
      } catch (IllegalArgumentException e) {
         GameClient.LOGGER.error(ClientStringTable.strings[861]);
         return 0x80000000;
      }
   }
   
   // draws a quad of the given size, sampling a texture region of a separate size
   public static void drawTexturedQuad(float x, float y, float u, float v, int uWidth, int vHeight, int width, int height, float texWidth, float texHeight) {
      // Texture coordinates are divided by the texture size: with texWidth 256, u 16 and uWidth 32
      // the quad samples U 0.0625 to 0.1875, stretched across width.
      float scaleX = 1.0f/texWidth;
      float scaleY = 1.0f/texHeight;
      BufferedRenderer renderer = BufferedRenderer.getDefault();
      VertexBuilder builder = renderer.getBuffer();
      builder.begin(7, DefaultVertexFormats.POSITION_TEX);
      builder.vertex((double)x, (double)(y + (float)height), 0.0).putUV((double)(u * scaleX), (double)((v + (float)vHeight) * scaleY)).beginVertex();
      builder.vertex((double)(x + (float)width), (double)(y + (float)height), 0.0).putUV((double)((u + (float)uWidth) * scaleX), (double)((v + (float)vHeight) * scaleY)).beginVertex();
      builder.vertex((double)(x + (float)width), (double)y, 0.0).putUV((double)((u + (float)uWidth) * scaleX), (double)(v * scaleY)).beginVertex();
      builder.vertex((double)x, (double)y, 0.0).putUV((double)(u * scaleX), (double)(v * scaleY)).beginVertex();
      renderer.upload();
   }
      
   public static int[] toHsvArray(int color) {
      float  r = (float)((color & 0xff0000) >> 16) / 255.0f;
      float  g = (float)((color & 0xff00) >> 8) / 255.0f;
      float  b = (float)(color & 0xff) / 255.0f;
      float  max = r > g ? Math.max(r, b) : Math.max(g, b);
      float  min = r < g ? Math.min(r, b) : Math.min(g, b);
      float  c = max - min;
      float  hue;
      // When c is 0 (a gray), these divisions give NaN, and that hue is replaced by -1 below.
      if (max == r) {
         for(hue = (g - b) / c; hue < 0.0f; hue += 6.0f) {
         }

         hue %= 6.0f;
      } else if (max == g) {
         hue = 2.0f + (b - r) / c;
      } else {
         hue = 4.0f + (r - g) / c;
      }

      hue = hue * 60.0f;
      float value = max;
      // Black makes this 0/0, and the int cast turns the NaN into 0.
      float saturation = c / max;
      int[] hsv = new int[3];
      // Example: 0xFF0000 gives [0, 100, 100].
      hsv[0] = c == 0.0f ? -1 : (int)hue;
      hsv[1] = (int)(saturation * 100.0f);
      hsv[2] = (int)(value * 100.0f);
      return hsv;
   }
   
   /**
    * The four colours averaged channel by channel (alpha included), as four texels are merged into
    * one when a smaller mipmap level is built.
    */
   public static int blend(int c0, int c1, int c2, int c3) {
      int result = 0;
      for (int shift = 0; shift < 32; shift += 8) {
         // The unsigned shift and mask read each byte without sign, and the division truncates, so
         // channels 255, 255, 0 and 0 average to 127.
         int sum = (c0 >>> shift & 0xff) + (c1 >>> shift & 0xff) + (c2 >>> shift & 0xff) + (c3 >>> shift & 0xff);
         result |= (sum / 4) << shift;
      }
      return result;
   }

   public static int toPixels(float percentage) {
      return (int)(percentage * 255.0f);
   }
   
   public static void applyColor(int color, float changefactor) {
      // The RGB bytes are scaled to 0..1, but changefactor goes in unchanged as the alpha and the
      // colour's own alpha byte is ignored.
      GlStateManager.color((float)(color >> 16 & 0xff) / 255.0f, (float)(color >> 8 & 0xff) / 255.0f, (float)(color & 0xff) / 255.0f, changefactor);
   }
   
   public static int withAlpha(int color, int alpha) {
      // The input alpha byte is dropped, and an alpha outside 0..255 makes Color throw.
      return (new Color(color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff, alpha)).getRGB();
   }
}
