/*
 * Packs queued sprites into one atlas that grows on demand. stitch sorts them largest first and
 * tries each against every existing slot in both orientations; otherwise it grows the atlas by a
 * new column or row. A sprite that fits nowhere throws FailureException. collectSprites then
 * reports each placement against the final width and height, which the square option rounds up to
 * powers of two at the end of stitch, so collectSprites must follow stitch.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class TextureStitcher {

    /**
     * The width of the map being created.
     */
    private int width;
    private final boolean square;
    /**
     * The top-level nodes the sprites are placed into.
     */
    private final List slots;
    private int height;
    /**
     * The sprites waiting to be stitched.
     */
    private final Set items = Sets.newHashSetWithExpectedSize(256);
    private final int maxSize;
    private final int blockSize;
    private final int maxHeight;
    private final int maxWidth;

    public TextureStitcher(int maxWidthValue, int maxHeightValue, boolean big, int maxSizeIn, int blockSizeIn) {
        this.slots = Lists.newArrayListWithCapacity(256);
        this.blockSize = blockSizeIn;
        this.maxWidth = maxWidthValue;
        this.maxHeight = maxHeightValue;
        this.square = big;
        this.maxSize = maxSizeIn;
    }

    public List collectSprites() {
        ArrayList arraylist = Lists.newArrayList();

        for (Object atlasnode : this.slots) {
            ((AtlasNode) atlasnode).collectLeaves(arraylist);
        }

        ArrayList list = Lists.newArrayList();

        for (Object atlasNode : arraylist) {
            AtlasNode atlasnode1 = (AtlasNode) atlasNode;
            StitchSprite sprite = atlasnode1.getSprite();

            BakedModel atlassprite = sprite.getSprite();
            atlassprite.updateBounds(this.width, this.height, atlasnode1.getX(), atlasnode1.getY(), sprite.isRotated());
            list.add(atlassprite);
        }

        return list;
    }

    public void addSprite(BakedModel atlasSprite) {
        StitchSprite sprite = new StitchSprite(atlasSprite, this.blockSize);

        if (this.maxSize > 0) {
            sprite.setMaxSize(this.maxSize);
        }

        this.items.add(sprite);
    }

    /**
     * Rounds up to a multiple of 1 << factorIn; + binds tighter than <<, so the whole sum is
     * shifted. Example: alignUp(17, 4) is (1 + 1) << 4 = 32, while alignUp(16, 4) stays 16.
     */
    static int alignUp(int valueIn, int factorIn) {
        return (valueIn >> factorIn) + ((valueIn & (1 << factorIn) - 1) == 0 ? 0 : 1) << factorIn;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public void stitch() {
        StitchSprite[] aatlassprite = (StitchSprite[]) this.items.toArray(new StitchSprite[this.items.size()]);
        Arrays.sort(aatlassprite);

        for (StitchSprite atlassprite2 : aatlassprite) {
            if (!this.placeSprite(atlassprite2)) {
                String s = String.format(ClientStringTable.strings[0x536f & 0x29ff],
                        atlassprite2.getSprite().getName(),
                        atlassprite2.getSprite().getWidth(),
                        atlassprite2.getSprite().getHeight(),
                        this.width,
                        this.height,
                        this.maxWidth,
                        this.maxHeight);
                throw new FailureException(atlassprite2, s);
            }
        }


        if (this.square) {
            this.width = MathHelper.nextPowerOfTwo(this.width);
            this.height = MathHelper.nextPowerOfTwo(this.height);
        }
    }

    /**
     * Adds a new top-level slot that holds the sprite; stacking true means a new column to the
     * right, and false means a new row below.
     */
    private boolean tryPlace(StitchSprite sprite) {
        int i = Math.min(sprite.getPlacedWidth(), sprite.getPlacedHeight());
        boolean flag1 = this.width == 0 && this.height == 0;

        boolean stacking;
        if (this.square) {
            int j = MathHelper.nextPowerOfTwo(this.width);
            int k = MathHelper.nextPowerOfTwo(this.height);
            int l = MathHelper.nextPowerOfTwo(this.width + i);
            int grownHeight = MathHelper.nextPowerOfTwo(this.height + i);
            boolean flag = l <= this.maxWidth;
            boolean flag2 = grownHeight <= this.maxHeight;

            if (!flag && !flag2) {
                return false;
            }

            boolean flag3 = j != l;
            boolean flag4 = k != grownHeight;

            // If growing exactly one side by the shorter sprite side would change its power-of-two
            // size, the other side grows instead. Otherwise width grows when it fits and its
            // rounded value is not above height's.
            if (flag3 ^ flag4) {
                stacking = !flag3;
            } else {
                stacking = flag && j <= k;
            }
        } else {
            boolean flag5 = this.width + i <= this.maxWidth;
            boolean flag6 = this.height + i <= this.maxHeight;

            if (!flag5 && !flag6) {
                return false;
            }

            stacking = flag5 && (flag1 || this.width <= this.height);
        }

        // The limit check uses the longer sprite side and passes through MathHelper.nextPowerOfTwo
        // in both modes.
        int maxSide = Math.max(sprite.getPlacedWidth(), sprite.getPlacedHeight());
        if (MathHelper.nextPowerOfTwo((stacking ? this.width : this.height) + maxSide)
                > (stacking ? this.maxWidth : this.maxHeight)) {
            return false;
        } else {
            AtlasNode node;

            // Example: an empty 256-wide atlas given a 16x16 sprite stacks, so height becomes 16,
            // the node is (0,0,16,16) and width grows to 16. A 16x8 sprite cannot enter that full
            // slot, so it stacks again, rotated to 8x16 at x 16, and width becomes 24.
            if (stacking) {
                // Turned so that the sprite is no wider than it is tall inside its column.
                if (sprite.getPlacedWidth() > sprite.getPlacedHeight()) {
                    sprite.rotate();
                }

                if (this.height == 0) {
                    this.height = sprite.getPlacedHeight();
                }

                // The column spans the full current height and a new row spans the full current
                // width, so any spare area in the node stays open for later inserts.
                node = new AtlasNode(this.width, 0, sprite.getPlacedWidth(), this.height);
                this.width += sprite.getPlacedWidth();
            } else {
                node = new AtlasNode(0, this.height, this.width, sprite.getPlacedHeight());
                this.height += sprite.getPlacedHeight();
            }

            node.insert(sprite);
            this.slots.add(node);
            return true;
        }
    }

    private boolean placeSprite(StitchSprite sprite) {
        // Each slot is tried as is and then rotated; the second rotate restores the orientation
        // before the next slot.
        for (int i = 0; i < this.slots.size(); ++i) {
            if (((AtlasNode) this.slots.get(i)).insert(sprite)) {
                return true;
            }

            sprite.rotate();

            if (((AtlasNode) this.slots.get(i)).insert(sprite)) {
                return true;
            }

            sprite.rotate();
        }

        return this.tryPlace(sprite);
    }
}
