package unnamed;

import java.util.Random;

/**
 * Mycelium: turns back into dirt in the dark and spreads onto plain dirt nearby in the light, like
 * grass; SNOWY shows snow on top. It drops dirt.
 */
public class MyceliumBlock extends Block {
    public static final BooleanProperty SNOWY = BooleanProperty.create(NbtKeys.strings[0x280 & 0x5458]);

    protected MyceliumBlock() {
        super(Material.GRASS, MapColor.PURPLE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(SNOWY, Boolean.FALSE));
        this.setRandomTick(true);
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        Block above = reader.getBlockState(pos.up()).getBlock();
        return state.withProperty(SNOWY, Boolean.valueOf(above == Blocks.snow || above == Blocks.snowLayer));
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        if (!world.isRemote) {
            if (world.getLightFromNeighbors(pos.up()) < 4 && world.getBlockState(pos.up()).getBlock().getLightOpacity() > 2) {
                world.setBlockState(pos, Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.DIRT), 3);
            } else if (world.getLightFromNeighbors(pos.up()) >= 9) {
                for (int i = 0; i < 4; ++i) {
                    GridVector target = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
                    BlockState2 targetState = world.getBlockState(target);
                    Block aboveTarget = world.getBlockState(target.up()).getBlock();

                    if (targetState.getBlock() == Blocks.DIRT && targetState.getValue(VariantBlock.VARIANT) == DirtVariant.DIRT && world.getLightFromNeighbors(target.up()) >= 4 && aboveTarget.getLightOpacity() <= 2) {
                        world.setBlockState(target, this.getItemBlock(), 3);
                    }
                }
            }
        }
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Blocks.DIRT.createNewTileEntity(Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.DIRT), random, fortune);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return 0;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, SNOWY);
    }
}
