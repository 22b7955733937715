package unnamed;

import com.google.common.base.Function;

/**
 * The sand variant of a sand stack's damage, for its name.
 */
final class SandNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return SandType.byMetadata(stack.getRawDamage()).getUnlocalizedName();
    }
}
