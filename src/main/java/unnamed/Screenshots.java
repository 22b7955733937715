package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Saves what is on screen as a PNG in the screenshots folder of the game directory, named by the
 * date and time (with _2, _3, ... added when that name is taken).
 */
public class Screenshots {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringTable.strings[53]);

    /**
     * With framebuffers the image is read from the framebuffer's texture (its full texture size),
     * otherwise from the window of the given size. Failures are logged, not thrown.
     */
    public static void save(File gameDirectory, int width, int height, Framebuffer framebuffer) {
        try {
            File folder = new File(gameDirectory, ColorPalette.strings[553]);
            folder.mkdir();
            boolean useFramebuffer = RenderHelper.isFboAvailable();
            if (useFramebuffer) {
                width = framebuffer.textureWidth;
                height = framebuffer.textureHeight;
            }

            int size = width * height;
            IntBuffer buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
            int[] pixels = new int[size];
            GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
            GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
            if (useFramebuffer) {
                GlStateManager.bindTexture(framebuffer.texture);
                GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
            } else {
                GL11.glReadPixels(0, 0, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
            }

            buffer.get(pixels);
            // GL rows run bottom to top, image rows top to bottom.
            int[] flipped = new int[size];
            for (int row = 0; row < height; ++row) {
                System.arraycopy(pixels, row * width, flipped, (height - 1 - row) * width, width);
            }

            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, width, height, flipped, 0, width);
            ImageIO.write(image, StringTable4.strings[997], nextFile(folder));
        } catch (Exception e) {
            LOGGER.warn(ColorPalette.strings[554], e);
        }
    }

    private static File nextFile(File folder) {
        String name = DATE_FORMAT.format(new Date());
        int index = 1;

        while (true) {
            File file = new File(folder, name + (index == 1 ? "" : "_" + index) + "." + StringTable4.strings[997]);
            if (!file.exists()) {
                return file;
            }

            ++index;
        }
    }
}
