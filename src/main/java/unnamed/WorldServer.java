/*
 * Runs a server-side world. Each tick it advances time, spawns mobs, runs due scheduled block
 * updates, ticks loaded chunks with weather and random block ticks, and finally drains queued
 * block events. Scheduled updates live in a sorted set, mirrored by a hash set for duplicate
 * checks, and move into a buffer while they run. Block events alternate between two queues, so
 * events raised during processing wait for the next pass. Entity additions and removals keep the
 * id and UUID maps in step, and world-border values are copied into the world info on save and
 * read back in initWorld.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldServer
extends World
implements TaskExecutor {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Set by checkSleepingPlayers and cleared by wakeUpAllPlayers; isNightSkipReady reads it.
    */
   private boolean allPlayersSleeping;
   /**
    * Counts consecutive tickEntities calls made while no player is present; it is reset whenever a
    * player is present.
    */
   private int idleTicks;
   private final PortalTeleporter sleepTracker;
   private final ChunkTracker forcedChunkManager;
   /**
    * Due-ordered queue of scheduled updates; tickPendingUpdates takes from its first element. It
    * must hold the same ticks as pendingTickSet, and the sizes are compared on each pass.
    */
   private final TreeSet<ScheduledTick> pendingTicks;
   /**
    * Hash mirror of pendingTicks, used for fast duplicate checks before a tick is added.
    */
   private final Set<ScheduledTick> pendingTickSet = Sets.newHashSet();
   /**
    * Holds ticks pulled from pendingTicks for the current pass and is cleared at its end;
    * isTickPending only looks here.
    */
   private final List<ScheduledTick> tickingBuffer;
   private final Clock worldHost;
   private final EntityTracker entityTracker;
   private final MobSpawner phantomSpawner = new MobSpawner();
   public boolean ticking;
   public CachingChunkProvider chunkProvider;
   /**
    * Index, 0 or 1, of the block event queue that new events go into.
    */
   private int activeQueueIndex;
   protected final VillageSiege portalManager;
   /**
    * Two queues, created in the constructor and used alternately by processBlockEvents.
    */
   private final BlockEventQueue[] blockEventQueues;
   private static final List<LootTable> spawnEntries;
   /**
    * Kept in step with entityIdMap by onEntityAdded and onEntityRemoved.
    */
   private final Map<UUID, Entity> entitiesByUuid;

   /**
    * Queues an update without checking whether its position is loaded. Priority is set even for
    * air, and an equal tick already pending is left in place.
    */
   @Override
   public void scheduleBlockUpdate(GridVector pos, Block block, int delay, int priority) {
      ScheduledTick tick = new ScheduledTick(pos, block);
      tick.setPriority(priority);
      // The due time is the delay added to the created-time counter, e.g. delay 4 at counter 100
      // gives 104; air keeps the tick's default time.
      if (block.getMaterial() != Material.AIR) {
         tick.setTime(delay + this.worldInfo.getCreatedTime());
      }
      // Both collections are updated together so that the size check in tickPendingUpdates holds.
      if (!this.pendingTickSet.contains(tick)) {
         this.pendingTickSet.add(tick);
         this.pendingTicks.add(tick);
      }
   }

   /**
    * Random walk from the stored spawn column: while the top block there is air, x and z each move
    * by -7 to 7. It stops after at most 10000 steps, and the last column tried is saved even if
    * its top is still air.
    */
   @Override
   public void findSpawnPoint() {
      // A non-positive value is replaced by one above sea level, e.g. sea level 63 gives 64.
      if (this.worldInfo.getMinor() <= 0) {
         this.worldInfo.setMinor(this.getSeaLevel() + 1);
      }
      int i = this.worldInfo.getMajor();
      int j = this.worldInfo.getBuild();
      int k = 0;
      while (this.getTopBlock(new GridVector(i, 0, j)).getMaterial() == Material.AIR) {
         i += this.rand.nextInt(8) - this.rand.nextInt(8);
         j += this.rand.nextInt(8) - this.rand.nextInt(8);
         ++k;
         if (k != 10000) continue;
         break;
      }
      this.worldInfo.setMajor(i);
      this.worldInfo.setBuild(j);
   }

   /**
    * Returns null for a UUID that was not registered through onEntityAdded.
    */
   public Entity getEntityByUuid(UUID uuid) {
      return this.entitiesByUuid.get(uuid);
   }

   /**
    * Spectators are left out: with 3 players, 1 spectator and 2 sleeping, 2 >= 3 - 1, so the flag
    * is set. With no sleepers, or only spectators, it stays false because at least one sleeper is
    * required.
    */
   @Override
   public void checkSleepingPlayers() {
      this.allPlayersSleeping = false;
      if (!this.playerEntities.isEmpty()) {
         int i = 0;
         int j = 0;
         for (EntityPlayer player : this.playerEntities) {
            if (player.isSpectator()) {
               ++i;
               continue;
            }
            if (!player.isSleeping()) continue;
            ++j;
         }
         this.allPlayersSleeping = j > 0 && j >= this.playerEntities.size() - i;
      }
   }

   private boolean isPvpEnabled() {
      return this.worldHost.isAllowPvp();
   }

   public EntityTracker getEntityTracker() {
      return this.entityTracker;
   }

   /**
    * Players within 512 blocks in this dimension are told the entity's position, but only when the
    * superclass accepted the effect.
    */
   @Override
   public boolean addWeatherEffect(Entity entity) {
      if (super.addWeatherEffect(entity)) {
         this.worldHost.getPlayerList().sendToAllNear(entity.posX, entity.posY, entity.posZ, 512.0, this.provider.getDimensionId(), new EntityPosition(entity));
         return true;
      }
      return false;
   }

   /**
    * Scans pending ticks, then the ticking buffer, for positions with minX <= x < maxX and minZ <=
    * z < maxZ; y is not checked. With remove set, matches leave pendingTickSet and the scanned
    * collection. Returns null, not an empty list, when nothing matches.
    */
   @Override
   public List<ScheduledTick> getScheduledTicks(BoundingBox2 box, boolean remove) {
      ArrayList list = null;
      for (int i = 0; i < 2; ++i) {
         Iterator iterator = i == 0 ? this.pendingTicks.iterator() : this.tickingBuffer.iterator();
         while (iterator.hasNext()) {
            ScheduledTick tick = (ScheduledTick)iterator.next();
            GridVector pos = tick.position;
            if (pos.getX() < box.minX || pos.getX() >= box.maxX || pos.getZ() < box.minZ || pos.getZ() >= box.maxZ) continue;
            // Removing through the iterator keeps the scan valid while the collection shrinks.
            if (remove) {
               this.pendingTickSet.remove(tick);
               iterator.remove();
            }
            if (list == null) {
               list = Lists.newArrayList();
            }
            list.add(tick);
         }
      }
      return list;
   }

   /**
    * Entities of the listed types are marked dead when the matching host check fails; the
    * superclass unload still runs afterwards.
    */
   @Override
   public void unloadEntity(Entity entity, boolean flag) {
      if (!this.isPvpEnabled() && (entity instanceof AbstractTimedMob || entity instanceof AbstractTickingEntity)) {
         entity.setDead();
      }
      if (!this.isSpawnAnimalsEnabled() && entity instanceof ShooterEntity) {
         entity.setDead();
      }
      super.unloadEntity(entity, flag);
   }

   private boolean isSpawnAnimalsEnabled() {
      return this.worldHost.isPaused();
   }

   /**
    * Zeroes and clears the world-info fields; called only from wakeUpAllPlayers.
    */
   private void resetWeather() {
      this.worldInfo.setSlot(0);
      this.worldInfo.setReady(false);
      this.worldInfo.setLevel(0);
      this.worldInfo.setHidden(false);
   }

   /**
    * Debug-type worlds only update each active chunk. Otherwise each chunk is ticked and updated,
    * then may get a lightning strike, ice or snow, and random block ticks, each drawing fresh
    * values from the shared updateLCG generator.
    */
   @Override
   protected void tickChunks() {
      super.tickChunks();
      if (this.worldInfo.getGameType() == GeneratorType.DEBUG) {
         for (ChunkCoordIntPair chunkPos : this.activeChunks) {
            this.getChunkFromChunkCoords(chunkPos.chunkX, chunkPos.chunkZ).update(false);
         }
      } else {
         for (ChunkCoordIntPair chunkPos : this.activeChunks) {
            // Block coordinates of the chunk's corner, e.g. chunkX -2 gives -32.
            int j = chunkPos.chunkX * 16;
            int k = chunkPos.chunkZ * 16;
            this.profiler.startSection(NbtKeysT.strings[0x7e3 & 0xbab]);
            Chunk chunk = this.getChunkFromChunkCoords(chunkPos.chunkX, chunkPos.chunkZ);
            this.tickChunk(j, k, chunk);
            this.profiler.switchSection(NbtKeysT.strings[~0x7853 & 0x2ba4]);
            chunk.update(false);
            this.profiler.switchSection(NbtKeysT.strings[~0x3c52 & 0x3b5]);
            // About one chance in 100000 per chunk per tick, and only while it is both raining and
            // thundering.
            if (this.rand.nextInt(100000) == 0 && this.isRaining() && this.isThundering()) {
               // Each step advances the generator; bits 0-3 and 8-11 of the shifted value give x
               // and z offsets from 0 to 15 inside the chunk.
               this.updateLCG = this.updateLCG * 3 + 1013904223;
               int l = this.updateLCG >> 2;
               // findSafeSpawnAt may move the strike onto a random living, sky-visible entity near
               // the column.
               GridVector strikePos = this.findSafeSpawnAt(new GridVector(j + (l & 0xF), 0, k + (l >> 8 & 0xF)));
               if (this.isRainingAt(strikePos)) {
                  this.addWeatherEffect(new EntityEvokerFangs(this, strikePos.getX(), strikePos.getY(), strikePos.getZ()));
               }
            }
            this.profiler.switchSection(NbtKeysT.strings[0x13e6 & 0x67b7]);
            // On average one chunk in 16 per tick tries freezing and snow at a random column.
            if (this.rand.nextInt(16) == 0) {
               this.updateLCG = this.updateLCG * 3 + 1013904223;
               int l = this.updateLCG >> 2;
               GridVector topPos = this.getTopBlockPos(new GridVector(j + (l & 0xF), 0, k + (l >> 8 & 0xF)));
               GridVector belowPos = topPos.down();
               // Ice goes one block below the top position, and snow goes at the top itself.
               if (this.canFreezeAt(belowPos)) {
                  this.setBlockState(belowPos, Blocks.ICE.getItemBlock());
               }
               if (this.isRaining() && this.canSnowAt(topPos, true)) {
                  this.setBlockState(topPos, Blocks.snowLayer.getItemBlock());
               }
               if (this.isRaining() && this.getBiome(belowPos).canSpawnRain()) {
                  this.getBlockState(belowPos).getBlock().onBlockStartBreak(this, belowPos);
               }
            }
            this.profiler.switchSection(NbtKeysT.strings[0x3a8 & ~0x3c5d]);
            // The number of random ticks per section comes from a game rule; zero or less skips
            // them.
            int randomTicks = this.getGameRules().getInt(DefaultStrings.strings[~0x7932 & 0x251]);
            if (randomTicks > 0) {
               for (ChunkBlockStorage section : chunk.getBlockStorageArray()) {
                  // Null sections and sections without ticking blocks are skipped, and their
                  // generator draws are not made.
                  if (section == null || !section.hasTicking()) continue;
                  for (int n = 0; n < randomTicks; ++n) {
                     this.updateLCG = this.updateLCG * 3 + 1013904223;
                     int l = this.updateLCG >> 2;
                     // Three 4-bit fields give a position in the section, e.g. l = 0x00030A05
                     // gives x 5, z 10, y 3.
                     int x = l & 0xF;
                     int z = l >> 8 & 0xF;
                     int y = l >> 16 & 0xF;
                     BlockState2 state = section.getBlockState(x, y, z);
                     Block block = state.getBlock();
                     // Only blocks reporting needsPostRender get randomTick, at world coordinates
                     // offset by the chunk corner and the section's y.
                     if (block.needsPostRender()) {
                        block.randomTick(this, new GridVector(x + j, y + section.getSectionY(), z + k), state, this.rand);
                     }
                  }
               }
            }
            this.profiler.endSection();
         }
      }
   }

   /**
    * Stores the new provider in chunkProvider and returns it; the constructor assigns the result
    * to chunkSource, so both fields refer to one object.
    */
   @Override
   protected ChunkProvider createChunkProvider() {
      Loader chunkLoader = this.saveHandler.newLoader(this.provider);
      this.chunkProvider = new CachingChunkProvider(this, chunkLoader, this.provider.createChunkGenerator());
      return this.chunkProvider;
   }

   /**
    * Makes up to 10 attempts at columns within 5 blocks of the spawn in x and z, one block above
    * the top solid or liquid block. It stops at the first successful placement; if all 10 fail, no
    * chest is placed.
    */
   protected void generateBonusChest() {
      WorldGenBonusChest bonusChest = new WorldGenBonusChest(spawnEntries, 10);
      for (int i = 0; i < 10; ++i) {
         int k;
         int j = this.worldInfo.getMajor() + this.rand.nextInt(6) - this.rand.nextInt(6);
         GridVector pos = this.getTopSolidOrLiquidBlock(new GridVector(j, 0, k = this.worldInfo.getBuild() + this.rand.nextInt(6) - this.rand.nextInt(6))).up();
         if (!bonusChest.place(this, this.rand, pos)) continue;
         break;
      }
   }

   @Override
   protected int getPlayerCapacity() {
      return this.worldHost.getPlayerList().getViewDistance();
   }

   @Override
   public boolean canMineBlock(EntityPlayer player, GridVector pos) {
      return !this.worldHost.canBuildAt(this, pos, player) && this.getWorldBorder().isInsideBorder(pos);
   }

   /**
    * Undoes onEntityAdded: the entity leaves both maps and each of its parts leaves the id map,
    * since parts never had UUID entries.
    */
   @Override
   protected void onEntityRemoved(Entity entity) {
      super.onEntityRemoved(entity);
      this.entityIdMap.remove(entity.getEntityId());
      this.entitiesByUuid.remove(entity.getUniqueId());
      Entity[] parts = entity.getParts();
      if (parts != null) {
         for (int i = 0; i < parts.length; ++i) {
            this.entityIdMap.remove(parts[i].getEntityId());
         }
      }
   }

   @Override
   public ListenableFuture<Object> submit(Runnable runnable) {
      return this.worldHost.submit(runnable);
   }

   /**
    * True only on the server, after checkSleepingPlayers, and when every listed non-spectator
    * player is in bed and rested.
    */
   public boolean isNightSkipReady() {
      if (this.allPlayersSleeping && !this.isRemote) {
         for (EntityPlayer player : this.playerEntities) {
            if (player.isSpectator() || player.isSleepingSafe()) continue;
            return false;
         }
         return true;
      }
      return false;
   }

   public void flushChunkData() {
      this.saveHandler.saveAll();
   }

   /**
    * Does nothing while the chunk source is not loaded. Settings are synced before chunks are
    * unloaded, and progress may be null, in which case it is skipped.
    */
   public void saveWorld(boolean saveAll, ScreenWriter progress) throws LoadException {
      if (this.chunkSource.isLoaded()) {
         if (progress != null) {
            progress.setSubtitle(NbtKeysT.strings[0x13ae & ~0x5841]);
         }
         this.syncWorldSettings();
         if (progress != null) {
            progress.setTitle(NbtKeysT.strings[0x3ef & 0x3af]);
         }
         this.chunkSource.unloadChunks(saveAll, progress);
         // Iterates over a copy of the loaded chunks so queuing unloads cannot disturb the loop;
         // chunks that forcedChunkManager reports as loaded are not queued.
         for (Chunk chunk : (ArrayList<Chunk>)(ArrayList)Lists.newArrayList(this.chunkProvider.getLoadedChunks())) {
            if (chunk == null || this.forcedChunkManager.isChunkLoaded(chunk.xPosition, chunk.zPosition)) continue;
            this.chunkProvider.queueForUnload(chunk.xPosition, chunk.zPosition);
         }
      }
   }

   /**
    * Repeats until a pass leaves the active queue empty. Each event that processBlockEvent accepts
    * is sent to players within 64 blocks in this dimension; rejected events are dropped.
    */
   private void processBlockEvents() {
      while (!this.blockEventQueues[this.activeQueueIndex].isEmpty()) {
         int i = this.activeQueueIndex;
         // events added while processing go to the other queue
         this.activeQueueIndex ^= 1;
         for (BlockSnapshot event : this.blockEventQueues[i]) {
            if (!this.processBlockEvent(event)) continue;
            this.worldHost.getPlayerList().sendToAllNear(event.getPos().getX(), event.getPos().getY(), event.getPos().getZ(), 64.0, this.provider.getDimensionId(), new BlockRef(event.getPos(), event.getBlock(), event.getPower(), event.getMeta()));
         }
         // Cleared only after the loop, because clearing earlier would discard events that are
         // still being iterated.
         this.blockEventQueues[i].clear();
      }
   }

   /**
    * Minimum bounds are inclusive and maximum bounds exclusive on all three axes; every loaded
    * tile entity is checked.
    */
   public List<TileEntity> getTileEntitiesInBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      ArrayList list = Lists.newArrayList();
      for (int i = 0; i < this.loadedTileEntities.size(); ++i) {
         TileEntity tileEntity = this.loadedTileEntities.get(i);
         GridVector pos = tileEntity.getPos();
         if (pos.getX() < minX || pos.getY() < minY || pos.getZ() < minZ || pos.getX() >= maxX || pos.getY() >= maxY || pos.getZ() >= maxZ) continue;
         list.add(tileEntity);
      }
      return list;
   }

   /**
    * With no players, entities keep ticking for 1200 calls and stop from the 1201st call until a
    * player appears, because idleTicks is compared before it is incremented.
    */
   @Override
   public void tickEntities() {
      if (this.playerEntities.isEmpty()) {
         if (this.idleTicks++ >= 1200) {
            return;
         }
      } else {
         this.resetIdleTicks();
      }
      super.tickEntities();
   }

   @Override
   public boolean isShutdown() {
      return this.worldHost.isShutdown();
   }

   /**
    * False when the spawn list at pos is null or empty; otherwise membership is tested with
    * equals.
    */
   public boolean containsEntity(CreatureType creatureType, SpawnEntry2 entry, GridVector pos) {
      List list = this.getChunkProvider().getMobsAt(creatureType, pos);
      return list != null && !list.isEmpty() ? list.contains(entry) : false;
   }

   /**
    * The provider is linked to this world before createChunkProvider asks it for a chunk
    * generator, and the block event queues and tick collections exist before any setup call.
    */
   public WorldServer(Clock worldHost, CacheSource cacheSource, PlayerData worldInfo, int dimension, SectionProfiler profiler) {
      super(cacheSource, worldInfo, LoadRequest.getProviderForDimension(dimension), profiler, false);
      this.pendingTicks = new TreeSet();
      this.entitiesByUuid = Maps.newHashMap();
      this.portalManager = new VillageSiege(this);
      this.blockEventQueues = new BlockEventQueue[]{new BlockEventQueue(), new BlockEventQueue()};
      this.tickingBuffer = Lists.newArrayList();
      this.worldHost = worldHost;
      this.entityTracker = new EntityTracker(this);
      this.forcedChunkManager = new ChunkTracker(this);
      this.provider.setWorld(this);
      this.chunkSource = this.createChunkProvider();
      this.sleepTracker = new PortalTeleporter(this);
      this.setupWorld();
      this.setupRules();
      this.getWorldBorder().setAbsoluteMaxSize(worldHost.getMaxBuildHeight());
   }

   public Clock getWorldHost() {
      return this.worldHost;
   }

   /**
    * The box starts 2 blocks before the chunk corner in x and z. For chunk (1, -1), x covers 14 to
    * 31 and z covers -18 to -1, since the maximums are exclusive, and y covers 0 to 255.
    */
   @Override
   public List<ScheduledTick> getScheduledTicks(Chunk chunk, boolean remove) {
      ChunkCoordIntPair chunkPos = chunk.getChunkCoords();
      int minX = (chunkPos.chunkX << 4) - 2;
      int maxX = minX + 16 + 2;
      int minZ = (chunkPos.chunkZ << 4) - 2;
      int maxZ = minZ + 16 + 2;
      return this.getScheduledTicks(new BoundingBox2(minX, 0, minZ, maxX, 256, maxZ), remove);
   }

   /**
    * An equal event already waiting in the active queue is not added again; the check is a linear
    * scan of that queue only.
    */
   @Override
   public void addBlockEvent(GridVector pos, Block block, int power, int meta) {
      BlockSnapshot event = new BlockSnapshot(pos, block, power, meta);
      for (BlockSnapshot queued : this.blockEventQueues[this.activeQueueIndex]) {
         if (!queued.equals(event)) continue;
         return;
      }
      this.blockEventQueues[this.activeQueueIndex].add(event);
   }

   /**
    * Fixed world-info values and one game rule that initialize applies to debug-type worlds.
    */
   private void applyCreativeSettings() {
      this.worldInfo.setOnline(false);
      this.worldInfo.setAdmin(true);
      this.worldInfo.setReady(false);
      this.worldInfo.setHidden(false);
      this.worldInfo.setSlotCount(1000000000);
      this.worldInfo.setUpdatedTime(6000L);
      this.worldInfo.setPlatform(GameMode.SPECTATOR);
      this.worldInfo.setSneaking(false);
      this.worldInfo.setSkin(Difficulty.PEACEFUL);
      this.worldInfo.setMuted(true);
      this.getGameRules().setValue(StringTable.strings[0x44 & 0x526e], StringTable.strings[~0x3c09 & 0x1ce6]);
   }

   /**
    * Weighted random pick from the spawn list at pos; null when the list is null or empty.
    */
   public SpawnEntry2 pickEntityAt(CreatureType creatureType, GridVector pos) {
      List list = this.getChunkProvider().getMobsAt(creatureType, pos);
      return list != null && !list.isEmpty() ? (SpawnEntry2)WeightedRandom.getRandomItem(this.rand, list) : null;
   }

   public ChunkTracker getForcedChunkManager() {
      return this.forcedChunkManager;
   }

   /**
    * Only providers that allow respawning, in non-debug worlds, search for a spawn; the other
    * cases use fixed points above the origin.
    */
   private void setInitialSpawn(WorldSettings settings) {
      if (this.provider.canRespawnHere()) {
         if (this.worldInfo.getGameType() != GeneratorType.DEBUG) {
            // findingSpawn is set only for the search and is cleared before the bonus chest is
            // generated.
            this.findingSpawn = true;
            BiomeProvider biomeProvider = this.provider.getLightManager();
            List list = biomeProvider.getSpawnBiomes();
            // Seeding with the world time makes the search repeat the same steps for the same
            // starting time.
            Random random = new Random(this.getWorldTime());
            // Searches within 256 blocks of the origin for an allowed spawn biome; if none is
            // found, the position stays at x 0, z 0 and a warning is logged.
            GridVector spawnPos = biomeProvider.findBiomePosition(0, 0, 256, list, random);
            int i = 0;
            int j = this.provider.getAverageGroundLevel();
            int k = 0;
            if (spawnPos != null) {
               i = spawnPos.getX();
               k = spawnPos.getZ();
            } else {
               LOGGER.warn(NbtKeysT.strings[~0x7c52 & 0x1fad]);
            }
            int l = 0;
            // Random walk of up to 1000 steps, each moving x and z by -63 to 63, until the
            // provider accepts the column. The last column is used even if none was accepted, and
            // y is the provider's average ground level.
            while (!this.provider.canCoordinateBeSpawn(i, k)) {
               i += random.nextInt(64) - random.nextInt(64);
               k += random.nextInt(64) - random.nextInt(64);
               if (++l != 1000) continue;
               break;
            }
            this.worldInfo.readSession(new GridVector(i, j, k));
            this.findingSpawn = false;
            if (settings.isBonusChestEnabled()) {
               this.generateBonusChest();
            }
         } else {
            // Debug-type worlds spawn one block above the origin.
            this.worldInfo.readSession(GridVector.ORIGIN.up());
         }
      } else {
         // Providers that do not allow respawning get the origin raised by their average ground
         // level.
         this.worldInfo.readSession(GridVector.ORIGIN.offsetUp(this.provider.getAverageGroundLevel()));
      }
   }

   public void resetIdleTicks() {
      this.idleTicks = 0;
   }

   /**
    * Looks for living entities that TargetFilter accepts in a box from the top block to world
    * height, grown by 3 on every side, and returns a random one's position; if there are none, it
    * returns the top block.
    */
   protected GridVector findSafeSpawnAt(GridVector pos) {
      GridVector topPos = this.getTopBlockPos(pos);
      BoundingBox box = new BoundingBox(topPos, new GridVector(topPos.getX(), this.getHeight(), topPos.getZ())).grow(3.0, 3.0, 3.0);
      List list = this.getEntitiesWithinAABB(LivingEntity.class, box, new TargetFilter(this));
      if (!list.isEmpty()) {
         return ((LivingEntity)list.get(this.rand.nextInt(list.size()))).getPosition();
      }
      return topPos;
   }

   /**
    * Debug-type worlds run no updates. Otherwise up to 1000 due ticks move in set order into
    * tickingBuffer and run; the result is true while any ticks remain pending.
    */
   @Override
   public boolean tickPendingUpdates(boolean runAll) {
      if (this.worldInfo.getGameType() == GeneratorType.DEBUG) {
         return false;
      }
      int i = this.pendingTicks.size();
      // Both collections must hold the same ticks, so different sizes mean one was changed without
      // the other.
      if (i != this.pendingTickSet.size()) {
         throw new IllegalStateException(NbtKeysT.strings[0x4ba7 & 0x7a7]);
      }
      if (i > 1000) {
         i = 1000;
      }
      this.profiler.startSection(NbtKeysT.strings[~0x3c57 & 0x1ba9]);
      // i never exceeds the set size and each pass removes one tick, so first() always has an
      // element.
      for (int j = 0; j < i; ++j) {
         ScheduledTick scheduledTick = this.pendingTicks.first();
         // Unless runAll is set, the pass stops at the first tick whose due time is after the
         // created-time counter.
         if (!runAll && scheduledTick.time > this.worldInfo.getCreatedTime()) {
            break;
         }
         this.pendingTicks.remove(scheduledTick);
         this.pendingTickSet.remove(scheduledTick);
         this.tickingBuffer.add(scheduledTick);
      }
      this.profiler.endSection();
      this.profiler.startSection(NbtKeysT.strings[0x3bf & 0x53a9]);
      Iterator iterator = this.tickingBuffer.iterator();
      while (iterator.hasNext()) {
         int l;
         BlockState2 state;
         ScheduledTick tick = (ScheduledTick)iterator.next();
         // Each tick leaves the buffer before it runs.
         iterator.remove();
         // With l = 0, only the tick's own position has to be loaded.
         if (this.isAreaLoaded(tick.position.offset(-(l = 0), -l, -l), tick.position.offset(l, l, l))) {
            state = this.getBlockState(tick.position);
            // The update runs only when the block there is not air and still equals the scheduled
            // block; otherwise the tick is dropped.
            if (state.getBlock().getMaterial() != Material.AIR && Block.areBlocksEqual(state.getBlock(), tick.getBlock())) {
               try {
                  state.getBlock().dropBlockWithChance(this, tick.position, state, this.rand);
               }
               catch (Throwable throwable) {
                  // Any failure becomes a crash report with a section describing the position and
                  // block state.
                  CrashReport report = CrashReport.createFrom(throwable, NbtKeysT.strings[~0x7454 & 0x3ee]);
                  DebugReport category = report.addCategory(NbtKeysT.strings[~0x6454 & 0x3af]);
                  DebugReport.addEntitySections(category, tick.position, state);
                  throw new WrappedException(report);
               }
            }
            continue;
         }
         // A tick whose position is not loaded is handed to scheduleBlockUpdate with delay 0,
         // which passes it to addBlockUpdate.
         this.scheduleBlockUpdate(tick.position, tick.getBlock(), 0);
      }
      this.profiler.endSection();
      this.tickingBuffer.clear();
      return !this.pendingTicks.isEmpty();
   }

   /**
    * Short-range form: the packet goes only to players within 16 blocks.
    */
   public void spawnParticles(ParticleType type, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, int ... args) {
      this.spawnParticlesInRange(type, false, x, y, z, count, offsetX, offsetY, offsetZ, speed, args);
   }

   /**
    * Delegates to addBlockUpdate with priority 0, so the tick goes through that method's
    * loaded-area check and snapshot-capture handling.
    */
   @Override
   public void scheduleBlockUpdate(GridVector pos, Block block, int delay) {
      this.addBlockUpdate(pos, block, delay, 0);
   }

   /**
    * Records the rain state before the superclass update. Changed strengths are sent to this
    * dimension, and a start or stop of rain is sent to all players along with the current
    * strengths.
    */
   @Override
   protected void updateWeather() {
      boolean wasRaining = this.isRaining();
      super.updateWeather();
      if (this.prevRainingStrength != this.rainingStrength) {
         this.worldHost.getPlayerList().sendToAllInDimension(new ColorLevel(7, this.rainingStrength), this.provider.getDimensionId());
      }
      if (this.thunderingStrength != this.prevThunderingStrength) {
         this.worldHost.getPlayerList().sendToAllInDimension(new ColorLevel(8, this.prevThunderingStrength), this.provider.getDimensionId());
      }
      if (wasRaining != this.isRaining()) {
         if (wasRaining) {
            this.worldHost.getPlayerList().sendToAll(new ColorLevel(2, 0.0f));
         } else {
            this.worldHost.getPlayerList().sendToAll(new ColorLevel(1, 0.0f));
         }
         this.worldHost.getPlayerList().sendToAll(new ColorLevel(7, this.rainingStrength));
         this.worldHost.getPlayerList().sendToAll(new ColorLevel(8, this.prevThunderingStrength));
      }
   }

   /**
    * Players within 16 blocks (squared 256) always get the packet, and with longDistance so do
    * those within 256 blocks (squared 65536). A player 100 blocks away has distanceSq 10000 and
    * receives it only when longDistance is set.
    */
   public void spawnParticlesInRange(ParticleType type, boolean longDistance, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, int ... args) {
      EntityStats packet = new EntityStats(type, longDistance, (float)x, (float)y, (float)z, (float)offsetX, (float)offsetY, (float)offsetZ, (float)speed, count, args);
      for (int j = 0; j < this.playerEntities.size(); ++j) {
         Player player = (Player)this.playerEntities.get(j);
         double distanceSq = player.getPosition().distanceSq(x, y, z);
         if (!(distanceSq <= 256.0) && (!longDistance || !(distanceSq <= 65536.0))) continue;
         player.connection.sendPacket(packet);
      }
   }

   /**
    * Order matters: the night skip happens before the counters advance, scheduled updates run
    * before chunk ticks, and block events raised anywhere in the tick are drained last.
    */
   @Override
   public void tick() {
      super.tick();
      if (this.getWorldInfo().isSneaking() && this.getDifficulty() != Difficulty.HARD) {
         this.getWorldInfo().setSkin(Difficulty.HARD);
      }
      this.provider.getLightManager().reset();
      if (this.isNightSkipReady()) {
         if (this.getGameRules().getBoolean(StringTable.strings[0x947 & ~0x6fb3])) {
            // Rounds the time up to the next multiple of 24000: 30500 plus 24000 is 54500, and
            // 54500 minus 6500 gives 48000.
            long j = this.worldInfo.getUpdatedTime() + 24000;
            this.worldInfo.setUpdatedTime(j - j % 24000);
         }
         this.wakeUpAllPlayers();
      }
      this.profiler.startSection(NbtKeysW.strings[0x21dc & 0xcfe]);
      if (this.getGameRules().getBoolean(NbtKeysW.strings[0x27c & ~0x7303]) && this.worldInfo.getGameType() != GeneratorType.DEBUG) {
         // The last argument is true once every 400 ticks of the created-time counter.
         this.phantomSpawner.spawnHostiles(this, this.spawnHostileMobs, this.spawnPeacefulMobs, this.worldInfo.getCreatedTime() % 400 == 0);
      }
      this.profiler.switchSection(NbtKeysT.strings[0x39f & ~0x5861]);
      this.chunkSource.isDirty();
      int i = this.calculateSkylightSubtracted(1.0f);
      if (i != this.getSkylightSubtracted()) {
         this.setSkylightSubtracted(i);
      }
      // The created-time counter always advances and sets the due times of scheduled ticks; the
      // other time value advances only when a game rule allows it.
      this.worldInfo.setCreatedTime(this.worldInfo.getCreatedTime() + 1L);
      if (this.getGameRules().getBoolean(StringTable.strings[0x844 & 0x4457])) {
         this.worldInfo.setUpdatedTime(this.worldInfo.getUpdatedTime() + 1L);
      }
      this.profiler.switchSection(NbtKeysT.strings[0x139f & 0xbdf]);
      this.tickPendingUpdates(false);
      this.profiler.switchSection(NbtKeysT.strings[0x23e2 & 0x13a1]);
      this.tickChunks();
      this.profiler.switchSection(NbtKeysT.strings[0x3fd & 0x43a3]);
      this.forcedChunkManager.tick();
      this.profiler.switchSection(NbtKeysW.strings[~0x7d20 & 0x2aff]);
      this.villageCollection.tick();
      this.portalManager.tick();
      this.profiler.switchSection(NbtKeysT.strings[0x13e2 & 0x3b2]);
      this.sleepTracker.removeStalePortals(this.getTotalWorldTime());
      this.profiler.endSection();
      this.processBlockEvents();
   }

   /**
    * When destroyBlocks is false, the affected list is cleared after the explosion runs, so
    * clients receive no block positions. Each player within 64 blocks (squared 4096) gets a packet
    * with its own knockback entry.
    */
   @Override
   public Explosion createExplosion(Entity source, double x, double y, double z, float strength, boolean flag, boolean destroyBlocks) {
      Explosion explosion = new Explosion(this, source, x, y, z, strength, flag, destroyBlocks);
      explosion.calculateAffectedBlocks();
      explosion.doExplosion(false);
      if (!destroyBlocks) {
         explosion.clearAffectedBlockPositions();
      }
      for (EntityPlayer player : this.playerEntities) {
         if (!(player.getDistanceSq(x, y, z) < 4096.0)) continue;
         ((Player)player).connection.sendPacket(new BoundedShape(x, y, z, strength, explosion.getAffectedBlockPositions(), (Vec3)explosion.getPlayerKnockback().get(player)));
      }
      return explosion;
   }

   @Override
   public void setEntityState(Entity entity, byte state) {
      this.getEntityTracker().sendPacket(entity, new SlotEntity(entity, state));
   }

   /**
    * Fails when the block at the position has changed since the event was queued, so a stale event
    * does nothing.
    */
   private boolean processBlockEvent(BlockSnapshot event) {
      BlockState2 state = this.getBlockState(event.getPos());
      return state.getBlock() == event.getBlock() && state.getBlock().onBlockEventReceived(this, event.getPos(), state, event.getPower(), event.getMeta());
   }

   public PortalTeleporter getSleepTracker() {
      return this.sleepTracker;
   }

   /**
    * After checkSessionLock, copies every world-border value into the world info, then saves the
    * snapshot and any dirty map data. initWorld reads the same fields back, e.g. setTimeout and
    * getTimeout both hold the border size.
    */
   protected void syncWorldSettings() {
      this.checkSessionLock();
      this.worldInfo.setTimeout(this.getWorldBorder().getCurrentSize());
      this.worldInfo.setFood(this.getWorldBorder().getCenterX());
      this.worldInfo.setWeight(this.getWorldBorder().getCenterZ());
      this.worldInfo.setScale(this.getWorldBorder().getDamageAmount());
      this.worldInfo.setFriction(this.getWorldBorder().getDamageBuffer());
      this.worldInfo.setVolume(this.getWorldBorder().getWarningDistance());
      this.worldInfo.setViewRange(this.getWorldBorder().getWarningTime());
      this.worldInfo.setMoveSpeed(this.getWorldBorder().getTargetSize());
      this.worldInfo.setCooldown(this.getWorldBorder().getTimeRemaining());
      this.saveHandler.saveSnapshot(this.worldInfo, this.worldHost.getPlayerList().getHostPlayerData());
      this.mapStorage.saveAllDirty();
   }

   /**
    * Loads village data and scoreboard save data from map storage, creating and registering new
    * objects when none exist, then restores the world border from the fields that
    * syncWorldSettings wrote.
    */
   @Override
   public World initWorld() {
      this.mapStorage = new MapStorage(this.saveHandler);
      String s = VillageCollection.getStorageName(this.provider);
      VillageCollection villages = (VillageCollection)this.mapStorage.loadData(VillageCollection.class, s);
      if (villages == null) {
         this.villageCollection = new VillageCollection(this);
         this.mapStorage.setData(s, this.villageCollection);
      } else {
         this.villageCollection = villages;
         this.villageCollection.setWorld(this);
      }
      this.scoreboard = new ServerScoreboard(this.worldHost);
      ScoreboardSaveData saveData = (ScoreboardSaveData)this.mapStorage.loadData(ScoreboardSaveData.class, NameTable.strings[0x17bc & ~0x7e02]);
      if (saveData == null) {
         saveData = new ScoreboardSaveData();
         this.mapStorage.setData(NameTable.strings[~0x7e41 & 0x17fc], saveData);
      }
      saveData.setScoreboard(this.scoreboard);
      ((ServerScoreboard)this.scoreboard).setSaveData(saveData);
      this.getWorldBorder().setCenter(this.worldInfo.getFood(), this.worldInfo.getWeight());
      this.getWorldBorder().setDamageBuffer(this.worldInfo.getFriction());
      this.getWorldBorder().setDamageAmount(this.worldInfo.getScale());
      this.getWorldBorder().setWarningDistance(this.worldInfo.getVolume());
      this.getWorldBorder().setWarningTime(this.worldInfo.getViewRange());
      // A positive remaining time resumes a border move from the saved size to the target size
      // over that time; otherwise the saved size is set directly.
      if (this.worldInfo.getCooldown() > 0L) {
         this.getWorldBorder().lerpSize(this.worldInfo.getTimeout(), this.worldInfo.getMoveSpeed(), this.worldInfo.getCooldown());
      } else {
         this.getWorldBorder().setSize(this.worldInfo.getTimeout());
      }
      return this;
   }

   /**
    * Clears the sleeping flag, wakes each sleeping player, then resets the world-info fields
    * through resetWeather.
    */
   protected void wakeUpAllPlayers() {
      this.allPlayersSleeping = false;
      for (EntityPlayer player : this.playerEntities) {
         if (!player.isSleeping()) continue;
         player.wakeUp(false, false, true);
      }
      this.resetWeather();
   }

   /**
    * While block snapshots are being captured, a non-air block either runs at once, when
    * canSilkHarvest is true, or has its delay forced to 1. Otherwise a tick is queued only if its
    * position is loaded, and an equal pending tick prevents a duplicate.
    */
   @Override
   public void addBlockUpdate(GridVector pos, Block block, int delay, int priority) {
      ScheduledTick tick = new ScheduledTick(pos, block);
      int k = 0;
      if (this.capturingBlockSnapshots && block.getMaterial() != Material.AIR) {
         if (block.canSilkHarvest()) {
            k = 8;
            // The immediate path needs the cube within 8 blocks of the position to be loaded, and
            // it returns without queuing whether or not the update ran.
            if (this.isAreaLoaded(tick.position.offset(-k, -k, -k), tick.position.offset(k, k, k))) {
               BlockState2 state = this.getBlockState(tick.position);
               if (state.getBlock().getMaterial() != Material.AIR && state.getBlock() == tick.getBlock()) {
                  state.getBlock().dropBlockWithChance(this, tick.position, state, this.rand);
               }
            }
            return;
         }
         delay = 1;
      }
      if (this.isAreaLoaded(pos.offset(-k, -k, -k), pos.offset(k, k, k))) {
         // Air blocks keep the tick's default time and priority.
         if (block.getMaterial() != Material.AIR) {
            tick.setTime(delay + this.worldInfo.getCreatedTime());
            tick.setPriority(priority);
         }
         if (!this.pendingTickSet.contains(tick)) {
            this.pendingTickSet.add(tick);
            this.pendingTicks.add(tick);
         }
      }
   }

   /**
    * The entity is registered by id and UUID, its parts by id only; onEntityRemoved reverses this.
    */
   @Override
   protected void onEntityAdded(Entity entity) {
      super.onEntityAdded(entity);
      this.entityIdMap.put(entity.getEntityId(), entity);
      this.entitiesByUuid.put(entity.getUniqueId(), entity);
      Entity[] parts = entity.getParts();
      if (parts != null) {
         for (int i = 0; i < parts.length; ++i) {
            this.entityIdMap.put(parts[i].getEntityId(), parts[i]);
         }
      }
   }

   public GridVector getWorldSpawn() {
      return this.provider.getSpawnPoint();
   }

   /**
    * Sees only ticks being run in the current tickPendingUpdates pass, not those still in
    * pendingTicks.
    */
   @Override
   public boolean isTickPending(GridVector pos, Block block) {
      ScheduledTick tick = new ScheduledTick(pos, block);
      return this.tickingBuffer.contains(tick);
   }

   public void flushPendingTasks() {
      if (this.chunkSource.isLoaded()) {
         this.chunkSource.tick();
      }
   }

   /**
    * Runs only while the enabled flag is false: the flag is set after spawn setup and superclass
    * initialization succeed, and it stays false when they throw.
    */
   @Override
   public void initialize(WorldSettings settings) {
      if (!this.worldInfo.isEnabled()) {
         try {
            this.setInitialSpawn(settings);
            if (this.worldInfo.getGameType() == GeneratorType.DEBUG) {
               this.applyCreativeSettings();
            }
            super.initialize(settings);
         }
         catch (Throwable throwable) {
            CrashReport report = CrashReport.createFrom(throwable, NbtKeysT.strings[~0x7813 & 0x23ac]);
            try {
               this.addCrashDetails(report);
            }
            catch (Throwable ignored) {
               // failures while adding details must not hide the original crash
            }
            throw new WrappedException(report);
         }
         this.worldInfo.setEnabled(true);
      }
   }

   static {
      // Loot entries for generateBonusChest, which passes them with a count of 10.
      spawnEntries = Lists.newArrayList(new LootTable[]{new LootTable(Items.item178, 0, 1, 3, 10), new LootTable(Item.fromKey(Blocks.PLANKS), 0, 1, 3, 10), new LootTable(Item.fromKey(Blocks.LOG), 0, 1, 3, 10), new LootTable(Items.STONE_AXE, 0, 1, 1, 3), new LootTable(Items.WOODEN_AXE, 0, 1, 1, 5), new LootTable(Items.STONE_PICKAXE, 0, 1, 1, 3), new LootTable(Items.WOODEN_PICKAXE, 0, 1, 1, 5), new LootTable(Items.item120, 0, 2, 3, 5), new LootTable(Items.item135, 0, 2, 3, 3), new LootTable(Item.fromKey(Blocks.log2), 0, 1, 3, 10)});
   }
}
