package unnamed;

import java.io.IOException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureUtil2 {
   private static final Logger logger = LogManager.getLogger();
   /**
    * Shared staging buffer holding 4194304 ints. Every upload is split into row bands no larger
    * than this.
    */
   private static final IntBuffer pixelBuffer = BufferUtil.createIntBuffer(4194304);
   public static final DynamicTexture checkerTexture = new DynamicTexture(16, 16);
   public static final int[] checkerPixels = checkerTexture.getPixels();
   private static final int[] tempColors;

   static {
      int black = -16777216;
      int magenta = -524040;
      int[] magentaRow = new int[]{-524040, -524040, -524040, -524040, -524040, -524040, -524040, -524040};
      int[] blackRow = new int[]{-16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216};
      int k = magentaRow.length;

      // 16x16 checkerboard made of 8x8 blocks
      for(int l = 0; l < 16; ++l) {
         // Rows 0 to 7 start with the magenta block and rows 8 to 15 start with the black block,
         // which makes four 8x8 squares.
         System.arraycopy(l < k ? magentaRow : blackRow, 0, checkerPixels, 16 * l, k);
         System.arraycopy(l < k ? blackRow : magentaRow, 0, checkerPixels, 16 * l + k, k);
      }

      checkerTexture.upload();
      tempColors = new int[4];
   }

   public static int[] loadImagePixels(ResourceContainer resourcej, ResourceLocation minecraftkey) throws IOException {
      BufferedImage image = readImage(resourcej.getResource(minecraftkey).getInputStream());
      if (image == null) {
         return null;
      } else {
         int i = image.getWidth();
         int j = image.getHeight();
         int[] aint = new int[i * j];
         image.getRGB(0, 0, i, j, aint, 0, i);
         return aint;
      }
   }

   public static void uploadPixels(int i, int[] aint, int j, int k) {
      bindTexture(i);
      uploadMipLevel(0, aint, j, k, 0, 0, false, false, false);
   }

   static void bindTexture(int i) {
      GlStateManager.bindTexture(i);
   }

   public static void setTextureFilter(boolean flag, boolean flag1) {
      if (flag) {
         // With blur on, mipmapping uses trilinear filtering when requested, otherwise linear.
         // With blur off, it uses the configured min filter or nearest.
         GL11.glTexParameteri(3553, 10241, flag1 ? 9987 : 9729);
         GL11.glTexParameteri(3553, 10240, 9729);
      } else {
         int i = DisplayManager.getMinFilter();
         GL11.glTexParameteri(3553, 10241, flag1 ? i : 9728);
         GL11.glTexParameteri(3553, 10240, 9728);
      }
   }

   private static void uploadImageTiles(BufferedImage bufferedimage, int i, int j, boolean flag, boolean flag1) {
      int k = bufferedimage.getWidth();
      int l = bufferedimage.getHeight();
      // Number of whole rows that fit in the staging buffer. For example, with k=1024 that is 4096
      // rows per band. A width above 4194304 makes this zero.
      int i1 = 4194304 / k;
      int[] aint = new int[i1 * k];
      applyFilter(flag);
      setWrapClamp(flag1);

      // Each pass copies a band of rows into the staging buffer and uploads it at row offset k1.
      // The last band is cut down to the rows that remain.
      for(int j1 = 0; j1 < k * l; j1 += k * i1) {
         int k1 = j1 / k;
         int l1 = Math.min(i1, l - k1);
         int i2 = k * l1;
         bufferedimage.getRGB(0, k1, k, l1, aint, 0, k);
         uploadBuffer(aint, i2);
         GL11.glTexSubImage2D(3553, 0, i, j + k1, k, l1, 32993, 33639, pixelBuffer);
      }

   }

   public static int uploadImage(int i, BufferedImage bufferedimage) {
      return uploadImageWithMipmaps(i, bufferedimage, false, false);
   }

   private static void applyFilter(boolean flag) {
      setTextureFilter(flag, false);
   }

   private static int blendColors(int i, int j, int k, int l, boolean flag) {
      return ColorUtil.blend(i, j, k, l);
   }

   public static void flipPixels(int[] aint, int i, int j) {
      // Swaps row i1 with row j-1-i1 through a one-row temporary buffer. The middle row of an odd
      // height stays where it is.
      int[] k = new int[i];
      int l = j / 2;

      for(int i1 = 0; i1 < l; ++i1) {
         System.arraycopy(aint, i1 * i, k, 0, i);
         System.arraycopy(aint, (j - 1 - i1) * i, aint, i1 * i, i);
         System.arraycopy(k, 0, aint, (j - 1 - i1) * i, i);
      }

   }

   public static int uploadImageWithMipmaps(int i, BufferedImage bufferedimage, boolean flag, boolean flag1) {
      allocateTextureSize(i, bufferedimage.getWidth(), bufferedimage.getHeight());
      return uploadImageAt(i, bufferedimage, 0, 0, flag, flag1);
   }

   public static void allocateTexture(int i, int j, int k, int l) {
      // Deletes and then binds the texture name under the class lock, so the two steps are not
      // interleaved with another caller doing the same.
      synchronized(TextureUtil2.class) {
         deleteTexture(i);
         bindTexture(i);
      }

      if (j >= 0) {
         // Sets the max mip level and the LOD range to 0..j and clears the LOD bias, so sampling
         // never reaches levels that were not allocated.
         GL11.glTexParameteri(3553, 33085, j);
         GL11.glTexParameterf(3553, 33082, 0.0F);
         GL11.glTexParameterf(3553, 33083, (float)j);
         GL11.glTexParameterf(3553, 34049, 0.0F);
      }

      for(int i1 = 0; i1 <= j; ++i1) {
         // Allocates storage for each level with no data, halving width and height per level. For
         // example, 256>>2 gives 64.
         GL11.glTexImage2D(3553, i1, 6408, k >> i1, l >> i1, 0, 32993, 33639, (IntBuffer)null);
      }

   }

   public static BufferedImage readImage(InputStream inputstream) {
      try {
         if (inputstream != null) {
            try {
               return ImageIO.read(inputstream);
            } finally {
               // The stream is always closed, even when decoding throws.
               IOUtils.closeQuietly(inputstream);
            }
         } else {
            return null;
         }
      } catch (Throwable throwable) {
         // Rethrows any failure unchecked, without wrapping it.
         throw sneakyThrow(throwable);
      }
   }

   public static int uploadImageAt(int i, BufferedImage bufferedimage, int j, int k, boolean flag, boolean flag1) {
      bindTexture(i);
      uploadImageTiles(bufferedimage, j, k, flag, flag1);
      return i;
   }

   // Averages four channel values in linear space (gamma 2.2)
   private static int averageColor(int i, int j, int k, int l, int i1) {
      // Converts each channel to linear space, averages the four values, and converts back using
      // the power 1/2.2.
      float f = (float)Math.pow((double)((float)Math.pow((double)((float)(i >> i1 & 255) / 255.0F), 2.2) + (float)Math.pow((double)((float)(j >> i1 & 255) / 255.0F), 2.2) + (float)Math.pow((double)((float)(k >> i1 & 255) / 255.0F), 2.2) + (float)Math.pow((double)((float)(l >> i1 & 255) / 255.0F), 2.2)) * 0.25, 0.45454545454545453);
      return (int)(f * 255.0);
   }

   /** A new texture name: BaseTexture, Framebuffer and BakedModel bind and allocate what it returns. */
   public static int generateTexture() {
      return GlStateManager.generateTexture();
   }

   private static void uploadBuffer(int[] aint, int i) {
      fillBuffer(aint, 0, i);
   }

   public static void dumpTexture(String s, int i, int j, int k, int l) {
      bindTexture(i);
      // Sets pack row length and pack alignment to 1 so tightly packed rows are read back.
      GL11.glPixelStorei(3333, 1);
      GL11.glPixelStorei(3317, 1);

      for(int i1 = 0; i1 <= j; ++i1) {
         File file1 = new File(s + SharedStrings.strings[~0x5424 & 0x3db] + i1 + PathStrings.strings[0x544 & 0x13ec]);
         // Level i1 has dimensions k>>i1 by l>>i1, matching what allocateTexture created.
         int j1 = k >> i1;
         int k1 = l >> i1;
         int l1 = j1 * k1;
         IntBuffer intbuffer = BufferUtils.createIntBuffer(l1);
         int[] aint = new int[l1];
         GL11.glGetTexImage(3553, i1, 32993, 33639, intbuffer);
         intbuffer.get(aint);
         BufferedImage bufferedimage = new BufferedImage(j1, k1, 2);
         bufferedimage.setRGB(0, 0, j1, k1, aint, 0, j1);

         try {
            ImageIO.write(bufferedimage, SharedStrings.strings[0x43e5 & 0xbff], file1);
            logger.debug(SharedStrings.strings[0x17ee & 0xbf6], new Object[]{file1.getAbsolutePath()});
         } catch (Exception exception) {
            logger.debug(SharedStrings.strings[0xbe7 & ~0x5c08], exception);
         }
      }

   }

   private static void fillBuffer(int[] aint, int i, int j) {
      pixelBuffer.clear();
      pixelBuffer.put(aint, i, j);
      // Rewinds the buffer and limits it to the j values just written, so glTexSubImage2D reads
      // exactly that range.
      pixelBuffer.position(0).limit(j);
   }

   public static void deleteTexture(int i) {
      GlStateManager.deleteTexture(i);
   }

   public static void uploadMipmaps(int[][] aint, int i, int j, int k, int l, boolean flag, boolean flag1) {
      for(int i1 = 0; i1 < aint.length; ++i1) {
         int[] aint1 = aint[i1];
         // Level i1 is uploaded at width, height and offsets shifted right by i1. Mipmap filtering
         // is enabled only when more than one level exists.
         uploadMipLevel(i1, aint1, i >> i1, j >> i1, k >> i1, l >> i1, flag, flag1, aint.length > 1);
      }

   }

   public static void allocateTextureSize(int i, int j, int k) {
      allocateTexture(i, 0, j, k);
   }

   public static int[][] generateMipmaps(int i, int j, int[][] aint) {
      int[][] aint1 = new int[i + 1][];
      aint1[0] = aint[0];
      if (i > 0) {
         boolean flag = false;

         for(int k = 0; k < aint.length; ++k) {
            // Notes whether the base level has any fully transparent pixel. The flag is passed to
            // blendColors but has no effect there.
            if (aint[0][k] >> 24 == 0) {
               flag = true;
               break;
            }
         }

         for(int l = 1; l <= i; ++l) {
            if (aint[l] != null) {
               aint1[l] = aint[l];
            } else {
               int[] aint2 = aint1[l - 1];
               int[] aint3 = new int[aint2.length >> 2];
               int i1 = j >> l;
               // Each new pixel blends a 2x2 block from the level above, indexed by row stride
               // k1=2*i1. For example, j=16 and l=1 gives i1=8, so aint3 is the previous length
               // divided by 4.
               int j1 = aint3.length / i1;
               int k1 = i1 << 1;

               for(int l1 = 0; l1 < i1; ++l1) {
                  for(int i2 = 0; i2 < j1; ++i2) {
                     int j2 = 2 * (l1 + i2 * k1);
                     aint3[l1 + i2 * i1] = blendColors(aint2[j2 + 0], aint2[j2 + 1], aint2[j2 + 0 + k1], aint2[j2 + 1 + k1], flag);
                  }
               }

               aint1[l] = aint3;
            }
         }
      }

      return aint1;
   }

   private static void uploadMipLevel(int i, int[] aint, int j, int k, int l, int i1, boolean flag, boolean flag1, boolean flag2) {
      // Rows per band, found the same way as in uploadImageTiles.
      int k1 = 4194304 / j;
      setTextureFilter(flag, flag2);
      setWrapClamp(flag1);

      for(int l1 = 0; l1 < j * k; l1 += j * k1) {
         int i2 = l1 / j;
         int j2 = Math.min(k1, k - i2);
         int k2 = j * j2;
         fillBuffer(aint, l1, k2);
         GL11.glTexSubImage2D(3553, i, l, i1 + i2, j, j2, 32993, 33639, pixelBuffer);
      }

   }

   public static void setWrapClamp(boolean flag) {
      if (flag) {
         GL11.glTexParameteri(3553, 10242, 33071);
         GL11.glTexParameteri(3553, 10243, 33071);
      } else {
         GL11.glTexParameteri(3553, 10242, 10497);
         GL11.glTexParameteri(3553, 10243, 10497);
      }

   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
