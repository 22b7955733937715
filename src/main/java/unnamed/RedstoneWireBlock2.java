/*
 * Implements a wire whose POWER state carries a level from 0 to 15 and whose four side properties
 * record how it links to each horizontal neighbor. Placement, addition and neighbor changes all go
 * through updateNeighbors, which runs calculatePower and then notifies every position that
 * calculatePower collected. calculatePower takes the strongest wire power beside it, including
 * wires one step up or down past a side block, subtracts one, and lets the level
 * world.getRedstonePower reports override the result. The instance flag canProvidePower is cleared
 * while that level is sampled, so this block's own power queries return 0 during the sampling.
 * Power output by side depends on which neighbors canConnectTo accepts, and wire color and
 * particles scale with POWER.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RedstoneWireBlock2 extends Block {
    public static final EnumTypedProperty<WireSide> WEST_SIDE;
    public static final EnumTypedProperty<WireSide> NORTH_SIDE = EnumTypedProperty.create(NameTable.strings[0x1af & 0x1deb], WireSide.class);
    public static final EnumTypedProperty<WireSide> SOUTH_SIDE = EnumTypedProperty.create(NameTable.strings[0x1ee & 0x5bc], WireSide.class);
    public static final IntegerProperty POWER;
    public static final EnumTypedProperty<WireSide> EAST_SIDE;
    /**
     * Cleared only around world.getRedstonePower in calculatePower; while false, isOpaque,
     * getLightValueAt and getFireSpreadSpeed all report no power.
     */
    private boolean canProvidePower = true;
    /**
     * Per-instance scratch set of positions to notify, filled by calculatePower and emptied by
     * updateNeighbors before it notifies.
     */
    private final Set<GridVector> blocksNeedingUpdate = Sets.newHashSet();

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        return null;
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        super.onBlockAdded(world, pos, state);

        // Runs only when world.isRemote is false, as do onBlockPlacedBy and onNeighborBlockChange.
        if (!world.isRemote) {
            Direction[] directions = Direction.values();

            for (Direction direction : directions) {
                world.notifyNeighborsOfStateChange(pos.step(direction), this);
            }

            // Recomputes this wire's power after notifying around all six adjacent positions, then
            // refreshes wires that may link to it.
            updateNeighbors(world, pos, state);
            for (Direction direction : HorizontalDirections.HORIZONTAL) {
                updateWireNeighbors(world, pos.step(direction));
            }

            for (Direction direction : HorizontalDirections.HORIZONTAL) {
                GridVector sidePos = pos.step(direction);

                // Diagonal links: past a solid full-cube side block the linked wire sits one step
                // up, otherwise one step down, which mirrors the checks in calculatePower.
                if (world.getBlockState(sidePos).getBlock().isSolidFullCube()) {
                    updateWireNeighbors(world, sidePos.up());
                } else {
                    updateWireNeighbors(world, sidePos.down());
                }
            }
        }
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, NORTH_SIDE, SOUTH_SIDE, WEST_SIDE, EAST_SIDE, POWER);
    }

    @Override
    public int getLightValueAt(IBlockAccess blockAccess, GridVector pos, BlockState2 state, Direction side) {
        if (!canProvidePower) {
            return 0;
        } else {
            return getFireSpreadSpeed(blockAccess, pos, state, side);
        }
    }

    @Override
    public void randomDisplayTick(World world, GridVector pos, BlockState2 state, Random rand) {
        // At power 0 no particle is spawned.
        int power = state.getValue(POWER);

        if (power != 0) {
            double x = pos.getX() + 0.5D + (rand.nextFloat() - 0.5D) * 0.2D;
            // 0.0625 is the top of the wire's bounds set in the constructor.
            double y = pos.getY() + 0.0625F;
            double z = pos.getZ() + 0.5D + (rand.nextFloat() - 0.5D) * 0.2D;
            // The color matches colorForPower: at 15 it is red 1.0, green 0.2, blue 0, and at 1
            // red is about 0.44 while green and blue clamp to 0. It is passed in the three
            // trailing arguments.
            float level = power / 15.0F;
            float red = level * 0.6F + 0.4F;
            float green = Math.max(0.0F, level * level * 0.7F - 0.5F);
            float blue = Math.max(0.0F, level * level * 0.6F - 0.7F);
            world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, red, green, blue);
        }
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 current, IBlockAccess world, GridVector pos) {
        // Fills each of the four side properties from getWireSide and leaves POWER as it is in
        // current.
        return current.withProperty(EAST_SIDE, getWireSide(world, pos, Direction.EAST)).withProperty(SOUTH_SIDE, getWireSide(world, pos, Direction.SOUTH)).withProperty(NORTH_SIDE, getWireSide(world, pos, Direction.NORTH)).withProperty(WEST_SIDE, getWireSide(world, pos, Direction.WEST));
    }

    /**
     * Keeps a running maximum: the result rises above strongest only if pos holds this wire with a
     * higher POWER; any other block leaves it unchanged.
     */
    private int getMaxPowerFrom(World world, GridVector pos, int strongest) {
        if (world.getBlockState(pos).getBlock() != this) {
            return strongest;
        } else {
            int power = world.getBlockState(pos).getValue(POWER);
            return power > strongest ? power : strongest;
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Meta is taken as the POWER level, and getCheckedValue returns that level, so the two
        // agree for 0 to 15.
        return getItemBlock().withProperty(POWER, meta);
    }

    /**
     * Whether this block is a full opaque cube.
     */
    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(POWER);
    }

    /**
     * Accepts the REDSTONE_BLOCK from any direction, a block passing
     * Blocks.unpowered_repeater.isSameDiode only along its HALF value or the opposite, and
     * otherwise any block whose isOpaque is true when a direction is given.
     */
    protected static boolean canConnect(BlockState2 state, Direction dir) {
        Block block = state.getBlock();

        if (block == Blocks.REDSTONE_BLOCK) {
            return true;
        } else if (Blocks.unpowered_repeater.isSameDiode(block)) {
            Direction facing = state.getValue(RedstoneWire5.HALF);
            return facing == dir || facing.getOpposite() == dir;
        } else {
            return block.isOpaque() && dir != null;
        }
    }

    public RedstoneWireBlock2() {
        super(Material.AIR_PASSABLE);
        setItemBlock(this.stateContainer.getDefaultState().withProperty(NORTH_SIDE, WireSide.NONE).withProperty(SOUTH_SIDE, WireSide.NONE).withProperty(WEST_SIDE, WireSide.NONE).withProperty(EAST_SIDE, WireSide.NONE).withProperty(POWER, 0));
        // The default state has no side links and power 0; the bounds form a slab one sixteenth of
        // a block high.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }

    /**
     * Can this block provide power.
     */
    @Override
    public boolean isOpaque() {
        // canConnect accepts any block whose isOpaque is true, so wires connect to each other
        // through this flag, except while calculatePower has it cleared.
        return canProvidePower;
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Items.redstone;
    }

    @Override
    public int getRenderColor(IBlockAccess blockAccess, GridVector pos, int par3) {
        BlockState2 state = blockAccess.getBlockState(pos);
        // Uses the POWER color only when the block at pos is this wire; otherwise the base class
        // color is returned.
        return state.getBlock() != this ? super.getRenderColor(blockAccess, pos, par3) : colorForPower(state.getValue(POWER));
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block block) {
        if (!world.isRemote) {
            // If the support test fails, the wire drops its item and becomes air instead of
            // recomputing power.
            if (canPlaceBlockAt(world, pos)) {
                updateNeighbors(world, pos, state);
            } else {
                dropBlock(world, pos, state, 0);
                world.setBlockToAir(pos);
            }
        }
    }

    private BlockState2 calculatePower(World world, GridVector pos, GridVector sourcePos, BlockState2 current) {
        BlockState2 originalState = current;
        int oldPower = current.getValue(POWER);
        int newPower = 0;
        // The only caller, updateNeighbors, passes pos twice, so this reads the wire's own stored
        // power as the starting value.
        newPower = getMaxPowerFrom(world, sourcePos, newPower);
        // While the flag is false, this block's isOpaque and power queries return 0, so the sample
        // reflects other sources; it must be restored straight after.
        canProvidePower = false;
        int indirectPower = world.getRedstonePower(pos);
        canProvidePower = true;

        // A positive sampled level at least equal to newPower replaces it; with newPower 5, a
        // level of 6 gives 6, and a level of 4 leaves 5.
        if (indirectPower > 0 && indirectPower > newPower - 1) {
            newPower = indirectPower;
        }

        int neighborPower = 0;

        for (Direction dir : HorizontalDirections.HORIZONTAL) {
            GridVector sidePos = pos.step(dir);
            // Always true, because a horizontal step changes X or Z and sourcePos equals pos.
            boolean notSource = sidePos.getX() != sourcePos.getX() || sidePos.getZ() != sourcePos.getZ();

            if (notSource) {
                neighborPower = getMaxPowerFrom(world, sidePos, neighborPower);
            }

            // The up-diagonal is read only if the side block is a solid full cube and nothing
            // solid sits above this wire; the down-diagonal only if the side block is not solid.
            if (world.getBlockState(sidePos).getBlock().isSolidFullCube() && !world.getBlockState(pos.up()).getBlock().isSolidFullCube()) {
                if (notSource && pos.getY() >= sourcePos.getY()) {
                    neighborPower = getMaxPowerFrom(world, sidePos.up(), neighborPower);
                }
            } else if (!world.getBlockState(sidePos).getBlock().isSolidFullCube() && notSource && pos.getY() <= sourcePos.getY()) {
                neighborPower = getMaxPowerFrom(world, sidePos.down(), neighborPower);
            }
        }

        // Decay step: with a stored 5 and a strongest neighbor of 8 the result is 7; with a
        // neighbor of 3 it drops to 4, so a wire no one feeds loses one level per recompute until
        // 0.
        if (neighborPower > newPower) {
            newPower = neighborPower - 1;
        } else if (newPower > 0) {
            --newPower;
        } else {
            newPower = 0;
        }

        // A sampled level at least equal to the decayed value wins again; with 0 and 0 the test is
        // 0 > -1, which keeps 0.
        if (indirectPower > newPower - 1) {
            newPower = indirectPower;
        }

        if (oldPower != newPower) {
            current = current.withProperty(POWER, newPower);

            // Writes only if the world still holds exactly the state passed in, so a state changed
            // meanwhile is not overwritten; the new state is returned either way.
            if (world.getBlockState(pos) == originalState) {
                world.setBlockState(pos, current, 2);
            }

            // Collects this position and all six neighbors for updateNeighbors to notify.
            blocksNeedingUpdate.add(pos);
            Direction[] directions = Direction.values();

            for (Direction direction : directions) {
                blocksNeedingUpdate.add(pos.step(direction));
            }
        }

        return current;
    }

    protected static boolean isSignalSource(IBlockAccess access, GridVector pos) {
        // Tests with no direction, which by canConnect's rules only the REDSTONE_BLOCK passes.
        return isPowerProvider(access.getBlockState(pos));
    }

    private BlockState2 updateNeighbors(World world, GridVector pos, BlockState2 state) {
        BlockState2 result = calculatePower(world, pos, pos, state);
        // Iterates a copy and clears the shared set first, so notifications that add to
        // blocksNeedingUpdate do not disturb this loop or get dropped.
        List<GridVector> pending = Lists.newArrayList(blocksNeedingUpdate);
        blocksNeedingUpdate.clear();

        for (GridVector pendingPos : pending) {
            world.notifyNeighborsOfStateChange(pendingPos, this);
        }

        return result;
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        if (!world.isRemote) {
            // Unlike onBlockAdded, it recomputes power first and notifies only around the four
            // horizontal neighbors, not all six.
            updateNeighbors(world, pos, state);

            for (Direction dir : HorizontalDirections.HORIZONTAL) {
                world.notifyNeighborsOfStateChange(pos.step(dir), this);
            }

            for (Direction dir : HorizontalDirections.HORIZONTAL) {
                updateWireNeighbors(world, pos.step(dir));
            }

            for (Direction dir : HorizontalDirections.HORIZONTAL) {
                GridVector sidePos = pos.step(dir);

                if (world.getBlockState(sidePos).getBlock().isSolidFullCube()) {
                    updateWireNeighbors(world, sidePos.up());
                } else {
                    updateWireNeighbors(world, sidePos.down());
                }
            }
        }
    }

    @Override
    public Item createNewTileEntity(BlockState2 par1, Random random, int i) {
        return Items.redstone;
    }

    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // The wire needs a top-solid block or glowstone below; onNeighborBlockChange uses this
        // test to decide whether it stays.
        return World.isTopSolid(world, pos.down()) || world.getBlockState(pos.down()).getBlock() == Blocks.glowstone;
    }

    private WireSide getWireSide(IBlockAccess access, GridVector pos, Direction dir) {
        GridVector sidePos = pos.step(dir);
        Block sideBlock = access.getBlockState(pos.step(dir)).getBlock();

        // SIDE when the neighbor connects in dir, or when the neighbor is not isBurnable and the
        // block under it passes isPowerProvider. Otherwise UP needs the block above this wire to
        // be not isBurnable, the neighbor to be isBurnable and the block above the neighbor to
        // pass isPowerProvider; failing that, NONE.
        if (!canConnect(access.getBlockState(sidePos), dir) && (sideBlock.isBurnable() || !isPowerProvider(access.getBlockState(sidePos.down())))) {
            return !access.getBlockState(pos.up()).getBlock().isBurnable() && sideBlock.isBurnable() && isPowerProvider(access.getBlockState(sidePos.up())) ? WireSide.UP : WireSide.NONE;
        } else {
            return WireSide.SIDE;
        }
    }

    private int colorForPower(int power) {
        // Power 0 forces red to 0.3, which gives 0xFF4C0000, and power 15 gives 0xFFFF3300;
        // -16777216 is 0xFF000000, the opaque alpha byte.
        float level = power / 15.0F;
        float red = level * 0.6F + 0.4F;

        if (power == 0) {
            red = 0.3F;
        }

        float green = level * level * 0.7F - 0.5F;
        float blue = level * level * 0.6F - 0.7F;

        if (green < 0.0F) {
            green = 0.0F;
        }

        if (blue < 0.0F) {
            blue = 0.0F;
        }

        return -16777216 | MathHelper.clamp((int) (red * 255.0F), 0, 255) << 16 | MathHelper.clamp((int) (green * 255.0F), 0, 255) << 8 | MathHelper.clamp((int) (blue * 255.0F), 0, 255);
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.DESTROY;
    }

    private void updateWireNeighbors(World world, GridVector pos) {
        // Acts only if pos holds this wire, notifying around it and around each of its six
        // neighbors so that wires next to it recompute as well.
        if (world.getBlockState(pos).getBlock() == this) {
            world.notifyNeighborsOfStateChange(pos, this);
            Direction[] directions = Direction.values();

            for (Direction direction : directions) {
                world.notifyNeighborsOfStateChange(pos.step(direction), this);
            }
        }
    }

    private boolean canConnectTo(IBlockAccess access, GridVector pos, Direction dir) {
        GridVector sidePos = pos.step(dir);
        BlockState2 sideState = access.getBlockState(sidePos);
        Block sideBlock = sideState.getBlock();
        boolean solid = sideBlock.isSolidFullCube();
        // True if any one holds: the neighbor is a solid full cube, nothing solid sits above this
        // wire and a source sits above the neighbor; canConnect accepts the neighbor; the neighbor
        // is a POWERED_REPEATER whose HALF equals dir; or the neighbor is not solid and a source
        // sits below it.
        return !access.getBlockState(pos.up()).getBlock().isSolidFullCube() && solid && isSignalSource(access, sidePos.up()) || canConnect(sideState, dir) || sideBlock == Blocks.POWERED_REPEATER && sideState.getValue(RedstoneDiode.HALF) == dir || !solid && isSignalSource(access, sidePos.down());
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess blockAccess, GridVector pos, BlockState2 state, Direction side) {
        if (!canProvidePower) {
            return 0;
        } else {
            int power = state.getValue(POWER);

            if (power == 0) {
                return 0;
            } else if (side == Direction.UP) {
                return power;
            } else {
                EnumSet<Direction> connected = EnumSet.noneOf(Direction.class);
                for (Iterator iterator = HorizontalDirections.HORIZONTAL.iterator(); iterator.hasNext(); ) {
                    Direction direction = (Direction) iterator.next();

                    if (canConnectTo(blockAccess, pos, direction)) {
                        connected.add(direction);
                    }
                }

                // A wire that connects nowhere gives its level to every horizontal side; otherwise
                // a side gets it only if the wire connects toward it and toward neither
                // side.rotateY() nor side.rotateYCCW().
                if (side.getAxis().isHorizontal() && connected.isEmpty()) {
                    return power;
                } else if (connected.contains(side) && !connected.contains(side.rotateY()) && !connected.contains(side.rotateYCCW())) {
                    return power;
                } else {
                    return 0;
                }
            }
        }
    }

    protected static boolean isPowerProvider(BlockState2 state) {
        // With a null direction, only the REDSTONE_BLOCK branch of canConnect can return true: the
        // repeater branch compares its HALF value to null, and the last branch requires a
        // direction.
        return canConnect(state, null);
    }

    static {
        WEST_SIDE = EnumTypedProperty.create(NameTable.strings[0x9bd & 0x3ad], WireSide.class);
        EAST_SIDE = EnumTypedProperty.create(NameTable.strings[0x7ee & 0x21ae], WireSide.class);
        // POWER spans 0 to 15, which matches the division by 15 in colorForPower and
        // randomDisplayTick.
        POWER = IntegerProperty.create(NameTable.strings[0x217c & ~0x7683], 0, 15);
    }
}
