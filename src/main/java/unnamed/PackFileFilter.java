/*
 * Accepts regular files whose names end with a fixed suffix, and directories that contain a
 * regular file with a fixed name.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class PackFileFilter implements FileFilter {
   @Override
   public boolean accept(File fileIn) {
      boolean flag = fileIn.isFile() && fileIn.getName().endsWith(StringTable2.strings[(~0x7704 & 0x16fa)]);
      boolean flag1 = fileIn.isDirectory() && (new File(fileIn, StringTable5.strings[(0x122c & 0x4a4)])).isFile();
      return flag || flag1;
   }
}
