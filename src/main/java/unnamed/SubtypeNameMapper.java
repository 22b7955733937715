/*
 * Guava function that maps an item stack to the description id of the SandstoneType matching its
 * raw damage value.
 */
package unnamed;

import com.google.common.base.Function;

final class SubtypeNameMapper implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return SandstoneType.byMetadata(stack.getRawDamage()).getDescriptionId();
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.getDisplayName(object);
    }
}
