/*
 * Reads pack entries as buffered streams over files inside a directory. Domains are the names of
 * subdirectories of one fixed child directory; names that are not all lowercase are logged through
 * warnInvalidName and left out, and the trailing slash from getRelativePath is removed.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class FolderResourcePack extends FileResourcePack{


    protected boolean hasEntry(String parEntry){
        // True only for a regular file; directories and absent paths give false.
        return (new File(this.file, parEntry)).isFile();
    }


    protected InputStream openEntry(String parEntry) {
        try {
            return new BufferedInputStream(new FileInputStream(new File(this.file, parEntry)));
        } catch (Throwable ex) {
            // A FileNotFoundException for an absent entry reaches the caller unchecked.
            throw rethrow(ex);
        }
    }

    public FolderResourcePack(File parFile) {
        super(parFile);
    }


    public Set<String> getDomains(){
        Object result = Sets.newHashSet();
        File resultDirectory = new File(this.file, ContainerKeys.strings[0x437E & ~0x5409]);
        if (resultDirectory.isDirectory()){
            File[] directories = resultDirectory.listFiles((FileFilter)DirectoryFileFilter.DIRECTORY);
            for (File domainFile : directories){
                // Example: subdirectory "blocks" gives "blocks/"; the lowercase test runs on this
                // form.
                String domainName = getRelativePath(resultDirectory, domainFile);
                if (!domainName.equals(domainName.toLowerCase()))
                    warnInvalidName(domainName);
                else
                    ((Set)result).add(domainName.substring(0, domainName.length() - 1));
            }
        }

        return (Set)result;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
