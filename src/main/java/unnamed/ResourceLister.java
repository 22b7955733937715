/*
 * Lists resource paths from resource packs according to the pack's type. A classpath pack only has
 * a supplied default list checked for existence, while a file pack is scanned as a directory tree
 * or a zip archive. Both scans keep only paths under a fixed leading prefix, strip that prefix,
 * and keep paths that StringMatcher matches against any required prefix and any required suffix.
 * listAllResources merges every DisplayManager pack into one array without duplicates, and the
 * other public methods wrap single prefix and suffix strings in arrays.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceLister {
    private static String[] filterExisting(ResourcePack resourcePack, String[] paths) {
        // A null list gives an empty array; otherwise a path is kept only if the pack reports that
        // it exists.
        if (paths == null) {
            return new String[0];
        }
        final List list = new ArrayList();
        for (int i = 0; i < paths.length; ++i) {
            final String path = paths[i];
            final ResourceLocation id = new ResourceLocation(path);
            if (resourcePack.resourceExists(id)) {
                list.add(path);
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    public static String[] listResources(ResourcePack resourcePack, String[] reqPaths, String[] reqSuffixes, String[] defaultPaths) {
        if (resourcePack instanceof ClasspathResourcePack) {
            return filterExisting(resourcePack, defaultPaths);
        }
        // Packs that are neither classpath packs nor file packs contribute nothing.
        if (!(resourcePack instanceof FileResourcePack)) {
            return new String[0];
        }
        final FileResourcePack frp = (FileResourcePack)resourcePack;
        final File target = frp.file;
        // A null file, or one that is neither a directory nor a regular file, also gives an empty
        // result.
        return (target == null) ? new String[0] : (target.isDirectory() ? listDirectory(target, NameTable.strings[0xa93 & 0x1170], reqPaths, reqSuffixes) : (target.isFile() ? listZipEntries(target, reqPaths, reqSuffixes) : new String[0]));
    }

    public static String[] listAllResources(String[] reqPrefixes, String[] reqSuffixes) {
        // The LinkedHashSet keeps the first occurrence of each path in pack order and drops
        // repeats from later packs.
        final Set result = new LinkedHashSet();
        final ResourcePack[] packs = DisplayManager.getPackList();
        for (int i = 0; i < packs.length; ++i) {
            final ResourcePack pack = packs[i];
            // defaultPaths is null here, so classpath packs add nothing to the combined list.
            final String[] paths = listResources(pack, reqPrefixes, reqSuffixes, null);
            final List list = Arrays.asList(paths);
            result.addAll(list);
        }
        return (String[])result.toArray(new String[0]);
    }

    public static String[] listResourcesFor(String reqPrefix, String reqSuffix) {
        return listAllResources(new String[] { reqPrefix }, new String[] { reqSuffix });
    }

    public static String[] listResourcesFrom(ResourcePack resourcePack, String[] reqPrefixes, String[] reqSuffixes) {
        return listResources(resourcePack, reqPrefixes, reqSuffixes, null);
    }

    private static String[] listDirectory(File directory, String prefix, String[] reqPrefixes, String[] reqSuffixes) {
        final List list = new ArrayList();
        final String prefixAssets = NameTable.strings[0x22bc & 0x18b4];
        final File[] files = directory.listFiles();
        // listFiles returns null when the directory cannot be listed, and that case gives an empty
        // result.
        if (files == null) {
            return new String[0];
        }
        for (final File f : files) {
            if (f.isFile()) {
                // prefix holds the path walked so far, so a nested file's path joins the directory
                // names with the separator added at the recursive call.
                final String path = prefix + f.getName();
                // Files outside the leading prefix are ignored, and matching paths are stored
                // without it.
                if (path.startsWith(prefixAssets)) {
                    final String pathShort = path.substring(prefixAssets.length());
                    if (StringMatcher.startsWithAny(pathShort, reqPrefixes) && StringMatcher.endsWithAny(pathShort, reqSuffixes)) {
                        list.add(pathShort);
                    }
                }
            }
            else if (f.isDirectory()) {
                final String[] subFiles = listDirectory(f, prefix + f.getName() + NameTable.strings[0x2046 & 0x180e], reqPrefixes, reqSuffixes);
                Collections.addAll(list, subFiles);
            }
        }
        return (String[])list.toArray(new String[0]);
    }

    public static String[] listResourcesAt(ResourcePack resourcePack, String reqPrefix, String reqSuffix, String[] defaultPaths) {
        return listResources(resourcePack, new String[] { reqPrefix }, new String[] { reqSuffix }, defaultPaths);
    }

    private static String[] listZipEntries(File file, String[] reqPrefixes, String[] reqSuffixes) {
        final List list = new ArrayList();
        final String prefix = NameTable.strings[0x20b6 & 0x10b4];
        try {
            // An IOException while opening or reading the archive is printed and gives an empty
            // array, not a partial list.
            final ZipFile zf = new ZipFile(file);
            final Enumeration enumZip = zf.entries();
            while (enumZip.hasMoreElements()) {
                final ZipEntry ze = (ZipEntry)enumZip.nextElement();
                final String name = ze.getName();
                // Every entry name, directories included, is tested against the same leading
                // prefix and filters.
                if (name.startsWith(prefix)) {
                    final String pathShort = name.substring(prefix.length());
                    if (StringMatcher.startsWithAny(pathShort, reqPrefixes) && StringMatcher.endsWithAny(pathShort, reqSuffixes)) {
                        list.add(pathShort);
                    }
                }
            }
            zf.close();
            return (String[])list.toArray(new String[0]);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return new String[0];
        }
    }
}
