/*
 * Guava function that resolves a stack's raw damage to a WoodTypes entry and returns that entry's
 * description id.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemDisplayNameMapper implements Function<ItemStack, String>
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
