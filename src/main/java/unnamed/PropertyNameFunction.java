package unnamed;

import com.google.common.base.Function;

/**
 * Maps a null property to a fixed string rather than failing.
 */
final class PropertyNameFunction implements Function<Property2, String>
{
    @Override
    public String apply(Property2 property)
    {
        return property == null ? StringTable2.strings[0x1966 & 0x4a7] : property.getName();
    }
}
