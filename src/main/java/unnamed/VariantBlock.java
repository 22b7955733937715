package unnamed;

import java.util.List;

/**
 * Dirt, coarse dirt and podzol. SNOWY is not stored: podzol shows it when snow lies on top.
 */
public class VariantBlock extends Block {
    public static final EnumTypedProperty<DirtVariant> VARIANT = EnumTypedProperty.create(NameTable.strings[0x21d5 & 0x41d7], DirtVariant.class);
    public static final BooleanProperty SNOWY = BooleanProperty.create(NbtKeys.strings[0x280 & 0x5458]);

    protected VariantBlock() {
        super(Material.DIRT);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, DirtVariant.DIRT).withProperty(SNOWY, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return ((DirtVariant) state.getValue(VARIANT)).getMapColor();
    }

    @Override
    public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess reader, GridVector pos) {
        if (state.getValue(VARIANT) == DirtVariant.PODZOL) {
            Block above = reader.getBlockState(pos.up()).getBlock();
            state = state.withProperty(SNOWY, Boolean.valueOf(above == Blocks.snow || above == Blocks.snowLayer));
        }

        return state;
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, DirtVariant.DIRT.getMetadata()));
        list.add(new ItemStack(item, 1, DirtVariant.COARSE_DIRT.getMetadata()));
        list.add(new ItemStack(item, 1, DirtVariant.PODZOL.getMetadata()));
    }

    /**
     * Picking the block gives its own variant.
     */
    @Override
    protected ItemStack createStackedItem(BlockState2 state) {
        return new ItemStack(Item.fromKey(this), 1, ((DirtVariant) state.getValue(VARIANT)).getMetadata());
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(VARIANT, DirtVariant.byMetadata(meta));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((DirtVariant) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT, SNOWY);
    }

    /**
     * Podzol drops plain dirt; the other variants drop themselves.
     */
    @Override
    public int getLightValue(BlockState2 state) {
        DirtVariant variant = (DirtVariant) state.getValue(VARIANT);

        if (variant == DirtVariant.PODZOL) {
            variant = DirtVariant.DIRT;
        }

        return variant.getMetadata();
    }
}
