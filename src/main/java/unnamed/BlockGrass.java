/*
 * A soil block that decays to dirt in darkness, spreads onto nearby dirt in bright light, drops
 * dirt and can be fertilized to scatter plants. Its snowy flag is never saved: metadata is always
 * 0 and getStateForPlacement recomputes it from the block above.
 */
package unnamed;

import java.util.Random;

public class BlockGrass
extends Block
implements Fertilizable {
    public static final BooleanProperty snowy = BooleanProperty.create(NbtKeys.strings[0x280 & 0x5458]);

    @Override
    public int getRenderColor(IBlockAccess reader, GridVector pos, int pass) {
        return GrassColors.getGrassColor(reader, pos);
    }

    @Override
    public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random) {
        // Random tick, server only. The block turns to dirt when light above is under 4 and the
        // block above has opacity over 2; it spreads only at light 9 or more; in any other case
        // nothing changes.
        if (!world.isRemote) {
            if (world.getLightFromNeighbors(pos.up()) < 4 && world.getBlockState(pos.up()).getBlock().getLightOpacity() > 2) {
                world.setBlockState(pos, Blocks.DIRT.getItemBlock());
            } else if (world.getLightFromNeighbors(pos.up()) >= 9) {
                // Four spread tries, each at a random offset of -1 to 1 on x and z and -3 to 1 on
                // y.
                for (int i = 0; i < 4; ++i) {
                    GridVector blockPos = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
                    Block above = world.getBlockState(blockPos.up()).getBlock();
                    BlockState2 blockState = world.getBlockState(blockPos);
                    // Only plain DIRT-variant dirt with light of at least 4 above and a block of
                    // opacity at most 2 on top is converted.
                    if (blockState.getBlock() != Blocks.DIRT || blockState.getValue(VariantBlock.VARIANT) != DirtVariant.DIRT || world.getLightFromNeighbors(blockPos.up()) < 4 || above.getLightOpacity() > 2) continue;
                    world.setBlockState(blockPos, Blocks.GRASS.getItemBlock());
                }
            }
        }
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        // Always drops plain dirt, whatever the state.
        return Blocks.DIRT.createNewTileEntity(Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.DIRT), random, fortune);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return 0;
    }

    @Override
    public boolean canFertilize(World world, GridVector pos, BlockState2 state, boolean isClient) {
        return true;
    }

    @Override
    public int getBlockColor() {
        return FoliageColorizer.getFoliageColor(0.5, 1.0);
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        Block above = reader.getBlockState(pos.up()).getBlock();
        // Snowy when a snow layer or snow block sits on top.
        return state.withProperty(snowy, above == Blocks.snowLayer || above == Blocks.snow);
    }

    // Scatters flowers and tall grass over connected grass around the block.
    @Override
    public void grow(World world, Random random, GridVector pos, BlockState2 state) {
        BlockState2 blockState;
        GridVector blockPos = pos.up();
        attempts:
        for (int i = 0; i < 128; ++i) {
            GridVector target = blockPos;
            // Attempt i walks i / 16 random steps: none for the first 16 attempts and up to seven
            // for the last 16, so later attempts reach farther.
            for (int j = 0; j < i / 16; ++j) {
                // The vertical step is (nextInt(3) - 1) * nextInt(3) / 2 with integer division, so
                // it is -1, 0 or 1 and is 0 in 7 of 9 draws; for example -1 * 1 / 2 is 0.
                target = target.offset(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);
                // Every step must stand on grass and not inside a solid full cube, or the whole
                // attempt is abandoned.
                if (world.getBlockState(target.down()).getBlock() != Blocks.GRASS || world.getBlockState(target).getBlock().isSolidFullCube()) continue attempts;
            }
            // Only air targets are planted.
            if (world.getBlockState(target).getBlock().material != Material.AIR) continue;
            // One in eight targets gets a flower from the biome, yellow or red by its variant; the
            // rest get tall grass, each placed only where isSupported agrees.
            if (random.nextInt(8) == 0) {
                FeatureSettings settings = world.getBiome(target).getRandomSpawn(random, target);
                VariantBlock2 artifactBlock = settings.getVariant() == VariantGroup.YELLOW ? Blocks.yellowFlower : Blocks.redFlower;
                blockState = artifactBlock.getItemBlock().withProperty(artifactBlock.getVariantProperty(), settings);
                if (!artifactBlock.isSupported(world, target, blockState)) continue;
                world.setBlockState(target, blockState, 3);
                continue;
            }
            blockState = Blocks.tallgrass.getItemBlock().withProperty(LeavesBlock3.VARIANT, LeavesType.GRASS);
            if (!Blocks.tallgrass.isSupported(world, target, blockState)) continue;
            world.setBlockState(target, blockState, 3);
        }
    }

    protected BlockGrass() {
        super(Material.GRASS);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(snowy, Boolean.FALSE));
        this.setRandomTick(true);
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public boolean canGrow(World world, Random random, GridVector pos, BlockState2 state) {
        return true;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, snowy);
    }

    @Override
    public int getColor(BlockState2 state) {
        return this.getBlockColor();
    }

    @Override
    public PushReaction getMobilityFlag() {
        return PushReaction.NORMAL;
    }
}
