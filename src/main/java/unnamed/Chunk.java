package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A 16 by 256 by 16 column of a world: sixteen sections of block states and light, the height
 * map (the lowest y in each column that the sky reaches), the biome of each column, the tile
 * entities by position and the entities in one list per section. Block changes keep the height
 * map and the sky light of the column in step and create or remove tile entities.
 */
public class Chunk {
    private static final Logger LOGGER = LogManager.getLogger();
    private final ChunkBlockStorage[] storageArrays = new ChunkBlockStorage[16];
    /**
     * One biome id per column, indexed z << 4 | x; 255 means not yet known.
     */
    private final byte[] blockBiomeArray = new byte[256];
    /**
     * Cached rain height per column, indexed z << 4 | x; -999 means not yet computed.
     */
    private final int[] precipitationHeightMap = new int[256];
    /**
     * Columns whose neighbours' sky light still has to be spread sideways.
     */
    private final boolean[] updateSkylightColumns = new boolean[256];
    private boolean loaded;
    private final World world;
    private final int[] heightMap = new int[256];
    public final int xPosition;
    public final int zPosition;
    private boolean isGapLightingUpdated;
    private final Map<GridVector, TileEntity> chunkTileEntityMap = Maps.newHashMap();
    private final TypeIndexedSet<Entity>[] entityLists;
    private boolean isTerrainPopulated;
    private boolean isLightPopulated;
    private boolean ticked;
    private boolean isModified;
    private boolean hasEntities;
    private long lastSaveTime;
    /**
     * The lowest value of the height map.
     */
    private int heightMapMinimum;
    private long inhabitedTime;
    /**
     * Progress of the gradual light check over the chunk's 4096 columns of sections.
     */
    private int queuedLightChecks = 4096;
    /**
     * Positions whose tile entity is created on the next chunk tick.
     */
    private final ConcurrentLinkedQueue<GridVector> tileEntityPosQueue = Queues.newConcurrentLinkedQueue();

    public Chunk(World world, int chunkX, int chunkZ) {
        this.entityLists = new TypeIndexedSet[16];
        this.world = world;
        this.xPosition = chunkX;
        this.zPosition = chunkZ;
        for (int i = 0; i < this.entityLists.length; ++i) {
            this.entityLists[i] = new TypeIndexedSet<Entity>(Entity.class);
        }
        Arrays.fill(this.precipitationHeightMap, -999);
        Arrays.fill(this.blockBiomeArray, (byte)-1);
    }

