package unnamed;

import java.util.List;

public class VariantEnumBlock extends Block {
    /**
     * Meta is taken directly as the variant's meta, with no masking.
     */
    public static final PropertyEnum<Items2> typeProperty = PropertyEnum.create(NbtKeysW.strings[0x1077 & ~0x358c], Items2.class);

    @Override
    public BlockState getStateFromMeta(int meta) {
        return getItemBlock().withProperty(typeProperty, Items2.fromMeta(meta));
    }

    @Override
    public int getLightValue(BlockState state) {
        return state.getValue(typeProperty).getMeta();
    }

    @Override
    public SoundType getPlantType(BlockState state) {
        return SoundType.SAND;
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        // Lists one stack for every variant in declaration order.
        for (Items2 variant : Items2.values()) {
            list.add(new ItemStack(item, 1, variant.getMeta()));
        }
    }

    @Override
    protected BlockStateContainer buildStateContainer() {
        return new BlockStateContainer(this, typeProperty);
    }

    @Override
    public int getCheckedValue(BlockState state) {
        return state.getValue(typeProperty).getMeta();
    }

    public VariantEnumBlock() {
        super(Material.ROCK);
        setItemBlock(this.stateContainer.getDefaultState().withProperty(typeProperty, Items2.DEFAULT));
        setCreativeTab(CreativeTab.BUILDING_BLOCKS);
    }
}
