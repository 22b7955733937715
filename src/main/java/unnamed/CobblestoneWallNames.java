package unnamed;

import com.google.common.base.Function;

/**
 * The wall variant of a cobblestone wall stack's damage, for its name.
 */
final class CobblestoneWallNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return DyeColors.byMetadata(stack.getRawDamage()).getUnlocalizedName();
    }
}
