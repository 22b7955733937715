package unnamed;

import java.util.List;

/**
 * Stone block with four variants that are kept in meta.
 */
public class FourVariantBlock extends Block {
    public static final EnumTypedProperty<FourVariantType> VARIANT;
    /**
     * These constants are filled in by the static block below, once VARIANT is set.
     */
    public static final int META_B;
    public static final int META_A;
    public static final int META_C;
    public static final int META_D;

    @Override
    public void getDrops(Item item, CreativeTabs tab, List<ItemStack> list) {

        for (FourVariantType type : FourVariantType.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Inverse of getCheckedValue: the meta holds only the variant.
        return this.getItemBlock().withProperty(VARIANT, FourVariantType.fromMeta(meta));
    }

    public FourVariantBlock() {
        super(Material.ROCK);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, FourVariantType.A));
        this.setCreativeTab(CreativeTabs.BUILDING);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT);
    }

    @Override
    public int getLightValue(BlockState2 state) {
        // Light value equals the variant meta.
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(VARIANT).getMeta();
    }

    static {
        // Must run before the META_ constants are read, since they come from FourVariantType.
        VARIANT = EnumTypedProperty.create(NameTable.strings[0x53f7 & 0x9d5], FourVariantType.class);
        META_A = FourVariantType.A.getMeta();
        META_B = FourVariantType.B.getMeta();
        META_C = FourVariantType.C.getMeta();
        META_D = FourVariantType.D.getMeta();
    }
}
