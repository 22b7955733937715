/*
 * Immutable record of a grid position, a block and that block's power and meta numbers. Equality
 * compares all four fields, with the block compared by reference.
 */
package unnamed;

public class BlockSnapshot {
    private final Block block;
    private final int power;
    private final int meta;
    private final GridVector pos;

    public BlockSnapshot(GridVector pos, Block block, int power, int meta) {
        this.pos = pos;
        this.power = power;
        this.meta = meta;
        this.block = block;
    }

    public GridVector getPos() {
        return pos;
    }

    @Override
    public String toString() {
        // Joins the position, power, meta and block, with label strings taken from the string
        // tables between them.
        return ContainerKeys.strings[0x5f66 & 0x346] + this.pos + ContainerKeys.strings[~0x6ca8 & 0x2b67] + this.power + StringTable2.strings[0x1ee & 0xb7e] + this.meta + StringTable2.strings[0x25ee & 0x17e] + this.block;
    }

    public int getPower() {
        return power;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockSnapshot)) {
            return false;
        }
        BlockSnapshot other = (BlockSnapshot) o;
        // The block is compared with ==, so two snapshots are equal only when they hold the same
        // Block instance.
        return pos.equals(other.pos) && power == other.power && meta == other.meta && block == other.block;
    }

    public Block getBlock() {
        return block;
    }

    public int getMeta() {
        return meta;
    }
}
