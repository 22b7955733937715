/*
 * Item color for a variant chosen by raw damage: GRASS and FERN use the foliage color for 0.5 and
 * 1.0, and all other variants use the VariantItem color.
 */
package unnamed;

import com.google.common.base.Function;

public class ItemColorRenderer extends VariantItem {
    @Override
    public int getColor(ItemStack stack, int tintIndex) {
        PlantType type = PlantType.byMetadata(stack.getRawDamage());
        return type != PlantType.GRASS && type != PlantType.FERN ? super.getColor(stack, tintIndex) : FoliageColorizer.getFoliageColor(0.5D, 1.0D);
    }

    public ItemColorRenderer(Block block, Block block2, Function<ItemStack, String> nameFunction) {
        super(block, block2, nameFunction);
    }
}
