package unnamed;

import com.google.common.base.Function;

/**
 * The imitated block of a monster egg stack's damage, for its name.
 */
final class MonsterEggNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return FlowerType.byMetadata(stack.getRawDamage()).getName();
    }
}
