package unnamed;

import java.util.Random;

/**
 * Nether wart: grows through ages 0 to 3 on soul sand without needing light. A ripe plant drops
 * two to four warts (fortune adds up to its level more), an unripe one a single wart.
 */
public class NetherWartBlock extends BlockFlatSupported {
    public static final IntegerProperty AGE = IntegerProperty.create(NameTable.strings[0x18b9 & 0x3f9], 0, 3);

    protected NetherWartBlock() {
        super(Material.PLANTS_PASSABLE, MapColor.RED);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        this.setRandomTick(true);
        float halfWidth = 0.5F;
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
        this.setCreativeTab((CreativeTab) null);
    }

    @Override
    protected boolean isSupportingBlock(Block block) {
        return block == Blocks.SOUL_SAND;
    }

    @Override
    public boolean isSupported(World world, GridVector pos, BlockState2 state) {
        return this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        int age = ((Integer) state.getValue(AGE)).intValue();

        if (age < 3 && random.nextInt(10) == 0) {
            state = state.withProperty(AGE, Integer.valueOf(age + 1));
            world.setBlockState(pos, state, 2);
        }

        super.dropBlockWithChance(world, pos, state, random);
    }

    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        if (!world.isRemote) {
            int count = 1;

            if (((Integer) state.getValue(AGE)).intValue() >= 3) {
                count = 2 + world.rand.nextInt(3);

                if (fortune > 0) {
                    count += world.rand.nextInt(fortune + 1);
                }
            }

            for (int i = 0; i < count; ++i) {
                spawnDefaultParticles(world, pos, new ItemStack(Items.netherWart));
            }
        }
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return null;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Items.netherWart;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(AGE, Integer.valueOf(meta));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((Integer) state.getValue(AGE)).intValue();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, AGE);
    }
}
