/*
 * Wraps a BakedModel with the placement size that the stitcher packs. Placed width and height are
 * the original size times scale, rounded up by TextureStitcher.alignUp to a block multiple, and
 * swapped while rotated. compareTo orders sprites largest first, so the stitcher places big ones
 * early.
 */
package unnamed;

public class StitchSprite implements Comparable {
    private final BakedModel sprite;
    private final int originalWidth;
    private final int originalHeight;
    private boolean rotated;
    private float scale = 1.0F;
    /**
     * Used as a shift count by alignUp, so one block is 1 << blockSize pixels.
     */
    private final int blockSize;

    public StitchSprite(BakedModel sprite, int blockSize) {
        this.sprite = sprite;
        this.originalWidth = sprite.getWidth();
        this.originalHeight = sprite.getHeight();
        this.blockSize = blockSize;
        // Starts rotated when the aligned height exceeds the aligned width, so by default the
        // placed width is at least the placed height.
        this.rotated = TextureStitcher.alignUp(this.originalHeight, this.blockSize) > TextureStitcher.alignUp(this.originalWidth, this.blockSize);
    }

    @Override
    public int compareTo(Object other) {
        return compareSize((StitchSprite) other);
    }

    public boolean isRotated() {
        return this.rotated;
    }

    @Override
    public String toString() {
        return StringTable3.strings[~0x298d & 0x8f2] +
                originalWidth + StringTable4.strings[0x252 & 0x7a12] +
                originalHeight + StringTable3.strings[~0x458c & 0x173]
                + this.sprite.getName() + '}';
    }

    public BakedModel getSprite() {
        return this.sprite;
    }

    public void setMaxSize(int maxSizeIn) {
        if (this.originalWidth > maxSizeIn && this.originalHeight > maxSizeIn) {
            // Scales so that the shorter side becomes maxSizeIn; for example, 64x32 with a maximum
            // of 16 gives scale 0.5 and 32x16 before alignment. Nothing changes unless both sides
            // exceed the limit.
            this.scale = (float) maxSizeIn / (float) Math.min(this.originalWidth, this.originalHeight);
        }
    }

    public void rotate() {
        this.rotated = !this.rotated;
    }

    public int getPlacedHeight() {
        return this.rotated ? TextureStitcher.alignUp((int) ((float) this.originalWidth * this.scale), this.blockSize)
                : TextureStitcher.alignUp((int) ((float) this.originalHeight * this.scale), this.blockSize);
    }

    public int getPlacedWidth() {
        return this.rotated ? TextureStitcher.alignUp((int) ((float) this.originalHeight * this.scale), this.blockSize)
                : TextureStitcher.alignUp((int) ((float) this.originalWidth * this.scale), this.blockSize);
    }

    public int compareSize(StitchSprite atlasSpriteIn) {
        int i;

        // Taller sprites sort first, then wider ones, and ties fall back to the sprite name.
        if (this.getPlacedHeight() == atlasSpriteIn.getPlacedHeight()) {
            if (this.getPlacedWidth() == atlasSpriteIn.getPlacedWidth()) {
                if (this.sprite.getName() == null) {
                    return atlasSpriteIn.sprite.getName() == null ? 0 : -1;
                }

                return this.sprite.getName().compareTo(atlasSpriteIn.sprite.getName());
            }

            i = this.getPlacedWidth() < atlasSpriteIn.getPlacedWidth() ? 1 : -1;
        } else {
            i = this.getPlacedHeight() < atlasSpriteIn.getPlacedHeight() ? 1 : -1;
        }

        return i;
    }
}
