/*
 * File-not-found exception whose message is formatted from the key and then the directory.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public class MissingFileException extends FileNotFoundException {
   public MissingFileException(File directory, String key) {
      super(String.format(StringTable3.strings[(0xb37 & ~0x3fc0)], new Object[]{key, directory}));
   }
}
