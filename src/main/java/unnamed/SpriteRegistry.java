package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Texture helpers of the texture add-ons: the atlas sprites that get special animation handling,
 * texture lookup, image scaling and size probing, and paths relative to a properties file.
 */
public class SpriteRegistry {
    /**
     * Block atlas sprites that TextureAtlas animates under their own display flags, and the sprite
     * VertexBuilder draws after all others. They are picked out of the atlas by sprite names,
     * which are hidden strings, so nothing here assigns them and they stay null.
     */
    public static BakedModel FIRST_A;
    public static BakedModel FIRST_B;
    public static BakedModel SECOND_A;
    public static BakedModel SECOND_B;
    public static BakedModel THIRD_A;
    public static BakedModel THIRD_B;
    public static BakedModel FOURTH;
    public static BakedModel FIFTH_A;
    public static BakedModel FIFTH_B;
    public static BakedModel deferredSprite;

    private SpriteRegistry() {
    }

    /**
     * The texture registered under the location, or null.
     */
    public static Texture getTexture(ResourceLocation location) {
        return DisplayManager.getTextureManager().getTexture(location);
    }

    /**
     * The block texture atlas.
     */
    public static TextureAtlas getRenderer() {
        return DisplayManager.getRenderer();
    }

    /**
     * Called by BakedModel right after it allocates a sprite's own texture. No code of the
     * project shows a step that follows the allocation, so nothing is done here.
     */
    public static void afterTextureAllocation() {
    }

    public static void bindTexture(int glId) {
        GlStateManager.bindTexture(glId);
    }

    public static boolean isPowerOfTwo(int value) {
        return value > 0 && (value & value - 1) == 0;
    }

    /**
     * The image scaled to the given width, its height scaled by the same factor; pixels are
     * repeated or dropped, not blended. An image already that wide is returned as it is.
     */
    public static BufferedImage scaleImage(BufferedImage image, int width) {
        if (image.getWidth() == width) {
            return image;
        } else {
            int height = image.getHeight() * width / image.getWidth();
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = scaled.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
            graphics.drawImage(image, 0, 0, width, height, null);
            graphics.dispose();
            return scaled;
        }
    }

    /**
     * The width and height of the image in the stream, read from its header by a reader for the
     * given file suffix; null when no reader takes it or it cannot be read.
     */
    public static Dimension readDimension(InputStream stream, String suffix) {
        Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(suffix);
        if (!readers.hasNext()) {
            return null;
        } else {
            ImageReader reader = readers.next();

            try {
                ImageInputStream input = ImageIO.createImageInputStream(stream);
                reader.setInput(input);
                return new Dimension(reader.getWidth(reader.getMinIndex()), reader.getHeight(reader.getMinIndex()));
            } catch (Exception e) {
                return null;
            } finally {
                reader.dispose();
            }
        }
    }

    /**
     * The folder part of a path, without the last slash; "" for a path with no folder.
     */
    public static String getParentDirectory(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /**
     * A path written relative to a folder ("./name") made into a full one under basePath; any
     * other path is returned as it is.
     */
    public static String resolvePath(String path, String basePath) {
        if (path.startsWith("./")) {
            String rest = path.substring(2);
            return basePath.isEmpty() ? rest : basePath + "/" + rest;
        } else {
            return path;
        }
    }
}
