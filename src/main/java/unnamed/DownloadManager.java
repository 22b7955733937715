/*
 * Tracks pack files found in a cache directory, keeps the user's selection of them, and downloads,
 * checks and activates single packs in a separate download directory. refresh() rebuilds the entry
 * list from disk, reusing entries already loaded and closing those whose files are gone. The
 * constructor runs refresh() once and then selects the entries named in the game options.
 * download() and cancelDownload() share a ReentrantLock so that only one download is held in
 * downloadFuture at a time. activate() swaps the active pack and schedules a client task.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DownloadManager {
   public final MetadataSectionManager listener;
   private static final FileFilter FILE_FILTER = new PackFileFilter();
   private final File cacheDir;
   private final ReentrantLock lock = new ReentrantLock();
   private ResourcePack activeHandle;
   private ListenableFuture<Object> downloadFuture;
   private final File downloadDir;
   private List<TrackedObject> entries = Lists.<TrackedObject>newArrayList();
   private List<TrackedObject> selected = Lists.<TrackedObject>newArrayList();
   private static final Logger LOGGER = LogManager.getLogger();
   public final ResourcePack resourcePack;

   /**
    * Reloads the resource packs
    */
   public void refresh() {
      List<TrackedObject> list = Lists.<TrackedObject>newArrayList();

      for(File file1 : this.listPackFiles()) {
         TrackedObject resourcepackrepository$entry = new TrackedObject(this, file1);

         // Relies on TrackedObject equality to spot a file that is already tracked. A new file is
         // loaded here and skipped if loading throws, so a broken pack is tried again on the next
         // refresh.
         if(!this.entries.contains(resourcepackrepository$entry)) {
            try {
               resourcepackrepository$entry.loadPack();
               list.add(resourcepackrepository$entry);
            } catch (Exception exception) {
               list.remove(resourcepackrepository$entry);
            }
         } else {
            int i = this.entries.indexOf(resourcepackrepository$entry);

            if(i > -1 && i < this.entries.size()) {
               list.add(this.entries.get(i));
            }
         }
      }

      // Whatever is left in the old list no longer has a file and is closed. For example, old
      // entries [A, B] with files for B and C give [B (the old object), C (newly loaded)], and A
      // is closed.
      this.entries.removeAll(list);

      for(TrackedObject resourcepackrepository$entry1 : this.entries) {
         resourcepackrepository$entry1.closePack();
      }

      this.entries = list;
   }

   public void setSelected(List<TrackedObject> entries) {
      this.selected.clear();
      this.selected.addAll(entries);
   }

   /**
    * Gets the resource pack files from the directory
    */
   private List<File> listPackFiles() {
      // Returns an empty list when the cache path is not a directory, for example when
      // ensureDirectories could not create it.
      return this.cacheDir.isDirectory()?Arrays.asList(this.cacheDir.listFiles(FILE_FILTER)):Collections.<File>emptyList();
   }

   private void ensureDirectories() {
      if(this.cacheDir.exists()) {
         // An existing non-directory at this path is deleted and replaced by a directory. A
         // failure here only logs a warning, after which listPackFiles yields nothing.
         if(!this.cacheDir.isDirectory() && (!this.cacheDir.delete() || !this.cacheDir.mkdirs())) {
            LOGGER.warn(ContainerKeys.strings[(~0xcc8 & 0x716)] + this.cacheDir);
         }
      } else if(!this.cacheDir.mkdirs()) {
         LOGGER.warn(ContainerKeys.strings[(~0x7408 & 0x31f)] + this.cacheDir);
      }

   }

   public void cancelDownload() {
      this.lock.lock();

      try {
         // The lock is reentrant, so download() can call this while it already holds the lock.
         if(this.downloadFuture != null) {
            this.downloadFuture.cancel(true);
         }

         this.downloadFuture = null;

         // Clearing an active pack schedules a client task, and the future that task returns is
         // discarded.
         if(this.activeHandle != null) {
            this.activeHandle = null;
            GameClient.getInstance().scheduleTask();
         }
      } finally {
         this.lock.unlock();
      }

   }

   public ListenableFuture<Object> activate(File pack) {
      // Replaces the active pack with a ZipResourcePack over the file and returns the scheduled
      // task's future. It is reached both for a matching cached file and from DownloadCallback
      // after a finished download.
      this.activeHandle = new ZipResourcePack(pack);
      return GameClient.getInstance().scheduleTask();
   }

   public List<TrackedObject> getEntries() {
      // Returns a snapshot; a later refresh replaces the list without affecting copies already
      // handed out.
      return ImmutableList.copyOf(this.entries);
   }

   public List<TrackedObject> getSelected() {
      return ImmutableList.copyOf(this.selected);
   }

   public ResourcePack getActiveHandle() {
      return this.activeHandle;
   }

   public ListenableFuture<Object> download(final String url, final String hash) {
      if(!this.downloadDir.exists()) {
         if(this.downloadDir.exists()) {
            if(!this.downloadDir.isDirectory() && (!this.downloadDir.delete() || !this.downloadDir.mkdirs())) {
               LOGGER.warn(ContainerKeys.strings[(0x23f8 & 0x131b)] + this.downloadDir);
            }
         } else if(!this.downloadDir.mkdirs()) {
            LOGGER.warn(ContainerKeys.strings[(0x1359 & 0x31b)] + this.downloadDir);
         }
      }

      // The file is named after the hash when the hash matches the pattern; otherwise a fixed name
      // is used, so every such download shares one file.
      final String s = hash.matches(ContainerKeys.strings[(~0x1c61 & 0xf1b)])?hash:ContainerKeys.strings[(0x45df & ~0x7429)];
      final File file1 = new File(this.downloadDir, s);
      this.lock.lock();

      try {
         // Stops any running download before the file is reused or replaced.
         this.cancelDownload();
         // A cached file is reused only for a 40-character hash whose SHA-1 digest matches
         // exactly. Guava prints lowercase hex, so an uppercase hash never matches and the file is
         // deleted and fetched again. A read error also deletes the file.
         if(file1.exists() && hash.length() == 40) {
            try {
               String s1 = Hashing.sha1().hashBytes(Files.toByteArray(file1)).toString();

               if(s1.equals(hash)) {
                  return this.activate(file1);
               }

               LOGGER.warn(ContainerKeys.strings[(0x131f & 0x71b)] + file1 + ContainerKeys.strings[(0x133c & 0x6fdd)] + hash + ContainerKeys.strings[(~0x7c42 & 0x4b5f)] + s1 + ContainerKeys.strings[(0x631e & 0x33f)]);
               FileUtils.deleteQuietly(file1);
            } catch (IOException ioexception) {
               LOGGER.warn(ContainerKeys.strings[(0x375b & 0x39f)] + file1 + ContainerKeys.strings[(0x231f & 0x539f)], ioexception);
               FileUtils.deleteQuietly(file1);
            }
         }

         this.trimDownloads();
         final StatusScreen guiscreendownloadterrain = new StatusScreen();
         Map<String, String> map = GameClient.getDebugInfo();
         final GameClient minecraft = GameClient.getInstance();
         // Blocks until the client has run FetchTask, which shows the status screen, and only then
         // starts the download.
         Futures.getUnchecked(minecraft.submit(new FetchTask(this, minecraft, guiscreendownloadterrain)));
         final SettableFuture<Object> settablefuture = SettableFuture.create();
         // Stored so that a later cancelDownload can stop this download. The returned
         // SettableFuture completes only through DownloadCallback.
         this.downloadFuture = PackDownloader.start(file1, url, map, 52428800, guiscreendownloadterrain, minecraft.getProxy());
         Futures.addCallback(this.downloadFuture, new DownloadCallback(this, file1, settablefuture));
         return settablefuture;
      } finally {
         this.lock.unlock();
      }
   }

   public File getCacheDir() {
      return this.cacheDir;
   }

   public DownloadManager(File cacheDir, File downloadDir, ResourcePack clientResourcePack, MetadataSectionManager metadataSerializer_, GameOptions gameSettingsIn) {
      this.cacheDir = cacheDir;
      this.downloadDir = downloadDir;
      this.resourcePack = clientResourcePack;
      this.listener = metadataSerializer_;
      // Directories are prepared and packs are loaded first, because the selection below matches
      // option names against this.entries.
      this.ensureDirectories();
      this.refresh();
      // For each pack name in the options, the first matching entry is selected if its version is
      // 1 or its name is in serverBlacklist. Otherwise the name is removed from the options list
      // and a warning is logged.
      Iterator<String> iterator = gameSettingsIn.resourcePacks.iterator();

      while(iterator.hasNext()) {
         String s = iterator.next();

         for(TrackedObject resourcepackrepository$entry : this.entries) {
            if(resourcepackrepository$entry.getPackName().equals(s)) {
               if(resourcepackrepository$entry.getPackVersion() == 1 || gameSettingsIn.serverBlacklist.contains(resourcepackrepository$entry.getPackName())) {
                  this.selected.add(resourcepackrepository$entry);
                  break;
               }

               iterator.remove();
               LOGGER.warn(ContainerKeys.strings[(0x5b3d & 0x355)], new Object[]{resourcepackrepository$entry.getPackName()});
            }
         }
      }

   }

   private void trimDownloads() {
      // Lists only the top level of the download directory, newest first, and deletes all but the
      // first ten. For example, 13 files leave the 10 most recently modified.
      List<File> list = Lists.<File>newArrayList(FileUtils.<File>listFiles(this.downloadDir, TrueFileFilter.TRUE, (IOFileFilter)null));
      Collections.sort(list, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
      int i = 0;

      for(File file1 : list) {
         if(i++ >= 10) {
            LOGGER.info(ContainerKeys.strings[(0xb20 & 0x6325)] + file1.getName());
            FileUtils.deleteQuietly(file1);
         }
      }

   }
}
