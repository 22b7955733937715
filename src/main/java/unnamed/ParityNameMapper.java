/*
 * Guava function that returns one fixed string for odd raw damage and another for even. Only the
 * lowest bit is tested, so 3 and 1 give the same result.
 */
package unnamed;

import com.google.common.base.Function;

final class ParityNameMapper implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return (stack.getRawDamage() & 1) == 1 ? StringTable3.strings[~0x7c16 & 0xb79] : StringTable5.strings[0x1f8 & 0x21fd];
    }

    @Override
    public String apply(ItemStack object)
    {
        return this.getDisplayName(object);
    }
}
