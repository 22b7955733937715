/*
 * Serves resources first from the class path, under a prefix joined with the location's namespace
 * and path, and then from a map of location strings to files given at construction. getInputStream
 * tries the class path, then the file map, and throws FileNotFoundException when neither gives a
 * stream. Metadata is read from the file the map holds under one fixed key and parsed by
 * FileResourcePack.parseMetadata, with failures returned as null. The domain set is a fixed
 * immutable set built from two table strings.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public class ClasspathResourcePack implements ResourcePack{

    /**
     * Shared by all instances; getDomains returns this same set.
     */
    public static final Set DEFAULT_DOMAINS = ImmutableSet.of(ContainerKeys.strings[0x65E & 0x3A4E], StringTable5.strings[0x627 & 0x18EE]);
    /**
     * Keys are ResourceLocation.toString() values and values are cast to File when read; the raw
     * type means nothing checks this on insert.
     */
    private final Map fileMap;

    public String getName5() {
        return StringTable.strings[0x7ED & 0x69F9];
    }


    public BufferedImage getPackImage(){
        return TextureUtil2.readImage(ClasspathResourcePack.class.getResourceAsStream(StringTable2.strings[~0x6581 & 0x06] + (new ResourceLocation(StringTable5.strings[~0x7D9A & 0x15BD])).getPath()));
    }

    public InputStream getInputStream(ResourceLocation location){
        try {
            InputStream clStream = getClasspathStream(location);
            if (clStream != null)
                return clStream;
            // Reached only when the class path lookup returned null.
            clStream = getFileStream(location);
            if (clStream != null)
                return clStream;

            // Leaves through rethrow, so this checked exception escapes a method with no throws
            // clause.
            throw new FileNotFoundException(location.getPath());
        } catch (Throwable ex) {
            // rethrow never returns; the throw only satisfies the compiler.
            throw rethrow(ex);
        }
    }


    public boolean resourceExists(ResourceLocation location) {
        // Checks only that the map has the key, not that it names a regular file as getFileStream
        // does.
        return getClasspathStream(location) != null || this.fileMap.containsKey(location.toString());
    }

    public InputStream getFileStream(ResourceLocation location) throws FileNotFoundException{
        File file = (File)this.fileMap.get(location.toString());
        // Returns null instead of throwing when there is no entry or it is not a regular file, so
        // getInputStream moves on to its FileNotFoundException.
        return file != null && file.isFile() ? new FileInputStream(file) : null;
    }

    public SectionMetadata getMetadata(MetadataSectionManager parSerializer, String parSectionName){
        try{
            // With no entry for the key, the cast gives null and the FileInputStream constructor
            // throws NullPointerException, which the RuntimeException branch turns into null.
            return FileResourcePack.parseMetadata(parSerializer, new FileInputStream((File)this.fileMap.get(StringTable5.strings[0x35 & 0x1824])), parSectionName);
        } catch(RuntimeException ex){
            return null;
        } catch(FileNotFoundException ex2){
            return null;
        }
    }


    public Set getDomains(){
        return DEFAULT_DOMAINS;
    }

    public ClasspathResourcePack(Map parMap) {
        this.fileMap = parMap;
    }

    private InputStream getClasspathStream(ResourceLocation location){
        // getResourceAsStream returns null when nothing is found, which callers test for.
        return ClasspathResourcePack.class.getResourceAsStream(StringTable5.strings[0x633 & 0x586B] + location.getNamespace() + StringTable2.strings[~0x55D1 & 0x117] + location.getPath());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, and the erased cast throws the original
        // object unchanged.
        throw (T) thrown;
    }

}
