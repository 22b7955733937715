/*
 * A small plant block that needs a supporting block beneath it and has a LeavesType VARIANT. When
 * a server player harvests it with shears, it drops a tall-grass stack with the matching metadata;
 * otherwise it drops seeds now and then. Non-DEFAULT variants can be fertilized into a double
 * plant. Its colour comes from the biome foliage at its position, or from fixed values per
 * variant.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LeavesBlock3 extends BlockFlatSupported implements Fertilizable {
    public static final EnumTypedProperty<LeavesType> VARIANT = EnumTypedProperty.create(StringPool.strings[0x3873 & 0x377], LeavesType.class);

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT);
    }

    protected LeavesBlock3() {
        super(Material.VINE);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, LeavesType.DEFAULT));
        // With halfWidth 0.4 the box spans 0.1 to 0.9 on x and z and is 0.8 high.
        float halfWidth = 0.4f;
        this.setBlockBounds(0.5f - halfWidth, 0, 0.5f - halfWidth, 0.5f + halfWidth, 0.8f, 0.5f + halfWidth);
    }

    @Override
    public int getQuantityDroppedWithFortune(int fortune, Random random) {
        // The result lies between 1 and 2*fortune+1. Fortune 0 always gives 1; fortune 2 uses
        // nextInt(5), giving 1 to 5. Fortune must not be negative, because nextInt throws when its
        // bound is zero or less.
        return 1 + random.nextInt(fortune * 2 + 1);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        // One chance in eight of wheat seeds; otherwise null, which means no item.
        return random.nextInt(8) == 0 ? Items.wheatSeeds : null;
    }

    @Override
    public void harvestBlock(World world, EntityPlayer player, GridVector pos, BlockState2 blockState, TileEntity te) {
        // Shears on the server drop a tall grass stack with this variant's meta instead of the usual
        // drops.
        if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
            // The statistic is looked up by this block's numeric id.
            player.addStat(StatRegistry.blockStatsById[Block.getIdOf(this)]);
            this.spawnDefaultParticles(world, pos, new ItemStack(Blocks.tallgrass, 1, blockState.getValue(VARIANT).getMetadata()));
        } else {
            super.harvestBlock(world, player, pos, blockState, te);
        }

    }

    @Override
    public boolean canGrow(World world, Random random, GridVector pos, BlockState2 state) {
        return true;
    }

    @Override
    public int getRenderColor(IBlockAccess blockAccess, GridVector pos, int tintIndex) {
        // Colour follows the biome's foliage colour at the exact position being drawn.
        BiomeId biome = blockAccess.getBiome(pos);
        return biome.getFoliageColorAt(pos);
    }

    @Override
    public EnumBlockRenderType getRenderType() {
        return EnumBlockRenderType.CUTOUT;
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {

        // Only metadata 1 and 2 are listed; metadata 0 is never offered as a stack.
        for (int meta = 1; meta < 3; ++meta) {
            list.add(new ItemStack(item, 1, meta));
        }

    }

    @Override
    public int getDirectPower(World world, GridVector pos) {
        BlockState2 state = world.getBlockState(pos);
        Block block = state.getBlock();
        // Reads whichever block is at pos, which need not be this one, and returns that block's
        // own checked value.
        return block.getCheckedValue(state);
    }

    @Override
    public int getColor(BlockState2 state) {
        // A state that belongs to another block is passed to the superclass.
        if (state.getBlock() != this) {
            return super.getColor(state);
        } else {
            LeavesType type = state.getValue(VARIANT);
            // DEFAULT gets 16777215 (0xFFFFFF); every other variant gets the fixed foliage colour
            // for (0.5, 1).
            return type == LeavesType.DEFAULT ? 16777215 : FoliageColorizer.getFoliageColor(0.5, 1);
        }
    }

    @Override
    public boolean canFertilize(World world, GridVector pos, BlockState2 state, boolean isClient) {
        // canGrow always returns true, so this is the real gate: the DEFAULT variant can never be
        // fertilized.
        return state.getValue(VARIANT) != LeavesType.DEFAULT;
    }

    @Override
    public void grow(World world, Random random, GridVector pos, BlockState2 state) {
        // FERN becomes a FERN double plant; every other variant falls back to GRASS.
        PlantType grassType = PlantType.GRASS;
        if (state.getValue(VARIANT) == LeavesType.FERN) {
            grassType = PlantType.FERN;
        }

        // Changes the block only where GRASS_BLOCK.canPlaceBlockAt allows it at this position.
        if (Blocks.doublePlant.canPlaceBlockAt(world, pos)) {
            // The strength value 2 is passed through unchanged.
            Blocks.doublePlant.placeWithStrength(world, pos, grassType, 2);
        }

    }

    @Override
    public boolean isSupported(World world, GridVector pos, BlockState2 state) {
        // Support is judged only by the block directly below, through isSupportingBlock.
        return this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public boolean canBeReplaced(World world, GridVector pos) {
        return true;
    }

    @Override
    public int getBlockColor() {
        return FoliageColorizer.getFoliageColor(0.5, 1);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The reverse of getCheckedValue: metadata is turned into a variant through
        // LeavesType.byMetadata.
        return this.getItemBlock().withProperty(VARIANT, LeavesType.byMetadata(meta));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(VARIANT).getMetadata();
    }
}
