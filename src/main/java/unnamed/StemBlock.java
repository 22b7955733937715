/*
 * A stem plant that grows on farmland, with AGE from 0 to 7 and a FACING. On each successful
 * growth roll in enough light, AGE rises by one. At age 7 the stem tries to place fruitBlock in
 * one random horizontal neighbour, unless a fruit is already adjacent. Fertilizing adds 2 to 5 age
 * at once. Colour, bounds and the seed drop chance all follow AGE, and fruitBlock decides both the
 * seed item and what gets placed.
 */
package unnamed;

import java.util.Random;

public class StemBlock extends BlockFlatSupported implements Fertilizable {
    /**
     * AGE runs from 0 to 7; grow and canFertilize both treat 7 as the cap.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(NameTable.strings[0x18b9 & 0x3f9], 0, 7);
    /**
     * FACING accepts any direction except DOWN.
     */
    public static final EnumProperty FACING = EnumProperty.create(NameTable.strings[0xbb & 0x22ba], new FacingNotNonePredicate());
    /**
     * Chooses the seed item, and is both the block placed next to the stem and the block searched
     * for there.
     */
    private final Block fruitBlock;

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, AGE, FACING);
    }

    @Override
    public Item createTileEntity(World world, GridVector blockPos) {
        // Returns the seed item, or null when fruitBlock is neither pumpkin nor melon.
        return this.getSeedItem();
    }

    @Override
    public int getRenderColor(IBlockAccess blockAccess, GridVector pos, int tintIndex) {
        return this.getColor(blockAccess.getBlockState(pos));
    }

    @Override
    public void dropWithChance(World world, GridVector blockPos, BlockState2 state, float chance, int fortune) {
        super.dropWithChance(world, blockPos, state, chance, fortune);
        if (!world.isRemote) {
            Item item = this.getSeedItem();
            if (item != null) {
                // Each of the three tries succeeds when nextInt(15) <= age, a chance of
                // (age+1)/15. Age 0 gives 1/15 per try; age 7 gives 8/15.
                int age = state.getValue(AGE);

                for (int i = 0; i < 3; ++i) {
                    if (world.rand.nextInt(15) <= age) {
                        this.spawnDefaultParticles(world, blockPos, new ItemStack(item));
                    }
                }
            }

        }
    }

    @Override
    public void grow(World world, Random random, GridVector pos, BlockState2 state) {
        // The fertilizer path ignores the random argument; the three-argument grow uses world.rand
        // instead.
        this.grow(world, pos, state);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return null;
    }

    @Override
    public void onBlockDestroyed() {
        // Resets the box to the age-0 shape: 0.375 to 0.625 wide and 0.25 tall.
        float halfWidth = 0.125f;
        this.setBlockBounds(0.5f - halfWidth, 0, 0.5f - halfWidth, 0.5f + halfWidth, 0.25f, 0.5f + halfWidth);
    }

    @Override
    public int getColor(BlockState2 state) {
        if (state.getBlock() != this) {
            return super.getColor(state);
        }
        // The shifts bind looser than the arithmetic, so the channels are (age*32, 255-age*8,
        // age*4). Age 0 gives 0x00FF00; age 7 gives 0xE0C71C.
        int age = state.getValue(AGE);
        // tint moves from green towards yellow as the stem ages
        return age * 32 << 16 | 255 - age * 8 << 8 | age * 4;
    }

    public void grow(World world, GridVector pos, BlockState2 state) {
        // Adds a random 2 to 5 from MathHelper.nextBetween, then caps the sum. For example, age 6
        // plus 3 is 9, which becomes 7.
        int grownAge = state.getValue(AGE) + MathHelper.nextBetween(world.rand, 2, 5);
        int cappedAge = grownAge > 7 ? 7 : grownAge;
        world.setBlockState(pos, state.withProperty(AGE, cappedAge), 2);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Metadata is the age itself, the reverse of getCheckedValue.
        return this.getItemBlock().withProperty(AGE, meta);
    }

    @Override
    public void onNeighborChange(IBlockAccess blockAccess, GridVector pos) {
        // The height is age*2+2 sixteenths: age 0 gives 0.125, and age 7 gives 1.0. The value is
        // stored in maxZ and then used as the top of the box.
        int height = blockAccess.getBlockState(pos).getValue(AGE).intValue() * 2 + 2;
        this.maxZ = (float) height / 16.0f;
        float halfWidth = 0.125f;
        this.setBlockBounds(0.5f - halfWidth, 0, 0.5f - halfWidth, 0.5f + halfWidth, (float) this.maxZ, 0.5f + halfWidth);
    }

    @Override
    public boolean canFertilize(World world, GridVector pos, BlockState2 state, boolean isClient) {
        // Fertilizing is allowed until AGE reaches 7.
        return state.getValue(AGE) != 7;
    }

    @Override
    public boolean canGrow(World world, Random random, GridVector pos, BlockState2 state) {
        return true;
    }

    protected Item getSeedItem() {
        // Pumpkin gives pumpkin seeds, melon_block gives melon seeds, and anything else gives
        // null, which dropWithChance checks for.
        return this.fruitBlock == Blocks.pumpkin ? Items.PUMPKIN_SEEDS : (this.fruitBlock == Blocks.melon_block ? Items.MELON_SEEDS : null);
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        super.dropBlockWithChance(world, pos, state, random);
        // The light level taken from the neighbours of the block above must be at least 9.
        if (world.getLightFromNeighbors(pos.up()) >= 9) {
            float growthChance = CropBlock.getGrowthChance(this, world, pos);
            // One chance in (int)(25/growthChance)+1. For example, a growthChance of 2.5 gives 1
            // in 11.
            if (random.nextInt((int) (25.0f / growthChance) + 1) == 0) {
                int age = state.getValue(AGE);
                if (age < 7) {
                    state = state.withProperty(AGE, age + 1);
                    world.setBlockState(pos, state, 2);
                } else {
                    // Any adjacent fruit ends the attempt, so a new fruit is placed only when none
                    // is next to the stem.
                    for (Direction direction : (Iterable<Direction>) HorizontalDirections.HORIZONTAL) {
                        if (world.getBlockState(pos.step(direction)).getBlock() == this.fruitBlock) {
                            return;
                        }
                    }

                    // Only one random direction is tried; if that spot fails, this tick places
                    // nothing.
                    GridVector fruitPos = pos.step(HorizontalDirections.HORIZONTAL.pickRandom(random));
                    Block soil = world.getBlockState(fruitPos.down()).getBlock();
                    // The target must be air material, and the block beneath it must be farmland,
                    // grass or dirt.
                    if (world.getBlockState(fruitPos).getBlock().material == Material.AIR && (soil == Blocks.farmland || soil == Blocks.GRASS || soil == Blocks.DIRT)) {
                        world.setBlockState(fruitPos, this.fruitBlock.getItemBlock());
                    }
                }
            }
        }
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess blockAccess, GridVector pos) {
        // FACING defaults to UP; the first direction in HORIZONTAL's order that holds the fruit
        // wins.
        BlockState2 actualState = state.withProperty(FACING, Direction.UP);
        // point the stem at an adjacent fruit, if there is one
        for (Object candidate : HorizontalDirections.HORIZONTAL) {
            if (blockAccess.getBlockState(pos.step((Direction) candidate)).getBlock() == this.fruitBlock) {
                actualState = actualState.withProperty(FACING, (Direction) candidate);
                break;
            }
        }
        return actualState;
    }

    @Override
    protected boolean isSupportingBlock(Block block) {
        // Farmland is the only block that can support the stem.
        return block == Blocks.farmland;
    }

    protected StemBlock(Block fruitBlock) {
        // New stems start at age 0, facing UP.
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(AGE, 0).withProperty(FACING, Direction.UP));
        this.fruitBlock = fruitBlock;
        this.setRandomTick(true);
        float halfWidth = 0.125f;
        this.setBlockBounds(0.5f - halfWidth, 0, 0.5f - halfWidth, 0.5f + halfWidth, 0.25f, 0.5f + halfWidth);
        this.setCreativeTab((CreativeTab) null);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Metadata holds AGE alone; FACING is not stored, so getStateFromMeta cannot restore it.
        return state.getValue(AGE).intValue();
    }
}
