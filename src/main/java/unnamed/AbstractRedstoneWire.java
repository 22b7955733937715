/*
 * Provides the base for flat track-like blocks that entities pass through, with a shape read from
 * a direction property that each subclass supplies through getWireProperty. On the server,
 * placement goes through placeWire, where a WireNetwork picks the shape from the neighbours and
 * from whether the position is powered. Later neighbour updates in onNeighborBlockChange remove
 * the block once its support is gone, and otherwise hand off to the onWireNeighborChange hook.
 * onNeighborChange raises the bounds for ascending shapes, and collisionRayTrace calls it first so
 * ray tests see the current height.
 */
package unnamed;

public abstract class AbstractRedstoneWire extends Block {
    /**
     * When true, onBlockAdded also notifies neighbours at pos and below, and onBlockPlacedBy
     * reruns the support check on the freshly shaped state.
     */
    protected final boolean connectsToNeighbors;

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * Subclass hook, reached only when the block still has support after a neighbour change; it
     * does nothing here.
     */
    protected void onWireNeighborChange(World world, GridVector pos, BlockState2 state, Block block) {
    }

    @Override
    public void onNeighborChange(IBlockAccess world, GridVector pos) {
        BlockState2 iblockstate = world.getBlockState(pos);
        // The shape is read only when the block at pos is this one; any other block leaves the
        // shape null and gets the flat bounds.
        RailDirection blockcorner = iblockstate.getBlock() == this ? iblockstate.getValue(getWireProperty()) : null;
        // Ascending shapes get a height of 0.625 so the raised end stays selectable; flat shapes
        // keep 0.125, the same height the constructor sets.
        if (blockcorner != null && blockcorner.isAscending()) {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        } else {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
        // Only the server decides whether to remove the block; clients take no action here.
        if (!world.isRemote) {
            RailDirection blockcorner = state.getValue(getWireProperty());
            boolean flag = false;
            // The block needs a solid top below it, and an ascending shape also needs one on the
            // side it climbs toward: ASCENDING_EAST with no solid top at pos.east() is removed
            // even when the block below is solid.
            if (!World.isTopSolid(world, pos.down())) {
                flag = true;
            } else if (blockcorner == RailDirection.ASCENDING_EAST && !World.isTopSolid(world, pos.east())) {
                flag = true;
            } else if (blockcorner == RailDirection.ASCENDING_WEST && !World.isTopSolid(world, pos.west())) {
                flag = true;
            } else if (blockcorner == RailDirection.ASCENDING_SOUTH && !World.isTopSolid(world, pos.south())) {
                flag = true;
            } else if (blockcorner == RailDirection.ASCENDING_NORTH && !World.isTopSolid(world, pos.north())) {
                flag = true;
            }

            if (flag) {
                // Items are dropped from the current state before the position is set to air.
                dropBlock(world, pos, state, 0);
                world.setBlockToAir(pos);
            } else {
                onWireNeighborChange(world, pos, state, neighborBlock);
            }
        }
    }

    public static boolean isWireAt(World world, GridVector pos) {
        return isWire(world.getBlockState(pos));
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        // With no collision box, entities walk through the block; only the selection bounds exist.
        return null;
    }

    /**
     * On clients the given state comes back unchanged; on the server the network reshapes it using
     * the powered flag at pos, and the resulting state is returned so callers can keep working
     * with it.
     */
    protected BlockState2 placeWire(World world, GridVector pos, BlockState2 state, boolean changing) {
        return world.isRemote ? state : (new WireNetwork(this, world, pos, state)).updateShape(world.isBlockPowered(pos), changing).getState();
    }

    /**
     * Recognises exactly four block types by identity, whichever subclass is calling.
     */
    public static boolean isWire(BlockState2 state) {
        Block block = state.getBlock();
        return block == Blocks.RAIL || block == Blocks.goldenRail || block == Blocks.detectorRail || block == Blocks.activatorRail;
    }

    public abstract Property2<RailDirection> getWireProperty();

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        super.onBlockAdded(world, pos, state);
        // An ascending shape reaches into the space above, so the neighbours of pos.up() are
        // notified as well.
        if (state.getValue(getWireProperty()).isAscending()) {
            world.notifyNeighborsOfStateChange(pos.up(), this);
        }

        if (connectsToNeighbors) {
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.down(), this);
        }
    }

    @Override
    public int getPushReaction() {
        return 0;
    }

    @Override
    public EnumBlockRenderType getRenderType() {
        return EnumBlockRenderType.CUTOUT;
    }

    protected AbstractRedstoneWire(boolean connectsToNeighbors) {
        super(Material.AIR_PASSABLE);
        this.connectsToNeighbors = connectsToNeighbors;
        // Starts flat at 0.125 height; onNeighborChange later adjusts this per shape.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        setCreativeTab(CreativeTab.FOOD);
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        if (!world.isRemote) {
            // The shaped state, not the state passed in, is used for the follow-up support check.
            BlockState2 blockstate = placeWire(world, pos, state, true);
            if (connectsToNeighbors) {
                onNeighborBlockChange(world, pos, blockstate, this);
            }
        }
    }

    @Override
    public HitResult collisionRayTrace(World world, GridVector pos, Vec3 start, Vec3 end) {
        // Refreshes the bounds for the current shape before the superclass tests the ray against
        // them.
        onNeighborChange(world, pos);
        return super.collisionRayTrace(world, pos, start, end);
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // Placement needs only a solid top below; the slope's extra support is checked later, on
        // neighbour changes.
        return World.isTopSolid(world, pos.down());
    }
}
