/*
 * Guava function that maps an item stack to the unlocalized name of the PotionTypes entry matching
 * its raw damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class BlockNameMapper implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return PotionTypes.byMetadata(stack.getRawDamage()).getUnlocalizedName();
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.getDisplayName(object);
    }
}
