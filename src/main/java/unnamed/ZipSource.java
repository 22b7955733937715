/*
 * Serves resources from a zip archive, opening the ZipFile lazily on the first openStream or
 * hasResource call and keeping it open until close. Resource names have the same leading string
 * removed before entry lookup.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipSource implements ResourceSource {
   protected final File file;
   protected ZipFile zipFile;

   @Override
   public String getName() {
      return this.file.getName();
   }

   /**
    * Any failure, including an unreadable archive, yields null rather than an exception.
    */
   @Override
   public InputStream openStream(String resourceName) {
      try {
         if (this.zipFile == null) {
            this.zipFile = new ZipFile(this.file);
         }
         String entryName = StringMatcher.removePrefix(resourceName, StringTable2.strings[0x5d7 & 0x20e]);
         ZipEntry zipEntry = this.zipFile.getEntry(entryName);
         return zipEntry == null ? null : this.zipFile.getInputStream(zipEntry);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public URL findUrl(String resourceName) {
      try {
         // Builds a jar URL to the entry only when hasResource finds it; otherwise the result is
         // null.
         return this.hasResource(resourceName) ? new URL("jar:" + this.file.toURI().toURL() + "!/"
               + StringMatcher.removePrefix(resourceName, StringTable2.strings[0x5d7 & 0x20e])) : null;
      } catch (IOException e) {
         return null;
      }
   }

   public ZipSource(File file) {
      this.file = file;
      this.zipFile = null;
   }

   @Override
   public void close() {
      if (this.zipFile != null) {
         try {
            this.zipFile.close();
         } catch (Exception e) {
         }

         // Clearing the field lets the next access reopen the archive; errors from closing are
         // ignored.
         this.zipFile = null;
      }
   }

   /**
    * Returns false when the archive cannot be opened.
    */
   @Override
   public boolean hasResource(String resourceName) {
      try {
         if (this.zipFile == null) {
            this.zipFile = new ZipFile(this.file);
         }
         String entryName = StringMatcher.removePrefix(resourceName, StringTable2.strings[~0x5ff9 & 0x487]);
         return this.zipFile.getEntry(entryName) != null;
      } catch (IOException e) {
         return false;
      }
   }
}
