/*
 * An abstract wooden-named slab using Material.ROCK, with an EnchantmentTypes VARIANT in the low
 * three metadata bits. Bit 8 is SEAMLESS for a double slab, or the TOP half for a single slab,
 * chosen by isDouble. The constructor, createBlockState, getStateFromMeta and getCheckedValue all
 * branch on isDouble in the same way. The drop is always the wooden slab item, and RESERVED never
 * appears in the creative list.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class WoodSlabBlock extends SlabBlock {
    public static final BooleanProperty SEAMLESS = BooleanProperty.create(StringTable5.strings[0x4dff & ~0x4c40]);
    public static final EnumTypedProperty<EnchantmentTypes> VARIANT = EnumTypedProperty.create(NameTable.strings[0x1dd & ~0x660a], EnchantmentTypes.class);

    public WoodSlabBlock() {
        super(Material.ROCK);
        BlockState2 state = this.stateContainer.getDefaultState();
        if (this.isDouble()) {
            // A double slab starts without the seamless bit; a single slab starts at the bottom
            // half.
            state = state.withProperty(SEAMLESS, false);
        } else {
            state = state.withProperty(half, SlabType.BOTTOM);
        }

        // DEFAULT is the initial variant.
        this.setItemBlock(state.withProperty(VARIANT, EnchantmentTypes.DEFAULT));
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public Property2<?> getDoubleSlab() {
        return VARIANT;
    }

    @Override
    public String getVariantName(int meta) {
        // Joins the unlocalized name, a separator string and the variant's name from byMetadata.
        return super.getUnlocalizedName() + NameTable.strings[0x4271 & ~0x7706] + EnchantmentTypes.byMetadata(meta).getUnlocalizedName();
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        // The map colour comes from the variant.
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        // The double wooden slab item lists no stacks.
        if (item != Item.fromKey(Blocks.DOUBLE_WOODEN_SLAB)) {

            for (EnchantmentTypes type : EnchantmentTypes.values()) {
                // RESERVED is left out; every other value gets one stack carrying its metadata.
                if (type != EnchantmentTypes.RESERVED) {
                    list.add(new ItemStack(item, 1, type.getMetadata()));
                }
            }
        }

    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Example: metadata 13 on a single slab gives byMetadata(5) (13&7) and TOP, because bit 8
        // is set.
        BlockState2 state = this.getItemBlock().withProperty(VARIANT, EnchantmentTypes.byMetadata(meta & 7));
        if (this.isDouble()) {
            state = state.withProperty(SEAMLESS, (meta & 8) != 0);
        } else {
            state = state.withProperty(half, (meta & 8) == 0 ? SlabType.BOTTOM : SlabType.TOP);
        }

        return state;
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        // Drops the wooden slab item whatever the state or fortune.
        return Item.fromKey(Blocks.woodenSlab);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = 0;
        // Example: a double slab with variant metadata 2 and SEAMLESS true gives 2|8 = 10.
        meta |= state.getValue(VARIANT).getMetadata();
        if (this.isDouble()) {
            if (state.getValue(SEAMLESS)) {
                meta |= 8;
            }
        } else if (state.getValue(half) == SlabType.TOP) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        // The same wooden slab item is returned for any position.
        return Item.fromKey(Blocks.woodenSlab);
    }

    @Override
    public Object getItemVariant(ItemStack stack) {
        // Masks the stack damage to three bits. For example, damage 12 gives byMetadata(4).
        return EnchantmentTypes.byMetadata(stack.getRawDamage() & 7);
    }

    @Override
    protected StateDefinition createBlockState() {
        // Double slabs carry SEAMLESS and single slabs carry half; the two are never combined.
        return this.isDouble() ? new StateDefinition(this, SEAMLESS, VARIANT) : new StateDefinition(this, half, VARIANT);
    }

    @Override
    public int getLightValue(BlockState2 state) {
        // Returns the variant's metadata, the same low bits getCheckedValue writes.
        return state.getValue(VARIANT).getMetadata();
    }
}
