/*
 * Models a thin, hinged panel block whose state is a horizontal facing, an open flag and a lower
 * or upper half, packed into four metadata bits. Its bounds are recomputed from the state at a
 * position before each selection, ray trace and collision query, because the bounds are set on the
 * block itself rather than per position. Redstone power and player activation toggle the open
 * flag, and the block drops itself when the block behind its facing no longer qualifies as
 * support.
 */
package unnamed;

public class BlockDoor extends Block {

    public static final EnumProperty FACING = EnumProperty.create(StringTable2.strings[0x9bb & 0x20ba], HorizontalDirections.HORIZONTAL);
    public static final BooleanProperty OPEN = BooleanProperty.create(StringTable4.strings[0x6fff & ~0x7c02]);
    public static final EnumTypedProperty<BlockHalf> HALF = EnumTypedProperty.create(StringTable.strings[0x1101 & 0x20ac], BlockHalf.class);

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Unpacks metadata: bits 0 and 1 pick the facing, bit 2 is open, bit 3 is the upper half;
        // for example 13 (8+4+1) gives south, open, upper.
        return this.getItemBlock().withProperty(FACING, getFacingFromMeta(meta)).withProperty(OPEN, Boolean.valueOf((meta & 4) != 0)).withProperty(HALF, ((meta & 8) == 0 ? BlockHalf.LOWER : BlockHalf.UPPER));
    }

    @Override
    public void onNeighborChange(IBlockAccess blockAccess, GridVector pos) {
        // Recomputes the block's bounds from whatever state is stored at pos, so a following
        // bounds read matches that position.
        this.setBlockBoundsBasedOnState(blockAccess.getBlockState(pos));
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING, OPEN, HALF);
    }

    @Override
    public boolean canFallThrough(World world, GridVector pos, Direction side) {
        // True only for a horizontal side whose opposite neighbour passes isDoorBlock; up and down
        // always give false.
        return !side.getAxis().isVertical() && isDoorBlock(world.getBlockState(pos.step(side.getOpposite())).getBlock());
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, GridVector pos) {
        // Bounds are set for this position's state before deferring to the inherited lookup; the
        // ray trace and collision box follow the same order.
        this.onNeighborChange(world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // Clicking a top or bottom face returns the default state unchanged: north, closed, lower.
        BlockState2 state = this.getItemBlock();

        if (side.getAxis().isHorizontal()) {
            state = state.withProperty(FACING, side).withProperty(OPEN, Boolean.FALSE);
            // A hit above the middle of the clicked side (hitY over 0.5) places the upper half;
            // exactly 0.5 gives the lower half.
            state = state.withProperty(HALF, hitY > 0.5F ? BlockHalf.UPPER : BlockHalf.LOWER);
        }

        return state;
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.PUSH_ONLY;
    }

    /**
     * Does nothing for another block's state. Otherwise sets a slab of thickness 0.1875 at the top
     * or bottom; when open, that is replaced by a full-height slab on the side given by facing, so
     * open north spans z from 0.8125 to 1.
     */
    public void setBlockBoundsBasedOnState(BlockState2 state) {
        if (state.getBlock() == this) {
            boolean upper = state.getValue(HALF) == BlockHalf.UPPER;
            boolean open = state.getValue(OPEN);
            Direction facing = state.getValue(FACING);
            float thickness = 0.1875F;

            if (upper) {
                setBlockBounds(0.0F, 1.0F - thickness, 0.0F, 1.0F, 1.0F, 1.0F);
            } else {
                setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, thickness, 1.0F);
            }

            if (open) {
                if (facing == Direction.NORTH) {
                    setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
                }

                if (facing == Direction.SOUTH) {
                    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
                }

                if (facing == Direction.WEST) {
                    setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                }

                if (facing == Direction.EAST) {
                    setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
                }
            }
        }
    }

    /**
     * Inverse of getFacingFromMeta; any direction other than north, south or west, including up
     * and down, maps to 3.
     */
    protected static int getMetaFromFacing(Direction facing) {
        switch (facing) {
        case NORTH:
            return 0;

        case SOUTH:
            return 1;

        case WEST:
            return 2;

        default:
            return 3;
        }
    }

    @Override
    public HitResult collisionRayTrace(World world, GridVector pos, Vec3 start, Vec3 end) {
        this.onNeighborChange(world, pos);
        return super.collisionRayTrace(world, pos, start, end);
    }

    /**
     * Only the low two bits are read, so the open and half bits never affect the facing.
     */
    protected static Direction getFacingFromMeta(int meta) {
        switch (meta & 3) {
        case 0:
            return Direction.NORTH;

        case 1:
            return Direction.SOUTH;

        case 2:
            return Direction.WEST;

        default:
            return Direction.EAST;
        }
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Packs the state into the layout getStateFromMeta reads; for example east, closed, upper
        // gives 3 | 8 = 11.
        int meta = 0;

        meta |= getMetaFromFacing(state.getValue(FACING));

        if (state.getValue(OPEN)) {
            meta |= 4;
        }

        if (state.getValue(HALF) == BlockHalf.UPPER) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public void onBlockDestroyed() {
        // Sets a slab of thickness 0.1875 centred vertically, from 0.40625 to 0.59375.
        setBlockBounds(0.0F, 0.40625F, 0.0F, 1.0F, 0.59375F, 1.0F);
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        this.onNeighborChange(world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        // Runs only where world.isRemote is false.
        if (!world.isRemote) {
            Direction facing = state.getValue(FACING);

            // The support is the block behind the facing; once it stops qualifying, the door
            // becomes air and drops with the state it had.
            if (!isDoorBlock(world.getBlockState(pos.step(facing.getOpposite())).getBlock())) {
                world.setBlockToAir(pos);
                this.dropBlock(world, pos, state, 0);
            } else {
                boolean powered = world.isBlockPowered(pos);

                // The open flag follows power only when the block is powered or the changed
                // neighbour is opaque, and it is written only if it differs, so an unpowered
                // update from a non-opaque neighbour leaves an open door open.
                if (powered || neighbor.isOpaque()) {
                    if (powered != state.getValue(OPEN)) {
                        world.setBlockState(pos, state.withProperty(OPEN, Boolean.valueOf(powered)), 2);
                        world.playEvent(null, powered ? 1003 : 1006, pos, 0);
                    }
                }
            }
        }
    }

    protected BlockDoor(Material material) {
        super(material);
        // Default state is north, closed, lower, with full-cube bounds until the first state-based
        // update.
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(OPEN, Boolean.FALSE).withProperty(HALF, BlockHalf.LOWER));
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public boolean isReplaceableWith(IBlockAccess blockAccess, GridVector pos) {
        // Only a closed door can be replaced.
        return !blockAccess.getBlockState(pos).getValue(OPEN);
    }

    private static boolean isDoorBlock(Block block) {
        // Because && binds tighter than ||, the material and isEntityBlock tests must both pass
        // together, while a barrier, slab or stairs qualifies on its own.
        return block.material.isBlocksMotion() && block.isEntityBlock() || block == Blocks.BARRIER || block instanceof SlabBlock || block instanceof StairsBlock;
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // Metal reports the activation as handled without toggling anything.
        if (this.material == Material.METAL) {
            return true;
        } else {
            // Flips open, stores it with flag 2, then plays one of two events chosen by the new
            // open value and attributed to the player.
            state = state.cycleProperty(OPEN);
            world.setBlockState(pos, state, 2);
            world.playEvent(player, state.getValue(OPEN) ? 1003 : 1006, pos, 0);
            return true;
        }
    }
}
