package unnamed;

import com.google.common.base.Function;

/**
 * The kind of a two-block plant stack's damage, for its name.
 */
final class DoublePlantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return PlantType.byMetadata(stack.getRawDamage()).getUnlocalizedName();
    }
}
