package unnamed;

import java.util.Random;

/**
 * A crop on farmland growing through ages 0 to 7 while it has light. Ripe crops give their crop
 * item and a few seeds; bone meal adds two to five ages.
 */
public class CropBlock extends BlockFlatSupported implements Fertilizable {
    public static final IntegerProperty AGE = IntegerProperty.create(NameTable.strings[0x18b9 & 0x3f9], 0, 7);

    protected CropBlock() {
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        this.setRandomTick(true);
        float halfWidth = 0.5F;
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
        this.setCreativeTab((CreativeTab) null);
        this.setHardness(0.0F);
        this.setSoundType(soundStone);
    }

    @Override
    protected boolean isSupportingBlock(Block block) {
        return block == Blocks.farmland;
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        super.dropBlockWithChance(world, pos, state, random);

        if (world.getLightFromNeighbors(pos.up()) >= 9) {
            int age = ((Integer) state.getValue(AGE)).intValue();

            if (age < 7) {
                float chance = getGrowthChance(this, world, pos);

                if (random.nextInt((int) (25.0F / chance) + 1) == 0) {
                    world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(age + 1)), 2);
                }
            }
        }
    }

    public void growCrop(World world, GridVector pos, BlockState2 state) {
        int age = ((Integer) state.getValue(AGE)).intValue() + MathHelper.nextBetween(world.rand, 2, 5);

        if (age > 7) {
            age = 7;
        }

        world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(age)), 2);
    }

    /**
     * Farmland below gives 1, wet farmland 3, and the eight blocks around it a quarter of that
     * each. The chance halves when the same plant grows next to it on both axes or on a
     * diagonal without a row.
     */
    public static float getGrowthChance(Block block, World world, GridVector pos) {
        float chance = 1.0F;
        GridVector below = pos.down();

        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                float soil = 0.0F;
                BlockState2 soilState = world.getBlockState(below.offset(dx, 0, dz));

                if (soilState.getBlock() == Blocks.farmland) {
                    soil = 1.0F;

                    if (((Integer) soilState.getValue(FarmlandBlock.moisture)).intValue() > 0) {
                        soil = 3.0F;
                    }
                }

                if (dx != 0 || dz != 0) {
                    soil /= 4.0F;
                }

                chance += soil;
            }
        }

        GridVector north = pos.north();
        GridVector south = pos.south();
        GridVector west = pos.west();
        GridVector east = pos.east();
        boolean alongX = block == world.getBlockState(west).getBlock() || block == world.getBlockState(east).getBlock();
        boolean alongZ = block == world.getBlockState(north).getBlock() || block == world.getBlockState(south).getBlock();

        if (alongX && alongZ) {
            chance /= 2.0F;
        } else {
            boolean diagonal = block == world.getBlockState(west.north()).getBlock() || block == world.getBlockState(east.north()).getBlock() || block == world.getBlockState(east.south()).getBlock() || block == world.getBlockState(west.south()).getBlock();

            if (diagonal) {
                chance /= 2.0F;
            }
        }

        return chance;
    }

    /**
     * Needs light (or the sky) and farmland below.
     */
    @Override
    public boolean isSupported(World world, GridVector pos, BlockState2 state) {
        return (world.getLightFromNeighbors(pos) >= 8 || world.canSeeSky(pos)) && this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    protected Item getSeedItem() {
        return Items.wheatSeeds;
    }

    protected Item getCropItem() {
        return Items.wheat;
    }

    /**
     * A ripe crop also drops up to three seeds (more with fortune), each with a chance growing
     * with the age.
     */
    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        super.dropWithChance(world, pos, state, chance, 0);

        if (!world.isRemote) {
            int age = ((Integer) state.getValue(AGE)).intValue();

            if (age >= 7) {
                int tries = 3 + fortune;

                for (int i = 0; i < tries; ++i) {
                    if (world.rand.nextInt(15) <= age) {
                        spawnDefaultParticles(world, pos, new ItemStack(this.getSeedItem(), 1, 0));
                    }
                }
            }
        }
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return ((Integer) state.getValue(AGE)).intValue() == 7 ? this.getCropItem() : this.getSeedItem();
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return this.getSeedItem();
    }

    @Override
    public boolean canFertilize(World world, GridVector pos, BlockState2 state, boolean isClient) {
        return ((Integer) state.getValue(AGE)).intValue() < 7;
    }

    @Override
    public boolean canGrow(World world, Random random, GridVector pos, BlockState2 state) {
        return true;
    }

    @Override
    public void grow(World world, Random random, GridVector pos, BlockState2 state) {
        this.growCrop(world, pos, state);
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
