/*
 * Defines a rock block with a horizontal facing and a powered flag, packed into meta as the facing
 * index in bits 0 to 1 and powered in bit 2. Its collision is a base 13/16 tall; while powered, a
 * small centred knob is added that reaches full height. getWeakPower emits 15 while powered. The
 * block yields no item and faces back toward its placer.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SignalBlock extends Block {
    public static final EnumProperty facing = EnumProperty.create(StringTable2.strings[0x1afe & ~0x7f45], HorizontalDirections.HORIZONTAL);
    public static final BooleanProperty powered = BooleanProperty.create(StringTable4.strings[0x52cd & 0x647]);


    public SignalBlock() {
        super(Material.ROCK, MapColor.GREEN);
        setItemBlock(stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(powered, false));
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int bonus) {
        return null;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = 0;
        meta |= state.getValue(facing).getHorizontalIndex();

        if (state.getValue(SignalBlock.powered).booleanValue()) {
            meta |= 4;
        }

        return meta;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Example: meta 6 gives powered = true (6 & 4) and facing index 2 (6 & 3).
        return getItemBlock().withProperty(powered, Boolean.valueOf((meta & 4) != 0)).withProperty(facing, Direction.byHorizontalIndex(meta & 3));
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector worldPosition, Direction facingDirection, float metaData, float fromX, float fromY, int fromZ, LivingEntity placer) {
        return this.getItemBlock().withProperty(facing, placer.getHorizontalFacing().getOpposite()).withProperty(powered, false);
    }

    @Override
    public void addCollisionBoxesToList(World world, GridVector worldPosition, BlockState2 blockState, BoundingBox axisAlignedBB, List<BoundingBox> arrayList, Entity entity) {
        // The base slab is added first, and the knob second, only when powered. Each super call
        // uses the bounds set just before it.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
        super.addCollisionBoxesToList(world, worldPosition, blockState, axisAlignedBB, arrayList, entity);

        // Reads the powered flag from the world's state at this position, not from the blockState
        // argument.
        if (world.getBlockState(worldPosition).getValue(SignalBlock.powered)) {
            this.setBlockBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
            super.addCollisionBoxesToList(world, worldPosition, blockState, axisAlignedBB, arrayList, entity);
        }

        // Resets the bounds to the base slab, so the knob bounds do not remain after the method
        // returns.
        onBlockDestroyed();
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public void onBlockDestroyed() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, facing, powered);
    }

    /**
     * Returns 15 while the powered flag is set, otherwise 0.
     */
    @Override
    public int getWeakPower(World world, GridVector pos) {
        return world.getBlockState(pos).getValue(SignalBlock.powered) ? 15 : 0;
    }
}
