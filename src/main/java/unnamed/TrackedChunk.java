/*
 * Holds one chunk's subscribed players, up to 64 distinct buffered block changes, and a bitmask of
 * the 16-high sections those changes touched. flushChanges sends the buffer as one block update, a
 * multi-block update, or a resend of the marked sections. Each is sent only to subscribers whose
 * pendingChunks lack this position. While players are subscribed the chunk accumulates inhabited
 * time. When the last player leaves, the chunk removes itself from the tracker's collections and
 * queues itself for unload.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class TrackedChunk {
   final ChunkTracker tracker;
   final List<Player> trackingEntities;
   final ChunkCoordIntPair chunkPos;
   /**
    * Packed local positions, as built in recordChange; only the first changeCount slots are live.
    */
   private final short[] changes;
   private int changeCount;
   private int sectionMask;
   private long lastUpdateTime;

   public TrackedChunk(ChunkTracker tracker, int chunkX, int chunkZ) {
      this.tracker = tracker;
      this.trackingEntities = Lists.newArrayList();
      this.changes = new short[64];
      this.chunkPos = new ChunkCoordIntPair(chunkX, chunkZ);
      tracker.getWorld().chunkProvider.loadChunk(chunkX, chunkZ);
   }

   public void addPlayer(Player player) {
      if(this.trackingEntities.contains(player)) {
         ChunkTracker.LOGGER.debug(StringTable3.strings[0x64a5 & 0x2e4], new Object[]{player, Integer.valueOf(this.chunkPos.chunkX), Integer.valueOf(this.chunkPos.chunkZ)});
      } else {
         if(this.trackingEntities.isEmpty()) {
            // The first subscriber starts the inhabited-time clock.
            this.lastUpdateTime = this.tracker.world.getTotalWorldTime();
         }

         this.trackingEntities.add(player);
         // While this position is in the player's pendingChunks, sendToAll skips that player.
         player.pendingChunks.add(this.chunkPos);
      }

   }

   public void removePlayer(Player player) {
      if(this.trackingEntities.contains(player)) {
         Chunk chunk = this.tracker.world.getChunkFromChunkCoords(this.chunkPos.chunkX, this.chunkPos.chunkZ);
         if(chunk.isPopulated()) {
            player.connection.sendPacket(new ChunkSnapshot(chunk, true, 0));
         }

         this.trackingEntities.remove(player);
         player.pendingChunks.remove(this.chunkPos);
         // When the last player leaves, the elapsed inhabited time is added and the chunk is
         // unregistered. A nonzero changeCount means the chunk sits in the tracker's
         // pendingChunks, so it is taken out there too.
         if(this.trackingEntities.isEmpty()) {
            long key = (long)this.chunkPos.chunkX + 2147483647L | (long)this.chunkPos.chunkZ + 2147483647L << 32;
            this.advanceTime(chunk);
            this.tracker.chunks.remove(key);
            this.tracker.allChunks.remove(this);
            if(this.changeCount > 0) {
               this.tracker.pendingChunks.remove(this);
            }

            this.tracker.world.chunkProvider.queueForUnload(this.chunkPos.chunkX, this.chunkPos.chunkZ);
         }
      }

   }

   public void recordChange(int x, int y, int z) {
      if(this.changeCount == 0) {
         // The first change of a batch queues this chunk for the tracker's next flush; changeCount
         // returns to zero only in flushChanges.
         this.tracker.pendingChunks.add(this);
      }

      // y 70 sets bit 4. Sections are marked even when the buffer is full, which the 64-change
      // resend relies on.
      this.sectionMask |= 1 << (y >> 4);
      // x 3, z 5, y 70 packs to 13638. An x of 8 or more makes the short negative, and the & 15 in
      // flushChanges masks off the sign extension. Duplicates are stored once, and changes past 64
      // are not stored, so changeCount stays at 64.
      if(this.changeCount < 64) {
         // local x in the top 4 bits, local z in the next 4, y in the low 8
         short change = (short)(x << 12 | z << 8 | y);

         for(int i = 0; i < this.changeCount; ++i) {
            if(this.changes[i] == change) {
               return;
            }
         }

         this.changes[this.changeCount++] = change;
      }

   }

   public void sendToAll(Packet packet) {
      for(int i = 0; i < this.trackingEntities.size(); ++i) {
         Player player = this.trackingEntities.get(i);
         if(!player.pendingChunks.contains(this.chunkPos)) {
            player.connection.sendPacket(packet);
         }
      }

   }

   public void flushChanges() {
      if(this.changeCount != 0) {
         // One change sends a single-block packet. Exactly 64, the buffer's cap, resends every
         // marked section. Any count in between sends the packed list.
         if(this.changeCount == 1) {
            int x = (this.changes[0] >> 12 & 15) + this.chunkPos.chunkX * 16;
            int y = this.changes[0] & 255;
            int z = (this.changes[0] >> 8 & 15) + this.chunkPos.chunkZ * 16;
            GridVector pos = new GridVector(x, y, z);
            this.sendToAll(new EntityLink(this.tracker.world, pos));
            // For a container block, the block entity's update packet follows.
            if(this.tracker.world.getBlockState(pos).getBlock().isContainer()) {
               this.sendBlockEntity(this.tracker.world.getTileEntity(pos));
            }
         } else if(this.changeCount == 64) {
            int x = this.chunkPos.chunkX * 16;
            int z = this.chunkPos.chunkZ * 16;
            this.sendToAll(new ChunkSnapshot(this.tracker.world.getChunkFromChunkCoords(this.chunkPos.chunkX, this.chunkPos.chunkZ), false, this.sectionMask));

            for(int section = 0; section < 16; ++section) {
               if((this.sectionMask & 1 << section) != 0) {
                  // Section 3 starts at y 48; block entities in that 16-block cube are resent.
                  int y = section << 4;
                  List entities = this.tracker.world.getTileEntitiesInBox(x, y, z, x + 16, y + 16, z + 16);

                  for(int i = 0; i < entities.size(); ++i) {
                     this.sendBlockEntity((TileEntity)entities.get(i));
                  }
               }
            }
         } else {
            this.sendToAll(new SectionArray(this.changeCount, this.changes, this.tracker.world.getChunkFromChunkCoords(this.chunkPos.chunkX, this.chunkPos.chunkZ)));

            for(int i = 0; i < this.changeCount; ++i) {
               int x = (this.changes[i] >> 12 & 15) + this.chunkPos.chunkX * 16;
               int y = this.changes[i] & 255;
               int z = (this.changes[i] >> 8 & 15) + this.chunkPos.chunkZ * 16;
               GridVector pos = new GridVector(x, y, z);
               if(this.tracker.world.getBlockState(pos).getBlock().isContainer()) {
                  this.sendBlockEntity(this.tracker.world.getTileEntity(pos));
               }
            }
         }

         this.changeCount = 0;
         this.sectionMask = 0;
      }

   }

   private void sendBlockEntity(TileEntity blockEntity) {
      if(blockEntity != null) {
         Packet packet = blockEntity.getUpdatePacket();
         if(packet != null) {
            this.sendToAll(packet);
         }
      }

   }

   private void advanceTime(Chunk chunk) {
      // Adds the ticks since the last update and restarts the count, so a later call adds only the
      // time since this one.
      chunk.setInhabitedTime(chunk.getInhabitedTime() + this.tracker.world.getTotalWorldTime() - this.lastUpdateTime);
      this.lastUpdateTime = this.tracker.world.getTotalWorldTime();
   }

   public void tick() {
      // Called by the tracker's periodic full pass, so inhabited time is banked even while players
      // stay.
      this.advanceTime(this.tracker.world.getChunkFromChunkCoords(this.chunkPos.chunkX, this.chunkPos.chunkZ));
   }
}
