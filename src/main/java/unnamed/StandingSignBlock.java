package unnamed;

/**
 * A sign on a post, turned in sixteen steps (ROTATION); it drops when the block below stops being
 * solid.
 */
public class StandingSignBlock extends TileEntityBlock {
    public static final IntegerProperty ROTATION = IntegerProperty.create("'StandingSignBlock.rotation'", 0, 15);

    public StandingSignBlock() {
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(ROTATION, Integer.valueOf(0)));
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
        }

        super.onNeighborBlockChange(world, pos, state, neighbor);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(ROTATION, Integer.valueOf(meta));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((Integer) state.getValue(ROTATION)).intValue();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, ROTATION);
    }
}
