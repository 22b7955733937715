/*
 * Wall-mounted block with a horizontal facing, whose meta is the facing's horizontal index. It
 * breaks off and drops when the block behind it stops being solid. Its bounds are a thin panel
 * against the face opposite its facing.
 */
package unnamed;

public class BlockLadder extends TileEntityBlock {
    public static final EnumProperty facing = EnumProperty.create(StringTable2.strings[0xaba & 0x4fe], HorizontalDirections.HORIZONTAL);

    public BlockLadder() {
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH));
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, facing);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Meta is the horizontal index; values that match no horizontal direction fall back to
        // north.
        Direction direction = Direction.NORTH;
        for (Direction candidate : Direction.values()) {
            if (candidate.getAxis() != Axis.Y && candidate.getHorizontalIndex() == meta) {
                direction = candidate;
            }
        }
        return this.getItemBlock().withProperty(facing, direction);
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state,
            Block block) {
        // The supporting block is one step opposite the facing. If its material is not solid, the
        // ladder drops itself with no fortune and clears its cell before the superclass handler
        // runs.
        if (!world.getBlockState(pos.step(state.getValue(facing).getOpposite())).getBlock().getMaterial().isSolid()) {
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborBlockChange(world, pos, state, block);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Stored meta is the horizontal index, which getStateFromMeta reads back.
        return state.getValue(facing).getHorizontalIndex();
    }

    @Override
    public void onNeighborChange(IBlockAccess world, GridVector pos) {
        Direction direction = world.getBlockState(pos).getValue(facing);
        float minY = 0.28125F;
        float maxY = 0.78125F;
        float edgeMin = 0.0F;
        float edgeMax = 1.0F;
        float thickness = 0.125F;
        // Reset to a full cube before the switch narrows the bounds.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

        // Each case keeps a 0.125-thick panel on the side opposite the facing, spanning y 0.28125
        // to 0.78125; for example, NORTH gives z from 0.875 to 1.0 across the full width.
        switch (direction) {
            case NORTH:
                this.setBlockBounds(edgeMin, minY, 1.0F - thickness, edgeMax, maxY, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(edgeMin, minY, 0.0F, edgeMax, maxY, thickness);
                break;
            case WEST:
                this.setBlockBounds(1.0F - thickness, minY, edgeMin, 1.0F, maxY, edgeMax);
                break;
            case EAST:
                this.setBlockBounds(0.0F, minY, edgeMin, thickness, maxY, edgeMax);
        }
    }
}
