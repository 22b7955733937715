package unnamed;

import java.util.List;

/**
 * A glass pane in the sixteen dye colours: the pane's side connections plus the colour, which is
 * the metadata.
 */
public class StainedGlassPaneBlock extends PaneBlock {
    public static final EnumTypedProperty<DyeColor> COLOR = EnumTypedProperty.create(StringTable2.strings[0x1bd & 0x29e5], DyeColor.class);

    public StainedGlassPaneBlock() {
        super(Material.GLASS, false);
        this.setItemBlock(this.getItemBlock().withProperty(COLOR, DyeColor.WHITE));
        this.setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public int getLightValue(BlockState2 state) {
        return ((DyeColor) state.getValue(COLOR)).getMetadata();
    }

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
        return new StateDefinition(this, NORTH, EAST, WEST, SOUTH, COLOR);
    }
}
