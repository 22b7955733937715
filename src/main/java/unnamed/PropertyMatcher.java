/*
 * Tests one value inside an NBT compound tag against an expected string. The constructor splits
 * the property name into a path of child keys and a final key. It also reads a prefix on the
 * expected value to choose exact, wildcard or regex matching, the last two each with a
 * case-insensitive form. matches walks the path through compound keys and list indices, then
 * checks the final key's value or, for one special key, tests every child of the tag it reached.
 * Numeric tags are compared through their Java string forms.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

import org.apache.commons.lang3.StringEscapeUtils;

public class PropertyMatcher
{
    /**
     * Keys walked before the final key; empty when the property name contains no separator.
     */
    private final String[] path;
    private final String key;
    /**
     * 0 exact, 1 wildcard, 2 wildcard ignoring case, 3 regex, 4 regex ignoring case; set only by
     * the constructor.
     */
    private final int matchMode;
    private final String expected;

    public PropertyMatcher(String prop, String val)
    {
        String[] parts = DisplayManager.splitTokens(prop, StringTable2.strings[0x4071 & 0x20f5]);
        this.path = Arrays.copyOfRange(parts, 0, parts.length - 1);
        this.key = parts[parts.length - 1];

        if (val.startsWith(BlockStrings.strings[0x33a & ~0x60c1]))
        {
            this.matchMode = 1;
            val = val.substring(BlockStrings.strings[0x73a & 0x533b].length());
        }
        else if (val.startsWith(BlockStrings.strings[~0x2880 & 0xbbb]))
        {
            this.matchMode = 2;
            val = val.substring(BlockStrings.strings[0x2bfb & ~0x68c4].length());
            // Case-insensitive modes lower-case the pattern here and the tested value in
            // matchesValue, so both sides are compared in lower case.
            val = val.toLowerCase();
        }
        else if (val.startsWith(BlockStrings.strings[0xb3c & 0x233d]))
        {
            this.matchMode = 3;
            val = val.substring(BlockStrings.strings[0x4b3c & 0x33c].length());
        }
        else if (val.startsWith(BlockStrings.strings[0x433d & 0x37f]))
        {
            this.matchMode = 4;
            val = val.substring(BlockStrings.strings[~0x7cc2 & 0xb7f].length());
            val = val.toLowerCase();
        }
        else
        {
            this.matchMode = 0;
        }

        // Java escape sequences are decoded only after the mode prefix has been stripped, so
        // escapes apply to the pattern alone.
        this.expected = StringEscapeUtils.unescapeJava(val);
    }

    private boolean matchesValue(Tag tag)
    {
        if (tag == null)
        {
            return false;
        }
        else
        {
            String value = valueString(tag);

            if (value == null)
            {
                return false;
            }
            else
            {
                switch (this.matchMode)
                {
                    case 0:
                    {
                        // Exact mode compares string forms, so a FloatTag holding 1 gives "1.0"
                        // and does not equal an expected "1".
                        return value.equals(this.expected);
                    }

                    case 1:
                    {
                        return this.wildcardMatch(value, this.expected);
                    }

                    case 2:
                    {
                        value = value.toLowerCase();
                        return this.wildcardMatch(value, this.expected);
                    }

                    case 3:
                    {
                        // String.matches requires the whole value to match, and the pattern is
                        // compiled again on every call.
                        return this.regexMatch(value, this.expected);
                    }

                    case 4:
                    {
                        value = value.toLowerCase();
                        return this.regexMatch(value, this.expected);
                    }

                    default:
                    {
                        // Not reached, since the constructor only assigns modes 0 to 4.
                        throw new IllegalArgumentException(BlockStrings.strings[0x3fe & 0x7f3e] + this.matchMode);
                    }
                }
            }
        }
    }

    public boolean matches(CompoundTag nbt)
    {
        if (nbt == null)
        {
            return false;
        }
        else
        {
            Tag current = nbt;
            String[] pathParts = this.path;
            int partCount = pathParts.length;

            for (int index = 0; index < partCount; ++index)
            {
                String p = pathParts[index];
                // A missing key, a non-numeric or negative list index, or a primitive tag anywhere
                // on the path ends the walk with false.
                current = child(current, p);

                if (current == null)
                {
                    return false;
                }
            }

            // For this one key, the last step tests each child of the reached tag instead of one
            // named child.
            if (this.key.equals(StringTable2.strings[~0x6ea3 & 0x41cc]))
            {
                return this.matchesAny(current);
            }
            else
            {
                Tag valueTag = child(current, this.key);
                return valueTag == null ? false : this.matchesValue(valueTag);
            }
        }
    }

    private boolean wildcardMatch(String str, String pattern)
    {
        return StringMatcher.matchesWildcard(str, pattern, '*', '?');
    }

    private boolean regexMatch(String str, String pattern)
    {
        return str.matches(pattern);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // Builds a readable form: path parts joined by the separator, a separator before the key
        // only when a path exists, then the key and the expected value.
        for (int i = 0; i < this.path.length; ++i)
        {
            String p = this.path[i];

            if (i > 0)
            {
                sb.append(StringTable2.strings[0x3271 & 0x575]);
            }

            sb.append(p);
        }

        if (sb.length() > 0)
        {
            sb.append(StringTable2.strings[0x2c7d & 0x271]);
        }

        sb.append(this.key);
        sb.append(StringTable4.strings[0x3a7 & 0xbad]);
        sb.append(this.expected);
        return sb.toString();
    }

    /**
     * Returns true at the first compound value or list element that matches; any other tag type
     * gives false.
     */
    private boolean matchesAny(Tag tag)
    {
        if (tag instanceof CompoundTag)
        {
            CompoundTag list = (CompoundTag)tag;
            Iterator iterator = list.keySet().iterator();

            while (iterator.hasNext())
            {
                String key = (String)iterator.next();
                Tag tag2 = list.get(key);

                if (this.matchesValue(tag2))
                {
                    return true;
                }
            }
        }

        if (tag instanceof ListTag)
        {
            ListTag listTag = (ListTag)tag;
            int valueSize = listTag.size();

            for (int i = 0; i < valueSize; ++i)
            {
                Tag el = listTag.get(i);

                if (this.matchesValue(el))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Types not listed here, such as compounds and lists, fall back to the tag's own toString.
     */
    private static String valueString(Tag tag)
    {
        if (tag == null)
        {
            return null;
        }
        else if (tag instanceof NbtString)
        {
            NbtString b = (NbtString)tag;
            return b.getString();
        }
        else if (tag instanceof IntTag)
        {
            IntTag b = (IntTag)tag;
            return Integer.toString(b.asInt());
        }
        else if (tag instanceof ByteTag)
        {
            ByteTag b = (ByteTag)tag;
            return Byte.toString(b.asByte());
        }
        else if (tag instanceof ShortTag)
        {
            ShortTag b = (ShortTag)tag;
            return Short.toString(b.asShort());
        }
        else if (tag instanceof LongTag)
        {
            LongTag b = (LongTag)tag;
            return Long.toString(b.asLong());
        }
        else if (tag instanceof FloatTag)
        {
            FloatTag b = (FloatTag)tag;
            return Float.toString(b.asFloat());
        }
        else if (tag instanceof DoubleTag)
        {
            DoubleTag b = (DoubleTag)tag;
            return Double.toString(b.asDouble());
        }
        else
        {
            return tag.toString();
        }
    }

    private static Tag child(Tag tag, String key)
    {
        if (tag instanceof CompoundTag)
        {
            CompoundTag hash = (CompoundTag)tag;
            return hash.get(key);
        }
        else if (tag instanceof ListTag)
        {
            ListTag hash = (ListTag)tag;
            // A key that is not a number parses to -1, which gives null.
            int index = DisplayManager.parseIntOr(key, -1);
            return index < 0 ? null : hash.get(index);
        }
        else
        {
            return null;
        }
    }
}
