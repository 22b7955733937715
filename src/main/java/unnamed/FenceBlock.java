/*
 * Implements a fence post whose four side-connection flags are not stored: getCheckedValue returns
 * 0, and getStateForPlacement fills the flags by testing each neighbour with isConnectable. The
 * same test drives onNeighborChange, which sets the outline bounds, and addCollisionBoxesToList,
 * which adds taller collision boxes. Both start from a centred 0.375 to 0.625 post and stretch it
 * to the edge on each connected side. On the server, right-clicking defers to SummonHelpItem.
 */
package unnamed;

import java.util.List;

public class FenceBlock extends Block {
    public static final BooleanProperty connectedSouth;
    public static final BooleanProperty connectedEast;
    /**
     * One connection flag per horizontal side. Their names come from the string table.
     */
    public static final BooleanProperty connectedNorth = BooleanProperty.create(StringTable2.strings[0x21ab & 0x47af]);
    public static final BooleanProperty connectedWest;

    static {
        connectedEast = BooleanProperty.create(StringTable2.strings[0x5ec & ~0x5453]);
        connectedSouth = BooleanProperty.create(StringTable2.strings[0x5ed & ~0x7642]);
        connectedWest = BooleanProperty.create(StringTable2.strings[0x5ae & ~0x6c11]);
    }

    @Override
    public boolean isReplaceableWith(IBlockAccess blockAccess, GridVector pos) {
        return false;
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess blockAccess, GridVector pos, Direction side) {
        return true;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess blockAccess, GridVector pos) {
        // Each property is read from the neighbour in the direction of its name.
        return state.withProperty(connectedNorth, Boolean.valueOf(isConnectable(blockAccess, pos.north()))).withProperty(connectedEast, Boolean.valueOf(isConnectable(blockAccess, pos.east()))).withProperty(connectedSouth, Boolean.valueOf(isConnectable(blockAccess, pos.south()))).withProperty(connectedWest, Boolean.valueOf(isConnectable(blockAccess, pos.west())));
    }

    @Override
    public boolean isEntityBlock() {
        return false;
    }

    public FenceBlock(Material material) {
        this(material, material.getColor());
    }

    public FenceBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
        // The default state starts with all four sides unconnected.
        setItemBlock(stateContainer.getDefaultState().withProperty(connectedNorth, false).withProperty(connectedEast, false).withProperty(connectedSouth, false).withProperty(connectedWest, false));
        setCreativeTab(CreativeTab.BASIC);
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 blockState, EntityPlayer playerIn, Direction direction, float XOff, float YOff, float ZOff) {
        // On the client, activation counts as handled without side effects. On the server, the
        // result is whatever alertNearbyMobs returns.
        return world.isRemote || SummonHelpItem.alertNearbyMobs(playerIn, world, pos);
    }

    public boolean isConnectable(IBlockAccess blockAccess, GridVector pos) {
        Block id = blockAccess.getBlockState(pos).getBlock();
        // Never connects to a barrier. Otherwise it connects to a fence of the same material, to
        // any FenceGateBlock whatever its material, or to a block whose material blocks motion,
        // whose isEntityBlock is true and whose material is not GRASS_PLANT.
        return id != Blocks.BARRIER && (id instanceof FenceBlock && id.material == this.material || (id instanceof FenceGateBlock || id.material.isBlocksMotion() && id.isEntityBlock() && id.material != Material.GRASS_PLANT));
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, connectedNorth, connectedEast, connectedWest, connectedSouth);
    }

    @Override
    public void onNeighborChange(IBlockAccess blockAccess, GridVector pos) {
        // Example: with only north and east connected, the bounds become x 0.375 to 1.0 and z 0.0
        // to 0.625, at full height 1.0.
        boolean north = isConnectable(blockAccess, pos.north());
        boolean south = isConnectable(blockAccess, pos.south());
        boolean west = isConnectable(blockAccess, pos.west());
        boolean east = isConnectable(blockAccess, pos.east());
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (north) {
            minZ = 0.0F;
        }

        if (south) {
            maxZ = 1.0F;
        }

        if (west) {
            minX = 0.0F;
        }

        if (east) {
            maxX = 1.0F;
        }

        setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return 0;
    }

    /**
     * Adds up to two boxes 1.5 tall, one along the north-south run and one along the east-west
     * run. Each super call uses the bounds set just before it, so every setBlockBounds call must
     * come before its super call.
     */
    @Override
    public void addCollisionBoxesToList(World world, GridVector worldPosition, BlockState2 blockState, BoundingBox axisAlignedBB, List<BoundingBox> arrayList, Entity entity) {
        boolean north = isConnectable(world, worldPosition.north());
        boolean south = isConnectable(world, worldPosition.south());
        boolean west = isConnectable(world, worldPosition.west());
        boolean east = isConnectable(world, worldPosition.east());
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (north) {
            minZ = 0.0F;
        }

        if (south) {
            maxZ = 1.0F;
        }

        // The north-south box keeps x at the post width, 0.375 to 0.625, because minX and maxX
        // have not yet been widened.
        if (north || south) {
            setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxesToList(world, worldPosition, blockState, axisAlignedBB, arrayList, entity);
        }

        // The east-west box keeps z at the post width, even when north or south are connected.
        float innerMinZ = 0.375F;
        float innerMaxZ = 0.625F;

        if (west) {
            minX = 0.0F;
        }

        if (east) {
            maxX = 1.0F;
        }

        // Also added when neither north nor south connects. With no connections at all, this gives
        // a single 0.375 to 0.625 square post 1.5 tall.
        if (west || east || !north && !south) {
            setBlockBounds(minX, 0.0F, innerMinZ, maxX, 1.5F, innerMaxZ);
            super.addCollisionBoxesToList(world, worldPosition, blockState, axisAlignedBB, arrayList, entity);
        }

        if (north) {
            innerMinZ = 0.0F;
        }

        if (south) {
            innerMaxZ = 1.0F;
        }

        // Leaves the bounds at the combined outline of both runs, 1.0 tall, instead of the last
        // 1.5-tall box.
        setBlockBounds(minX, 0.0F, innerMinZ, maxX, 1.0F, innerMaxZ);
    }
}
