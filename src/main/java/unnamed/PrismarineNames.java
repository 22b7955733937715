package unnamed;

import com.google.common.base.Function;

/**
 * The prismarine variant of a stack's damage, for its name.
 */
final class PrismarineNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return TripleVariant.byMetadata(stack.getRawDamage()).getUnlocalizedName();
    }
}
