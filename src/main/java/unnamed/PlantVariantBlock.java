/*
 * A rock block with a PotionTypes VARIANT. It drops cobblestone for the DEFAULT variant and stone
 * for any other, and takes its map colour from the variant. Metadata and state convert through
 * byMetadata and getMetadata. The localized name is always built from the DEFAULT variant's name,
 * whatever the state.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PlantVariantBlock extends Block {
    public static final EnumTypedProperty<PotionTypes> VARIANT = EnumTypedProperty.create(NameTable.strings[0x21d5 & 0x41d7], PotionTypes.class);

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        // DEFAULT gives the cobblestone item; any other variant gives the stone item.
        return state.getValue(VARIANT) == PotionTypes.DEFAULT ? Item.fromKey(Blocks.COBBLESTONE) : Item.fromKey(Blocks.STONE);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Starts from the stored default state and changes only VARIANT.
        return this.getItemBlock().withProperty(VARIANT, PotionTypes.byMetadata(meta));
    }

    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {

        // Adds one stack per enum value, using each value's metadata as the damage.
        for (PotionTypes type : PotionTypes.values()) {
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    public PlantVariantBlock() {
        super(Material.ROCK);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(VARIANT, PotionTypes.DEFAULT));
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        // The map colour is taken straight from the variant.
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, VARIANT);
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public String getLocalizedName() {
        // The name always uses DEFAULT's unlocalized name, so every variant shows the same text.
        return I18n.translate(this.getUnlocalizedName() + NameTable.strings[0x4171 & ~0x7b86] + PotionTypes.DEFAULT.getUnlocalizedName() + NameTable.strings[~0x5d39 & 0x4fc]);
    }
}
