/*
 * File-backed save handler that stamps version 19133 on each snapshot and chooses the chunk
 * directory by dimension type. Nether and End providers each get their own subfolder, created on
 * demand; every other dimension uses the world directory.
 */
package unnamed;

import java.io.File;

public class WorldSaveHandler extends FileCache {
   public WorldSaveHandler(File directory, String name, boolean flag) {
      super(directory, name, flag);
   }

   @Override
   public void saveSnapshot(PlayerData data, CompoundTag nbt) {
      data.setVersion(19133);
      super.saveSnapshot(data, nbt);
   }

   @Override
   public Loader newLoader(LoadRequest dimension) {
      File file = this.getWorldDirectory();
      if (dimension instanceof NetherProvider) {
         File file2 = new File(file, StringTable.strings[0xa54 & 0x2d0]);
         file2.mkdirs();
         return new ChunkSaver(file2);
      } else if (dimension instanceof EndProvider) {
         File file3 = new File(file, StringTable.strings[0x12d9 & ~0x3dae]);
         file3.mkdirs();
         return new ChunkSaver(file3);
      } else {
         return new ChunkSaver(file);
      }
   }

   @Override
   public void saveAll() {
      try {
         // Waits for queued work to finish before region files are closed. If the wait is
         // interrupted, the error is printed and the files are closed anyway.
         TaskQueue.getInstance().waitIdle();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      RegionFileCache.closeAll();
   }
}
