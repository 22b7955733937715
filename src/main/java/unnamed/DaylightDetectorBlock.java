package unnamed;

import java.util.Random;

/**
 * The daylight detector, a slab-high sensor whose POWER follows the sky light of the time of day;
 * the inverted form gives the complement. Using it swaps the two forms.
 */
public class DaylightDetectorBlock extends BlockBase {
    public static final IntegerProperty POWER = IntegerProperty.create(StringTable2.strings[~0x7C83 & 0x617C], 0, 15);
    private final boolean inverted;

    public DaylightDetectorBlock(boolean inverted) {
        super(Material.WOOD);
        this.inverted = inverted;
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(POWER, Integer.valueOf(0)));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
        this.setCreativeTab(CreativeTab.FOOD);
        this.setHardness(0.2F);
        this.setSoundType(soundGrass);
        this.setUnlocalizedName("'DaylightDetectorBlock.name'");
    }

    @Override
    public int getFireSpreadSpeed(IBlockAccess reader, GridVector pos, BlockState2 state, Direction side) {
        return ((Integer) state.getValue(POWER)).intValue();
    }

    /**
     * Sky light less the part the time of day takes away.
     */
    public void updatePower(World world, GridVector pos) {
        if (!world.provider.hasCustomSky()) {
            BlockState2 state = world.getBlockState(pos);
            int power = world.getLightFor(LightType.SKY, pos) - world.getSkylightSubtracted();
            power = MathHelper.clamp(power, 0, 15);

            if (this.inverted) {
                power = 15 - power;
            }

            if (((Integer) state.getValue(POWER)).intValue() != power) {
                world.setBlockState(pos, state.withProperty(POWER, Integer.valueOf(power)), 3);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (player.isAllowedFlight()) {
            if (world.isRemote) {
                return true;
            } else {
                if (this.inverted) {
                    world.setBlockState(pos, Blocks.daylight_detector.getItemBlock().withProperty(POWER, state.getValue(POWER)), 4);
                    Blocks.daylight_detector.updatePower(world, pos);
                } else {
                    world.setBlockState(pos, Blocks.block29.getItemBlock().withProperty(POWER, state.getValue(POWER)), 4);
                    Blocks.block29.updatePower(world, pos);
                }

                return true;
            }
        } else {
            return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
        }
    }

    @Override
    public void onNeighborChange(IBlockAccess reader, GridVector pos) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Item.fromKey(Blocks.daylight_detector);
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Item.fromKey(Blocks.daylight_detector);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new ScheduledTileEntity();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(POWER, Integer.valueOf(meta));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((Integer) state.getValue(POWER)).intValue();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, POWER);
    }
}
