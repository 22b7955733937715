/*
 * Accepts a file only when its name ends with one fixed suffix from the string table. The
 * directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class RegionFileFilter implements FilenameFilter {
   final RegionSaveFormat saveFormat;
   RegionFileFilter(RegionSaveFormat saveFormat) {
      this.saveFormat = saveFormat;
   }

   @Override
   public boolean accept(File dir, String name) {
      return name.endsWith(StringTable.strings[0x22d8 & ~0x35a3]);
   }
}
