package unnamed;

import com.google.common.base.Function;

import java.util.Map;

/**
 * Formats one property entry as name, separator and value name; a null entry gives a fixed string.
 */
final class EntryToStringFunction implements Function<Map.Entry, String>
{
    @Override
    public String apply(Map.Entry entry)
    {
        if (entry == null)
        {
            return StringTable2.strings[0x3bb7 & ~0x7f91];
        }
        else
        {
            Property2 iproperty = (Property2)entry.getKey();
            return iproperty.getName() + StringTable2.strings[~0x4f98 & 0x427] + iproperty.valueName((Comparable)entry.getValue());
        }
    }
}
