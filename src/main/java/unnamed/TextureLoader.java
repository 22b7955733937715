/*
 * Finds animation property files in each resource pack, turns each into an AnimatedTexture, and
 * stores the combined result in the static animations field. parseAnimation reads source and
 * destination texture paths plus a target rectangle. It loads the source image as RGBA bytes
 * scaled to the frame width and checks that the destination resource exists. reloadAnimations
 * rebuilds the list, and both it and updateAnimations upload the next frames only while
 * DisplayManager.isAlphaTest() is true. Updates do nothing until a reload has filled the list.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

public class TextureLoader {

    /**
     * Null before reloadAnimations and after clearAnimations; uploads do nothing while it is null.
     */
    private static AnimatedTexture[] animations = null;

    /**
     * Returns the image as tightly packed RGBA bytes, rows from the top, or null when the resource
     * is missing or unreadable.
     */
    private static byte[] loadPixels(final String resourceName, final int scaledWidth) {
        DisplayManager.getOptions();
        try {
            final ResourceLocation resourceLocation = new ResourceLocation(resourceName);
            final InputStream inputStream = DisplayManager.openResourceStream(resourceLocation);
            if (inputStream == null) {
                return null;
            }

            BufferedImage image = readImage(inputStream);
            inputStream.close();
            if (image == null) {
                return null;
            }

            // Scaling keeps the aspect ratio and truncates the height. Example: a 32×64 strip with
            // scaledWidth 16 becomes 16×32. A scaledWidth of 0 or less keeps the original size.
            if (scaledWidth > 0 && image.getWidth() != scaledWidth) {
                final int scaledHeight = (int)((double)scaledWidth * ((double)image.getHeight() / (double)image.getWidth()));
                image = scaleImage(image, scaledWidth, scaledHeight);
            }

            final int width = image.getWidth();
            final int height = image.getHeight();
            final int[] pixels = new int[width * height];
            final byte[] bytes = new byte[width * height * 4];
            image.getRGB(0, 0, width, height, pixels, 0, width);
            for(int i = 0; i < pixels.length; ++i) {
                // getRGB yields packed ARGB ints; they are reordered to R, G, B, A bytes to match
                // the GL_RGBA upload.
                final int alpha = pixels[i] >> 24 & 255;
                final int red = pixels[i] >> 16 & 255;
                final int green = pixels[i] >> 8 & 255;
                final int blue = pixels[i] & 255;
                bytes[i * 4] = (byte)red;
                bytes[i * 4 + 1] = (byte)green;
                bytes[i * 4 + 2] = (byte)blue;
                bytes[i * 4 + 3] = (byte)alpha;
            }

            return bytes;
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AnimatedTexture[] loadFromPacks(final ResourcePack[] resourcePacks) {
        final List animationsList = new ArrayList();
        for (int i = 0; i < resourcePacks.length; ++i) {
            final ResourcePack resourcePack = resourcePacks[i];
            final AnimatedTexture[] animatedTextures = loadFromPack(resourcePack);
            if (animatedTextures != null) {
                animationsList.addAll(Arrays.asList(animatedTextures));
            }
        }

        // Packs that yield null add nothing; order follows the pack array, then each pack's file
        // order.
        return (AnimatedTexture[])((AnimatedTexture[]) animationsList.toArray(new AnimatedTexture[animationsList.size()]));
    }

    public static void reloadAnimations() {
        // If loading throws, the field is left null rather than still holding the previous list.
        animations = null;
        animations = loadFromPacks(DisplayManager.getPackList());
        if (DisplayManager.isAlphaTest()) {
            uploadAllFrames();
        }

    }

    public static byte[] loadTexturePixels(final String path, final int scaledWidth) {
        byte[] pixels = loadPixels(path, scaledWidth);
        if (pixels == null) {
            // Retries with a fixed table prefix added to the path when the plain path gives no
            // pixels.
            pixels = loadPixels(FallbackStrings.strings[0x114d & 0x414d] + path, scaledWidth);
        }

        return pixels;
    }

    public static void updateAnimations() {
        if (animations != null && DisplayManager.isAlphaTest()) {
            uploadAllFrames();
        }

    }

    private static BufferedImage readImage(final InputStream inputStream) throws IOException {
        final BufferedImage image = ImageIO.read(inputStream);
        inputStream.close();
        return image;
    }

    public static void clearAnimations() {
        animations = null;
    }

    public static void uploadAllFrames() {
        if (animations != null) {
            for (int i = 0; i < animations.length; ++i) {
                final AnimatedTexture animation = animations[i];
                // The result is ignored; a texture that is not ready is simply tried again on the
                // next call.
                animation.uploadFrame();
            }

        }
    }

    /**
     * Draws with bilinear interpolation into a new ARGB image of exactly the given size; keeping
     * the aspect ratio is the caller's job.
     */
    public static BufferedImage scaleImage(final BufferedImage image, final int targetWidth, final int targetHeight) {
        final BufferedImage scaledImage = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_ARGB);
        final Graphics2D graphics = scaledImage.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(image, 0, 0, targetWidth, targetHeight, null);
        return scaledImage;
    }

    public static AnimatedTexture parseAnimation(final Properties properties, final ResourceLocation resourceLocation) {
        final String textureSourcePath = properties.getProperty(StringTable4.strings[0x3bf & 0x2271]);
        final String textureDestPath = properties.getProperty(StringTable4.strings[~0x7590 & 0x32af]);
        // Missing or unparseable numbers become -1, which the check below rejects, so all four
        // must be present and non-negative.
        final int spriteStartX = DisplayManager.parseIntOr(properties.getProperty(StringTable2.strings[0x48ab & 0x58b]), -1);
        final int spriteStartY = DisplayManager.parseIntOr(properties.getProperty(StringTable2.strings[~0x4f32 & 0xc9f]), -1);
        final int spriteWidth = DisplayManager.parseIntOr(properties.getProperty(ClientStringTable.strings[0x2bcd & 0x3cf]), -1);
        final int spriteHeight = DisplayManager.parseIntOr(properties.getProperty(StringTable.strings[0x172a & 0x6b2b]), -1);
        if (textureSourcePath != null && textureDestPath != null) {
            if (spriteStartX >= 0 && spriteStartY >= 0 && spriteWidth >= 0 && spriteHeight >= 0) {
                final String texturePath = textureSourcePath.trim();
                final String textureDestPathTrimmed = textureDestPath.trim();
                // Both texture paths are resolved relative to the directory holding the properties
                // file.
                final String resourcePath = SpriteRegistry.getParentDirectory(resourceLocation.getPath());
                final String textureSourcePathResolved = SpriteRegistry.resolvePath(texturePath, resourcePath);
                final String textureDestPathResolved = SpriteRegistry.resolvePath(textureDestPathTrimmed, resourcePath);
                // spriteWidth doubles as the target width, so a source image of any resolution is
                // scaled to the frame width with its aspect ratio kept.
                byte[] pixels = loadTexturePixels(textureSourcePathResolved, spriteWidth);
                if (pixels == null) {
                    DisplayManager.logWarning(FallbackStrings.strings[0xb4d & 0x114b] + textureDestPathResolved);
                    return null;
                } else {
                    final ResourceLocation spriteLocation = new ResourceLocation(textureDestPathResolved);
                    if (!DisplayManager.resourceExists(spriteLocation)) {
                        DisplayManager.logWarning(FallbackStrings.strings[0x11ea & 0x94e] + textureDestPathResolved);
                        return null;
                    } else {
                        // The final 1 is the frame duration in ticks used when the properties give
                        // none.
                        return new AnimatedTexture(pixels, textureDestPathResolved, spriteLocation, spriteStartX, spriteStartY, spriteWidth, spriteHeight, properties, 1);
                    }
                }
            } else {
                DisplayManager.logWarning(FallbackStrings.strings[~0x4eb4 & 0x4b6b]);
                return null;
            }
        } else {
            DisplayManager.logWarning(FallbackStrings.strings[0x5ed & 0x114e]);
            return null;
        }
    }

    public static AnimatedTexture[] loadFromPack(final ResourcePack resourcePack) {
        // An empty listing returns null, which loadFromPacks treats as no animations from this
        // pack.
        final String[] propertiesFiles = ResourceLister.listResourcesAt(resourcePack, FallbackStrings.strings[0x955 & ~0x5e1a], StringTable.strings[0x11fa & ~0x3801], null);
        if (propertiesFiles.length <= 0) {
            return null;
        } else {
            final List animationList = new ArrayList();
            for (int i = 0; i < propertiesFiles.length; ++i) {
                final String filePathStr = propertiesFiles[i];
                DisplayManager.logInfo(FallbackStrings.strings[0x415f & 0x33c6] + filePathStr);

                try {
                    final ResourceLocation filePath = new ResourceLocation(filePathStr);
                    final InputStream inputStream = resourcePack.getInputStream(filePath);
                    final Properties props = new Properties();
                    props.load(inputStream);
                    final AnimatedTexture animation = parseAnimation(props, filePath);
                    if (animation != null) {
                        // Animations whose destination texture is supplied by a different pack are
                        // logged and skipped; only those from this same pack are kept.
                        final ResourcePack animationResourcePack = DisplayManager.getPackForResource(new ResourceLocation(animation.getPath()));
                        if (animationResourcePack != resourcePack) {
                            DisplayManager.logInfo(FallbackStrings.strings[0x147 & 0x514f] + filePathStr + FallbackStrings.strings[0x949 & ~0x7ca3]);
                        } else {
                            animationList.add(animation);
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A missing file logs a warning and the loop goes on to the next file; other
                    // I/O errors are printed.
                    DisplayManager.logWarning(StringTable.strings[0xbdf & ~0x4c20] + e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return (AnimatedTexture[])((AnimatedTexture[]) animationList.toArray(new AnimatedTexture[animationList.size()]));
        }
    }
}
