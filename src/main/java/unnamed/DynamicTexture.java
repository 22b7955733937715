package unnamed;

import java.awt.image.BufferedImage;

/**
 * Keeps a caller-editable int pixel buffer for a GL texture whose storage is set up in the
 * constructor. Without a shader pack, upload passes the buffer to TextureUtil2. With a shader pack
 * it goes through TextureUtil3, and the uploaded flag makes the init call run only once before the
 * updates that follow.
 */
public class DynamicTexture extends BaseTexture {

    public int[] getPixels() {
        return this.pixels;
    }

    /**
     * Holds three times width*height ints; the image constructor fills only the first width*height
     * of them.
     */
    private final int[] pixels;
    private final int width;
    private final int height;
    private boolean uploaded = false;

    public void upload() {
        if (DisplayManager.isShaderPackLoaded()) {
            if (!uploaded) {
                TextureUtil3.initDynamicTexture(this.getGlTextureId(), this.width, this.height, this);
                uploaded = true;
            }
            TextureUtil3.uploadDynamic(this.getGlTextureId(), this.pixels, this.width, this.height, this);
        } else {
            TextureUtil2.uploadPixels(this.getGlTextureId(), this.pixels, this.width, this.height);
        }
    }

    /**
     * Empty because the pixel data comes from the caller, not from resources.
     */
    @Override
    public void load(ResourceContainer manager) {
    }

    public DynamicTexture(BufferedImage textureImage) {
        this(textureImage.getWidth(), textureImage.getHeight());
        // Copies ARGB values row by row, with a stride equal to the image width.
        textureImage.getRGB(0, 0, textureImage.getWidth(), textureImage.getHeight(), this.pixels, 0, textureImage.getWidth());
        this.upload();
    }

    public DynamicTexture(int textureWidth, int textureHeight) {
        this.width = textureWidth;
        this.height = textureHeight;
        this.pixels = new int[textureWidth * textureHeight * 3];
        if (DisplayManager.isShaderPackLoaded()) {
            TextureUtil3.initDynamicTexture(this.getGlTextureId(), textureWidth, textureHeight, this);
            uploaded = true;
        } else {
            TextureUtil2.allocateTextureSize(this.getGlTextureId(), textureWidth, textureHeight);
        }
    }
}
