/*
 * Represents one pack file or directory. loadPack opens it as a folder or zip pack, reads its
 * metadata section and image, falls back to the manager's default pack image, then closes the
 * pack. equals and hashCode both compare the toString form, built from the file name, a directory
 * marker and the modification time, so the same file modified later counts as a different object.
 * addTo registers the image as a texture the first time it is called and binds it on every call.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class TrackedObject {
   private ResourceLocation reference;
   private BufferedImage image;
   private ResourcePack pack;
   private ScaledMetadataSection packInfo;
   private final File file;
   final DownloadManager manager;

   public ResourcePack getPack() {
      return this.pack;
   }

   public void closePack() {
      if (this.pack instanceof Closeable) {
         IOUtils.closeQuietly((Closeable)this.pack);
      }
   }

   public int getPackVersion() {
      // packInfo is set only by loadPack, so call this only after a successful load.
      return this.packInfo.getValue();
   }

   @Override
   public int hashCode() {
      return this.toString().hashCode();
   }

   public String getPackDescription() {
      // When no metadata was read, a red fallback text is shown instead of the pack's description.
      return this.packInfo == null ? Formats.RED + StringTable5.strings[~0x34a8 & 0x22f6] : this.packInfo.getMetadata().getFormattedText();
   }

   public void loadPack() throws IOException {
      // A directory opens as a folder pack, and anything else opens as a zip pack.
      this.pack = this.file.isDirectory() ? new FolderResourcePack(this.file) : new ZipResourcePack(this.file);
      this.packInfo = (ScaledMetadataSection)this.pack.getMetadata(this.manager.listener, StringTable3.strings[0x2153 & 0x517a]);

      try {
         this.image = this.pack.getPackImage();
      } catch (IOException ignored) {
      }

      // A missing or unreadable pack image falls back to the manager's default pack image.
      if (this.image == null) {
         this.image = this.manager.resourcePack.getPackImage();
      }

      this.closePack();
   }

   public String getPackName() {
      return this.pack.getName5();
   }

   @Override
   public String toString() {
      return String.format(StringTable5.strings[~0x6ca8 & 0x6a5f], this.file.getName(), this.file.isDirectory() ? StringTable5.strings[0x325a & 0xbdd] : StringTable5.strings[0xa59 & ~0x7d86], this.file.lastModified());
   }

   @Override
   public boolean equals(Object obj) {
      return this == obj ? true : (obj instanceof TrackedObject ? this.toString().equals(obj.toString()) : false);
   }

   TrackedObject(DownloadManager manager, File file) {
      this.manager = manager;
      this.file = file;
   }

   public void addTo(TextureManager textureManager) {
      // The texture is registered only on the first call; later calls reuse the stored location.
      if (this.reference == null) {
         this.reference = textureManager.registerGenerated(StringTable5.strings[0x6655 & 0x375], new DynamicTexture(this.image));
      }

      textureManager.bindTexture(this.reference);
   }
}
