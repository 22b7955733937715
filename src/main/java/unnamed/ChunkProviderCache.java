/*
 * Keeps client-side chunks in memory, indexed by a long packed from chunk x and z and mirrored in
 * a list. loadChunk creates and registers a chunk, unloadChunk calls onUnload on non-empty ones
 * and drops them from both containers, and getChunk returns one shared empty chunk on a miss.
 * isDirty runs update on every loaded chunk on each call. Most other ChunkProvider methods are
 * empty or return fixed values.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** 客户端区块缓存 */
public class ChunkProviderCache implements ChunkProvider {

	/** 日志 */
	private static final Logger LOGGER = LogManager.getLogger();
	/** 已加载的区块 */
	private final List<Chunk> loadedChunks;
	/**
	 * Shared EmptyChunk at 0,0 that getChunk returns for any coordinates not in chunkIndex, so
	 * getChunk never returns null.
	 */
	private final Chunk blankChunk;
	/**
	 * Keys come from ChunkCoordIntPair.toLong(x, z); values are the same Chunk objects held in
	 * loadedChunks, which serves iteration and the loaded count.
	 */
	private final LongHashMap chunkIndex = new LongHashMap();
	private final World world;

	@Override
	public String describe() {
		return StringTable2.strings[0x5d9 & 0x12d1] + chunkIndex.size()
				+ StringTable2.strings[0x10d2 & 0x2da] + loadedChunks.size();
	}

	@Override
	public int getLoadedCount() {
		return this.loadedChunks.size();
	}

	@Override
	public void tick() {
	}

	/**
	 * All elapsed times are measured from one start time, so once 5 ms have passed every later
	 * chunk in the loop gets true; the method returns false in all cases.
	 */
	@Override
	public boolean isDirty() {

		//记录开始时间
		long currentTimeMillis = System.currentTimeMillis();

		//遍历所有已加载区块
		for (Chunk chunk : loadedChunks) {
			//耗时超过5毫秒后传入true
			chunk.update(System.currentTimeMillis() - currentTimeMillis > 5L);
		}

		//耗时超过100毫秒时记录日志
		if (System.currentTimeMillis() - currentTimeMillis > 100L)
			LOGGER.info(StringTable2.strings[0x16db & ~0x5e2b],
					new Object[] { Long.valueOf(System.currentTimeMillis()
							- currentTimeMillis) });

		return false;
	}

	@Override
	public boolean shouldRepopulate(ChunkProvider provider, Chunk chunk, int x, int z) {
		return false;
	}

	@Override
	public Chunk getChunkAt(GridVector pos) {
		// The shift by 4 is a floor division by 16 that also holds for negatives: block x 17 gives
		// chunk 1, block x -1 gives chunk -1.
		return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public void unloadChunk(int x, int z) {

		// For unknown coordinates this yields blankChunk, which is never added to loadedChunks, so
		// the list removal below changes nothing.
		Chunk chunk = this.getChunk(x, z);
		//区块非空时执行卸载
		if (!chunk.isEmpty())
			chunk.onUnload();

		//地图索引清除
		chunkIndex.remove(ChunkCoordIntPair.toLong(x, z));
		//从列表移除区块
		loadedChunks.remove(chunk);
	}

	public Chunk loadChunk(int x, int z) {

		// The new chunk goes into both the index and the list so that getChunk finds it and
		// isDirty updates it.
		Chunk chunk = new Chunk(world, x, z);
		chunkIndex.put(ChunkCoordIntPair.toLong(x, z), chunk);
		loadedChunks.add(chunk);

		//标记为已加载
		chunk.setLoaded(true);

		return chunk;
	}

	@Override
	public void postProcess(Chunk chunk, int x, int z) {
	}

	@Override
	public boolean unloadChunks(boolean saveAll, ScreenWriter progress) {
		return true;
	}

	@Override
	public boolean isChunkLoaded(int x, int z) {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	public ChunkProviderCache(World world) {
		//初始化
		this.loadedChunks = Lists.newArrayList();
		this.blankChunk = new EmptyChunk(world, 0, 0);
		this.world = world;
	}

	@Override
	public Chunk getChunk(int x, int z) {

		// 按坐标查找区块,未找到则返回空区块
		Chunk chunk = (Chunk) this.chunkIndex.get(ChunkCoordIntPair.toLong(x,
				z));
		return chunk == null ? this.blankChunk : chunk;
	}

	@Override
	public void populate(ChunkProvider provider, int x, int z) {
	}

	@Override
	public List<SpawnEntry2> getMobsAt(
			CreatureType type, GridVector pos) {
		return null;
	}

	@Override
	public GridVector findStructure(
			World world, String name, GridVector pos) {
		return null;
	}

}
