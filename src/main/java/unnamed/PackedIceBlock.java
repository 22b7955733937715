package unnamed;

import java.util.Random;

/**
 * Packed ice: slippery like ice but never melts, and drops nothing.
 */
public class PackedIceBlock extends Block {
    public PackedIceBlock() {
        super(Material.ICE_PACKED);
        this.slipperiness = 0.98F;
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }
}
