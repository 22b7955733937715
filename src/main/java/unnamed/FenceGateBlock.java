/*
 * Implements a wooden gate with a horizontal facing (the inherited HALF property), open and
 * powered flags, and an inWall flag. Meta packs the facing's horizontal index in the low bits,
 * open in bit 4 and powered in bit 8. inWall is not stored and is derived from neighbouring
 * COBBLESTONE_WALL blocks in getStateForPlacement. Players toggle the gate by right-clicking, and
 * onNeighborBlockChange opens and closes it on redstone edges. While open, it has no collision box
 * and isReplaceableWith reports true.
 */
package unnamed;

public class FenceGateBlock extends AbstractBlockBase {
    public static final BooleanProperty inWall;
    public static final BooleanProperty powered;
    public static final BooleanProperty open = BooleanProperty.create(StringTable4.strings[0xffd & ~0x7c02]);

    static {
        powered = BooleanProperty.create(StringTable4.strings[~0x7400 & 0x43ff]);
        inWall = BooleanProperty.create(StringTable3.strings[0x23f0 & 0x43b9]);
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(World world, GridVector worldPosition, BlockState2 blockState, EntityPlayer playerPressed, Direction ourFacing, float hitX, float hitY, float hitZ) {
        // Closing keeps the facing. Before opening, a gate that faces toward the player (the
        // opposite of the player's facing) is turned to the player's facing, so it swings away
        // from them.
        if (blockState.getValue(open).booleanValue()) {
            blockState = blockState.withProperty(open, false);
            world.setBlockState(worldPosition, blockState, 2);
        } else {
            Direction playerFacing = Direction.fromAngle(playerPressed.rotationYaw);

            if (blockState.getValue(HALF) == playerFacing.getOpposite()) {
                blockState = blockState.withProperty(HALF, playerFacing);
            }

            blockState = blockState.withProperty(open, true);
            world.setBlockState(worldPosition, blockState, 2);
        }

        // The event id is chosen from the new open value. The same two ids mark the redstone
        // openings and closings below, where no player is passed.
        world.playEvent(playerPressed, blockState.getValue(open).booleanValue() ? 1003 : 1006, worldPosition, 0);
        return true;
    }

    @Override
    public boolean isReplaceableWith(IBlockAccess reader, GridVector pos) {
        return reader.getBlockState(pos).getValue(open);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector worldPosition, Direction facingDirection, float metaData, float fromX, float fromY, int fromZ, LivingEntity placedBy) {
        // The gate faces the same way as the placer, not the opposite, and starts closed,
        // unpowered and not in a wall.
        return getItemBlock().withProperty(HALF, placedBy.getHorizontalFacing()).withProperty(open, false).withProperty(powered, false).withProperty(inWall, false);
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
        if (!world.isRemote) {
            boolean isPowered = world.isBlockPowered(pos);

            // Does nothing unless the gate is powered now or the changed neighbour is opaque.
            if (isPowered || neighborBlock.isOpaque()) {
                // Rising edge: a closed gate that was not marked powered opens and records
                // powered.
                if (isPowered && !state.getValue(open).booleanValue() && !state.getValue(powered).booleanValue()) {
                    world.setBlockState(pos, state.withProperty(open, true).withProperty(powered, true), 2);
                    world.playEvent(null, 1003, pos, 0);
                } else if (!isPowered && state.getValue(open).booleanValue()
                        && state.getValue(powered).booleanValue()) {
                    world.setBlockState(pos, state.withProperty(open, false).withProperty(powered, false), 2);
                    world.playEvent(null, 1006, pos, 0);
                } else if (isPowered != state.getValue(powered).booleanValue()) {
                    world.setBlockState(pos, state.withProperty(powered, isPowered), 2);
                }
            }
        }
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, HALF, open, powered, inWall);
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    /**
     * Requires a solid block below.
     */
    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        return world.getBlockState(pos.down()).getBlock().getMaterial().isSolid() && super.canPlaceBlockAt(world, pos);
    }

    public FenceGateBlock(WoodTypes woodType) {
        super(Material.WOOD, woodType.getMapColor());
        setItemBlock(stateContainer.getDefaultState().withProperty(open, false).withProperty(powered, false).withProperty(inWall, false));
        setCreativeTab(CreativeTab.FOOD);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos) {
        // A gate facing along Z spans the full x width and only the middle 0.375 to 0.625 in z. A
        // gate facing along X is the same with the axes swapped.
        if (reader.getBlockState(pos).getValue(HALF).getAxis() == Axis.Z) {
            setBlockBounds(0.0F, 0.0F, 0.375F, 1.0F, 1.0F, 0.625F);
        } else {
            setBlockBounds(0.375F, 0.0F, 0.0F, 0.625F, 1.0F, 1.0F);
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getItemBlock().withProperty(HALF, Direction.byHorizontalIndex(meta)).withProperty(open, (meta & 4) != 0).withProperty(powered, (meta & 8) != 0);
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess blockAccess, GridVector pos, Direction side) {
        return true;
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector worldPosition, BlockState2 blockState) {
        if (blockState.getValue(open).booleanValue()) {
            // Returning null leaves an open gate with no collision. A closed gate gets the thin
            // slab from onNeighborChange, raised to 1.5 tall.
            return null;
        } else {
            return blockState.getValue(HALF).getAxis() == Axis.Z ? new BoundingBox(worldPosition.getX(), worldPosition.getY(), worldPosition.getZ() + 0.375F, worldPosition.getX() + 1, worldPosition.getY() + 1.5F, worldPosition.getZ() + 0.625F) : new BoundingBox(worldPosition.getX() + 0.375F, worldPosition.getY(), worldPosition.getZ(), worldPosition.getX() + 0.625F, worldPosition.getY() + 1.5F, worldPosition.getZ() + 1);
        }
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        Axis axis = state.getValue(HALF).getAxis();
        // Checks the two neighbours at the gate's ends: west and east for a Z-facing gate, north
        // and south for an X-facing one. inWall is only ever set to true here and is never
        // cleared.
        if (axis == Axis.Z && (reader.getBlockState(pos.west()).getBlock() == Blocks.COBBLESTONE_WALL || reader.getBlockState(pos.east()).getBlock() == Blocks.COBBLESTONE_WALL) || axis == Axis.X && (reader.getBlockState(pos.north()).getBlock() == Blocks.COBBLESTONE_WALL || reader.getBlockState(pos.south()).getBlock() == Blocks.COBBLESTONE_WALL)) {
            state = state.withProperty(inWall, true);
        }
        return state;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Example: facing index 2, open and unpowered gives 2 | 4 = 6. getStateFromMeta restores
        // every field except inWall.
        int meta = 0;
        meta |= state.getValue(HALF).getHorizontalIndex();

        if (state.getValue(powered).booleanValue()) {
            meta |= 8;
        }

        if (state.getValue(open).booleanValue()) {
            meta |= 4;
        }

        return meta;
    }
}
