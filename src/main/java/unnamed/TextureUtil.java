package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Image helpers for textures loaded outside the atlas.
 */
public class TextureUtil {
    private TextureUtil() {
    }

    /**
     * The image on a canvas whose sides are the next powers of two, at the top left with the rest
     * transparent. An image that already has such sides is returned as it is.
     */
    public static BufferedImage padToPowerOfTwo(BufferedImage image) {
        int width = MathHelper.nextPowerOfTwo(image.getWidth());
        int height = MathHelper.nextPowerOfTwo(image.getHeight());
        if (width == image.getWidth() && height == image.getHeight()) {
            return image;
        } else {
            BufferedImage padded = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics graphics = padded.getGraphics();
            graphics.drawImage(image, 0, 0, null);
            graphics.dispose();
            return padded;
        }
    }
}
