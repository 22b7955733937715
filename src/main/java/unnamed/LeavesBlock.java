package unnamed;

import java.util.Random;

/**
 * Base of the leaves blocks. Leaves with DECAYABLE and CHECK_DECAY set look for wood within four
 * blocks along other leaves on their scheduled tick and turn into drops when none is found.
 * Breaking leaves or wood sets CHECK_DECAY on the leaves around.
 */
public abstract class LeavesBlock extends LeavesBaseBlock {
    public static final BooleanProperty decayable = BooleanProperty.create("'LeavesBlock.decayable'");
    public static final BooleanProperty checkDecay = BooleanProperty.create("'LeavesBlock.checkDecay'");
    private int[] surroundings;

    public LeavesBlock() {
        super(Material.LEAVES, false);
        this.setRandomTick(true);
        this.setCreativeTab(CreativeTab.BASIC);
        this.setHardness(0.2F);
        this.setLightOpacity(1);
        this.setSoundType(soundStone);
    }

    @Override
    public int getBlockColor() {
        return FoliageColorizer.getFoliageColor(0.5D, 1.0D);
    }

    @Override
    public int getColor(BlockState2 state) {
        return FoliageColorizer.getFoliageColor(0.5D, 1.0D);
    }

    public int getRenderColor(IBlockAccess reader, GridVector pos, int tintIndex) {
        return GrassColors.getFoliageColor(reader, pos);
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        int radius = 1;
        int area = radius + 1;

        if (world.isAreaLoaded(pos.offset(-area, -area, -area), pos.offset(area, area, area))) {
            for (int x = -radius; x <= radius; ++x) {
                for (int y = -radius; y <= radius; ++y) {
                    for (int z = -radius; z <= radius; ++z) {
                        GridVector other = pos.offset(x, y, z);
                        BlockState2 otherState = world.getBlockState(other);

                        if (otherState.getBlock().getMaterial() == Material.LEAVES && !((Boolean) otherState.getValue(checkDecay)).booleanValue()) {
                            world.setBlockState(other, otherState.withProperty(checkDecay, Boolean.TRUE), 4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks wood 0, leaves -2 and everything else -1 in a 32-wide cube, then spreads the distance
     * from wood through leaves up to four steps. The leaves stay when the distance reached them.
     */
    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        if (!world.isRemote) {
            if (((Boolean) state.getValue(checkDecay)).booleanValue() && ((Boolean) state.getValue(decayable)).booleanValue()) {
                int range = 4;
                int area = range + 1;
                int size = 32;
                int sizeSq = size * size;
                int half = size / 2;

                if (this.surroundings == null) {
                    this.surroundings = new int[size * size * size];
                }

                int x = pos.getX();
                int y = pos.getY();
                int z = pos.getZ();

                if (world.isAreaLoaded(new GridVector(x - area, y - area, z - area), new GridVector(x + area, y + area, z + area))) {
                    for (int dx = -range; dx <= range; ++dx) {
                        for (int dy = -range; dy <= range; ++dy) {
                            for (int dz = -range; dz <= range; ++dz) {
                                Block block = world.getBlockState(new GridVector(x + dx, y + dy, z + dz)).getBlock();
                                int index = (dx + half) * sizeSq + (dy + half) * size + dz + half;

                                if (block instanceof FacingAttachedBlock) {
                                    this.surroundings[index] = 0;
                                } else if (block.getMaterial() == Material.LEAVES) {
                                    this.surroundings[index] = -2;
                                } else {
                                    this.surroundings[index] = -1;
                                }
                            }
                        }
                    }

                    for (int step = 1; step <= 4; ++step) {
                        for (int dx = -range; dx <= range; ++dx) {
                            for (int dy = -range; dy <= range; ++dy) {
                                for (int dz = -range; dz <= range; ++dz) {
                                    if (this.surroundings[(dx + half) * sizeSq + (dy + half) * size + dz + half] == step - 1) {
                                        this.spread((dx + half - 1) * sizeSq + (dy + half) * size + dz + half, step);
                                        this.spread((dx + half + 1) * sizeSq + (dy + half) * size + dz + half, step);
                                        this.spread((dx + half) * sizeSq + (dy + half - 1) * size + dz + half, step);
                                        this.spread((dx + half) * sizeSq + (dy + half + 1) * size + dz + half, step);
                                        this.spread((dx + half) * sizeSq + (dy + half) * size + (dz + half - 1), step);
                                        this.spread((dx + half) * sizeSq + (dy + half) * size + dz + half + 1, step);
                                    }
                                }
                            }
                        }
                    }
                }

                int distance = this.surroundings[half * sizeSq + half * size + half];

                if (distance >= 0) {
                    world.setBlockState(pos, state.withProperty(checkDecay, Boolean.FALSE), 4);
                } else {
                    this.destroy(world, pos);
                }
            }
        }
    }

    private void spread(int index, int step) {
        if (this.surroundings[index] == -2) {
            this.surroundings[index] = step;
        }
    }

    private void destroy(World world, GridVector pos) {
        this.dropBlock(world, pos, world.getBlockState(pos), 0);
        world.setBlockToAir(pos);
    }

    /**
     * One time in twenty a leaf block gives a sapling.
     */
    @Override
    public int getQuantityDropped(Random random) {
        return random.nextInt(20) == 0 ? 1 : 0;
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Item.fromKey(Blocks.sapling);
    }

    /**
     * Rolls the sapling with the decay chance, which fortune makes likelier down to 1 in 10, then
     * hands a chance of 1 in 200 (fortune: down to 1 in 40) to dropExtra.
     */
    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        if (!world.isRemote) {
            int saplingChance = this.getDecayChance(state);

            if (fortune > 0) {
                saplingChance -= 2 << fortune;

                if (saplingChance < 10) {
                    saplingChance = 10;
                }
            }

            if (world.rand.nextInt(saplingChance) == 0) {
                Item item = this.createNewTileEntity(state, world.rand, fortune);
                spawnDefaultParticles(world, pos, new ItemStack(item, 1, this.getLightValue(state)));
            }

            int extraChance = 200;

            if (fortune > 0) {
                extraChance -= 10 << fortune;

                if (extraChance < 40) {
                    extraChance = 40;
                }
            }

            this.dropExtra(world, pos, state, extraChance);
        }
    }

    protected void dropExtra(World world, GridVector pos, BlockState2 state, int chance) {
    }

    protected int getDecayChance(BlockState2 state) {
        return 20;
    }

    @Override
    public boolean isFullCube() {
        return !this.fancyGraphics;
    }

    public abstract WoodTypes getWoodType(int meta);
}
