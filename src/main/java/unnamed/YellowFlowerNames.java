package unnamed;

import com.google.common.base.Function;

/**
 * The flower kind of a yellow flower stack's damage, for its name.
 */
final class YellowFlowerNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return FeatureSettings.forGroupAndMeta(VariantGroup.YELLOW, stack.getRawDamage()).getName();
    }
}
