/*
 * Keeps chunks in memory keyed by their packed coordinate long, so a chunk is read from the loader
 * or built by the generator at most once while it stays cached. Every chunk is added to both
 * chunkStorage and loadedChunks, and unloading removes it from both. A request that misses the
 * cache goes to loadOrGenerateChunk, which tries the loader, then the generator, then falls back
 * to the shared empty chunk. Chunks are first queued for unload, and isDirty later drains that
 * queue only while the world is not ticking. unloadChunks writes modified chunks, stopping after
 * 24 of them unless a full save is asked for.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CachingChunkProvider implements ChunkProvider {

	private static final Logger logger = LogManager.getLogger();
	/**
	 * Concurrent set of packed coordinates waiting for isDirty; loadOrGenerateChunk removes a key
	 * when its chunk is requested again, which cancels the pending unload.
	 */
	private final Set<Long> unloadQueue = Collections.newSetFromMap(new ConcurrentHashMap<>());
	/**
	 * One shared instance at chunk 0,0, returned for misses when generation is off or when no
	 * generator exists.
	 */
	private final Chunk emptyChunk;
	private final ChunkProvider chunkGenerator;
	private final Loader chunkLoader;
	private final LongHashMap chunkStorage = new LongHashMap();
	private final List<Chunk> loadedChunks = Lists.newArrayList();
	private final WorldServer world;
	/**
	 * When false and the world is not forcing loads, getChunk answers a miss with emptyChunk
	 * instead of loading anything.
	 */
	public boolean generateOnAccess = true;

	public CachingChunkProvider(WorldServer worldNew, Loader savehandler, ChunkProvider chunkgenerator) {
		this.emptyChunk = new EmptyChunk(worldNew, 0, 0);
		this.world = worldNew;
		this.chunkLoader = savehandler;
		this.chunkGenerator = chunkgenerator;
	}

	@Override
	public boolean isChunkLoaded(int chunkX, int chunkZ) {
		return this.chunkStorage.containsKey(ChunkCoordIntPair.toLong(chunkX, chunkZ));
	}

	public List<Chunk> getLoadedChunks() {
		// Hands out the live list, so callers see later loads and unloads.
		return this.loadedChunks;
	}

	public void queueForUnload(int chunkX, int chunkZ) {
		// In a dimension where players can respawn, spawn chunks are never queued.
		if(this.world.provider.canRespawnHere()) {
			if(this.world.isSpawnChunk(chunkX, chunkZ)) {
				return;
			}
		}

		this.unloadQueue.add(Long.valueOf(ChunkCoordIntPair.toLong(chunkX, chunkZ)));
	}

	public void queueAllForUnload() {
		for(Chunk chunk : this.loadedChunks) {
			this.queueForUnload(chunk.xPosition, chunk.zPosition);
		}

	}

	@Override
	public Chunk getChunk(int x, int z) {
		Chunk chunk = (Chunk)this.chunkStorage.get(ChunkCoordIntPair.toLong(x, z));
		return chunk == null ? (!this.world.isLoadingForced() && !this.generateOnAccess ? this.emptyChunk : this.loadOrGenerateChunk(x, z)) : chunk;
	}

	/**
	 * Returns null when there is no loader, when the loader finds nothing, or when loading throws;
	 * the exception is logged, not rethrown.
	 */
	public Chunk loadChunk(int chunkX, int chunkZ) {
		if(this.chunkLoader == null) {
			return null;
		} else {
			try {
				Chunk theIOException = this.chunkLoader.loadChunk(this.world, chunkX, chunkZ);
				if(theIOException != null) {
					// A chunk read from storage is stamped with the current world time and then
					// handed to the generator's postProcess.
					theIOException.setLastSaved(this.world.getTotalWorldTime());
					if(this.chunkGenerator != null) {
						this.chunkGenerator.postProcess(theIOException, chunkX, chunkZ);
					}
				}

				return theIOException;
			} catch (Exception e) {
				logger.error(StringTable4.strings[0x3c7 & 0x33b7], e);
				return null;
			}
		}
	}

	private void writeChunk(Chunk chunkIn) {
		if(this.chunkLoader != null) {
			try {
				if(false) {
					throw (IOException)null;
				} else if(false) {
					throw (LoadException)null;
				} else {
					// The save time is recorded before the write is handed to the loader.
					chunkIn.setLastSaved(this.world.getTotalWorldTime());
					this.chunkLoader.saveChunk(this.world, chunkIn);
				}
			} catch (IOException e) {
				logger.error(StringTable4.strings[~0x7876 & 0x2bfb], e);
			} catch (LoadException e) {
				logger.error(StringTable4.strings[0xb8b & ~0xc35], e);
			}

		}
	}

	private void writeChunkQuietly(Chunk chunkIn) {
		if(this.chunkLoader != null) {
			try {
				// Passes the chunk to the loader's onChunkUnload; failures are only logged.
				this.chunkLoader.onChunkUnload(this.world, chunkIn);
			} catch (Exception e) {
				logger.error(StringTable4.strings[0x398 & 0xfc9], e);
			}

		}
	}

	@Override
	public Chunk getChunkAt(GridVector pos) {
		// Block to chunk by an arithmetic shift, which rounds toward negative infinity: x = 17
		// gives chunk 1, and x = -1 gives chunk -1.
		return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public Chunk loadOrGenerateChunk(int chunkX, int chunkZ) {
		long timestamp = ChunkCoordIntPair.toLong(chunkX, chunkZ);
		// Removing the key first keeps a chunk that is requested again from being unloaded by a
		// pending queue entry.
		this.unloadQueue.remove(Long.valueOf(timestamp));
		Chunk chunk = (Chunk)this.chunkStorage.get(timestamp);
		if(chunk == null) {
			chunk = this.loadChunk(chunkX, chunkZ);
			if(chunk == null) {
				if(this.chunkGenerator == null) {
					chunk = this.emptyChunk;
				} else {
					try {
						chunk = this.chunkGenerator.getChunk(chunkX, chunkZ);
					} catch (Throwable throwable) {
						CrashReport crashreport = CrashReport.createFrom(throwable, StringTable4.strings[0xfd1 & ~0x3c72]);
						DebugReport crashreportcategory = crashreport.addCategory(StringTable4.strings[0x2396 & 0x47c2]);
						crashreportcategory.addEntry(StringTable4.strings[0x139b & ~0x507c], String.format(StringTable4.strings[0x53c5 & ~0x5c71], new Object[] {Integer.valueOf(chunkX), Integer.valueOf(chunkZ)}));
						crashreportcategory.addEntry(StringTable4.strings[0x53d7 & 0xb8d], Long.valueOf(timestamp));
						crashreportcategory.addEntry(StringTable4.strings[~0x1c78 & 0x17a6], this.chunkGenerator.describe());
						// A generator failure becomes a crash report holding the coordinates, the
						// packed key and the generator's description.
						throw new WrappedException(crashreport);
					}
				}
			}

			// The chunk is cached before populateAround runs, so lookups made while populating
			// find it rather than starting a second load.
			this.chunkStorage.put(timestamp, chunk);
			this.loadedChunks.add(chunk);
			chunk.onLoad();
			chunk.populateAround(this, this, chunkX, chunkZ);
		}

		return chunk;
	}

	@Override
	public boolean shouldRepopulate(ChunkProvider chunkProvider, Chunk chunk, int chunkX, int chunkZ) {
		if(this.chunkGenerator != null && this.chunkGenerator.shouldRepopulate(chunkProvider, chunk, chunkX, chunkZ)) {
			// Marks the chunk modified so that the next save pass writes it.
			this.getChunk(chunkX, chunkZ).setModified(true);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void populate(ChunkProvider chunkProvider, int chunkX, int chunkZ) {
		Chunk chunk = this.getChunk(chunkX, chunkZ);
		if(!chunk.isPopulated()) {
			// The flag is set before populating, so a second populate call for the same chunk does
			// nothing.
			chunk.setPopulated();
			if(this.chunkGenerator != null) {
				this.chunkGenerator.populate(chunkProvider, chunkX, chunkZ);
				chunk.setModified(true);
			}
		}

	}

	@Override
	public boolean unloadChunks(boolean flag, ScreenWriter listener) {
		byte count = 0;
		// Iterates over a copy, so changes to loadedChunks during the writes do not disturb the
		// loop.
		List list = Lists.newArrayList(this.loadedChunks);

		for(int i = 0; i < list.size(); ++i) {
			Chunk chunk = (Chunk)list.get(i);
			if(flag) {
				this.writeChunkQuietly(chunk);
			}
			if(chunk.needsSaving(flag)) {
				this.writeChunk(chunk);
				chunk.setModified(false);
				++count;
				// without a full save, stop after a batch of chunks
				if(count == 24 && !flag) {
					// Returning false after 24 writes tells the caller that work remains; a full
					// save (flag true) goes through every chunk and returns true.
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public boolean isLoaded() {
		return !this.world.ticking;
	}

	@Override
	public boolean isDirty() {
		if(!this.world.ticking) {
			// At most 100 queue entries are handled per call; an entry whose chunk is no longer
			// stored is simply dropped.
			for(int diff = 0; diff < 100; ++diff) {
				if(!this.unloadQueue.isEmpty()) {
					Long unloadTimestamp = (Long)this.unloadQueue.iterator().next();
					Chunk oldChunk = (Chunk) this.chunkStorage.get(unloadTimestamp);
					if(oldChunk != null) {
						oldChunk.onUnload();
						// Each chunk is written and then handed to onChunkUnload before it leaves
						// both structures.
						this.writeChunk(oldChunk);
						this.writeChunkQuietly(oldChunk);
						this.chunkStorage.remove(unloadTimestamp);
						this.loadedChunks.remove(oldChunk);
					}

					this.unloadQueue.remove(unloadTimestamp);
				}
			}

			if(this.chunkLoader != null) {
				this.chunkLoader.run();
			}
		}

		return this.chunkGenerator.isDirty();
	}

	@Override
	public void tick() {
		if(this.chunkLoader != null) {
			this.chunkLoader.flushPending();
		}

	}

	@Override
	public List<SpawnEntry2> getMobsAt(CreatureType creatureType, GridVector pos) {
		return this.chunkGenerator.getMobsAt(creatureType, pos);
	}

	@Override
	public GridVector findStructure(World world, String structureName, GridVector pos) {
		return this.chunkGenerator.findStructure(world, structureName, pos);
	}

	@Override
	public int getLoadedCount() {
		return this.chunkStorage.size();
	}

	@Override
	public String describe() {
		// Reports the cache size followed by the number of queued unloads.
		return StringTable4.strings[0x438b & 0x33fb] + this.chunkStorage.size() + StringTable4.strings[0x3ac & 0x6b8e] + this.unloadQueue.size();
	}

	@Override
	public void postProcess(Chunk chunk, int chunkX, int chunkZ) {
	}
}
