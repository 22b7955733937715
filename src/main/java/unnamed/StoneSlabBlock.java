/*
 * An abstract slab with a SpawnEggTypes VARIANT stored in the low three metadata bits. Bit 8 means
 * SEAMLESS for a double slab, or the TOP half for a single slab, depending on isDouble.
 * createBlockState, the constructor, getStateFromMeta and getCheckedValue all branch on isDouble,
 * so these must agree on the same property set. The drop item is always the stone slab item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class StoneSlabBlock extends SlabBlock {
    public static final BooleanProperty SEAMLESS = BooleanProperty.create(StringTable5.strings[0x21bf & 0x5ff]);
    public static final EnumTypedProperty<SpawnEggTypes> VARIANT = EnumTypedProperty.create(NameTable.strings[~0x5e0a & 0x1bdf], SpawnEggTypes.class);

    @Override
    public String getLocalizedName() {
        return I18n.translate(this.getUnlocalizedName() + BlockStrings.strings[0x477 & ~0x6f30]);
    }

    @Override
    public Object getItemVariant(ItemStack stack) {
        // Masks to the low three bits, ignoring bit 8. For example, damage 9 gives variant
        // metadata 1.
        return SpawnEggTypes.fromMeta(stack.getRawDamage() & 7);
    }

    @Override
    protected StateDefinition createBlockState() {
        // A double slab has SEAMLESS and a single slab has half, never both, so code must not read
        // the property this instance lacks.
        return this.isDouble() ? new StateDefinition(this, SEAMLESS, VARIANT) : new StateDefinition(this, half, VARIANT);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        int meta = 0;
        // Example: variant metadata 3 on a top single slab gives 3|8 = 11.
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

    public StoneSlabBlock() {
        super(Material.ROCK);
        BlockState2 state = this.stateContainer.getDefaultState();
        if (this.isDouble()) {
            state = state.withProperty(SEAMLESS, false);
        } else {
            state = state.withProperty(half, SlabType.BOTTOM);
        }

        // RED_SANDSTONE is the default variant.
        this.setItemBlock(state.withProperty(VARIANT, SpawnEggTypes.RED_SANDSTONE));
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Example: metadata 11 on a single slab gives variant 3 (11&7) and TOP, because bit 8 is
        // set.
        BlockState2 state = this.getItemBlock().withProperty(VARIANT, SpawnEggTypes.fromMeta(meta & 7));
        if (this.isDouble()) {
            state = state.withProperty(SEAMLESS, (meta & 8) != 0);
        } else {
            state = state.withProperty(half, (meta & 8) == 0 ? SlabType.BOTTOM : SlabType.TOP);
        }

        return state;
    }

    @Override
    public Property2<?> getDoubleSlab() {
        return VARIANT;
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        // The double stone slab item lists no stacks; the other slab items list one per variant.
        if (item != Item.fromKey(Blocks.DOUBLE_STONE_SLAB)) {

            for (SpawnEggTypes type : SpawnEggTypes.values()) {
                list.add(new ItemStack(item, 1, type.getMetadata()));
            }
        }

    }

    @Override
    public String getVariantName(int meta) {
        // Joins the unlocalized name, a separator string and the variant's own name.
        return super.getUnlocalizedName() + NameTable.strings[0x679 & ~0x678e] + SpawnEggTypes.fromMeta(meta).getUnlocalizedName();
    }

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        // The same stone slab item is returned whatever the position.
        return Item.fromKey(Blocks.stoneSlab);
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        // Drops the stone slab item regardless of state or fortune.
        return Item.fromKey(Blocks.stoneSlab);
    }

    @Override
    public int getLightValue(BlockState2 state) {
        // Returns the variant's metadata, the same low bits getCheckedValue uses.
        return state.getValue(VARIANT).getMetadata();
    }
}
