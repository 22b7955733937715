/*
 * Defines a rock block with three variants held in VARIANT, where metadata converts to and from
 * TripleVariant. That metadata also serves as both the light value and the stored value. getDrops
 * lists one stack per variant. getLocalizedName builds its key from the NORTH variant's name, so
 * every state shows the same name.
 */
package unnamed;

import java.util.List;

public class TripleStateBlock extends Block {
    public static final EnumTypedProperty<TripleVariant> VARIANT = EnumTypedProperty.create(StringTable2.strings[0x41DD & 0x2BD5], TripleVariant.class);
    /**
     * These metadata values are read once, when the class loads, and reused by getDrops.
     */
    public static final int VARIANT_NORTH_ID = TripleVariant.NORTH.getMetadata();
    public static final int VARIANT_SOUTH_ID = TripleVariant.SOUTH.getMetadata();
    public static final int VARIANT_EAST_ID = TripleVariant.EAST.getMetadata();

    @Override
    public int getLightValue(BlockState2 state) {
        // The light value equals the variant's metadata, so variants with higher metadata give
        // more light.
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        // NORTH maps to CYAN and both other variants to DIAMOND.
        return state.getValue(VARIANT) == TripleVariant.NORTH ? MapColor.CYAN : MapColor.DIAMOND;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(VARIANT).getMetadata();
    }

    public TripleStateBlock() {
        super(Material.ROCK);
        this.setItemBlock(stateContainer.getDefaultState().withProperty(VARIANT, TripleVariant.NORTH));
        setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getItemBlock().withProperty(VARIANT, TripleVariant.byMetadata(meta));
    }

    @Override
    public void getDrops(Item itemIn, CreativeTab tab, List<ItemStack> list) {
        // Adds one stack for each variant, in a fixed order.
        list.add(new ItemStack(itemIn, 1, VARIANT_NORTH_ID));
        list.add(new ItemStack(itemIn, 1, VARIANT_SOUTH_ID));
        list.add(new ItemStack(itemIn, 1, VARIANT_EAST_ID));
    }

    @Override
    public String getLocalizedName() {
        // The key always uses NORTH's name, whatever variant is shown.
        return TranslationLoader.translate(getUnlocalizedName() + StringTable2.strings[~0x750A & 0x5179] + TripleVariant.NORTH.getName() + StringTable2.strings[0x72F7 & 0x1C4]);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT);
    }
}
