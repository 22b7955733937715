/*
 * Subscribes each player to the square of chunks within viewDistance of their chunk, with one
 * TrackedChunk per chunk coordinate, and moves those subscriptions as the player moves or the
 * distance changes. Block changes are buffered in the matching TrackedChunk, which joins
 * pendingChunks on its first change, and tick flushes them to subscribers. A TrackedChunk removes
 * itself from chunks, allChunks and pendingChunks when its last player leaves, so these
 * collections are shared with that class.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkTracker {
   static final Logger LOGGER = LogManager.getLogger();
   final WorldServer world;
   private final List<Player> trackedEntities = Lists.newArrayList();
   final LongHashMap chunks = new LongHashMap();
   final List<TrackedChunk> allChunks = Lists.newArrayList();
   final List<TrackedChunk> pendingChunks = Lists.newArrayList();
   /**
    * Half-width of the square in chunks, kept within 3 to 32; a value of 4 covers 9 by 9 chunks.
    */
   private int viewDistance;
   private long lastUpdateTime;
   /**
    * Unit steps +x, +z, -x, -z in that order, used to walk a spiral.
    */
   private final int[][] directions = new int[][]{{1, 0}, {0, 1}, {-1, 0}, {0, -1}};

   public ChunkTracker(WorldServer world) {
      this.world = world;
      this.setViewDistance(world.getWorldHost().getPlayerList().getViewDistance());
   }

   public WorldServer getWorld() {
      return this.world;
   }

   public void tick() {
      long time = this.world.getTotalWorldTime();
      int i;
      // Each tick sends the buffered changes. Once more than 8000 world ticks have passed since
      // the last full pass, every tracked chunk is flushed and ticked, which banks its inhabited
      // time.
      if(time - this.lastUpdateTime > 8000L) {
         this.lastUpdateTime = time;

         for(i = 0; i < this.allChunks.size(); ++i) {
            TrackedChunk chunk = this.allChunks.get(i);
            chunk.flushChanges();
            chunk.tick();
         }
      } else {
         for(i = 0; i < this.pendingChunks.size(); ++i) {
            TrackedChunk chunk = this.pendingChunks.get(i);
            chunk.flushChanges();
         }
      }

      this.pendingChunks.clear();
      if(this.trackedEntities.isEmpty()) {
         if(!this.world.provider.canRespawnHere()) {
            this.world.chunkProvider.queueAllForUnload();
         }
      }

   }

   private TrackedChunk getChunk(int chunkX, int chunkZ, boolean create) {
      // both coordinates packed into one map key
      long key = (long)chunkX + 2147483647L | (long)chunkZ + 2147483647L << 32;
      // With chunkX 1 and chunkZ 0, the low 32 bits hold 2147483648 and the high bits hold
      // 2147483647. isChunkLoaded and TrackedChunk.removePlayer build keys the same way, so all
      // three must match.
      TrackedChunk chunk = (TrackedChunk)this.chunks.get(key);
      if(chunk == null && create) {
         chunk = new TrackedChunk(this, chunkX, chunkZ);
         this.chunks.put(key, chunk);
         this.allChunks.add(chunk);
      }

      return chunk;
   }

   public void markBlockChanged(GridVector pos) {
      // An arithmetic shift floors, so block x -1 falls in chunk -1 at local x 15. Changes in
      // chunks that no player tracks are dropped.
      int chunkX = pos.getX() >> 4;
      int chunkZ = pos.getZ() >> 4;
      TrackedChunk chunk = this.getChunk(chunkX, chunkZ, false);
      if(chunk != null) {
         chunk.recordChange(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
      }

   }

   /**
    * Called for every entity a world adds (WorldEventRelay). Players are subscribed by PlayerList
    * through addEntity(Player) when they join or change world, and no code shows a subscription
    * for any other entity, so nothing is done here.
    */
   public void addEntity(Entity entity) {
   }

   public void addEntity(Player player) {
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      // managedPos records the position the subscribed square is centered on; removeEntity and
      // updatePosition work from it rather than from the current position.
      player.managedPosX = player.posX;
      player.managedPosZ = player.posZ;

      // Subscribes to (2 * viewDistance + 1) squared chunks, 441 for a distance of 10, creating
      // and loading any chunk not yet tracked.
      for(int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for(int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
            this.getChunk(x, z, true).addPlayer(player);
         }
      }

      this.trackedEntities.add(player);
      this.updateRelevantChunks(player);
   }

   public void removeEntity(Player player) {
      int chunkX = (int)player.managedPosX >> 4;
      int chunkZ = (int)player.managedPosZ >> 4;

      for(int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for(int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
            TrackedChunk chunk = this.getChunk(x, z, false);
            if(chunk != null) {
               chunk.removePlayer(player);
            }
         }
      }

      this.trackedEntities.remove(player);
   }

   private boolean isWithinRange(int x, int z, int centerX, int centerZ, int range) {
      int dx = x - centerX;
      int dz = z - centerZ;
      return dx >= -range && dx <= range?dz >= -range && dz <= range:false;
   }

   public void updatePosition(Player player) {
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      double dx = player.managedPosX - player.posX;
      double dz = player.managedPosZ - player.posZ;
      double distanceSq = dx * dx + dz * dz;
      // Nothing is redone until the player is at least 8 blocks from the managed position and has
      // also changed chunk.
      if(distanceSq >= 64.0D) {
         int oldChunkX = (int)player.managedPosX >> 4;
         int oldChunkZ = (int)player.managedPosZ >> 4;
         int range = this.viewDistance;
         int moveX = chunkX - oldChunkX;
         int moveZ = chunkZ - oldChunkZ;
         if(moveX != 0 || moveZ != 0) {
            // x, z walk the new square while x - moveX, z - moveZ walk the old one at the same
            // offset. Moving one chunk in +x with range 3 adds the column at chunkX + 3 and drops
            // the column at oldChunkX - 3.
            for(int x = chunkX - range; x <= chunkX + range; ++x) {
               for(int z = chunkZ - range; z <= chunkZ + range; ++z) {
                  if(!this.isWithinRange(x, z, oldChunkX, oldChunkZ, range)) {
                     this.getChunk(x, z, true).addPlayer(player);
                  }

                  if(!this.isWithinRange(x - moveX, z - moveZ, chunkX, chunkZ, range)) {
                     TrackedChunk chunk = this.getChunk(x - moveX, z - moveZ, false);
                     if(chunk != null) {
                        chunk.removePlayer(player);
                     }
                  }
               }
            }

            this.updateRelevantChunks(player);
            // Updated only after a chunk change, so moves that stay within one chunk keep
            // measuring from the old point.
            player.managedPosX = player.posX;
            player.managedPosZ = player.posZ;
         }
      }
   }

   public void setViewDistance(int distance) {
      // The first call, from the constructor, sees viewDistance 0, so delta is positive but no
      // players are tracked yet.
      distance = MathHelper.clamp(distance, 3, 32);
      if(distance != this.viewDistance) {
         int delta = distance - this.viewDistance;

         for(Player player : Lists.newArrayList(this.trackedEntities)) {
            int chunkX = (int)player.posX >> 4;
            int chunkZ = (int)player.posZ >> 4;
            if(delta > 0) {
               for(int x = chunkX - distance; x <= chunkX + distance; ++x) {
                  for(int z = chunkZ - distance; z <= chunkZ + distance; ++z) {
                     TrackedChunk chunk = this.getChunk(x, z, true);
                     // addPlayer logs and ignores a player it already has, so chunks already in
                     // the old square are skipped here.
                     if(!chunk.trackingEntities.contains(player)) {
                        chunk.addPlayer(player);
                     }
                  }
               }
            } else {
               // Walks the old, larger square, which is why viewDistance is replaced only after
               // the loops.
               for(int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
                  for(int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
                     if(!this.isWithinRange(x, z, chunkX, chunkZ, distance)) {
                        this.getChunk(x, z, true).removePlayer(player);
                     }
                  }
               }
            }
         }

         this.viewDistance = distance;
      }

   }

   // reorders the player's pending chunks in a spiral outward from the player's chunk
   public void updateRelevantChunks(Player player) {
      // Works on a snapshot, and a position is re-added only if it was pending before. Pending
      // chunks outside the square are dropped, and the center comes first.
      List pending = Lists.newArrayList(player.pendingChunks);
      int step = 0;
      int range = this.viewDistance;
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      int offsetX = 0;
      int offsetZ = 0;
      ChunkCoordIntPair center = this.getChunk(chunkX, chunkZ, true).chunkPos;
      player.pendingChunks.clear();
      if(pending.contains(center)) {
         player.pendingChunks.add(center);
      }

      // Segments of length 1, 1, 2, 2 and so on up to 2 * range, each length used twice, turning
      // after every segment; one straight run of 2 * range then closes the square. For range 1
      // that is 1 + 1 + 1 + 2 + 2 + 2 = 9 cells.
      for(int length = 1; length <= range * 2; ++length) {
         for(int side = 0; side < 2; ++side) {
            int[] direction = this.directions[step++ % 4];

            for(int i = 0; i < length; ++i) {
               offsetX += direction[0];
               offsetZ += direction[1];
               ChunkCoordIntPair pos = this.getChunk(chunkX + offsetX, chunkZ + offsetZ, true).chunkPos;
               if(pending.contains(pos)) {
                  player.pendingChunks.add(pos);
               }
            }
         }
      }

      step = step % 4;

      for(int i = 0; i < range * 2; ++i) {
         offsetX += this.directions[step][0];
         offsetZ += this.directions[step][1];
         ChunkCoordIntPair pos = this.getChunk(chunkX + offsetX, chunkZ + offsetZ, true).chunkPos;
         if(pending.contains(pos)) {
            player.pendingChunks.add(pos);
         }
      }

   }

   public boolean needsChunkUpdate(Player player, int chunkX, int chunkZ) {
      TrackedChunk chunk = this.getChunk(chunkX, chunkZ, false);
      // True once the player subscribes to the chunk and the chunk is no longer in the player's
      // pending list.
      return chunk != null && chunk.trackingEntities.contains(player) && !player.pendingChunks.contains(chunk.chunkPos);
   }

   public static int chunkToBlock(int distance) {
      // A distance of 10 chunks gives 144 blocks.
      return distance * 16 - 16;
   }

   public boolean isChunkLoaded(int chunkX, int chunkZ) {
      // Checks only this tracker's map, using the same key packing as getChunk.
      return this.chunks.get((long)chunkX + 2147483647L | (long)chunkZ + 2147483647L << 32) != null;
   }
}
