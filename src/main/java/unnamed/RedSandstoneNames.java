package unnamed;

import com.google.common.base.Function;

/**
 * The red sandstone variant of a stack's damage, for its name.
 */
final class RedSandstoneNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return SandstoneType.byMetadata(stack.getRawDamage()).getDescriptionId();
    }
}
