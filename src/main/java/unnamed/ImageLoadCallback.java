package unnamed;

import java.awt.image.BufferedImage;

/**
 * Hooks of a downloaded image texture: the image may be reworked before it is uploaded, and the
 * callback hears when the texture is ready.
 */
public interface ImageLoadCallback {
    BufferedImage process(BufferedImage image);

    void onReady();
}
