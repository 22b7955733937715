/*
 * Loads a single image resource into a GL texture and reads optional blur and interpolation flags
 * from its metadata. The earlier GL name is released first, and the stream is closed in a finally
 * block. The upload goes through TextureUtil3 when a shader pack is loaded and through
 * TextureUtil2 otherwise. Any Throwable, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceTexture extends BaseTexture {

    protected final ResourceLocation location;
    private static final Logger LOGGER = LogManager.getLogger();

    public ResourceTexture(ResourceLocation resourceLocationIn) {
        this.location = resourceLocationIn;
    }

    @Override
    public void load(ResourceContainer resourceManager) {
        try {
            this.releaseTexture();
            // Null until opened, so the finally block skips closing when getResource throws.
            InputStream inputstream = null;
            try {
                Resource resource = resourceManager.getResource(this.location);
                inputstream = resource.getInputStream();
                BufferedImage bufferedimage = TextureUtil2.readImage(inputstream);
                boolean flag = false;
                boolean flag1 = false;
                if (resource.hasMetadata()) {
                    try {
                        FrameBlurMetadata texturemetadatasection = (FrameBlurMetadata) resource.getMetadata(StringTable2.strings[0x39b & 0x3b]);
                        if (texturemetadatasection != null) {
                            flag = texturemetadatasection.isInterpolated();
                            flag1 = texturemetadatasection.isBlurred();
                        }
                    } catch (RuntimeException runtimeexception) {
                        // Bad metadata only logs a warning, and both flags keep their false
                        // defaults.
                        LOGGER.warn(StringTable2.strings[~0x6ae1 & 0x205c] + this.location, runtimeexception);
                    }
                }
                if (DisplayManager.isShaderPackLoaded()) {
                    TextureUtil3.uploadOverlayImage(this.getGlTextureId(), bufferedimage, flag, flag1, resourceManager, this.location, this.getMetadata());
                } else {
                    TextureUtil2.uploadImageWithMipmaps(this.getGlTextureId(), bufferedimage, flag, flag1);
                }
            } finally {
                if (inputstream != null) {
                    inputstream.close();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site and the cast is erased, so the original
     * throwable is thrown without a throws clause. The RuntimeException return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
