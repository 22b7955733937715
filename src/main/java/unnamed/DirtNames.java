package unnamed;

import com.google.common.base.Function;

/**
 * The dirt variant of a dirt stack's damage, for its name.
 */
final class DirtNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return DirtVariant.byMetadata(stack.getRawDamage()).getUnlocalizedName();
    }
}
