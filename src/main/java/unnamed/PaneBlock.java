package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A thin pane (glass pane, iron bars) that joins the solid blocks and panes around it. The four
 * connections are not stored: they are read from the neighbours.
 */
public class PaneBlock extends Block {
    public static final BooleanProperty NORTH = BooleanProperty.create(StringTable2.strings[~0x6e40 & 0x1ab]);
    public static final BooleanProperty EAST = BooleanProperty.create(StringTable2.strings[0x21ad & 0x11be]);
    public static final BooleanProperty SOUTH = BooleanProperty.create(StringTable2.strings[0x1ed & 0x5bbf]);
    public static final BooleanProperty WEST = BooleanProperty.create(StringTable2.strings[0x41ae & 0x1af]);
    private final boolean canDrop;

    protected PaneBlock(Material material, boolean canDrop) {
        super(material);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE).withProperty(SOUTH, Boolean.FALSE).withProperty(WEST, Boolean.FALSE));
        this.canDrop = canDrop;
        this.setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        return state.withProperty(NORTH, Boolean.valueOf(this.canPaneConnectTo(reader.getBlockState(pos.north()).getBlock())))
                .withProperty(SOUTH, Boolean.valueOf(this.canPaneConnectTo(reader.getBlockState(pos.south()).getBlock())))
                .withProperty(WEST, Boolean.valueOf(this.canPaneConnectTo(reader.getBlockState(pos.west()).getBlock())))
                .withProperty(EAST, Boolean.valueOf(this.canPaneConnectTo(reader.getBlockState(pos.east()).getBlock())));
    }

    /**
     * A pane that cannot drop (glass) gives nothing when broken.
     */
    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return !this.canDrop ? null : super.createNewTileEntity(state, random, fortune);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side) {
        return reader.getBlockState(pos).getBlock() == this ? false : super.shouldSideBeRenderedBy(reader, pos, side);
    }

    /**
     * A post in the middle, and an arm toward every connected side; a pane with no connections is
     * a full cross.
     */
    @Override
    public void addCollisionBoxesToList(World world, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
        boolean north = this.canPaneConnectTo(world.getBlockState(pos.north()).getBlock());
        boolean south = this.canPaneConnectTo(world.getBlockState(pos.south()).getBlock());
        boolean west = this.canPaneConnectTo(world.getBlockState(pos.west()).getBlock());
        boolean east = this.canPaneConnectTo(world.getBlockState(pos.east()).getBlock());

        if ((!west || !east) && (west || east || north || south)) {
            if (west) {
                this.setBlockBounds(0.0F, 0.0F, 0.4375F, 0.5F, 1.0F, 0.5625F);
                super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
            } else if (east) {
                this.setBlockBounds(0.5F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
                super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
            }
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }

        if ((!north || !south) && (west || east || north || south)) {
            if (north) {
                this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 0.5F);
                super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
            } else if (south) {
                this.setBlockBounds(0.4375F, 0.0F, 0.5F, 0.5625F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
            }
        } else {
            this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 1.0F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }

        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos) {
        float min = 0.4375F;
        float max = 0.5625F;
        float minX = min;
        float maxX = max;
        float minZ = min;
        float maxZ = max;
        boolean north = this.canPaneConnectTo(reader.getBlockState(pos.north()).getBlock());
        boolean south = this.canPaneConnectTo(reader.getBlockState(pos.south()).getBlock());
        boolean west = this.canPaneConnectTo(reader.getBlockState(pos.west()).getBlock());
        boolean east = this.canPaneConnectTo(reader.getBlockState(pos.east()).getBlock());

        if ((!west || !east) && (west || east || north || south)) {
            if (west) {
                minX = 0.0F;
            } else if (east) {
                maxX = 1.0F;
            }
        } else {
            minX = 0.0F;
            maxX = 1.0F;
        }

        if ((!north || !south) && (west || east || north || south)) {
            if (north) {
                minZ = 0.0F;
            } else if (south) {
                maxZ = 1.0F;
            }
        } else {
            minZ = 0.0F;
            maxZ = 1.0F;
        }

        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    /**
     * Panes join full opaque blocks, other panes of any kind, and glass.
     */
    public final boolean canPaneConnectTo(Block block) {
        return block.isSolidBlock() || block == this || block instanceof PaneBlock || block == Blocks.glass || block == Blocks.STAINED_GLASS || block == Blocks.STAINED_GLASS_PANE;
    }

    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return 0;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, NORTH, EAST, WEST, SOUTH);
    }
}
