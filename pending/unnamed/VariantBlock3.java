package unnamed;

import java.util.List;

public class VariantBlock3 extends TreeFellerBlock {
    public static final PropertyEnum<WoodVariant> VARIANT = PropertyEnum.create(NameTable.strings[0x2bd5 & 0x1d5], WoodVariant.class);

    /**
     * Lists one stack per wood variant, each carrying that variant's meta value.
     */
    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        for (WoodVariant value : WoodVariant.values()) {
            list.add(new ItemStack(item, 1, value.getMeta()));
        }
    }

    /**
     * The variant's meta serves as the value here, matching getCheckedValue and getStateFromMeta.
     */
    @Override
    public int getLightValue(BlockState state) {
        return state.getValue(VARIANT).getMeta();
    }


    public VariantBlock3() {
        setItemBlock(ChunkProviderCache.getDefaultState().withProperty(VARIANT, WoodVariant.OAK));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Conversion from meta relies on WoodVariant.fromMeta; the two methods must stay inverse.
        return getDefaultState().withProperty(VARIANT, WoodVariant.fromMeta(meta));
    }

    @Override
    public SoundType getPlantType(BlockState state) {
        return state.getValue(VARIANT).getSoundType();
    }

    @Override
    public int getCheckedValue(BlockState state) {
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, VARIANT);
    }
}
