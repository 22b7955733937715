package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;

/**
 * Texture that reads its image from a resource location and uploads it, tied to a parent texture animation.
 */
class ImageDownloadTask extends ResourceTexture {

    // The parent tied to this image
    final TextureAnimation parent;

    ImageDownloadTask(TextureAnimation parent, ResourceLocation location) {
        super(location);
        this.parent = parent;
    }

    /**
     * deleteGlTexture runs before the resource is opened, so it runs even when the read then
     * fails.
     */
    @Override
    public void load(ResourceContainer manager) {
        try {
            releaseTexture();

            InputStream stream = null;

            // If getResource or getInputStream throws, stream stays null and the finally block
            // skips close.
            try {
                // Get input stream
                stream = manager.getResource(location).getInputStream();

                // Read image
                BufferedImage image = TextureUtil.padToPowerOfTwo(TextureUtil2.readImage(stream));

                final boolean flag = false;
                final boolean clamped = false;

                if (DisplayManager.isShaderPackLoaded())
                    TextureUtil3.uploadOverlayImage(getGlTextureId(),
                            image, flag, clamped, manager, location,
                            getMetadata()); // Upload with modified texture manager
                else { // Direct upload
                    TextureUtil2.uploadImageWithMipmaps(getGlTextureId(),
                            image, flag, clamped);
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (Throwable e) {
            // Every failure leaves load as the original throwable, checked or not, without being
            // wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the thrown object propagates unchanged.
        throw (T) thrown;
    }
}