    /**
     * A chunk filled from the generator's block store; every non-air state is copied.
     */
    public Chunk(World world, ChunkBlockStore primer, int chunkX, int chunkZ) {
        this(world, chunkX, chunkZ);
        boolean sky = !world.provider.hasCustomSky();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 256; ++y) {
                    BlockState2 state = primer.getBlock(x, y, z);
                    if (state.getBlock().getMaterial() == Material.AIR) {
                        continue;
                    }
                    int section = y >> 4;
                    if (this.storageArrays[section] == null) {
                        this.storageArrays[section] = new ChunkBlockStorage(section << 4, sky);
                    }
                    this.storageArrays[section].setBlockState(x, y & 15, z, state);
                }
            }
        }
    }

    public boolean isAtLocation(int chunkX, int chunkZ) {
        return chunkX == this.xPosition && chunkZ == this.zPosition;
    }

    public int getHeight(GridVector pos) {
        return this.getHeightValue(pos.getX() & 15, pos.getZ() & 15);
    }

    public int getHeightValue(int x, int z) {
        return this.heightMap[z << 4 | x];
    }

    /**
     * The y of the lowest block of the highest section that holds blocks, 0 when empty.
     */
    public int getTopFilledSegment() {
        for (int i = this.storageArrays.length - 1; i >= 0; --i) {
            if (this.storageArrays[i] != null && !this.storageArrays[i].isEmpty()) {
                return this.storageArrays[i].getSectionY();
            }
        }
        return 0;
    }

    public ChunkBlockStorage[] getBlockStorageArray() {
        return this.storageArrays;
    }

    /**
     * Recomputes the height map from the blocks, without touching the light.
     */
    public void propagateLight() {
        int top = this.getTopFilledSegment();
        this.heightMapMinimum = Integer.MAX_VALUE;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                this.precipitationHeightMap[x + (z << 4)] = -999;
                int y = top + 16;
                while (y > 0 && this.getBlockLightOpacity(x, y - 1, z) == 0) {
                    --y;
                }
                this.heightMap[z << 4 | x] = y;
                if (y < this.heightMapMinimum) {
                    this.heightMapMinimum = y;
                }
            }
        }
        this.isModified = true;
    }

    /**
     * Recomputes the height map and lights every column from the top: full sky light down to the
     * height map, then reduced by each block's opacity. Every column is then marked for its light
     * to be spread sideways on a later tick.
     */
    public void generateSkylightMap() {
        int top = this.getTopFilledSegment();
        this.heightMapMinimum = Integer.MAX_VALUE;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                this.precipitationHeightMap[x + (z << 4)] = -999;
                int y = top + 16;
                while (y > 0) {
                    if (this.getBlockLightOpacity(x, y - 1, z) != 0) {
                        this.heightMap[z << 4 | x] = y;
                        if (y < this.heightMapMinimum) {
                            this.heightMapMinimum = y;
                        }
                        break;
                    }
                    --y;
                }
                if (y == 0) {
                    this.heightMap[z << 4 | x] = 0;
                    this.heightMapMinimum = 0;
                }
                if (!this.world.provider.hasCustomSky()) {
                    int light = 15;
                    y = top + 16 - 1;
                    do {
                        int opacity = this.getBlockLightOpacity(x, y, z);
                        if (opacity == 0 && light != 15) {
                            opacity = 1;
                        }
                        light -= opacity;
                        if (light > 0) {
                            ChunkBlockStorage storage = this.storageArrays[y >> 4];
                            if (storage != null) {
                                storage.setSkyLight(x, y & 15, z, light);
                                this.world.notifyLightSet(new GridVector((this.xPosition << 4) + x, y, (this.zPosition << 4) + z));
                            }
                        }
                        --y;
                    } while (y > 0 && light > 0);
                }
                this.updateSkylightColumns[x + (z << 4)] = true;
            }
        }
        this.isGapLightingUpdated = true;
        this.isModified = true;
    }

    /**
     * Spreads the sky light of the marked columns sideways: the positions of each neighbouring
     * column between the two heights are checked. Nothing happens while the area is not loaded.
     */
    private void recheckGaps(boolean onlyOne) {
        this.world.profiler.startSection(KEYS[0]);
        if (this.world.isAreaLoaded(new GridVector((this.xPosition << 4) + 8, 0, (this.zPosition << 4) + 8), 16)) {
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    if (!this.updateSkylightColumns[x + (z << 4)]) {
                        continue;
                    }
                    this.updateSkylightColumns[x + (z << 4)] = false;
                    int height = this.getHeightValue(x, z);
                    int blockX = (this.xPosition << 4) + x;
                    int blockZ = (this.zPosition << 4) + z;
                    for (int i = 0; i < 4; ++i) {
                        Direction side = Direction.byHorizontalIndex(i);
                        GridVector next = new GridVector(blockX, 0, blockZ).step(side);
                        int other = this.world.getHeight(next).getY();
                        this.checkSkylightBetween(next.getX(), next.getZ(), Math.min(height, other), Math.max(height, other));
                    }
                    this.checkSkylightBetween(blockX, blockZ, height, height + 1);
                    if (onlyOne) {
                        this.world.profiler.endSection();
                        return;
                    }
                }
            }
            this.isGapLightingUpdated = false;
        }
        this.world.profiler.endSection();
    }

    private void checkSkylightBetween(int x, int z, int fromY, int toY) {
        if (toY > fromY && this.world.isAreaLoaded(new GridVector(x, 0, z), 16)) {
            for (int y = fromY; y < toY; ++y) {
                this.world.checkLightFor(LightType.SKY, new GridVector(x, y, z));
            }
            this.isModified = true;
        }
    }

    /**
     * Moves the height of column x, z after the block at y changed, and re-checks the sky light
     * of the positions that came under or out of cover.
     */
    private void relightBlock(int x, int y, int z) {
        int old = this.heightMap[z << 4 | x] & 255;
        int height = old;
        if (y > old) {
            height = y;
        }
        while (height > 0 && this.getBlockLightOpacity(x, height - 1, z) == 0) {
            --height;
        }
        if (height == old) {
            return;
        }
        this.world.markBlocksDirtyVertical(x + (this.xPosition << 4), z + (this.zPosition << 4), height, old);
        this.heightMap[z << 4 | x] = height;
        if (height < this.heightMapMinimum) {
            this.heightMapMinimum = height;
        } else if (old == this.heightMapMinimum) {
            this.heightMapMinimum = Integer.MAX_VALUE;
            for (int i = 0; i < this.heightMap.length; ++i) {
                if (this.heightMap[i] < this.heightMapMinimum) {
                    this.heightMapMinimum = this.heightMap[i];
                }
            }
        }
        if (!this.world.provider.hasCustomSky()) {
            int blockX = (this.xPosition << 4) + x;
            int blockZ = (this.zPosition << 4) + z;
            int low = Math.min(height, old);
            int high = Math.max(height, old);
            for (int at = high - 1; at >= low; --at) {
                this.world.checkLightFor(LightType.SKY, new GridVector(blockX, at, blockZ));
            }
            this.updateSkylightColumns[x + (z << 4)] = true;
            this.isGapLightingUpdated = true;
        }
        this.isModified = true;
    }

    public int getBlockLightOpacity(GridVector pos) {
        return this.getBlock(pos).getLightOpacity();
    }

    private int getBlockLightOpacity(int x, int y, int z) {
        return this.getBlock(x, y, z).getLightOpacity();
    }

    public Block getBlock(int x, int y, int z) {
        if (y >= 0 && y >> 4 < this.storageArrays.length) {
            ChunkBlockStorage storage = this.storageArrays[y >> 4];
            if (storage != null) {
                return storage.getBlock(x, y & 15, z);
            }
        }
        return Blocks.AIR;
    }

    public Block getBlock(GridVector pos) {
        return this.getBlock(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
    }

    public BlockState2 getBlockState(GridVector pos) {
        if (pos.getY() >= 0 && pos.getY() >> 4 < this.storageArrays.length) {
            ChunkBlockStorage storage = this.storageArrays[pos.getY() >> 4];
            if (storage != null) {
                return storage.getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
            }
        }
        return Blocks.AIR.getItemBlock();
    }

    /**
     * The metadata of the block at pos.
     */
    public int getBlockLightValue(GridVector pos) {
        BlockState2 state = this.getBlockState(pos);
        return state.getBlock().getCheckedValue(state);
    }

    /**
     * Puts the state at pos. The old block is told it was removed (its tile entity goes), the
     * new one that it was added (its tile entity is created); the height map and sky light of the
     * column follow opacity changes. Returns the old state, or null when nothing changed.
     */
    public BlockState2 setBlockState(GridVector pos, BlockState2 state) {
        int x = pos.getX() & 15;
        int y = pos.getY();
        int z = pos.getZ() & 15;
        int column = z << 4 | x;
        if (y >= this.precipitationHeightMap[column] - 1) {
            this.precipitationHeightMap[column] = -999;
        }
        int height = this.heightMap[column];
        BlockState2 old = this.getBlockState(pos);
        if (old == state) {
            return null;
        }
        Block block = state.getBlock();
        Block oldBlock = old.getBlock();
        ChunkBlockStorage storage = this.storageArrays[y >> 4];
        boolean newTop = false;
        if (storage == null) {
            if (block == Blocks.AIR) {
                return null;
            }
            storage = this.storageArrays[y >> 4] = new ChunkBlockStorage(y >> 4 << 4, !this.world.provider.hasCustomSky());
            newTop = y >= height;
        }
        storage.setBlockState(x, y & 15, z, state);
        if (oldBlock != block) {
            if (!this.world.isRemote) {
                oldBlock.onBlockAdded(this.world, pos, old);
            } else if (oldBlock instanceof ContainerProvider2) {
                this.world.removeTileEntity(pos);
            }
        }
        if (storage.getBlock(x, y & 15, z) != block) {
            return null;
        }
        if (newTop) {
            this.generateSkylightMap();
        } else {
            int opacity = block.getLightOpacity();
            int oldOpacity = oldBlock.getLightOpacity();
            if (opacity > 0) {
                if (y >= height) {
                    this.relightBlock(x, y + 1, z);
                }
            } else if (y == height - 1) {
                this.relightBlock(x, y, z);
            }
            if (opacity != oldOpacity && (opacity < oldOpacity || this.getLightFor(LightType.SKY, pos) > 0 || this.getLightFor(LightType.BLOCK, pos) > 0)) {
                this.updateSkylightColumns[column] = true;
                this.isGapLightingUpdated = true;
            }
        }
        if (oldBlock instanceof ContainerProvider2) {
            TileEntity tileEntity = this.getTileEntity(pos, TileEntityType.CHECK);
            if (tileEntity != null) {
                tileEntity.invalidateCache();
            }
        }
        if (!this.world.isRemote && oldBlock != block) {
            block.onBlockPlacedBy(this.world, pos, state);
        }
        if (block instanceof ContainerProvider2) {
            TileEntity tileEntity = this.getTileEntity(pos, TileEntityType.CHECK);
            if (tileEntity == null) {
                tileEntity = ((ContainerProvider2)block).createContainer(this.world, block.getCheckedValue(state));
                this.world.setTileEntity(pos, tileEntity);
            }
            if (tileEntity != null) {
                tileEntity.invalidateCache();
            }
        }
        this.isModified = true;
        return old;
    }

    public int getLightFor(LightType type, GridVector pos) {
        int x = pos.getX() & 15;
        int y = pos.getY();
        int z = pos.getZ() & 15;
        ChunkBlockStorage storage = this.storageArrays[y >> 4];
        if (storage == null) {
            return this.canSeeSky(pos) ? type.value : 0;
        }
        if (type == LightType.SKY) {
            return this.world.provider.hasCustomSky() ? 0 : storage.getSkyLight(x, y & 15, z);
        }
        return storage.getBlockLight(x, y & 15, z);
    }

    public void setLightFor(LightType type, GridVector pos, int value) {
        int x = pos.getX() & 15;
        int y = pos.getY();
        int z = pos.getZ() & 15;
        ChunkBlockStorage storage = this.storageArrays[y >> 4];
        if (storage == null) {
            storage = this.storageArrays[y >> 4] = new ChunkBlockStorage(y >> 4 << 4, !this.world.provider.hasCustomSky());
            this.generateSkylightMap();
        }
        this.isModified = true;
        if (type == LightType.SKY) {
            if (!this.world.provider.hasCustomSky()) {
                storage.setSkyLight(x, y & 15, z, value);
            }
        } else {
            storage.setBlockLight(x, y & 15, z, value);
        }
    }

    /**
     * The brighter of the sky light less amount and the block light at pos.
     */
    public int getLightSubtracted(GridVector pos, int amount) {
        int x = pos.getX() & 15;
        int y = pos.getY();
        int z = pos.getZ() & 15;
        ChunkBlockStorage storage = this.storageArrays[y >> 4];
        if (storage == null) {
            return !this.world.provider.hasCustomSky() && amount < LightType.SKY.value ? LightType.SKY.value - amount : 0;
        }
        int sky = this.world.provider.hasCustomSky() ? 0 : storage.getSkyLight(x, y & 15, z);
        sky -= amount;
        int block = storage.getBlockLight(x, y & 15, z);
        if (block > sky) {
            sky = block;
        }
        return sky;
    }

    /**
     * Puts the entity in the list of its section; entities below or above the world go to the
     * lowest or highest list.
     */
    public void addEntity(Entity entity) {
        this.hasEntities = true;
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        if (chunkX != this.xPosition || chunkZ != this.zPosition) {
            LOGGER.warn(KEYS[1] + chunkX + KEYS[2] + chunkZ + KEYS[3] + this.xPosition + KEYS[2] + this.zPosition + KEYS[4] + entity);
            entity.setDead();
        }
        int section = MathHelper.floor(entity.posY / 16.0D);
        if (section < 0) {
            section = 0;
        }
        if (section >= this.entityLists.length) {
            section = this.entityLists.length - 1;
        }
        entity.addedToChunk = true;
        entity.chunkCoordX = this.xPosition;
        entity.chunkCoordY = section;
        entity.chunkCoordZ = this.zPosition;
        this.entityLists[section].add(entity);
    }

    public void removeEntity(Entity entity) {
        this.removeEntityAt(entity, entity.chunkCoordY);
    }

    public void removeEntityAt(Entity entity, int section) {
        if (section < 0) {
            section = 0;
        }
        if (section >= this.entityLists.length) {
            section = this.entityLists.length - 1;
        }
        this.entityLists[section].remove(entity);
    }

    /**
     * The sky reaches pos: it is at or above the height map of its column.
     */
    public boolean canSeeSky(GridVector pos) {
        return pos.getY() >= this.heightMap[(pos.getZ() & 15) << 4 | (pos.getX() & 15)];
    }

    public boolean containsPos(GridVector pos) {
        return pos.getX() >> 4 == this.xPosition && pos.getZ() >> 4 == this.zPosition && pos.getY() >= 0 && pos.getY() < 256;
    }

    private TileEntity createNewTileEntity(GridVector pos) {
        BlockState2 state = this.getBlockState(pos);
        Block block = state.getBlock();
        return !(block instanceof ContainerProvider2) ? null : ((ContainerProvider2)block).createContainer(this.world, block.getCheckedValue(state));
    }

    /**
     * The tile entity at pos. A missing or removed one is created at once (IMMEDIATE), on the
     * next chunk tick (QUEUED) or not at all (CHECK).
     */
    public TileEntity getTileEntity(GridVector pos, TileEntityType mode) {
        TileEntity tileEntity = this.chunkTileEntityMap.get(pos);
        if (tileEntity == null) {
            if (mode == TileEntityType.IMMEDIATE) {
                tileEntity = this.createNewTileEntity(pos);
                this.world.setTileEntity(pos, tileEntity);
            } else if (mode == TileEntityType.QUEUED) {
                this.tileEntityPosQueue.add(pos);
            }
        } else if (tileEntity.isRemoved()) {
            this.chunkTileEntityMap.remove(pos);
            return null;
        }
        return tileEntity;
    }

    public void addTileEntity(TileEntity tileEntity) {
        this.setTileEntity(tileEntity.getPos(), tileEntity);
        if (this.loaded) {
            this.world.addTileEntity(tileEntity);
        }
    }

    /**
     * Stores the tile entity at pos, but only while the block there carries one; it replaces and
     * removes an older one.
     */
    public void setTileEntity(GridVector pos, TileEntity tileEntity) {
        tileEntity.setWorld(this.world);
        tileEntity.setPos(pos);
        if (this.getBlock(pos) instanceof ContainerProvider2) {
            if (this.chunkTileEntityMap.containsKey(pos)) {
                this.chunkTileEntityMap.get(pos).markRemoved();
            }
            tileEntity.clearRemoved();
            this.chunkTileEntityMap.put(pos, tileEntity);
        }
    }

    public void removeTileEntity(GridVector pos) {
        if (this.loaded) {
            TileEntity tileEntity = this.chunkTileEntityMap.remove(pos);
            if (tileEntity != null) {
                tileEntity.markRemoved();
            }
        }
    }

    /**
     * The chunk enters the world: its tile entities and entities are added.
     */
    public void onLoad() {
        this.loaded = true;
        this.world.addTileEntities(this.chunkTileEntityMap.values());
        for (int i = 0; i < this.entityLists.length; ++i) {
            this.world.loadEntities(Lists.newArrayList(this.entityLists[i]));
        }
    }

    /**
     * The chunk leaves the world: its tile entities are removed and its entities unloaded.
     */
    public void onUnload() {
        this.loaded = false;
        for (TileEntity tileEntity : this.chunkTileEntityMap.values()) {
            this.world.markTileEntityForRemoval(tileEntity);
        }
        for (int i = 0; i < this.entityLists.length; ++i) {
            this.world.unloadEntities(Lists.newArrayList(this.entityLists[i]));
        }
    }

    /**
     * Marks the chunk as changed since it was saved.
     */
    public void populate() {
        this.isModified = true;
    }

    /**
     * Adds the entities (and their parts) in the chunks' lists that intersect the box, are not
     * the one given and pass the filter.
     */
    public void getEntitiesInAABB(Entity except, BoundingBox box, List<Entity> result, Predicate<? super Entity> filter) {
        int low = MathHelper.clamp(MathHelper.floor((box.minY - 2.0D) / 16.0D), 0, this.entityLists.length - 1);
        int high = MathHelper.clamp(MathHelper.floor((box.maxY + 2.0D) / 16.0D), 0, this.entityLists.length - 1);
        for (int i = low; i <= high; ++i) {
            for (Entity entity : this.entityLists[i]) {
                if (entity == except || !entity.getBoundingBox().intersects(box) || filter != null && !filter.apply(entity)) {
                    continue;
                }
                result.add(entity);
                Entity[] parts = entity.getParts();
                if (parts != null) {
                    for (int j = 0; j < parts.length; ++j) {
                        Entity part = parts[j];
                        if (part != except && part.getBoundingBox().intersects(box) && (filter == null || filter.apply(part))) {
                            result.add(part);
                        }
                    }
                }
            }
        }
    }

    public <T extends Entity> void getEntitiesOfTypeWithinAABB(Class<? extends T> type, BoundingBox box, List<T> result, Predicate<? super T> filter) {
        int low = MathHelper.clamp(MathHelper.floor((box.minY - 2.0D) / 16.0D), 0, this.entityLists.length - 1);
        int high = MathHelper.clamp(MathHelper.floor((box.maxY + 2.0D) / 16.0D), 0, this.entityLists.length - 1);
        for (int i = low; i <= high; ++i) {
            for (T entity : this.entityLists[i].ofType(type)) {
                if (entity.getBoundingBox().intersects(box) && (filter == null || filter.apply(entity))) {
                    result.add(entity);
                }
            }
        }
    }

    /**
     * With force, any change or (for chunks holding entities) a world time other than the last
     * save; otherwise a change at least 600 ticks after the last save.
     */
    public boolean needsSaving(boolean force) {
        if (force) {
            if (this.hasEntities && this.world.getTotalWorldTime() != this.lastSaveTime || this.isModified) {
                return true;
            }
        } else if (this.hasEntities && this.world.getTotalWorldTime() >= this.lastSaveTime + 600L) {
            return true;
        }
        return this.isModified;
    }

    /**
     * Random seeded by the world seed, the chunk coordinates and the given seed.
     */
    public Random createRandom(long seed) {
        return new Random(this.world.getSeed() + (long)(this.xPosition * this.xPosition * 4987142) + (long)(this.xPosition * 5947611) + (long)(this.zPosition * this.zPosition) * 4392871L + (long)(this.zPosition * 389711) ^ seed);
    }

    public boolean isEmpty() {
        return false;
    }

    /**
     * Populates this chunk when it and its east, south and south-east neighbours exist, and
     * likewise each of the three neighbours to the west and north whose group is now complete.
     */
    public void populateAround(ChunkProvider provider, ChunkProvider generator, int chunkX, int chunkZ) {
        boolean north = provider.isChunkLoaded(chunkX, chunkZ - 1);
        boolean east = provider.isChunkLoaded(chunkX + 1, chunkZ);
        boolean south = provider.isChunkLoaded(chunkX, chunkZ + 1);
        boolean west = provider.isChunkLoaded(chunkX - 1, chunkZ);
        boolean northWest = provider.isChunkLoaded(chunkX - 1, chunkZ - 1);
        boolean southEast = provider.isChunkLoaded(chunkX + 1, chunkZ + 1);
        boolean southWest = provider.isChunkLoaded(chunkX - 1, chunkZ + 1);
        boolean northEast = provider.isChunkLoaded(chunkX + 1, chunkZ - 1);
        if (east && south && southEast) {
            if (!this.isTerrainPopulated) {
                provider.populate(generator, chunkX, chunkZ);
            } else {
                provider.shouldRepopulate(generator, this, chunkX, chunkZ);
            }
        }
        if (west && south && southWest) {
            Chunk other = provider.getChunk(chunkX - 1, chunkZ);
            if (!other.isTerrainPopulated) {
                provider.populate(generator, chunkX - 1, chunkZ);
            } else {
                provider.shouldRepopulate(generator, other, chunkX - 1, chunkZ);
            }
        }
        if (north && east && northEast) {
            Chunk other = provider.getChunk(chunkX, chunkZ - 1);
            if (!other.isTerrainPopulated) {
                provider.populate(generator, chunkX, chunkZ - 1);
            } else {
                provider.shouldRepopulate(generator, other, chunkX, chunkZ - 1);
            }
        }
        if (northWest && north && west) {
            Chunk other = provider.getChunk(chunkX - 1, chunkZ - 1);
            if (!other.isTerrainPopulated) {
                provider.populate(generator, chunkX - 1, chunkZ - 1);
            } else {
                provider.shouldRepopulate(generator, other, chunkX - 1, chunkZ - 1);
            }
        }
    }

    /**
     * The first position above the highest block in pos's column that stops movement or is a
     * liquid; rain and snow land there.
     */
    public GridVector getPrecipitationHeight(GridVector pos) {
        int x = pos.getX() & 15;
        int z = pos.getZ() & 15;
        int column = x | z << 4;
        GridVector at = new GridVector(pos.getX(), this.precipitationHeightMap[column], pos.getZ());
        if (at.getY() == -999) {
            int top = this.getTopFilledSegment() + 15;
            at = new GridVector(pos.getX(), top, pos.getZ());
            int found = -1;
            while (at.getY() > 0 && found == -1) {
                Material material = this.getBlock(at).getMaterial();
                if (!material.isBlocksMotion() && !material.isLiquid()) {
                    at = at.down();
                } else {
                    found = at.getY() + 1;
                }
            }
            this.precipitationHeightMap[column] = found;
        }
        return new GridVector(pos.getX(), this.precipitationHeightMap[column], pos.getZ());
    }

    /**
     * Chunk tick: spreads pending sky light (unless skipRecheck), lights the chunk once after it
     * is populated and creates the tile entities queued for creation.
     */
    public void update(boolean skipRecheck) {
        if (this.isGapLightingUpdated && !this.world.provider.hasCustomSky() && !skipRecheck) {
            this.recheckGaps(this.world.isRemote);
        }
        this.ticked = true;
        if (!this.isLightPopulated && this.isTerrainPopulated) {
            this.checkLight();
        }
        while (!this.tileEntityPosQueue.isEmpty()) {
            GridVector pos = this.tileEntityPosQueue.poll();
            if (this.getTileEntity(pos, TileEntityType.CHECK) == null && this.getBlock(pos) instanceof ContainerProvider2) {
                TileEntity tileEntity = this.createNewTileEntity(pos);
                this.world.setTileEntity(pos, tileEntity);
                this.world.markBlockRangeForRenderUpdate(pos, pos);
            }
        }
    }

    /**
     * Lights the populated chunk: every column is marked so its sky light spreads into the
     * neighbours, and the gradual light check starts over.
     */
    private void checkLight() {
        this.isTerrainPopulated = true;
        this.isLightPopulated = true;
        if (!this.world.provider.hasCustomSky()) {
            Arrays.fill(this.updateSkylightColumns, true);
            this.isGapLightingUpdated = true;
        }
        this.queuedLightChecks = 0;
    }

    /**
     * The generator has populated the chunk (CachingChunkProvider.populate reads it so).
     */
    public boolean isPopulated() {
        return this.isTerrainPopulated;
    }

    public void setPopulated() {
        this.isTerrainPopulated = true;
    }

    public ChunkCoordIntPair getChunkCoords() {
        return new ChunkCoordIntPair(this.xPosition, this.zPosition);
    }

    /**
     * True when every section from startY to endY is empty.
     */
    public boolean isLoadedAt(int startY, int endY) {
        if (startY < 0) {
            startY = 0;
        }
        if (endY >= 256) {
            endY = 255;
        }
        for (int y = startY; y <= endY; y += 16) {
            ChunkBlockStorage storage = this.storageArrays[y >> 4];
            if (storage != null && !storage.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void setStorageArrays(ChunkBlockStorage[] arrays) {
        if (this.storageArrays.length != arrays.length) {
            LOGGER.warn(KEYS[5] + arrays.length + KEYS[6] + this.storageArrays.length);
        } else {
            for (int i = 0; i < this.storageArrays.length; ++i) {
                this.storageArrays[i] = arrays[i];
            }
        }
    }

    /**
     * Fills the chunk from the bytes of a chunk packet: for each section in the mask the block
     * states (two bytes each, little end first), the block light and, where the world has sky,
     * the sky light; a full chunk ends with the biome array. Sections not in the mask are
     * dropped from a full chunk.
     */
    public void fillChunk(byte[] data, int sectionMask, boolean fullChunk) {
        int offset = 0;
        boolean sky = !this.world.provider.hasCustomSky();
        for (int i = 0; i < this.storageArrays.length; ++i) {
            if ((sectionMask & 1 << i) != 0) {
                if (this.storageArrays[i] == null) {
                    this.storageArrays[i] = new ChunkBlockStorage(i << 4, sky);
                }
                char[] ids = this.storageArrays[i].getBlockIds();
                for (int j = 0; j < ids.length; ++j) {
                    ids[j] = (char)((data[offset + 1] & 255) << 8 | data[offset] & 255);
                    offset += 2;
                }
            } else if (fullChunk && this.storageArrays[i] != null) {
                this.storageArrays[i] = null;
            }
        }
        for (int i = 0; i < this.storageArrays.length; ++i) {
            if ((sectionMask & 1 << i) != 0 && this.storageArrays[i] != null) {
                NibbleArray2 light = this.storageArrays[i].getBlockLightData();
                System.arraycopy(data, offset, light.getData(), 0, light.getData().length);
                offset += light.getData().length;
            }
        }
        if (sky) {
            for (int i = 0; i < this.storageArrays.length; ++i) {
                if ((sectionMask & 1 << i) != 0 && this.storageArrays[i] != null) {
                    NibbleArray2 light = this.storageArrays[i].getSkyLightData();
                    System.arraycopy(data, offset, light.getData(), 0, light.getData().length);
                    offset += light.getData().length;
                }
            }
        }
        if (fullChunk) {
            System.arraycopy(data, offset, this.blockBiomeArray, 0, this.blockBiomeArray.length);
        }
        for (int i = 0; i < this.storageArrays.length; ++i) {
            if (this.storageArrays[i] != null && (sectionMask & 1 << i) != 0) {
                this.storageArrays[i].recount();
            }
        }
        this.isLightPopulated = true;
        this.isTerrainPopulated = true;
        this.propagateLight();
        for (TileEntity tileEntity : this.chunkTileEntityMap.values()) {
            tileEntity.invalidateCache();
        }
    }

    /**
     * The biome of pos's column; an unknown one is asked from the provider and stored.
     */
    public BiomeId getBiome(GridVector pos, BiomeProvider provider) {
        int x = pos.getX() & 15;
        int z = pos.getZ() & 15;
        int id = this.blockBiomeArray[z << 4 | x] & 255;
        if (id == 255) {
            BiomeId biome = provider.getBiomeOrDefault(pos, BiomeId.defaultBiome);
            id = biome.id;
            this.blockBiomeArray[z << 4 | x] = (byte)(id & 255);
        }
        BiomeId biome = BiomeId.getBiomeById(id);
        return biome == null ? BiomeId.defaultBiome : biome;
    }

    public byte[] getBiomeArray() {
        return this.blockBiomeArray;
    }

    public void setBiomeArray(byte[] biomes) {
        if (this.blockBiomeArray.length != biomes.length) {
            LOGGER.warn(KEYS[7] + biomes.length + KEYS[6] + this.blockBiomeArray.length);
        } else {
            for (int i = 0; i < this.blockBiomeArray.length; ++i) {
                this.blockBiomeArray[i] = biomes[i];
            }
        }
    }

    /**
     * The gradual light check restarts from the first section.
     */
    public void resetRelightChecks() {
        this.queuedLightChecks = 0;
    }

    /**
     * Does up to 8 steps of the gradual light check: each step re-checks the light of the air in
     * one 16-block column of one section whose light differs from a neighbour's.
     */
    public void enqueueRelightChecks() {
        GridVector base = new GridVector(this.xPosition << 4, 0, this.zPosition << 4);
        for (int i = 0; i < 8; ++i) {
            if (this.queuedLightChecks >= 4096) {
                return;
            }
            int section = this.queuedLightChecks % 16;
            int x = this.queuedLightChecks / 16 % 16;
            int z = this.queuedLightChecks / 256;
            ++this.queuedLightChecks;
            for (int y = 0; y < 16; ++y) {
                GridVector pos = base.offset(x, (section << 4) + y, z);
                if (this.getBlock(pos).getMaterial() != Material.AIR) {
                    continue;
                }
                int here = this.world.getLightFromNeighbors(pos);
                for (Direction side : Direction.values()) {
                    GridVector next = pos.step(side);
                    if (Math.abs(this.world.getLightFromNeighbors(next) - here) > 1 && this.world.getBlockState(next).getBlock().getLightOpacity() < 15) {
                        this.world.checkLight(pos);
                        break;
                    }
                }
            }
        }
    }

    public boolean isLightPopulated() {
        return this.isLightPopulated;
    }

    public void setLightPopulated(boolean value) {
        this.isLightPopulated = value;
    }

    public void setTerrainPopulated(boolean value) {
        this.isTerrainPopulated = value;
    }

    public void setModified(boolean value) {
        this.isModified = value;
    }

    public void setHasEntities(boolean value) {
        this.hasEntities = value;
    }

    public void setLastSaved(long time) {
        this.lastSaveTime = time;
    }

    public void setLoaded(boolean value) {
        this.loaded = value;
    }

    public World getWorld() {
        return this.world;
    }

    public int[] getHeightMap() {
        return this.heightMap;
    }

    public void setHeightMap(int[] map) {
        if (this.heightMap.length != map.length) {
            LOGGER.warn(KEYS[8] + map.length + KEYS[6] + this.heightMap.length);
        } else {
            for (int i = 0; i < this.heightMap.length; ++i) {
                this.heightMap[i] = map[i];
            }
        }
    }

    public Map<GridVector, TileEntity> getTileEntityMap() {
        return this.chunkTileEntityMap;
    }

    public TypeIndexedSet<Entity>[] getEntityLists() {
        return this.entityLists;
    }

    public long getInhabitedTime() {
        return this.inhabitedTime;
    }

    public void setInhabitedTime(long time) {
        this.inhabitedTime = time;
    }

    /**
     * SectionProfiler section and log messages of this class. Their text is hidden like the rest of the
     * program's strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[9];

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'Chunk." + i + "'";
        }
    }
}
