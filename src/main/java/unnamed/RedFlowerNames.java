package unnamed;

import com.google.common.base.Function;

/**
 * The flower kind of a red flower stack's damage, for its name.
 */
final class RedFlowerNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return FeatureSettings.forGroupAndMeta(VariantGroup.RED, stack.getRawDamage()).getName();
    }
}
