/*
 * Packs rectangles into one region by guillotine splitting. A node claims its whole rectangle when
 * a sprite's placed size matches exactly. Otherwise it splits once into an exact-size corner plus
 * one or two leftover strips, then recurses into them in order. Occupied nodes are leaves, and
 * collectLeaves gathers them depth-first.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class AtlasNode {

    private StitchSprite sprite;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    /**
     * Stays null until the first insert that fits without matching exactly; the split built then
     * is kept for every later insert.
     */
    private List children;

    public void collectLeaves(List leaves) {
        if (this.sprite != null) {
            leaves.add(this);
        } else if (this.children != null) {
            for (Object atlasnode : this.children) {
                ((AtlasNode) atlasnode).collectLeaves(leaves);
            }
        }
    }

    public AtlasNode(int xPosition, int yPosition, int widthIn, int heightIn) {
        this.x = xPosition;
        this.y = yPosition;
        this.width = widthIn;
        this.height = heightIn;
    }

    @Override
    public String toString() {
        return StringTable4.strings[0x420f & 0x364f] +
                x + StringTable4.strings[0x6611 & ~0x644b] +
                y + StringTable4.strings[~0x7d24 & 0x6e31] +
                width + StringTable4.strings[~0x6c6c & 0xa16] +
                height + StringTable4.strings[0x1213 & 0x2a1b] +
                sprite + StringTable4.strings[0x394 & 0x2e1f]
                + children + '}';
    }

    public StitchSprite getSprite() {
        return this.sprite;
    }

    public int getY() {
        return this.y;
    }

    public int getX() {
        return this.x;
    }

    /**
     * Only searches existing free space and never grows, so false means no rectangle here was
     * large enough.
     */
    public boolean insert(StitchSprite textureIn) {
        if (this.sprite != null) {
            return false;
        } else {
            int i = textureIn.getPlacedWidth();
            int j = textureIn.getPlacedHeight();

            if (i <= this.width && j <= this.height) {
                if (i == this.width && j == this.height) {
                    this.sprite = textureIn;
                    return true;
                } else {
                    if (this.children == null) {
                        this.children = Lists.newArrayListWithCapacity(1);
                        this.children.add(new AtlasNode(this.x, this.y, i, j));
                        // k is the leftover width to the right of the corner and l the leftover
                        // height below it.
                        int k = this.width - i;
                        int l = this.height - j;

                        if (l > 0 && k > 0) {
                            // Example: a 16x16 node given an 8x4 sprite has k 8 and l 12.
                            // max(16,8) is 16, which is not below max(16,12) 16, so the node adds
                            // an 8x12 strip below the corner and a full-height 8x16 strip to its
                            // right.
                            if (Math.max(this.height, k) >= Math.max(this.width, l)) {
                                this.children.add(new AtlasNode(this.x, this.y + j, i, l));
                                this.children.add(new AtlasNode(this.x + i, this.y, k, this.height));
                            } else {
                                this.children.add(new AtlasNode(this.x + i, this.y, k, j));
                                this.children.add(new AtlasNode(this.x, this.y + j, this.width, l));
                            }
                        } else if (k == 0) {
                            // Only one leftover strip exists here; both being zero cannot happen
                            // because an exact fit already returned above.
                            this.children.add(new AtlasNode(this.x, this.y + j, i, l));
                        } else if (l == 0) {
                            this.children.add(new AtlasNode(this.x + i, this.y, k, j));
                        }
                    }

                    for (Object o : this.children) {
                        AtlasNode atlasnode = (AtlasNode) o;

                        if (atlasnode.insert(textureIn)) {
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
