package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Parser for the values of the resource-pack property files (colour maps, custom item and sky
 * rules, id overrides). The context given to the constructor names the file kind in every warning.
 * A missing property (null text) is never an error: each method then returns its default.
 */
public class BlockSpecParser {
    private final String context;

    public BlockSpecParser(String context) {
        this.context = context;
    }

    /**
     * The file name without folders and without its last extension: "a/b/c.properties" gives "c".
     */
    public String simpleNameOf(String path) {
        String s = path;
        // 47 is '/'
        int slash = s.lastIndexOf(47);
        if (slash >= 0) {
            s = s.substring(slash + 1);
        }
        // 46 is '.'
        int dot = s.lastIndexOf(46);
        if (dot >= 0) {
            s = s.substring(0, dot);
        }
        return s;
    }

    /**
     * The folder part of a path: "a/b/c.properties" gives "a/b"; a path without a folder gives
     * the empty string.
     */
    public String parentPath(String path) {
        int slash = path.lastIndexOf(47);
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /**
     * Space-separated block entries, each "name" or "name:meta:meta..." (a leading domain is
     * allowed). Entries that name no block are logged and skipped; the result is null only for a
     * null text.
     */
    public TypeFilter[] parseIdList(String text) {
        if (text == null) {
            return null;
        }

        List<TypeFilter> list = new ArrayList<>();
        String[] tokens = DisplayManager.splitTokens(text, String.valueOf(' '));

        for (String token : tokens) {
            TypeFilter[] entries = this.parseEntry(token);
            if (entries != null) {
                list.addAll(Arrays.asList(entries));
            }
        }

        return list.toArray(new TypeFilter[list.size()]);
    }

    /**
     * One block entry: a block name or numeric id, optionally after a domain part, followed by
     * metadata values or ranges. Returns null, with a warning, when the block is unknown or a
     * metadata part is invalid.
     */
    public TypeFilter[] parseEntry(String text) {
        if (text == null) {
            return null;
        }

        String s = text.trim();
        if (s.length() <= 0) {
            return null;
        }

        String[] parts = DisplayManager.splitTokens(s, String.valueOf(':'));
        int nameIndex = 0;
        String name = parts[0];
        // "domain:name:meta..." : the second part names the block when the first is not a number
        // and the second is not a metadata value either.
        if (parts.length > 1 && !isNumber(parts[0]) && !isMetadataPart(parts[1])) {
            nameIndex = 1;
            name = parts[0] + String.valueOf(':') + parts[1];
        }

        Block block = Block.getBlockByName(name);
        if (block == null) {
            this.warn("'BlockSpecParser.unknownBlock'" + s);
            return null;
        }

        int id = Block.getIdOf(block);
        if (id < 0) {
            this.warn("'BlockSpecParser.unknownBlock'" + s);
            return null;
        }

        if (parts.length <= nameIndex + 1) {
            return new TypeFilter[] {new TypeFilter(id)};
        }

        // Metadata parts are joined back and read as one number list; values above 15 cannot be
        // stored in a block state and are dropped with a warning.
        Set<Integer> metas = new TreeSet<>();
        for (int i = nameIndex + 1; i < parts.length; ++i) {
            int[] values = this.parseIntList(parts[i]);
            if (values == null || values.length == 0) {
                this.warn("'BlockSpecParser.invalidMetadata'" + s);
                return null;
            }
            for (int value : values) {
                if (value > 15) {
                    this.warn("'BlockSpecParser.invalidMetadata'" + s);
                    continue;
                }
                metas.add(value);
            }
        }

        return new TypeFilter[] {new TypeFilter(id, toArray(metas))};
    }

    /**
     * Space or comma separated numbers and inclusive ranges ("2-5"), sorted ascending without
     * duplicates. Bad tokens are logged and skipped. Null only for a null text.
     */
    public int[] parseIntList(String text) {
        if (text == null) {
            return null;
        }

        Set<Integer> set = new TreeSet<>();
        String[] tokens = DisplayManager.splitTokens(text, String.valueOf(' ') + String.valueOf(','));

        for (String token : tokens) {
            int value = DisplayManager.parseIntOr(token, -1);
            if (value >= 0) {
                set.add(value);
                continue;
            }

            IdRange range = this.parseRange(token);
            if (range == null) {
                this.warn("'BlockSpecParser.invalidNumber'" + token);
                continue;
            }
            for (int i = range.getLow(); i <= range.getHigh(); ++i) {
                set.add(i);
            }
        }

        return toArray(set);
    }

    /**
     * Space or comma separated biome names; a name matches the biome name ignoring case and
     * spaces. Unknown names are logged and skipped. Null only for a null text.
     */
    public BiomeId[] parseOrientations(String text) {
        if (text == null) {
            return null;
        }

        List<BiomeId> list = new ArrayList<>();
        String[] tokens = DisplayManager.splitTokens(text, String.valueOf(' ') + String.valueOf(','));

        for (String token : tokens) {
            BiomeId biome = findBiome(token);
            if (biome == null) {
                this.warn("'BlockSpecParser.unknownBiome'" + token);
            } else {
                list.add(biome);
            }
        }

        return list.toArray(new BiomeId[list.size()]);
    }

    /**
     * A non-negative number, or the default when the text is null or invalid (invalid text is
     * logged).
     */
    public int parseIntOr(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }

        int value = DisplayManager.parseIntOr(text, -1);
        if (value < 0) {
            this.warn("'BlockSpecParser.invalidNumber'" + text);
            return defaultValue;
        }
        return value;
    }

