/*
 * A comparator diode that keeps its output strength in a CountedEntity2 tile entity rather than in
 * the block state. getInputPower reads the facing side and can instead take the value of a
 * tile-entity block, or of a matching FlowerPot entity one block past a solid cube; calculateInput
 * subtracts the stronger side input in SUBTRACT mode. updateState stores the new strength, flips
 * powered2 when the desired power changed and notifies the output side. scheduleUpdate queues a
 * 2-tick update whenever the stored strength or power state is stale, dropBlockWithChance runs
 * updateState, and activation toggles COMPARE and SUBTRACT.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RedstoneComparator
        extends RedstoneDiode
        implements ContainerProvider2 {
    public static final EnumTypedProperty<ComparatorMode> mode;
    public static final BooleanProperty powered2;

    static {
        powered2 = BooleanProperty.create(StringTable4.strings[2047 & 17407]);
        mode = EnumTypedProperty.create(ContainerKeys.strings[894 & 11134], ComparatorMode.class);
    }

    private void updateState(World world, GridVector pos, BlockState2 state) {
        // The old strength defaults to 0 when no CountedEntity2 exists, and the new strength is
        // stored before any state change so getOutputStrength already returns it.
        int power = this.calculateInput(world, pos, state);
        int oldPower = 0;
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof CountedEntity2) {
            CountedEntity2 comparator = (CountedEntity2) tileEntity;
            oldPower = comparator.getCounter();
            comparator.setCounter(power);
        }
        // In COMPARE mode the power check runs even when strength is unchanged; in SUBTRACT mode
        // an unchanged strength skips it.
        if (oldPower != power || state.getValue(mode) == ComparatorMode.COMPARE) {
            boolean shouldBePowered = this.shouldBePowered(world, pos, state);
            boolean isPowered = this.isPowered(state);
            if (isPowered && !shouldBePowered) {
                // Only powered2 changes here; the block instance stays the same, so powered2
                // carries the on/off state within one instance.
                world.setBlockState(pos, state.withProperty(powered2, false), 2);
            } else if (!isPowered && shouldBePowered) {
                world.setBlockState(pos, state.withProperty(powered2, true), 2);
            }
            this.updateNeighbors(world, pos, state);
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Bit 8 sets powered2 and bit 4 selects SUBTRACT, while the whole value goes to
        // byHorizontalIndex for the facing.
        return this.getItemBlock().withProperty(HALF, Direction.byHorizontalIndex(meta)).withProperty(powered2, (meta & 8) > 0).withProperty(mode, (meta & 4) > 0 ? ComparatorMode.SUBTRACT : ComparatorMode.COMPARE);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // low bits: facing, bit 4: subtract mode, bit 8: powered
        int meta = 0 | state.getValue(HALF).getHorizontalIndex();
        if (state.getValue(powered2).booleanValue()) {
            meta |= 8;
        }
        if (state.getValue(mode) == ComparatorMode.SUBTRACT) {
            meta |= 4;
        }
        // Facing index 2, SUBTRACT and powered gives 2 | 8 | 4 = 14.
        return meta;
    }

    @Override
    protected int getOutputStrength(IBlockAccess access, GridVector pos, BlockState2 state) {
        TileEntity tileEntity = access.getTileEntity(pos);
        // Output is the stored counter, or 0 when the tile entity is missing or of another type.
        return tileEntity instanceof CountedEntity2 ? ((CountedEntity2) tileEntity).getCounter() : 0;
    }

    @Override
    public boolean onBlockEventReceived(World world, GridVector pos, BlockState2 state, int id, int param) {
        super.onBlockEventReceived(world, pos, state, id, param);
        TileEntity tileEntity = world.getTileEntity(pos);
        // True only when a tile entity exists and accepts the event.
        return tileEntity != null && tileEntity.triggerEvent(id, param);
    }

    @Override
    protected BlockState2 getUnpoweredState(BlockState2 state) {
        // Facing, powered2 and mode are copied so switching instances keeps the whole state.
        Boolean powered2 = state.getValue(RedstoneComparator.powered2);
        ComparatorMode comparatorMode = state.getValue(mode);
        Direction facing = state.getValue(HALF);
        return Blocks.unpowered_comparator.getItemBlock().withProperty(HALF, facing).withProperty(RedstoneComparator.powered2, powered2).withProperty(mode, comparatorMode);
    }

    @Override
    protected BlockState2 getPoweredState(BlockState2 state) {
        Boolean powered2 = state.getValue(RedstoneComparator.powered2);
        ComparatorMode comparatorMode = state.getValue(mode);
        Direction facing = state.getValue(HALF);
        return Blocks.POWERED_COMPARATOR.getItemBlock().withProperty(HALF, facing).withProperty(RedstoneComparator.powered2, powered2).withProperty(mode, comparatorMode);
    }

    @Override
    public Item createNewTileEntity(BlockState2 blockState, Random random, int fortune) {
        return Items.COMPARATOR;
    }

    private int calculateInput(World world, GridVector pos, BlockState2 state) {
        // SUBTRACT clamps at zero: main input 10 with side input 12 gives 0, with side input 3
        // gives 7; COMPARE passes the main input through.
        return state.getValue(mode) == ComparatorMode.SUBTRACT ? Math.max(this.getInputPower(world, pos, state) - this.getPowerOnSides(world, pos, state), 0) : this.getInputPower(world, pos, state);
    }

    @Override
    protected int getInputPower(World world, GridVector pos, BlockState2 state) {
        // Starts from the diode's redstone reading on the facing side, which a tile-entity block
        // can replace.
        int power = super.getInputPower(world, pos, state);
        Direction facing = state.getValue(HALF);
        GridVector behind = pos.step(facing);
        Block block = world.getBlockState(behind).getBlock();
        // A tile-entity block on the input side supplies getWeakPower, replacing the redstone
        // reading even when lower.
        if (block.hasTileEntity()) {
            power = block.getWeakPower(world, behind);
        } else if (power < 15 && block.isSolidFullCube()) {
            behind = behind.step(facing);
            block = world.getBlockState(behind).getBlock();
            if (block.hasTileEntity()) {
                power = block.getWeakPower(world, behind);
            } else if (block.getMaterial() == Material.AIR) {
                FlowerPot flowerPot = this.findTileEntity(world, facing, behind);
                if (flowerPot != null) {
                    power = flowerPot.getRenderedFlower();
                }
            }
        }
        return power;
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // The powered variant is written first, with flag 4, as the unpowered variant with
        // powered2 set; updateState then works on that state.
        if (this.powered) {
            state = this.getUnpoweredState(state).withProperty(RedstoneComparator.powered2, true);
            world.setBlockState(pos, state, 4);
        }
        this.updateState(world, pos, state);
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Items.COMPARATOR;
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float lookX, float lookY, float lookZ, int meta, LivingEntity entity) {
        // Faces away from the placer and starts unpowered in COMPARE mode.
        return this.getItemBlock().withProperty(HALF, entity.getHorizontalFacing().getOpposite()).withProperty(powered2, false).withProperty(mode, ComparatorMode.COMPARE);
    }

    private FlowerPot findTileEntity(World world, Direction facing, GridVector pos) {
        List list = world.getEntitiesWithinAABB(FlowerPot.class, new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1), new FacingTileEntityPredicate(this, facing));
        // Exactly one match is required; none or several give null and leave the input unchanged.
        return list.size() == 1 ? (FlowerPot) list.get(0) : null;
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        // The counter holder that onBlockPlacedBy installs and getOutputStrength reads.
        return new CountedEntity2();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, HALF, mode, powered2);
    }

    @Override
    protected boolean isPowered(BlockState2 state) {
        // The powered instance counts as powered regardless; the unpowered instance relies on
        // powered2.
        return this.powered || state.getValue(powered2);
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        super.onBlockAdded(world, pos, state);
        world.removeTileEntity(pos);
        this.updateNeighbors(world, pos, state);
    }

    public RedstoneComparator(boolean powered) {
        super(powered);
        this.setItemBlock(stateContainer.getDefaultState().withProperty(HALF, Direction.NORTH).withProperty(powered2, false).withProperty(mode, ComparatorMode.COMPARE));
        this.noRender = true;
    }

    @Override
    public String getLocalizedName() {
        return I18n.translate(ContainerKeys.strings[17276 & 14205]);
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        super.onBlockPlacedBy(world, pos, state);
        // Placement installs the CountedEntity2 that updateState and getOutputStrength use.
        world.setTileEntity(pos, this.createContainer(world, 0));
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float lookX, float lookY, float lookZ) {
        // Players who may not edit the world get false and the mode stays as it is.
        if (!player.abilities.allowEdit) {
            return false;
        }
        BlockState2 toggled = state.cycleProperty(mode);
        // Pitch is 0.55 when switching to SUBTRACT and 0.5 when switching back to COMPARE.
        world.playSound((double) pos.getX() + 0.5, (double) pos.getY() + 0.5, (double) pos.getZ() + 0.5, ContainerKeys.strings[893 & 2941], 0.3f, toggled.getValue(mode) == ComparatorMode.SUBTRACT ? 0.55f : 0.5f);
        // The toggled state is written before updateState so it reads the new mode.
        world.setBlockState(pos, toggled, 2);
        this.updateState(world, pos, toggled);
        return true;
    }

    @Override
    protected boolean shouldBePowered(World world, GridVector pos, BlockState2 state) {
        int power = this.getInputPower(world, pos, state);
        // Full input wins and zero loses outright; otherwise input 7 with side input 7 powers,
        // with side input 8 does not, and any input powers when the sides are 0.
        if (power >= 15) {
            return true;
        }
        if (power == 0) {
            return false;
        }
        int sides = this.getPowerOnSides(world, pos, state);
        return sides == 0 || power >= sides;
    }

    @Override
    protected void scheduleUpdate(World world, GridVector pos, BlockState2 state) {
        // Nothing is queued while a tick is already pending, so repeated neighbour changes do not
        // stack updates.
        if (!world.isTickPending(pos, this)) {
            int input = this.calculateInput(world, pos, state);
            TileEntity tileEntity = world.getTileEntity(pos);
            int oldOutput = tileEntity instanceof CountedEntity2 ? ((CountedEntity2) tileEntity).getCounter() : 0;
            if (input != oldOutput || this.isPowered(state) != this.shouldBePowered(world, pos, state)) {
                // A diode found by isOppositeDiode on the output side gets priority -1, otherwise
                // 0; the delay is 2 either way.
                if (this.isOppositeDiode(world, pos, state)) {
                    world.scheduleBlockUpdate(pos, this, 2, -1);
                } else {
                    world.scheduleBlockUpdate(pos, this, 2, 0);
                }
            }
        }
    }

    @Override
    protected int getDelay(BlockState2 state) {
        return 2;
    }
}
