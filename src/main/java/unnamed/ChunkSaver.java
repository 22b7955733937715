/*
 * Saves chunks to region files and loads them back, and serializes a chunk's state into compound
 * tags. saveChunk turns a chunk into a tag, stores it in pendingWrites and submits the saver to
 * the TaskQueue. Each isReady call takes one queued tag and writes it to disk. flushPending
 * repeats isReady until the queue is empty. loadChunk checks the queue before the disk, so a chunk
 * that was saved but not yet written is read back from memory. deserializeChunk validates the tag
 * and rebuilds the chunk through readChunk.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkSaver implements Loader, ReadyCheck {
   /**
    * This is true only while flushPending is looping, and it makes isReady log once the queue is
    * found empty.
    */
   private boolean running = false;
   private static final Logger logger = LogManager.getLogger();
   private final File directory;
   /**
    * Holds one tag per chunk coordinate. A later save of the same coordinate replaces the earlier
    * tag.
    */
   private final Map<ChunkCoordIntPair,CompoundTag> pendingWrites = new ConcurrentHashMap<>();
   /**
    * Holds the coordinates isReady is writing at this moment; enqueueSave checks it.
    */
   private final Set<ChunkCoordIntPair> writingKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());

   /**
    * Fills the level compound with the chunk's position, the world time, the height map, its flags
    * and its inhabited time. It then writes one section compound per non-null block storage,
    * followed by biomes, entities, tile entities and scheduled ticks.
    */
   private void writeChunkData(Chunk chunk, World world, CompoundTag level) {
      level.putByte(StringTable4.strings[~0x6212 & 0x63ed], (byte)1);
      level.putInt(StringTable4.strings[0x1bed & 0x1e9], chunk.xPosition);
      level.putInt(StringTable4.strings[~0x7e14 & 0x9ea], chunk.zPosition);
      level.putLong(StringTable4.strings[0x1ee & 0x1ef], world.getWorldTime());
      level.putIntArray(StringTable4.strings[0x5ef & ~0x6600], chunk.getHeightMap());
      level.putBoolean(StringTable4.strings[0x11f4 & ~0x520d], chunk.isLightPopulated());
      level.putBoolean(StringTable4.strings[0x51f5 & ~0x7e0e], chunk.isPopulated());
      level.putLong(StringTable4.strings[0x1f6 & ~0x540d], chunk.getInhabitedTime());
      ChunkBlockStorage[] storages = chunk.getBlockStorageArray();
      ListTag sections = new ListTag();
      // Sky light is saved only when the world provider does not report a custom sky.
      boolean hasSky = !world.provider.hasCustomSky();
      ChunkBlockStorage[] storageArray = storages;
      int storageCount = storages.length;

      for(int storageIndex = 0; storageIndex < storageCount; ++storageIndex) {
         ChunkBlockStorage storage = storageArray[storageIndex];
         if (storage != null) {
            CompoundTag section = new CompoundTag();
            // The storage's base height is divided by 16 to give the section index, so base 48 is
            // stored as 3.
            section.putByte(StringTable2.strings[~0x5f73 & 0x448c], (byte)(storage.getSectionY() >> 4 & 255));
            byte[] blockBytes = new byte[storage.getBlockIds().length];
            NibbleArray2 data = new NibbleArray2();
            NibbleArray2 add = null;

            // Each 16-bit id is split three ways. The low 4 bits go into the data nibble array,
            // bits 4 to 11 go into the byte array, and bits 12 to 15 go into the add nibble array.
            // For example, id 4660 (0x1234) stores add 1, byte 0x23 and data 4. The index packs x
            // in its low 4 bits, z in the next 4 and y in the 4 above those.
            for(int index = 0; index < storage.getBlockIds().length; ++index) {
               char blockId = storage.getBlockIds()[index];
               int x = index & 15;
               int y = index >> 8 & 15;
               int z = index >> 4 & 15;
               if (blockId >> 12 != 0) {
                  // The add array is created only when some id in the section is 4096 or more, so
                  // sections with only small ids leave it out.
                  if (add == null) {
                     add = new NibbleArray2();
                  }

                  add.setAt(x, y, z, blockId >> 12);
               }

               blockBytes[index] = (byte)(blockId >> 4 & 255);
               data.setAt(x, y, z, blockId & 15);
            }

            section.putByteArray(StringTable4.strings[~0x660c & 0x5f3], blockBytes);
            section.putByteArray(StringTable4.strings[~0x7a0a & 0x3bf6], data.getData());
            if (add != null) {
               section.putByteArray(StringTable4.strings[~0x7c0a & 0x29f7], add.getData());
            }

            section.putByteArray(StringTable4.strings[0x63fe & ~0x7e09], storage.getBlockLightData().getData());
            if (hasSky) {
               section.putByteArray(StringTable4.strings[0x15f7 & ~0x5e00], storage.getSkyLightData().getData());
            } else {
               // Without sky light, a zero-filled array the same length as the block light data is
               // written in its place.
               section.putByteArray(StringTable4.strings[0x21f7 & 0x11f7], new byte[storage.getBlockLightData().getData().length]);
            }

            sections.add(section);
         }
      }

      level.put(StringTable4.strings[~0x3a1a & 0x13e5], sections);
      level.putByteArray(StringTable4.strings[0x31fb & 0xbf8], chunk.getBiomeArray());
      // The flag is cleared first and set again only if at least one entity actually writes itself
      // out.
      chunk.setHasEntities(false);
      ListTag entities = new ListTag();

      for(int listIndex = 0; listIndex < chunk.getEntityLists().length; ++listIndex) {
         Iterator entityIterator = chunk.getEntityLists()[listIndex].iterator();

         while(entityIterator.hasNext()) {
            Entity entity = (Entity)entityIterator.next();
            CompoundTag entityTag = new CompoundTag();
            // An entity whose writeToNBTOptional returns false is left out of the saved list.
            if (entity.writeToNBTOptional(entityTag)) {
               chunk.setHasEntities(true);
               entities.add(entityTag);
            }
         }
      }

      level.put(StringTable4.strings[0x9f9 & 0x25f9], entities);
      ListTag tileEntities = new ListTag();
      Iterator tileIterator = chunk.getTileEntityMap().values().iterator();

      while(tileIterator.hasNext()) {
         TileEntity tileEntity = (TileEntity)tileIterator.next();
         CompoundTag tileTag = new CompoundTag();
         tileEntity.writeData(tileTag);
         tileEntities.add(tileTag);
      }

      level.put(StringTable4.strings[0x9fe & ~0x1c05], tileEntities);
      List pendingTicks = world.getScheduledTicks(chunk, false);
      if (pendingTicks != null) {
         long worldTime = world.getWorldTime();
         ListTag ticks = new ListTag();

         for(ScheduledTick tick : (List<ScheduledTick>)pendingTicks) {
            CompoundTag tickTag = new CompoundTag();
            ResourceLocation blockKey = Block.registry.getNameForObject(tick.getBlock());
            // A tick whose block has no registry name is saved under the fallback string in place
            // of a name.
            tickTag.putString(StringTable4.strings[0x1fb & ~0x7a04], blockKey == null ? StringTable2.strings[0x10 & 0x2318] : blockKey.toString());
            tickTag.putInt(StringTable2.strings[0x689b & 0xaf], tick.position.getX());
            tickTag.putInt(StringTable2.strings[~0x7a50 & 0xa9d], tick.position.getY());
            tickTag.putInt(StringTable2.strings[0x28af & ~0x7f60], tick.position.getZ());
            // The stored value is relative to the current world time: a tick due at time 1050
            // while the world is at 1000 is stored as 50.
            tickTag.putInt(StringTable4.strings[0x21fc & 0x5fd], (int)(tick.time - worldTime));
            tickTag.putInt(StringTable4.strings[0x4bff & 0x11fd], tick.priority);
            ticks.add(tickTag);
         }

         level.put(StringTable4.strings[0x23ff & 0x9fe], ticks);
      }

   }

   /**
    * Writes at most one queued chunk per call. It returns false when nothing is queued and true
    * once an entry has been taken, even if that entry's write failed.
    */
   @Override
   public boolean isReady() {
      if (this.pendingWrites.isEmpty()) {
         if (this.running) {
            logger.info(StringTable4.strings[0x1fd & 0x3bee], new Object[]{this.directory.getName()});
         }

         return false;
      } else {
         // Takes whichever key the map's iterator yields first, so entries are written in no
         // guaranteed order.
         ChunkCoordIntPair coord = (ChunkCoordIntPair)this.pendingWrites.keySet().iterator().next();

         try {
            // The coordinate is marked as being written before its tag is removed, so enqueueSave
            // will not store a new tag for it during the write. The finally block clears the mark
            // even if the write throws.
            this.writingKeys.add(coord);
            CompoundTag tag = (CompoundTag)this.pendingWrites.remove(coord);
            if (tag != null) {
               try {
                  this.writeChunk(coord, tag);
               } catch (Exception e) {
                  logger.error(StringTable4.strings[0x1eb & 0x5ef], e);
               }
            }

            return true;
         } finally {
            this.writingKeys.remove(coord);
         }
      }
   }

   /**
    * Rebuilds a chunk from a level compound, reversing writeChunkData. The chunk is constructed at
    * the coordinates stored in the tag, not at the coordinates the caller asked for.
    */
   private Chunk readChunk(World world, CompoundTag level) {
      int chunkX = level.getInt(StringTable4.strings[~0x3e12 & 0x27f9]);
      int chunkZ = level.getInt(StringTable4.strings[0x1ea & 0x79ea]);
      Chunk chunk = new Chunk(world, chunkX, chunkZ);
      chunk.setHeightMap(level.getIntArray(StringTable4.strings[~0x5410 & 0x1ef]));
      chunk.setLightPopulated(level.getBoolean(StringTable4.strings[~0x7a05 & 0x31f1]));
      chunk.setTerrainPopulated(level.getBoolean(StringTable4.strings[0x5f1 & ~0x7e0a]));
      chunk.setInhabitedTime(level.getLong(StringTable4.strings[0x1fa & 0x29f2]));
      ListTag sections = level.getList(StringTable4.strings[0x31e5 & 0x1e5], 10);
      // There are sixteen slots, one per section index. Sections missing from the tag stay null.
      ChunkBlockStorage[] storages = new ChunkBlockStorage[16];
      boolean hasSky = !world.provider.hasCustomSky();

      for(int sectionIndex = 0; sectionIndex < sections.size(); ++sectionIndex) {
         CompoundTag section = sections.getCompound(sectionIndex);
         byte sectionY = section.getByte(StringTable2.strings[0x409c & ~0x5f73]);
         // Shifting the stored index left by 4 turns it back into a base height, so 3 becomes 48.
         ChunkBlockStorage storage = new ChunkBlockStorage(sectionY << 4, hasSky);
         byte[] blockBytes = section.getByteArray(StringTable4.strings[0x1f3 & 0x55f7]);
         NibbleArray2 data = new NibbleArray2(section.getByteArray(StringTable4.strings[0x11f4 & 0x69f6]));
         NibbleArray2 add = section.hasType(StringTable4.strings[0x23f5 & 0x49f5], 7) ? new NibbleArray2(section.getByteArray(StringTable4.strings[0xbf5 & ~0x3e08])) : null;
         char[] blockData = new char[blockBytes.length];

         for(int index = 0; index < blockData.length; ++index) {
            int x = index & 15;
            int y = index >> 8 & 15;
            int z = index >> 4 & 15;
            // The 16-bit id is rebuilt as add << 12 | byte << 4 | data. The byte is masked with
            // 255 so that negative Java bytes do not set the high bits. For add 1, byte 0x23 and
            // data 4 this gives 0x1234.
            blockData[index] = (char)((add != null ? add.getAt(x, y, z) : 0) << 12 | (blockBytes[index] & 255) << 4 | data.getAt(x, y, z));
         }

         storage.setBlockIds(blockData);
         storage.setBlockLightData(new NibbleArray2(section.getByteArray(StringTable4.strings[0x5fe & 0x23f6])));
         if (hasSky) {
            storage.setSkyLightData(new NibbleArray2(section.getByteArray(StringTable4.strings[0x1f7 & 0x49f7])));
         }

         // recount runs after the ids are set, so any counts the storage keeps reflect the loaded
         // blocks.
         storage.recount();
         storages[sectionY] = storage;
      }

      chunk.setStorageArrays(storages);
      if (level.hasType(StringTable4.strings[0x11fa & 0xbfd], 7)) {
         chunk.setBiomeArray(level.getByteArray(StringTable4.strings[0x41fd & ~0x7e05]));
      }

      ListTag entities = level.getList(StringTable4.strings[0x53ff & ~0x7e06], 10);
      if (entities != null) {
         for(int entityIndex = 0; entityIndex < entities.size(); ++entityIndex) {
            CompoundTag entityTag = entities.getCompound(entityIndex);
            Entity entity = EntityList.loadEntityFromNbt(entityTag, world);
            // The flag is set for every entry in the list, including entities that fail to load.
            chunk.setHasEntities(true);
            if (entity != null) {
               chunk.addEntity(entity);
               Entity rider = entity;
               CompoundTag ridingTag = entityTag;

               // Walks the nested compound chain under the riding key. Each mount that loads is
               // added to the chunk and attached by calling addPassenger on the previous entity.
               // The walk continues even when a mount fails to load, and the next mount then
               // attaches to the last one that did load.
               while(ridingTag.hasType(StringTable2.strings[0x24ef & 0x1cf], 10)) {
                  Entity mount = EntityList.loadEntityFromNbt(ridingTag.getCompound(StringTable2.strings[0x15cf & 0x40ef]), world);
                  if (mount != null) {
                     chunk.addEntity(mount);
                     rider.addPassenger(mount);
                     rider = mount;
                  }

                  ridingTag = ridingTag.getCompound(StringTable2.strings[0x40cf & 0xfff]);
               }
            }
         }
      }

      ListTag tileEntities = level.getList(StringTable4.strings[~0x7805 & 0x21fa], 10);
      if (tileEntities != null) {
         for(int tileIndex = 0; tileIndex < tileEntities.size(); ++tileIndex) {
            TileEntity tileEntity = TileEntity.create(tileEntities.getCompound(tileIndex));
            if (tileEntity != null) {
               chunk.addTileEntity(tileEntity);
            }
         }
      }

      if (level.hasType(StringTable4.strings[0x1bff & ~0x3a01], 9)) {
         ListTag ticks = level.getList(StringTable4.strings[0x1fe & ~0x6c01], 10);
         if (ticks != null) {
            for(int tickIndex = 0; tickIndex < ticks.size(); ++tickIndex) {
               CompoundTag tickTag = ticks.getCompound(tickIndex);
               Block block;
               // The block is looked up by name when the string entry is present; otherwise it is
               // looked up by numeric code.
               if (tickTag.hasType(StringTable4.strings[0x1ff & ~0x3e04], 8)) {
                  block = Block.getBlockByName(tickTag.getString(StringTable4.strings[0x3fb & 0x19ff]));
               } else {
                  block = Block.getBlockByCode(tickTag.getInt(StringTable4.strings[0x3fb & ~0x7e04]));
               }

               // The two trailing ints are the stored delay and priority. Because the delay was
               // saved relative to world time, it is passed here as a delay, not as an absolute
               // time.
               world.scheduleBlockUpdate(new GridVector(tickTag.getInt(StringTable2.strings[0x4bb & 0x488b]), tickTag.getInt(StringTable2.strings[0x5fd & 0x708f]), tickTag.getInt(StringTable2.strings[0x208f & 0x11ef])), block, tickTag.getInt(StringTable4.strings[~0x6e03 & 0x3fd]), tickTag.getInt(StringTable4.strings[~0x7c02 & 0x31fd]));
            }
         }
      }

      return chunk;
   }

   /**
    * Does nothing; writing is done by isReady and flushPending.
    */
   @Override
   public void run() {
   }

   /**
    * Does nothing on unload; a chunk is written only after saveChunk has queued it.
    */
   @Override
   public void onChunkUnload(World world, Chunk chunk) {
   }

   /**
    * Returns null when the region file has no data for the chunk. A queued tag takes priority over
    * the disk copy, because the disk copy may be older.
    */
   @Override
   public Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException {
      ChunkCoordIntPair coord = new ChunkCoordIntPair(chunkX, chunkZ);
      CompoundTag tag = (CompoundTag)this.pendingWrites.get(coord);
      if (tag == null) {
         DataInputStream stream = RegionFileCache.getInputStream(this.directory, chunkX, chunkZ);
         if (stream == null) {
            return null;
         }

         tag = StructureFileIO.readFromStream(stream);
         stream.close();
      }

      return this.deserializeChunk(world, chunkX, chunkZ, tag);
   }

   @Override
   public void saveChunk(World world, Chunk chunk) {
      // This runs before the try block, so anything it throws reaches the caller instead of being
      // logged.
      world.checkSessionLock();

      try {
         CompoundTag root = new CompoundTag();
         CompoundTag level = new CompoundTag();
         // The level data is nested under a root key, which deserializeChunk requires before it
         // reads anything.
         root.put(StringTable4.strings[0x23ea & 0x1e2], level);
         this.writeChunkData(chunk, world, level);
         this.enqueueSave(chunk.getChunkCoords(), root);
      } catch (Exception e) {
         logger.error(StringTable4.strings[0x3ef & 0x21eb], e);
      }
   }

   /**
    * While isReady is writing the same coordinate, the new tag is not stored. The saver is
    * submitted to the TaskQueue in either case.
    */
   protected void enqueueSave(ChunkCoordIntPair coord, CompoundTag tag) {
      if (!this.writingKeys.contains(coord)) {
         this.pendingWrites.put(coord, tag);
      }

      TaskQueue.getInstance().submit(this);
   }

   /**
    * The tag goes to the region file stream for the chunk's coordinates, and the stream is closed
    * afterwards.
    */
   private void writeChunk(ChunkCoordIntPair coord, CompoundTag tag) throws IOException {
      DataOutputStream stream = RegionFileCache.getOutputStream(this.directory, coord.chunkX, coord.chunkZ);
      StructureFileIO.write(tag, (DataOutput)stream);
      stream.close();
   }

   @Override
   public void flushPending() {
      try {
         // Setting this flag lets isReady log when it finds the queue empty.
         this.running = true;

         // writes queued chunks until none are left
         while(this.isReady()) {
         }
      } finally {
         this.running = false;
      }

   }

   public ChunkSaver(File directory) {
      this.directory = directory;
   }

   /**
    * Returns null, after logging, when the root lacks the level compound or the level lacks the
    * list it requires.
    */
   protected Chunk deserializeChunk(World world, int chunkX, int chunkZ, CompoundTag root) {
      if (!root.hasType(StringTable4.strings[0x31f2 & 0x3eb], 10)) {
         logger.error(StringTable4.strings[0x73f7 & ~0x7e14] + chunkX + StringTable2.strings[0x456e & ~0x7c91] + chunkZ + StringTable4.strings[0x41ed & ~0x5e19]);
         return null;
      } else {
         CompoundTag level = root.getCompound(StringTable4.strings[0x55e3 & ~0x7e1d]);
         if (!level.hasType(StringTable4.strings[0x1e5 & ~0x1a1a], 9)) {
            logger.error(StringTable4.strings[0x9e3 & 0x1e3] + chunkX + StringTable2.strings[0x317e & 0x9ef] + chunkZ + StringTable4.strings[0x11e6 & 0x6be6]);
            return null;
         } else {
            Chunk chunk = this.readChunk(world, level);
            // When the stored position differs from the requested one, the position entries are
            // overwritten and the chunk is read again. A chunk requested at (3, -2) but stored as
            // (5, 1) therefore comes back at (3, -2).
            if (!chunk.isAtLocation(chunkX, chunkZ)) {
               logger.error(StringTable4.strings[0x1eb & 0x1bf3] + chunkX + StringTable2.strings[0x696f & 0x76e] + chunkZ + StringTable4.strings[0x35e7 & 0x1ef] + chunkX + StringTable2.strings[0x2f2 & ~0x7b29] + chunkZ + StringTable4.strings[0x6bf8 & 0x1ed] + chunk.xPosition + StringTable2.strings[0x20db & ~0x7529] + chunk.zPosition + StringTable2.strings[0x4957 & ~0x7b30]);
               level.putInt(StringTable4.strings[0x9eb & 0x67f9], chunkX);
               level.putInt(StringTable4.strings[0x1ee & ~0x7005], chunkZ);
               chunk = this.readChunk(world, level);
            }

            return chunk;
         }
      }
   }
}
