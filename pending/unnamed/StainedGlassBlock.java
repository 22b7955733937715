package unnamed;

import java.util.List;

/**
 * Glass in the sixteen dye colours: like glass it drops nothing (silk harvest gives it back), the
 * colour is the metadata and shows on maps.
 */
public class StainedGlassBlock extends BlockStaticPlant {
    public static final EnumTypedProperty<DyeColor> COLOR = EnumTypedProperty.create(StringTable2.strings[0x1bd & 0x29e5], DyeColor.class);

    public StainedGlassBlock(Material material) {
        super(material, false);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(COLOR, DyeColor.WHITE));
        this.setCreativeTab(CreativeTab.NONE);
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
        return new StateDefinition(this, COLOR);
    }
}
