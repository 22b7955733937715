/*
 * Image callback that passes the downloaded image through unchanged and, once loading is ready,
 * hands the stored texture id to the waiting AvailabilityListener.
 */
package unnamed;

import java.awt.image.BufferedImage;

class ImageCallback implements ImageLoadCallback {

    final ClientCore clientCore;

    final AvailabilityListener callback;

    final ResourceLocation location;

    ImageCallback(ClientCore clientCore, final AvailabilityListener cb, final ResourceLocation location) {
        this.clientCore = clientCore;
        this.callback = cb;
        this.location = location;
    }

    @Override
    public BufferedImage process(final BufferedImage img) {
        return img;
    }

    @Override
    public void onReady() {
        this.callback.available(this.location);
    }


}
