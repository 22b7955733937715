package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * Brings a downloaded skin into the 64x64 layout: an old 64x32 skin gets its missing left arm and
 * leg copied (mirrored) from the right ones, the base parts are made opaque and fully transparent
 * overlay areas stay transparent.
 */
public class SkinImageBuffer implements ImageLoadCallback {
    private int[] pixels;
    private int width;

    public BufferedImage process(BufferedImage image) {
        if (image == null) {
            return null;
        }

        this.width = 64;
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = skin.getGraphics();
        graphics.drawImage(image, 0, 0, null);
        if (image.getHeight() == 32) {
            // Left leg and left arm from the right ones, each face mirrored into place.
            copyMirrored(graphics, skin, 4, 16, 20, 48, 4, 4);
            copyMirrored(graphics, skin, 8, 16, 24, 48, 4, 4);
            copyMirrored(graphics, skin, 8, 20, 16, 52, 4, 12);
            copyMirrored(graphics, skin, 4, 20, 20, 52, 4, 12);
            copyMirrored(graphics, skin, 0, 20, 24, 52, 4, 12);
            copyMirrored(graphics, skin, 12, 20, 28, 52, 4, 12);
            copyMirrored(graphics, skin, 44, 16, 36, 48, 4, 4);
            copyMirrored(graphics, skin, 48, 16, 40, 48, 4, 4);
            copyMirrored(graphics, skin, 48, 20, 32, 52, 4, 12);
            copyMirrored(graphics, skin, 44, 20, 36, 52, 4, 12);
            copyMirrored(graphics, skin, 40, 20, 40, 52, 4, 12);
            copyMirrored(graphics, skin, 52, 20, 44, 52, 4, 12);
        }

        graphics.dispose();
        this.pixels = ((DataBufferInt) skin.getRaster().getDataBuffer()).getData();
        this.setOpaque(0, 0, 32, 16);
        this.clearIfOpaque(32, 0, 64, 32);
        this.setOpaque(0, 16, 64, 32);
        this.clearIfOpaque(0, 32, 16, 48);
        this.clearIfOpaque(16, 32, 40, 48);
        this.clearIfOpaque(40, 32, 56, 48);
        this.clearIfOpaque(0, 48, 16, 64);
        this.setOpaque(16, 48, 48, 64);
        this.clearIfOpaque(48, 48, 64, 64);
        return skin;
    }

    public void onReady() {
    }

    private static void copyMirrored(Graphics graphics, BufferedImage skin, int fromX, int fromY, int toX, int toY, int width, int height) {
        graphics.drawImage(skin, toX, toY, toX + width, toY + height, fromX + width, fromY, fromX, fromY + height, null);
    }

    /**
     * An overlay area drawn without any transparency is taken as not meant as an overlay and
     * cleared.
     */
    private void clearIfOpaque(int x1, int y1, int x2, int y2) {
        for (int x = x1; x < x2; ++x) {
            for (int y = y1; y < y2; ++y) {
                if ((this.pixels[x + y * this.width] >> 24 & 255) < 128) {
                    return;
                }
            }
        }

        for (int x = x1; x < x2; ++x) {
            for (int y = y1; y < y2; ++y) {
                this.pixels[x + y * this.width] &= 16777215;
            }
        }
    }

    private void setOpaque(int x1, int y1, int x2, int y2) {
        for (int x = x1; x < x2; ++x) {
            for (int y = y1; y < y2; ++y) {
                this.pixels[x + y * this.width] |= -16777216;
            }
        }
    }
}
