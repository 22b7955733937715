package unnamed;

import java.util.List;

/**
 * A full block in the sixteen dye colours (wool, stained clay); the colour is the metadata, kept
 * when the block drops and shown on maps.
 */
public class ColoredBlock extends Block {
    public static final EnumTypedProperty<DyeColor> COLOR = EnumTypedProperty.create(StringTable2.strings[0x1bd & 0x29e5], DyeColor.class);

    public ColoredBlock(Material material) {
        super(material);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(COLOR, DyeColor.WHITE));
        this.setCreativeTab(CreativeTab.NONE);
    }

    /**
     * The dropped item keeps the colour.
     */
    @Override
    public int getLightValue(BlockState2 state) {
        return ((DyeColor) state.getValue(COLOR)).getMetadata();
    }

    /**
     * One stack of every colour.
     */
    @Override
    public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
        for (DyeColor color : DyeColor.values()) {
            list.add(new ItemStack(item, 1, color.getMetadata()));
        }
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return ((DyeColor) state.getValue(COLOR)).getMapColor();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((DyeColor) state.getValue(COLOR)).getMetadata();
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, COLOR);
    }
}
