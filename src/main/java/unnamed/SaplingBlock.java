/*
 * Sapling block whose state packs a wood type and a growth stage of 0 or 1. dropBlockWithChance
 * (given enough light and a 1-in-7 roll) and grow both call tryGrow. tryGrow first advances the
 * stage, and on a later call at stage 1 it runs growStructure. growStructure picks a tree Feature
 * by wood type; for SPRUCE, JUNGLE and DARK_OAK it first looks for a 2x2 square of same-type
 * saplings. It then clears the sapling cells to air and restores them if the feature fails to
 * place.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SaplingBlock extends BlockFlatSupported implements Fertilizable {
    public static final EnumTypedProperty<WoodTypes> plantType2 = EnumTypedProperty.create(NbtKeysW.strings[0x1577 & 0x427b], WoodTypes.class);
    /**
     * The growth stage ranges over 0..1 and is stored in metadata bit 8.
     */
    public static final IntegerProperty growthStage = IntegerProperty.create(ClientStringTable.strings[~0x5d5d & 0x6a3], 0, 1);

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // Both the superclass call and the growth roll run only on the server, with the superclass
        // call first.
        if (!world.isRemote) {
            super.dropBlockWithChance(world, pos, state, random);
            // The light above the sapling must be 9 or more, and then nextInt(7) must be 0, a
            // 1-in-7 chance.
            if (world.getLightFromNeighbors(pos.up()) >= 9 && random.nextInt(7) == 0) {
                tryGrow(world, pos, state, random);
            }
        }
    }

    @Override
    public boolean canFertilize(World world, GridVector pos, BlockState2 state, boolean client) {
        return true;
    }

    public void tryGrow(World world, GridVector pos, BlockState2 state, Random random) {
        if (state.getValue(growthStage) == 0) {
            // A stage-0 sapling only advances to stage 1; the tree is attempted on the next call.
            world.setBlockState(pos, state.cycleProperty(growthStage), 4);
        } else {
            growStructure(world, pos, state, random);
        }
    }

    protected SaplingBlock() {
        setItemBlock(this.stateContainer.getDefaultState().withProperty(plantType2, WoodTypes.OAK).withProperty(growthStage, Integer.valueOf(0)));
        // Bounds span 0.1..0.9 on x and z and 0..0.8 in height.
        float size = 0.4F;
        setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 2.0F, 0.5F + size);
        setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        for (WoodTypes type : WoodTypes.values()) {
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    /**
     * True when all four cells of the 2x2 square whose corner is at offset (x, z) from pos hold
     * this block with the given type.
     */
    private boolean canFitTree(World world, GridVector pos, int x, int z, WoodTypes type) {
        return isPlantOfType(world, pos.offset(x, 0, z), type)
            && isPlantOfType(world, pos.offset(x + 1, 0, z), type)
            && isPlantOfType(world, pos.offset(x, 0, z + 1), type)
            && isPlantOfType(world, pos.offset(x + 1, 0, z + 1), type);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // Type metadata sits in the low three bits and the stage in bit 8; for example, type 5 at
        // stage 1 packs to 5 | 8 = 13.
        return 0 | state.getValue(plantType2).getMetadata() | state.getValue(growthStage).intValue() << 3;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Inverse of getCheckedValue: meta 13 gives type 13 & 7 = 5 and stage (13 & 8) >> 3 = 1.
        return this.getItemBlock().withProperty(plantType2, WoodTypes.byMetadata(meta & 7)).withProperty(growthStage, Integer.valueOf((meta & 8) >> 3));
    }

    @Override
    public String getLocalizedName() {
        // The name is always built from OAK's description id, whatever the type of the actual
        // sapling.
        return Translator.translate(this.getUnlocalizedName() + NameTable.strings[0xfb & ~0x7b8e] + WoodTypes.OAK.getDescriptionId() + NameTable.strings[0x68c4 & ~0x6a3b]);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, plantType2, growthStage);
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return state.getValue(plantType2).getMetadata();
    }

    public boolean isPlantOfType(World world, GridVector pos, WoodTypes type) {
        BlockState2 state = world.getBlockState(pos);
        // Checks both the block and the type, so saplings of another type never complete a 2x2
        // square.
        return state.getBlock() == this && state.getValue(plantType2) == type;
    }

    @Override
    public void grow(World world, Random random, GridVector pos, BlockState2 state) {
        tryGrow(world, pos, state, random);
    }

    public void growStructure(World world, GridVector pos, BlockState2 state, Random random) {
        // The default covers types without a case below: BasicTreeFeature on a 1-in-10 roll,
        // otherwise SmallTreeFeature.
        Feature feature = random.nextInt(10) == 0 ? new BasicTreeFeature(true) : new SmallTreeFeature(true);
        int x = 0;
        int z = 0;
        // found becomes 1 once a full square is found; x and z then hold that square's corner
        // offset, each 0 or -1.
        int found = 0;
        switch (state.getValue(plantType2)) {
            case SPRUCE:
                search:
                for (x = 0; x >= -1; x--) {
                    for (z = 0; z >= -1; z--) {
                        if (canFitTree(world, pos, x, z, WoodTypes.SPRUCE)) {
                            feature = new PineTreeFeature(false, random.nextBoolean());
                            found = 1;
                            break search;
                        }
                    }
                }

                // After a failed search the loops leave x and z at -2, so they are reset to 0
                // before a single-sapling TallTreeFeature is used.
                if (found == 0) {
                    z = 0;
                    x = 0;
                    feature = new TallTreeFeature(true);
                }
                break;
            case BIRCH:
                feature = new LargeTreeFeature(true, false);
                break;
            case JUNGLE:
                // These jungle log and leaf states, with checkDecay false, are shared by both
                // jungle features below.
                BlockState2 logState = Blocks.LOG
                    .getItemBlock()
                    .withProperty(DirectionalVariantBlock.variantProperty, WoodTypes.JUNGLE);
                BlockState2 leafState = Blocks.LEAVES
                    .getItemBlock()
                    .withProperty(StatefulVariantBlock.typeProperty, WoodTypes.JUNGLE)
                    .withProperty(LeavesBlock.checkDecay, Boolean.FALSE);

                search:
                for (x = 0; x >= -1; x--) {
                    for (z = 0; z >= -1; z--) {
                        if (canFitTree(world, pos, x, z, WoodTypes.JUNGLE)) {
                            feature = new SavannaTreeFeature(true, 10, 20, logState, leafState);
                            found = 1;
                            break search;
                        }
                    }
                }

                if (found == 0) {
                    z = 0;
                    x = 0;
                    // Without a square, the second argument is 4 + nextInt(7), which is 4..10.
                    feature = new SmallTreeFeature(true, 4 + random.nextInt(7), logState, leafState, false);
                }
                break;
            case ACACIA:
                feature = new BirchTreeFeature(true);
                break;
            case DARK_OAK:
                search:
                for (x = 0; x >= -1; x--) {
                    for (z = 0; z >= -1; z--) {
                        if (canFitTree(world, pos, x, z, WoodTypes.DARK_OAK)) {
                            feature = new MushroomFeature(true);
                            found = 1;
                            break search;
                        }
                    }
                }

                // DARK_OAK needs a full 2x2 square; without one the method returns and the sapling
                // stays unchanged.
                if (found == 0) {
                    return;
                }
        }

        // The cells are cleared before place is called; if place returns false, the same cells get
        // the original state back.
        BlockState2 filler = Blocks.AIR.getItemBlock();
        if (found != 0) {
            world.setBlockState(pos.offset(x, 0, z), filler, 4);
            world.setBlockState(pos.offset(x + 1, 0, z), filler, 4);
            world.setBlockState(pos.offset(x, 0, z + 1), filler, 4);
            world.setBlockState(pos.offset(x + 1, 0, z + 1), filler, 4);
        } else {
            world.setBlockState(pos, filler, 4);
        }

        // The feature is anchored at the square's corner, or at pos itself when found is 0.
        if (!feature.place(world, random, pos.offset(x, 0, z))) {
            if (found != 0) {
                world.setBlockState(pos.offset(x, 0, z), state, 4);
                world.setBlockState(pos.offset(x + 1, 0, z), state, 4);
                world.setBlockState(pos.offset(x, 0, z + 1), state, 4);
                world.setBlockState(pos.offset(x + 1, 0, z + 1), state, 4);
            } else {
                world.setBlockState(pos, state, 4);
            }
        }
    }

    @Override
    public boolean canGrow(World world, Random random, GridVector pos, BlockState2 state) {
        // Returns true with probability 0.45, drawn from world.rand; the random argument is not
        // used.
        return (double) world.rand.nextFloat() < 0.45;
    }
}