    /**
     * A non-negative number, or -1 when the text is null or invalid (invalid text is logged).
     */
    public int parseRequiredInt(String text) {
        if (text == null) {
            return -1;
        }

        int value = DisplayManager.parseIntOr(text, -1);
        if (value < 0) {
            this.warn("'BlockSpecParser.invalidNumber'" + text);
        }
        return value;
    }

    /**
     * Space or comma separated ranges ("5", "2-7", "-7" from 0, "5-" open above). One bad token
     * discards the whole set and returns null, as does a null text.
     */
    public IdRangeList parseIdRanges(String text) {
        if (text == null) {
            return null;
        }

        IdRangeList list = new IdRangeList();
        String[] tokens = DisplayManager.splitTokens(text, String.valueOf(' ') + String.valueOf(','));

        for (String token : tokens) {
            IdRange range = this.parseRange(token);
            if (range == null) {
                this.warn("'BlockSpecParser.invalidRange'" + text);
                return null;
            }
            list.add(range);
        }

        return list;
    }

    /**
     * True only for the text "true" (any case, surrounding spaces ignored); null gives false.
     */
    public static boolean isWildcard(String text) {
        return text != null && text.trim().equalsIgnoreCase(String.valueOf(Boolean.TRUE));
    }

    /**
     * A hexadecimal RGB colour; the alpha byte is dropped. Null or invalid text gives the default
     * unchanged.
     */
    public static int parseRgb(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(text.trim(), 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * One range token with at most one '-'; an open lower end starts at 0, an open upper end
     * stops at 255. Bounds may come in either order. Null for anything else.
     */
    private IdRange parseRange(String token) {
        String s = token.trim();
        String dash = String.valueOf('-');
        int dashes = s.length() - s.replace(dash, "").length();
        if (dashes > 1) {
            return null;
        }

        String[] parts = DisplayManager.splitTokens(s, dash);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; ++i) {
            values[i] = DisplayManager.parseIntOr(parts[i], -1);
            if (values[i] < 0) {
                return null;
            }
        }

        if (values.length == 1) {
            if (dashes == 0) {
                return new IdRange(values[0], values[0]);
            }
            return s.startsWith(dash) ? new IdRange(0, values[0]) : new IdRange(values[0], 255);
        }
        if (values.length == 2) {
            return new IdRange(Math.min(values[0], values[1]), Math.max(values[0], values[1]));
        }
        return null;
    }

    private static BiomeId findBiome(String name) {
        String wanted = name.replace(String.valueOf(' '), "").toLowerCase();
        for (BiomeId biome : BiomeId.getBiomeList()) {
            if (biome != null && biome.name != null
                    && biome.name.replace(String.valueOf(' '), "").toLowerCase().equals(wanted)) {
                return biome;
            }
        }
        return null;
    }

    private static boolean isNumber(String text) {
        return DisplayManager.parseIntOr(text, -1) >= 0;
    }

    /** A number or a range: the parts after the block name. */
    private static boolean isMetadataPart(String text) {
        return isNumber(text) || text.indexOf('-') >= 0 || text.indexOf(',') >= 0;
    }

    private static int[] toArray(Set<Integer> set) {
        int[] result = new int[set.size()];
        int i = 0;
        for (Integer value : set) {
            result[i++] = value;
        }
        return result;
    }

    private void warn(String message) {
        DisplayManager.logWarning(this.context + String.valueOf(':') + ' ' + message);
    }
}
