/*
 * Keeps one open RegionFile per region file path, shared by all callers. Chunk coordinates pick a
 * region by shifting right by 5 and a slot within it by masking with 31, so chunk -1 falls in
 * region -1 at local 31. Once 256 files are open, all are closed and the cache is cleared before
 * the next one is opened.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class RegionFileCache {
    private static final Map<File, RegionFile> cache;

    public static DataInputStream getInputStream(File file1, int i, int j) {
        return RegionFileCache.getRegionFile(file1, i, j).getInputStream(i & 31, j & 31);
    }

    public static DataOutputStream getOutputStream(File file1, int i, int j) {
        return RegionFileCache.getRegionFile(file1, i, j).getOutputStream(i & 31, j & 31);
    }

    /**
     * Closes every cached file and empties the map, so any later lookup opens a fresh RegionFile.
     */
    public static synchronized void closeAll() {
        for (RegionFile regionFile : cache.values()) {
            try {
                if (regionFile != null) {
                    regionFile.close();
                }
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
        cache.clear();
    }

    public static synchronized RegionFile getRegionFile(File file1, int i, int j) {
        // Region folder and file names come from string tables, and the folder is created on first
        // use.
        File file2 = new File(file1, StringTable.strings[0x425c & ~0x7dab]);
        File file3 = new File(file2,
                BlockStrings.strings[0xd75 & 0x6275] + (i >> 5) + StringTable2.strings[~0x7982 & 0x18f1] + (j >> 5) + StringTable.strings[0x679 & 0x3d9]);
        RegionFile regionFile = RegionFileCache.cache.get(file3);
        if (regionFile != null) {
            return regionFile;
        }
        if (!file2.exists()) {
            file2.mkdirs();
        }
        if (RegionFileCache.cache.size() >= 256) {
            RegionFileCache.closeAll();
        }
        regionFile = new RegionFile(file3);
        RegionFileCache.cache.put(file3, regionFile);
        return regionFile;
    }

    static {
        cache = Maps.newHashMap();
    }
}
