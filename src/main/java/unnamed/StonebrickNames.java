package unnamed;

import com.google.common.base.Function;

/**
 * The stone brick variant of a stack's damage, for its name.
 */
final class StonebrickNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return StoneBrickType.byMetadata(stack.getRawDamage()).getUnlocalizedName();
    }
}
