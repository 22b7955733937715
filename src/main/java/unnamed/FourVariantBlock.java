/*
 * A rock block whose only state is a StoneBrickType VARIANT. Metadata becomes state through
 * StoneBrickType.byMetadata, and state goes back to metadata through getMetadata. Each enum value
 * is offered as its own item stack.
 */
package unnamed;

import java.util.List;

public class FourVariantBlock extends Block {
    public static final EnumTypedProperty<StoneBrickType> VARIANT;
    public static final int META_B;
    public static final int META_A;
    public static final int META_C;
    public static final int META_D;

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {

        // Adds one stack per enum value, using that value's metadata as the stack damage.
        for (StoneBrickType type : StoneBrickType.values()) {
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Starts from the stored default state, so VARIANT is the only property that changes.
        return this.getItemBlock().withProperty(VARIANT, StoneBrickType.byMetadata(meta));
    }

    public FourVariantBlock() {
        super(Material.ROCK);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, StoneBrickType.DEFAULT));
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT);
    }

    @Override
    public int getLightValue(BlockState2 state) {
        // Returns the same number as getCheckedValue: the variant's metadata.
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(VARIANT).getMetadata();
    }

    static {
        // The META constants are read from the enum's own metadata, so they follow it if the enum
        // is renumbered.
        VARIANT = EnumTypedProperty.create(NameTable.strings[0x53f7 & 0x9d5], StoneBrickType.class);
        META_A = StoneBrickType.DEFAULT.getMetadata();
        META_B = StoneBrickType.MOSSY.getMetadata();
        META_C = StoneBrickType.CRACKED.getMetadata();
        META_D = StoneBrickType.CHISELED.getMetadata();
    }
}
