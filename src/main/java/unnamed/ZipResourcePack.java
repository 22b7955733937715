/*
 * Reads pack entries from a zip archive that is opened on first use and kept open until close or
 * finalization. Entries are found by exact name, and openEntry raises MissingFileException for a
 * missing one. Domains come from entry names that start with a fixed prefix, taking the second
 * path segment and skipping, with a warning, any not all lowercase. close can be called
 * repeatedly, and a later access reopens the archive.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourcePack extends FileResourcePack implements Closeable{

    /**
     * Drops empty segments and splits into at most three parts: "a//b/c/d" gives "a", "b" and
     * "c/d".
     */
    public static final Splitter PATH_SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);
    private ZipFile zipFile;

    public void close() throws IOException {
        if(this.zipFile != null) {
            this.zipFile.close();
            // Nulling lets getZipFile reopen later and makes a second close do nothing.
            this.zipFile = null;
        }

    }

    public boolean hasEntry(String parEntry){
        try {
            return this.getZipFile().getEntry(parEntry) != null;
        } catch(IOException ex) {
            // An archive that cannot be opened reports no entries.
            return false;
        }
    }

    protected InputStream openEntry(String parEntry){
        try {
            ZipFile zipFile = this.getZipFile();
            ZipEntry zipEntry = zipFile.getEntry(parEntry);
            if(zipEntry == null)
                throw new MissingFileException(file, parEntry);
            else
                return zipFile.getInputStream(zipEntry);
        } catch (Throwable ex) {
            // IOException and MissingFileException reach the caller unchecked.
            throw rethrow(ex);
        }
    }

    public Set<String> getDomains(){
        ZipFile zFile = null;
        try{
            zFile = this.getZipFile();
        } catch(IOException ex){
            // An archive that cannot be opened yields an empty set instead of an exception.
            return Collections.emptySet();
        }

        Enumeration entries = zFile.entries();
        Set result = Sets.newHashSet();

        while (entries.hasMoreElements()){
            ZipEntry currentEntry = (ZipEntry)entries.nextElement();
            String entryName = currentEntry.getName();
            if (entryName.startsWith(ContainerKeys.strings[0x1BFE & ~0x7888])){
                List splitEntryName = Lists.newArrayList(PATH_SPLITTER.split(entryName));
                // Entries with no second segment, such as the prefix directory itself, are
                // skipped.
                if (splitEntryName.size() > 1){
                    String domainName = (String)splitEntryName.get(1);
                    if (!domainName.equals(domainName.toLowerCase())){
                        this.warnInvalidName(domainName);
                    } else{
                        // The set removes repeats, since every entry under a domain names it
                        // again.
                        result.add(domainName);
                    }
                }
            }
        }

        return result;
    }

    protected void finalize() throws Throwable{
        // Releases the archive if it was never closed.
        this.close();
        super.finalize();
    }

    public ZipResourcePack(File parFile) {
        super(parFile);
    }

    private ZipFile getZipFile() throws IOException{
        // Opened once and reused by every later call until close.
        if(this.zipFile == null)
            this.zipFile = new ZipFile(this.file);

        return this.zipFile;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
