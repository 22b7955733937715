package unnamed;

import java.util.Random;

/**
 * A block of a huge mushroom. The metadata says which faces show cap and which show stem; breaking
 * it gives up to two of its small mushroom, most of the time none.
 */
public class HugeMushroomBlock extends Block {
    public static final IntegerProperty VARIANT = IntegerProperty.create("'HugeMushroomBlock.variant'", 0, 15);
    private final Block smallBlock;

    public HugeMushroomBlock(Material material, MapColor mapColor, Block smallBlock) {
        super(material, mapColor);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, Integer.valueOf(14)));
        this.smallBlock = smallBlock;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return Math.max(0, random.nextInt(10) - 7);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Item.fromKey(this.smallBlock);
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Item.fromKey(this.smallBlock);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getItemBlock();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(VARIANT, Integer.valueOf(meta));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((Integer) state.getValue(VARIANT)).intValue();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT);
    }
}
