/*
 * A ConnectingBlock with no normal drops that allows silk harvesting, is destroyed when pushed and
 * stays out of creative tabs; the material and similarity flag pass straight to the superclass.
 */
package unnamed;

import java.util.Random;

public class BlockStaticPlant extends ConnectingBlock {

    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.DESTROY;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }

    public BlockStaticPlant(Material material, boolean ignoreSimilarity) {
        super(material, ignoreSimilarity);
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }
}
