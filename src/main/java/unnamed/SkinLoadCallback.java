/*
 * Image callback for skin downloads: it inspects one pixel of the fresh image to choose the
 * player's fallbackName, then sets the player's custom texture once the image is ready.
 */
package unnamed;

import java.awt.image.BufferedImage;

class SkinLoadCallback implements ImageLoadCallback {

    final ClientCore clientCore;

    final PlayerInfo info;

    final ResourceLocation location;

    SkinLoadCallback(ClientCore clientCore, final PlayerInfo mri, final ResourceLocation location) {
        this.clientCore = clientCore;
        this.info = mri;
        this.location = location;
    }

    @Override
    public BufferedImage process(final BufferedImage img) {
        // Same test as the cached path in ClientCore.loadSkin: a pixel at constant coordinates
        // equal to 0, meaning fully transparent black in ARGB, picks one table entry and anything
        // else picks the other.
        boolean bit2 = (img.getRGB(0xc36 & ~0x2ec0, 0x4816 & 0x134) == 0);
        boolean bit = bit2 ? (0x400f & ~0x5d5e) != 0 : (0x6200 & 0x4a1) != 0;
        this.info.fallbackName = bit ? Strings.values[0x41f7 & 0x12ff & (0x55fe & 0x55f7)] : Strings.values[~0x6908 & 0x7f7 & (0x3cf7 & ~0x4e08)];
        return img;
    }

    @Override
    public void onReady() {

        // SettingBuilder the location only here keeps the player from pointing at a texture that has not
        // loaded.
        this.info.customTexture = this.location;
    }


}
