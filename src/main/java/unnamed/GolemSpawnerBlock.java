/*
 * Defines a facing block that, once placed, searches the surroundings for block patterns and turns
 * a match into a spawned entity. Four patterns are built on first use and cached in fields: rows
 * come from string tables, and each key character maps to a predicate such as snow, iron block,
 * air or SPAWNABLE_BLOCK. spawnGolem tries the golem pattern first and then the wither pattern,
 * clears the matched blocks, spawns the entity, shows particles and clears the blocks again.
 * canSpawnGolem checks only the frame and snow golem patterns.
 */
package unnamed;

import com.google.common.base.Predicate;

public class GolemSpawnerBlock extends AbstractBlockBase {
    /**
     * Each pattern field stays null until its getter first builds it, after which the same
     * instance is reused.
     */
    private BlockPattern witherPattern;
    private BlockPattern snowGolemPattern;
    private BlockPattern framePattern;
    private BlockPattern golemPattern;
    /**
     * One predicate instance is shared by every block, since it holds no state.
     */
    private static final Predicate<BlockState2> SPAWNABLE_BLOCK = new SpawnBlockPredicate();

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, HALF);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // meta is the facing index, the inverse of getCheckedValue.
        return getItemBlock().withProperty(HALF, Direction.byIndex(meta));
    }

    private void spawnGolem(World world, GridVector pos) {
        // At most one entity spawns per call, because the wither pattern is searched only when the
        // golem pattern finds nothing.
        PatternMatch Golem;

        if ((Golem = getGolemPattern().find(world, pos)) != null) {
            // The golem match is a single column at x and z of 0, cleared from bottom to top with
            // flag 2.
            for(int o = 0; o < getGolemPattern().getHeight(); ++o) {
                world.setBlockState(Golem.getInfo(0, o, 0).getPos(), Blocks.AIR.getItemBlock(), 2);
            }

            Blaze3 entityirongolem = new Blaze3(world);
            // The entity is centred on row 2 of the match, offset by 0.5 in x and z and lifted by
            // 0.05.
            GridVector blockpos = Golem.getInfo(0, 2, 0).getPos();
            entityirongolem.setLocationAndAngles(blockpos.getX() + 0.5D, blockpos.getY() + 0.05D, blockpos.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(entityirongolem);

            // 120 particles are scattered at random within a box 1 wide, 2.5 tall and 1 deep,
            // starting at that block.
            for(int o = 0; o < 120; ++o) {
                world.spawnParticle(ParticleType.EXPLOSION_NORMAL, blockpos.getX() + world.rand.nextDouble(), blockpos.getY() + world.rand.nextDouble() * 2.5D, blockpos.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
            }

            // After the spawn, the same positions are set to air again using the two-argument
            // call.
            for(int o = 0; o < getGolemPattern().getHeight(); ++o) {
                world.setBlockState(Golem.getInfo(0, o, 0).getPos(), Blocks.AIR.getItemBlock());
            }
        } else if ((Golem = getWitherPattern().find(world, pos)) != null) {

            // The whole width and height of the wither match at depth 0 are cleared.
            for(int o = 0; o < getWitherPattern().getWidth(); ++o) {
                for(int j = 0; j < getWitherPattern().getHeight(); ++j) {
                    world.setBlockState(Golem.getInfo(o, j, 0).getPos(), Blocks.AIR.getItemBlock(), 2);
                }
            }

            // This entity goes to column 1, row 2 of the match, centred the same way.
            GridVector blockpos = Golem.getInfo(1, 2, 0).getPos();
            IronGolem entitysnowman = new IronGolem(world);
            entitysnowman.setHasPumpkin(true);
            entitysnowman.setLocationAndAngles(blockpos.getX() + 0.5D, blockpos.getY() + 0.05D, blockpos.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(entitysnowman);

            for(int l1 = 0; l1 < 120; ++l1) {
                world.spawnParticle(ParticleType.SMOKE_LARGE, blockpos.getX() + world.rand.nextDouble(), blockpos.getY() + world.rand.nextDouble() * 3.9D, blockpos.getZ() + world.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
            }

            for(int l1 = 0; l1 < getWitherPattern().getWidth(); ++l1) {
                for(int k2 = 0; k2 < getWitherPattern().getHeight(); ++k2) {
                    world.setBlockState(Golem.getInfo(l1, k2, 0).getPos(), Blocks.AIR.getItemBlock());
                }
            }
        }

    }

    public boolean canSpawnGolem(World world, GridVector pos) {
        return getFramePattern().find(world, pos) != null || getSnowGolemPattern().find(world, pos) != null;
    }

    protected GolemSpawnerBlock() {
        super(Material.GRASS_PLANT, MapColor.ORANGE);
        setItemBlock(stateContainer.getDefaultState().withProperty(HALF, Direction.NORTH));
        // Random ticks are turned on for this block.
        setRandomTick(true);
        setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction face, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // The block faces away from the placer: a placer facing east gives WEST. placer must be
        // non-null.
        return getItemBlock().withProperty(HALF, placer.getHorizontalFacing().getOpposite());
    }

    protected BlockPattern getFramePattern() {
        if (framePattern == null) {
            framePattern = PatternBuilder.create().aisle(StringTable2.strings[0x4B & ~0x3FB6], StringTable2.strings[0x189 & 0x3399], StringTable2.strings[0x1389 & ~0x5612]).where('#', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.snow))).build();
        }

        return framePattern;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        // The facing index is the stored value, which getStateFromMeta reads back.
        return state.getValue(HALF).getIndex();
    }

    @Override
    public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state) {
        // After the superclass handling, each placement triggers a pattern search around pos.
        super.onBlockPlacedBy(world, pos, state);
        spawnGolem(world, pos);
    }

    protected BlockPattern getGolemPattern() {
        if (golemPattern == null) {
            golemPattern = PatternBuilder.create().aisle(StringTable.strings[0x1075 & 0xA6D], StringTable2.strings[0x589 & 0x499B], StringTable2.strings[~0x7246 & 0x11CB]).where('^', CachedBlockInfo.predicateOf(SPAWNABLE_BLOCK)).where('#', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.snow))).build();
        }

        return golemPattern;
    }

    protected BlockPattern getWitherPattern() {
        if (witherPattern == null) {
            witherPattern = PatternBuilder.create().aisle(StringTable.strings[~0x7F97 & 0x1068], StringTable2.strings[0x25A7 & 0x11BE], StringTable.strings[0x1067 & 0x167]).where('^', CachedBlockInfo.predicateOf(SPAWNABLE_BLOCK)).where('#', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.IRON_BLOCK))).where('~', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.AIR))).build();
        }

        return witherPattern;
    }

    protected BlockPattern getSnowGolemPattern() {
        if (snowGolemPattern == null) {
            snowGolemPattern = PatternBuilder.create().aisle(StringTable.strings[0x2376 & ~0x3F98], StringTable2.strings[0x9A6 & ~0x7819], StringTable.strings[0x4C6F & 0xE7]).where('#', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.IRON_BLOCK))).where('~', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.AIR))).build();
        }

        return snowGolemPattern;
    }

    @Override
    public boolean canPlaceBlockAt(World world, GridVector pos) {
        // The block currently at pos must have a material reporting isNotPushable, and the block
        // below must have a solid top.
        return world.getBlockState(pos).getBlock().material.isNotPushable() && World.isTopSolid(world, pos.down());
    }
}
