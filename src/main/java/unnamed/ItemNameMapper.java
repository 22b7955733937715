/*
 * Guava function that maps an item stack, by its raw damage, to the matching WoodTypes entry's
 * description id.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameMapper implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return WoodTypes.byMetadata(stack.getRawDamage()).getDescriptionId();
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.getDisplayName(object);
    }
}
