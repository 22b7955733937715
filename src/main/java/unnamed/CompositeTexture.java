/*
 * Builds one texture by copying a base image, drawing dye-tinted overlay layers on it in list
 * order, and then uploading the result. Each layer's path and colour come from the same index of
 * two parallel lists. If any read fails, the error is logged and nothing is uploaded, which leaves
 * the texture released.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CompositeTexture extends BaseTexture {

    private static final Logger LOGGER = LogManager.getLogger();
    private final ResourceLocation location;
    private final List<String> layerLocations;
    private final List<DyeColor> layerColors;

    public CompositeTexture(ResourceLocation textureResourceLocation, List<String> listTextures, List<DyeColor> listDyeColors) {
        location = textureResourceLocation;
        layerLocations = listTextures;
        layerColors = listDyeColors;
    }

    @Override
    public void load(ResourceContainer resourceManager) {
        this.releaseTexture();
        BufferedImage resultImage;

        try {
            final BufferedImage texture = TextureUtil2.readImage(resourceManager.getResource(this.location).getInputStream());
            int imageType = texture.getType();
            // The BufferedImage constructor rejects TYPE_CUSTOM, so such sources are copied into a
            // 4-byte ABGR image instead.
            if (imageType == BufferedImage.TYPE_CUSTOM) {
                imageType = BufferedImage.TYPE_4BYTE_ABGR;
            }

            resultImage = new BufferedImage(texture.getWidth(), texture.getHeight(), imageType);
            resultImage.getGraphics().drawImage(texture, 0, 0, null);

            // Stops after 17 layers or at the end of the shorter list, whichever comes first.
            for (int index = 0; index < 17 && index < this.layerLocations.size() && index < this.layerColors.size(); ++index) {
                String layerPath = this.layerLocations.get(index);
                // Fetched before the null check, so a colour entry is needed even for a skipped
                // path.
                MapColor mapColor = this.layerColors.get(index).getMapColor();
                if (layerPath != null) {
                    BufferedImage layer = TextureUtil2.readImage(resourceManager.getResource(new ResourceLocation(layerPath)).getInputStream());
                    // Layers of another size or pixel type are skipped without any message.
                    if (layer.getWidth() == resultImage.getWidth() && layer.getHeight() == resultImage.getHeight() && layer.getType() == BufferedImage.TYPE_4BYTE_ABGR) {
                        // tint the layer's visible pixels with the dye colour; the layer's red channel becomes the alpha
                        for (int y = 0; y < layer.getHeight(); ++y) {
                            for (int x = 0; x < layer.getWidth(); ++x) {
                                int pixel = layer.getRGB(x, y);
                                // Only pixels with a non-zero top byte are changed; fully
                                // transparent ones stay as read.
                                if ((pixel & -16777216) != 0) {
                                    // The colour comes from the base texture's pixel multiplied by
                                    // the dye colour, not from the layer's own RGB.
                                    int tinted = (pixel << 8 & -16777216) |
                                            (MathHelper.multiplyColors(texture.getRGB(x, y), mapColor.rgb) & 16777215);
                                    layer.setRGB(x, y, tinted);
                                }
                            }
                        }
                        resultImage.getGraphics().drawImage(layer, 0, 0, null);
                    }
                }
            }
        } catch (IOException ioexception) {
            LOGGER.error(ContainerKeys.strings[0x2c4 & ~0x4db9], ioexception);
            return;
        }

        TextureUtil2.uploadImage(this.getGlTextureId(), resultImage);
    }
}
