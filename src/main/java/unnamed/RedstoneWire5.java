/*
 * Repeater-style diode whose power property holds a delay setting from 1 to 4 and whose connected
 * property records whether it is locked. Its delay is twice the setting and activation cycles the
 * setting. A diode driving power into either side locks it, so RedstoneDiode skips switching while
 * locked. Both state mappings carry facing, delay and lock over to the POWERED_REPEATER or
 * unpowered_repeater instance.
 */
package unnamed;

import java.util.Random;

public class RedstoneWire5
        extends RedstoneDiode {
    public static final IntegerProperty power;
    public static final BooleanProperty connected;

    static {
        connected = BooleanProperty.create(StringTable2.strings[9404 & 4796]);
        power = IntegerProperty.create(StringTable2.strings[~27970 & 8383], 1, 4);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, HALF, power, connected);
    }

    protected RedstoneWire5(boolean powered) {
        super(powered);
        this.setItemBlock(stateContainer.getDefaultState().withProperty(HALF, Direction.NORTH).withProperty(power, 1).withProperty(connected, false));
    }

    @Override
    protected BlockState2 getUnpoweredState(BlockState2 state) {
        Integer delay = state.getValue(power);
        Boolean conn = state.getValue(connected);
        Direction facing = state.getValue(HALF);
        // Facing, delay and lock are copied so switching instances keeps the player's delay
        // setting.
        return Blocks.unpowered_repeater.getItemBlock().withProperty(HALF, facing).withProperty(power, delay).withProperty(connected, conn);
    }

    @Override
    protected BlockState2 getPoweredState(BlockState2 state) {
        Integer delay = state.getValue(power);
        Boolean conn = state.getValue(connected);
        Direction facing = state.getValue(HALF);
        return Blocks.POWERED_REPEATER.getItemBlock().withProperty(HALF, facing).withProperty(power, delay).withProperty(connected, conn);
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float lookX, float lookY, float lookZ) {
        if (!player.abilities.allowEdit) {
            return false;
        }
        // Cycles the delay 1 to 4 and back to 1 with flag 3; only players who may edit the world can do this.
        world.setBlockState(pos, state.cycleProperty(power), 3);
        return true;
    }

    @Override
    protected int getDelay(BlockState2 state) {
        // Settings 1 to 4 give delays of 2, 4, 6 or 8.
        return state.getValue(power) * 2;
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Items.REPEATER;
    }

    @Override
    public Item createNewTileEntity(BlockState2 blockState, Random random, int fortune) {
        return Items.REPEATER;
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        super.onBlockAdded(world, pos, state);
        this.updateNeighbors(world, pos, state);
    }

    @Override
    protected boolean canConnectTo(Block other) {
        // Only repeaters and comparators feed side input, so ordinary wire cannot lock it.
        return RedstoneDiode.isDiode(other);
    }

    @Override
    public void randomDisplayTick(World worldIn, GridVector pos, BlockState2 state, Random rand) {
        if (this.powered) {
            Direction facing = state.getValue(HALF);
            // Particles jitter by up to 0.1 around the block centre, at height 0.4.
            double x = (double) ((float) pos.getX() + 0.5f) + ((double) rand.nextFloat() - 0.5) * 0.2;
            double y = (double) ((float) pos.getY() + 0.4f) + ((double) rand.nextFloat() - 0.5) * 0.2;
            double z = (double) ((float) pos.getZ() + 0.5f) + ((double) rand.nextFloat() - 0.5) * 0.2;
            float f = -5.0f;
            if (rand.nextBoolean()) {
                // Half the time the offset along the facing axis is (2 × delay − 1)/16, e.g. 5/16
                // for delay 3; otherwise it is −5/16.
                f = state.getValue(power) * 2 - 1;
            }
            double d3 = (f = f / 16.0f) * (float) facing.getOffsetX();
            double d4 = f * (float) facing.getOffsetZ();
            worldIn.spawnParticle(ParticleType.REDSTONE, x + d3, y, z + d4, 0.0, 0.0, 0.0, new int[0]);
        }
    }

    @Override
    public String getLocalizedName() {
        return I18n.translate(StringTable2.strings[~0x3744 & 0x36BF]);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Bits 4 and 8 hold delay − 1: meta 9 gives delay 1 + (9 >> 2) = 3; connected starts false
        // and getStateForPlacement sets it.
        return this.getItemBlock().withProperty(HALF, Direction.byHorizontalIndex(meta)).withProperty(connected, false).withProperty(power, 1 + (meta >> 2));
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess access, GridVector pos) {
        // connected mirrors isLocked for the current surroundings.
        return state.withProperty(connected, this.isLocked(access, pos, state));
    }

    @Override
    public boolean isLocked(IBlockAccess access, GridVector pos, BlockState2 state) {
        // Locked whenever either side reports power above 0.
        return this.getPowerOnSides(access, pos, state) > 0;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // low bits: facing, bits from 4 up: delay - 1
        return 0 | state.getValue(HALF).getHorizontalIndex() | state.getValue(power) - 1 << 2;
    }
}
