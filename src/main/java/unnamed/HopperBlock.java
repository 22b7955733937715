package unnamed;

import com.google.common.base.Predicates;

import java.util.List;

/**
 * The hopper: a bowl on a spout pointing down or sideways (never up), holding a HopperTileEntity
 * that moves items. A redstone signal disables it (ENABLED false).
 */
public class HopperBlock extends BlockBase {
    public static final EnumProperty FACING = EnumProperty.create(StringTable2.strings[~0x7a40 & 0x10fa], Predicates.not(Predicates.equalTo(Direction.UP)));
    public static final BooleanProperty ENABLED = BooleanProperty.create("'HopperBlock.enabled'");

    public HopperBlock() {
        super(Material.METAL, MapColor.STONE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(FACING, Direction.DOWN).withProperty(ENABLED, Boolean.TRUE));
        this.setCreativeTab(CreativeTab.FOOD);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The bowl's floor and its four walls.
     */
    @Override
    public void addCollisionBoxesToList(World world, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        float wall = 0.125F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, wall, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wall);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(1.0F - wall, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 1.0F - wall, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The spout points into the clicked block; a click on a bottom face points it down.
     */
    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        Direction facing = side.getOpposite();

        if (facing == Direction.UP) {
            facing = Direction.DOWN;
        }

        return this.getItemBlock().withProperty(FACING, facing).withProperty(ENABLED, Boolean.TRUE);
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new HopperTileEntity();
    }

    @Override
    public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity placer, ItemStack stack) {
        super.onBlockDestroyedBy(world, pos, state, placer, stack);

        if (stack.hasGlint()) {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof HopperTileEntity) {
                ((HopperTileEntity) tileEntity).setCustomName(stack.getHoverName());
            }
        }
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        this.updateState(world, pos, state);
    }

    /**
     * The client only reports the click; the inventory opens on the server.
     */
    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof HopperTileEntity) {
                player.onSpawnedCallback((HopperTileEntity) tileEntity);
            }

            return true;
        }
    }

    @Override
    public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
        this.updateState(world, pos, state);
    }

    private void updateState(World world, GridVector pos, BlockState2 state) {
        boolean enabled = !world.isBlockPowered(pos);

        if (enabled != ((Boolean) state.getValue(ENABLED)).booleanValue()) {
            world.setBlockState(pos, state.withProperty(ENABLED, Boolean.valueOf(enabled)), 4);
        }
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        TileEntity tileEntity = world.getTileEntity(pos);

        if (tileEntity instanceof HopperTileEntity) {
            ConnectionHelper.dropInventoryItems(world, pos, (HopperTileEntity) tileEntity);
            world.updateComparatorOutputLevel(pos, this);
        }

        super.onBlockAdded(world, pos, state);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    public static Direction getColorFromMeta(int meta) {
        return Direction.byIndex(meta & 7);
    }

    /**
     * Bit 3 set means disabled.
     */
    public static boolean isEnabledFromMeta(int meta) {
        return (meta & 8) != 8;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getWeakPower(World world, GridVector pos) {
        return AbstractContainer.getSignalStrength(world.getTileEntity(pos));
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(FACING, getColorFromMeta(meta)).withProperty(ENABLED, Boolean.valueOf(isEnabledFromMeta(meta)));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = ((Direction) state.getValue(FACING)).getIndex();

        if (!((Boolean) state.getValue(ENABLED)).booleanValue()) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, FACING, ENABLED);
    }
}
