/*
 * Save format at version 19133 that lists saves and converts saves at 19132. canLoad gathers
 * region files from the world folder and two subfolders and converts each chunk with
 * ChunkSerializer into a new region file, using a biome provider chosen per folder. Progress goes
 * to a ScreenWriter on a 0–100 scale. Only after all three conversions succeed does it raise the
 * stored version, rename a folder and write the metadata.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegionSaveFormat extends FolderSaveFormat {
   private static final Logger LOGGER = LogManager.getLogger();

   public RegionSaveFormat(File savesDirectory) {
      super(savesDirectory);
   }

   protected int getVersion() {
      return 19133;
   }

   @Override
   public boolean needsConversion(String saveName) {
      PlayerData xc = this.readLevelData(saveName);
      // Needs conversion only at exactly 19132, while isConvertible accepts any readable version
      // other than 19133.
      return xc != null && xc.getVersion() == 19132;
   }

   @Override
   public List<SaveSummary> getSaveList() {
      if (this.saveDirectory != null && this.saveDirectory.exists() && this.saveDirectory.isDirectory()) {
         List<SaveSummary> list = Lists.newArrayList();
         File[] files = this.saveDirectory.listFiles();

         for (File file : files) {
            if (file.isDirectory()) {
               String s = file.getName();
               PlayerData xc = this.readLevelData(s);
               // Only saves at 19132 or 19133 are listed, and the flag marks those still at the
               // older version.
               if (xc != null && (xc.getVersion() == 19132 || xc.getVersion() == 19133)) {
                  boolean flag = xc.getVersion() != this.getVersion();
                  String s1 = xc.getName();
                  // A null or empty stored name falls back to the folder name.
                  if (StringUtils.isEmpty(s1)) {
                     s1 = s;
                  }

                  list.add(new SaveSummary(s, s1, xc.getLastLogin(), 0L, xc.getPlatform(), flag, xc.isSneaking(), xc.isAdmin()));
               }
            }
         }

         return list;
      } else {
         throw new SaveFormatException(StringTable.strings[0x24f & ~0x64a0]);
      }
   }

   @Override
   public String getFormatName() {
      return StringTable4.strings[~0x39f6 & 0x3a2c];
   }

   @Override
   public boolean canLoad(String saveName, ScreenWriter writer) {
      writer.setLine(0);
      List<File> list = Lists.newArrayList();
      List<File> list1 = Lists.newArrayList();
      List<File> list2 = Lists.newArrayList();
      File file = new File(this.saveDirectory, saveName);
      File file1 = new File(file, StringTable.strings[~0x24ab & 0x25a]);
      File file2 = new File(file, StringTable.strings[~0x692c & 0x4251]);
      LOGGER.info(StringTable.strings[0x4253 & 0x35a]);
      this.collectRegionFiles(file, list);
      if (file1.exists()) {
         this.collectRegionFiles(file1, list1);
      }

      if (file2.exists()) {
         this.collectRegionFiles(file2, list2);
      }

      // The total over all three folders is the denominator for every later progress value.
      int i = list.size() + list1.size() + list2.size();
      LOGGER.info(StringTable.strings[~0x55a4 & 0x16f7] + i);
      PlayerData xc = this.readLevelData(saveName);
      BiomeProvider sm;
      // Flat worlds use one fixed biome; other worlds build a provider from the stored user id,
      // generator type and nickname.
      if (xc.getGameType() == GeneratorType.FLAT) {
         sm = new SingleBiomeProvider(BiomeId.flowerBiome, 0.5F);
      } else {
         sm = new BiomeProvider(xc.getUserId(), xc.getGameType(), xc.getNickname());
      }

      try {
         // Each call starts counting from the number of files before it. For example, folder sizes
         // 3, 2 and 1 give offsets 0, 3 and 5 out of 6, so progress keeps rising across the
         // folders.
         this.convertRegions(new File(file, StringTable.strings[0x255 & ~0x79a3]), list, sm, 0, i, writer);
         this.convertRegions(new File(file1, StringTable.strings[0x3655 & 0x42d4]), list1, new SingleBiomeProvider(BiomeId.monsterBiome, 0.0F), list.size(), i, writer);
         this.convertRegions(new File(file2, StringTable.strings[0x277 & 0x1fd4]), list2, new SingleBiomeProvider(BiomeId.noTree, 0.0F), list.size() + list1.size(), i, writer);
      } catch (UncheckedIOException ex) {
         // Any I/O failure in any file ends the conversion with false, before the version is
         // changed or the folder renamed.
         return false;
      }
      // The version is raised only after every region file has converted, so a failed run still
      // reads as needing conversion.
      xc.setVersion(19133);
      if (xc.getGameType() == GeneratorType.DEFAULT_1_1) {
         xc.setGameType(GeneratorType.DEFAULT);
      }

      this.renameRegionFolder(saveName);
      CacheSource isavehandler = this.createSaveHandler(saveName, false);
      isavehandler.storeMeta(xc);
      return true;
   }

   private void collectRegionFiles(File folder, Collection<File> files) {
      File[] afile = (new File(folder, StringTable.strings[0x255 & ~0x7d0b])).listFiles(new RegionFileFilter(this));
      if (afile != null) {
         Collections.addAll(files, afile);
      }
   }

   private void convertRegions(
      File outputFolder, Iterable<File> regionFiles, BiomeProvider biomes, int converted, int total, ScreenWriter progress
   ) {
      for (File file : regionFiles) {
         this.convertRegion(outputFolder, file, biomes, converted, total, progress);
         ++converted;
         // The percentage is updated after each file. For example, 2 files done out of 6 gives
         // round(33.3) = 33. With no files the loop never runs, so total is never divided by zero.
         int i = (int)Math.round(100.0 * converted / total);
         progress.setLine(i);
      }
   }

   private void convertRegion(File outputFolder, File regionFile, BiomeProvider biomes, int converted, int total, ScreenWriter progress) {
      try {
         String s = regionFile.getName();
         RegionFile regionfile = new RegionFile(regionFile);
         // The output name is the input name without the input suffix, plus a new suffix.
         RegionFile regionfile1 = new RegionFile(
            new File(outputFolder, s.substring(0, s.length() - StringTable.strings[0x6358 & 0x258].length()) + StringTable.strings[~0x7982 & 0x62db])
         );

         for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 32; j++) {
               // Chunks already in the output file are skipped, so a repeated run leaves them as
               // they are.
               if (regionfile.hasChunk(i, j) && !regionfile1.hasChunk(i, j)) {
                  DataInputStream datainputstream = regionfile.getInputStream(i, j);
                  if (datainputstream == null) {
                     // A chunk whose stream cannot be opened is logged and skipped rather than
                     // stopping the conversion.
                     LOGGER.warn(StringTable.strings[~0x7985 & 0xa5e]);
                  } else {
                     CompoundTag nbttagcompound = StructureFileIO.readFromStream(datainputstream);
                     datainputstream.close();
                     // The chunk is read from a nested compound and written back nested in a fresh
                     // outer tag.
                     ChunkData3 chunk = ChunkSerializer.readChunk(nbttagcompound.getCompound(StringTable4.strings[~0x7e0d & 0x21e3]));
                     CompoundTag nbttagcompound2 = new CompoundTag();
                     CompoundTag nbttagcompound3 = new CompoundTag();
                     nbttagcompound2.put(StringTable4.strings[~0xe1c & 0x3fe], nbttagcompound3);
                     ChunkSerializer.writeChunk(chunk, nbttagcompound3, biomes);
                     DataOutputStream dataoutputstream = regionfile1.getOutputStream(i, j);
                     StructureFileIO.write(nbttagcompound2, (DataOutput) dataoutputstream);
                     dataoutputstream.close();
                  }
               }
            }

            // Progress before and after column i, counting each file as 1024 chunks. For example,
            // converted=0, total=2, i=0 gives k=0 and l=round(3200/2048)=2, and the writer is
            // updated only when the value rises.
            int k = (int)Math.round(100.0 * (converted * 1024) / (total * 1024));
            int l = (int)Math.round(100.0 * ((i + 1) * 32 + converted * 1024) / (total * 1024));
            if (l > k) {
               progress.setLine(l);
            }
         }

         regionfile.close();
         regionfile1.close();
      } catch (IOException ex) {
         ex.printStackTrace();
         // Wrapped as unchecked so convertRegions can pass it up to canLoad, which returns false.
         throw new UncheckedIOException(ex);
      }
   }

   /**
    * Each failed step, whether a missing world folder, a missing source folder or a failed rename,
    * is only logged and never thrown.
    */
   private void renameRegionFolder(String worldName) {
      File file = new File(this.saveDirectory, worldName);
      if (!file.exists()) {
         LOGGER.warn(StringTable.strings[0x255 & 0x3a55]);
      } else {
         File file2 = new File(file, StringTable.strings[~0x6029 & 0x257]);
         if (!file2.exists()) {
            LOGGER.warn(StringTable.strings[0x3f5 & 0x1655]);
         } else {
            File file3 = new File(file, StringTable.strings[0x4a77 & 0x36d7]);
            if (!file2.renameTo(file3)) {
               LOGGER.warn(StringTable.strings[0x1277 & 0x255]);
            }
         }
      }
   }

   @Override
   public CacheSource createSaveHandler(String s, boolean b) {
      return new WorldSaveHandler(this.saveDirectory, s, b);
   }

   @Override
   public void flush() {
      // Closes every cached region file.
      RegionFileCache.closeAll();
   }

   @Override
   public boolean isConvertible(String saveName) {
      PlayerData xc = this.readLevelData(saveName);
      return xc != null && xc.getVersion() != this.getVersion();
   }
}
