/*
 * A block with no collision box that is not a full cube and puts any entity passing through it
 * into the web state. It drops Items.string, allows silk harvesting, and is destroyed rather than
 * moved when pushed.
 */
package unnamed;

import java.util.Random;

public class BlockFiller extends Block {

    @Override
    public void onBlockPlayed(World worldIn, GridVector pos, BlockState2 state,
            Entity entityIn) {
        entityIn.setInWeb();
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random rand, int fortune) {
        return Items.string;
    }

    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.DESTROY;
    }

    @Override
    public BoundingBox getCollisionBox(World worldIn,  GridVector pos, BlockState2 state) {
        return null;
    }
    
    public BlockFiller() {
        super(Material.CLOTH_LIQUID);
        setCreativeTab(CreativeTab.NONE);
    }
    
}
