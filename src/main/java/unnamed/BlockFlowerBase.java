/*
 * Abstract wooden slab whose state holds a wood type and, for single slabs only, a bottom or top
 * half, both packed into a 4-bit meta. The subclass's isDouble answer controls the state
 * definition, the meta layout and whether half is read or written. getStateFromMeta and
 * getCheckedValue are inverses: the low three bits hold the wood type's metadata and bit 8 marks a
 * top half.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class BlockFlowerBase extends SlabBlock {

    public static final EnumTypedProperty<WoodTypes> variant = EnumTypedProperty.create(StringTable2.strings[0x1f7 & ~0x7a22], WoodTypes.class);

    @Override
    public Item createTileEntity(World world, GridVector pos) {
        return Item.fromKey(Blocks.woodenSlab);
    }

    @Override
    public Property2<?> getDoubleSlab() {
        return variant;
    }

    @Override
    protected StateDefinition createBlockState() {
        return isDouble() ? new StateDefinition(this, variant) : new StateDefinition(this, half, variant);
    }

    @Override
    public Object getItemVariant(ItemStack stack) {
        // Only the low three bits of the stack damage pick the wood type, so damage 9 gives the
        // same type as damage 1.
        return WoodTypes.byMetadata(stack.getRawDamage() & 7);
    }

    @Override
    public int getLightValue(BlockState2 state)
    {
        WoodTypes variant = state.getValue(BlockFlowerBase.variant);
        return variant.getMetadata();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        BlockState2 state = getItemBlock().withProperty(variant, WoodTypes.byMetadata(meta & 7));
        if (!isDouble()) {
            // Bit 8 set gives TOP; for example, meta 10 decodes to wood type 2 on the top half.
            state = state.withProperty(half, (meta & 8) == 0 ? SlabType.BOTTOM : SlabType.TOP);
        }
        return  state;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        byte base = 0;
        // Starts from zero and ORs in the wood type's metadata, so a top slab of type 3 stores 3 |
        // 8 = 11.
        int meta = base | state.getValue(variant).getMetadata();
        if (!isDouble() && state.getValue(half) == SlabType.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    public String getVariantName(int meta) {
        return super.getUnlocalizedName() + StringTable2.strings[~0x380e & 0x1073] + WoodTypes.byMetadata(meta)
                .getDescriptionId();
    }

    @Override
    public void getDrops(Item itemIn, CreativeTab tab, List<ItemStack>
                                                           list) {
        // Double-slab items get no entries; any other item gets one stack per wood type, with
        // damage equal to that type's metadata.
        if (itemIn != Item.fromKey(Blocks.DOUBLE_WOODEN_SLAB)) {
            for (WoodTypes type : WoodTypes.values())
                list.add(new ItemStack(itemIn, 1, type.getMetadata()));
        }
    }

    public BlockFlowerBase() {
        super(Material.WOOD);
        // Single slabs default to the bottom half, and every slab defaults to OAK.
        BlockState2 state = stateContainer.getDefaultState();
        if (!isDouble()) {
            state = state.withProperty(half, SlabType.BOTTOM);
        }
        setItemBlock(state.withProperty(variant, WoodTypes.OAK));
        setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return state.getValue(variant).getMapColor();
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random rand, int fortune) {
        return Item.fromKey(Blocks.woodenSlab);
    }
}
