/*
 * Stacks any number of image layers, read from resource paths, into one ARGB image in list order
 * and uploads it. Null paths are skipped. Any read failure logs the error and returns before the
 * upload, which leaves the texture released.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiLayerTexture extends BaseTexture {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Public and mutable; any change takes effect on the next load.
     */
    public final List<String> layerPaths;

    public MultiLayerTexture(String... textures) {
        this.layerPaths = Lists.newArrayList(textures);
    }

    @Override
    public void load(ResourceContainer resourceManager) {
        // Drops the earlier GL name first, so each load uploads into a newly created one.
        this.releaseTexture();
        BufferedImage resultImage = null;
        try {
            for (String layerPath : this.layerPaths) {
                if (layerPath != null) {
                    InputStream layerStream = resourceManager.getResource(new ResourceLocation(layerPath)).getInputStream();
                    BufferedImage layerImage = TextureUtil2.readImage(layerStream);

                    if (resultImage == null) {
                        // the first layer decides the size of the result
                        resultImage = new BufferedImage(layerImage.getWidth(), layerImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
                    }

                    // Later layers are drawn over earlier ones at the origin, and anything beyond
                    // the first layer's size is cut off.
                    resultImage.getGraphics().drawImage(layerImage, 0, 0, null);
                }
            }
        } catch (IOException ioexception) {
            LOGGER.error(ContainerKeys.strings[~0x3d8b & 0x2b4e], ioexception);
            return;
        }

        TextureUtil2.uploadImage(this.getGlTextureId(), resultImage);
    }
}
