/*
 * Guava function naming a stack by the WoodTypes entry four metadata steps above its damage, so
 * damage 0 maps to entry 4 and damage 1 to entry 5.
 */
package unnamed;

import com.google.common.base.Function;

final class OffsetNameMapper implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return WoodTypes.byMetadata(stack.getRawDamage() + 4).getDescriptionId();
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.getDisplayName(object);
    }
}
