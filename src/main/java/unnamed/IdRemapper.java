/*
 * Maps an id and meta value to a replacement id using overrides read from a properties resource.
 * load clears any previous table, then reads keys made of a prefix and a replacement id, each
 * valued with a list of ids to match. Each override is filed under every id it matches, so remap
 * scans only the overrides filed under the requested id. The table is a jagged array indexed by
 * id, with null where nothing matches. It stays null when the resource is absent, unreadable or
 * yields no overrides, and remap then returns ids unchanged. The state is static and shared by all
 * callers.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class IdRemapper {

    private static IdOverride[][] overrides = null;

    public static void reset() {
        overrides = null;
    }

    /**
     * Pads the list with nulls up to each match id. For example, ids {3, 7} on an empty list grow
     * it to size 8 and create buckets at 3 and 7.
     */
    private static void addOverride(List<List<IdOverride>> list, IdOverride override) {
        for (int index : override.getMatchIds()) {
            while (index >= list.size()) {
                list.add(null);
            }
            List<IdOverride> bucket = list.get(index);
            if (bucket == null) {
                bucket = new ArrayList<>();
                list.set(index, bucket);
            }
            bucket.add(override);
        }
    }

    /**
     * Ids outside the table, or with no bucket, come back unchanged. Otherwise the first override
     * in the bucket whose matches accepts id and meta wins, in the order load added them.
     */
    public static int remap(int id, int meta) {
        if (overrides == null) {
            return id;
        }
        if (id < 0 || id >= overrides.length) {
            return id;
        }
        IdOverride[] bucket = overrides[id];
        if (bucket != null) {
            for (IdOverride override : bucket) {
                if (override.matches(id, meta)) {
                    return override.getReplacementId();
                }
            }
        }
        return id;
    }

    /**
     * Converts the buckets to arrays for lookup; null buckets stay null entries.
     */
    private static IdOverride[][] toArrays(List<List<IdOverride>> list) {
        IdOverride[][] arrays = new IdOverride[list.size()][];
        for (int index = 0; index < arrays.length; index++) {
            List<IdOverride> bucket = list.get(index);
            if (bucket != null) {
                arrays[index] = bucket.toArray(new IdOverride[0]);
            }
        }
        return arrays;
    }

    public static void load(ResourceSource resources) {
        // Cleared first, so a failed or empty load leaves no table from an earlier load.
        reset();
        String path = StringTable2.strings[515];
        try {
            InputStream stream = resources.openStream(path);
            if (stream == null) {
                return;
            }
            Properties properties = new OrderedProperties();
            properties.load(stream);
            stream.close();
            DisplayManager.logInfo(StringTable2.strings[516] + path);
            List<List<IdOverride>> buckets = new ArrayList<>();
            BlockSpecParser parser = new BlockSpecParser(StringTable2.strings[549]);
            for (Object value : properties.keySet()) {
                String key = (String) value;
                String property = properties.getProperty(key);
                String prefix = StringTable2.strings[518];
                if (!key.startsWith(prefix)) {
                    DisplayManager.logWarning(StringTable2.strings[519] + key);
                    continue;
                }
                String id = StringMatcher.removePrefix(key, prefix);
                // A non-numeric or negative replacement id is rejected with a warning and the key
                // is skipped.
                int replaceId = DisplayManager.parseIntOr(id, -1);
                if (replaceId < 0) {
                    DisplayManager.logWarning(StringTable2.strings[519] + key);
                    continue;
                }
                TypeFilter[] entries = parser.parseIdList(property);
                // A value that parses to no entries is skipped with a warning naming the key and
                // value.
                if (entries == null || entries.length < 1) {
                    DisplayManager.logWarning(
                            StringTable2.strings[520] + key + StringTable2.strings[39] + property);
                    continue;
                }
                IdOverride override = new IdOverride(replaceId, entries);
                addOverride(buckets, override);
            }
            if (buckets.size() <= 0) {
                return;
            }
            // Assigned only after every key is processed, so an exception midway leaves the table
            // null.
            overrides = toArrays(buckets);
        } catch (IOException e) {
            DisplayManager.logWarning(StringTable2.strings[521] + path);
        }
    }
}
