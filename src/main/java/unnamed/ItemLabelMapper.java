/*
 * Guava function that returns the description id of the WoodTypes entry matching the stack's raw
 * damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemLabelMapper implements Function<ItemStack, String>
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
