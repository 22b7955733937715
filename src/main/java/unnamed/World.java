package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Base of the client and server worlds: block states read and written through the chunks with
 * neighbour and listener notifications, the loaded entities and tile entities, collision boxes
 * and ray tracing, sky and block light, weather and time, and the sound, particle and event
 * hooks that reach the registered listeners. Subclasses supply the chunk provider and the
 * scheduled block ticks.
 */
public abstract class World implements IBlockAccess {
    /**
     * SettingBuilder flag: neighbours are told about the change.
     */
    public static final int NOTIFY_NEIGHBORS = 1;
    /**
     * SettingBuilder flag: listeners (clients, renderers) are told about the change.
     */
    public static final int NOTIFY_LISTENERS = 2;
    /**
     * SettingBuilder flag: with NOTIFY_LISTENERS, the client does not re-render the block.
     */
    public static final int NO_RERENDER = 4;

    /**
     * SectionProfiler sections, crash report labels and the cave sound this class writes. Their text is
     * hidden like the rest of the program's strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[37];
    private int seaLevel = 63;
    /**
     * Set while a scheduled update should run at once instead of waiting in the queue (used by
     * structure generation to settle falling blocks and liquids).
     */
    protected boolean capturingBlockSnapshots;
    public final List<Entity> loadedEntityList = Lists.newArrayList();
    protected final List<Entity> unloadedEntityList = Lists.newArrayList();
    public final List<TileEntity> loadedTileEntities = Lists.newArrayList();
    public final List<TileEntity> tickableTileEntities = Lists.newArrayList();
    private final List<TileEntity> addedTileEntityList = Lists.newArrayList();
    private final List<TileEntity> tileEntitiesToBeRemoved = Lists.newArrayList();
    public final List<EntityPlayer> playerEntities = Lists.newArrayList();
    public final List<Entity> weatherEffects = Lists.newArrayList();
    protected final IntHashMap<Entity> entityIdMap = new IntHashMap<Entity>();
    /**
     * Amount subtracted from the sky light by time of day and weather, 0 at noon to 11 at night.
     */
    private int skylightSubtracted;
    /**
     * Linear congruential state for random positions inside chunks; advanced as
     * updateLCG * 3 + 1013904223 and read shifted right by 2.
     */
    protected int updateLCG = new Random().nextInt();
    protected float prevRainingStrength;
    protected float rainingStrength;
    protected float prevThunderingStrength;
    protected float thunderingStrength;
    private int lastLightningBolt;
    public final Random rand = new Random();
    public final LoadRequest provider;
    protected List<WorldEventListener> worldAccesses = Lists.newArrayList();
    protected ChunkProvider chunkSource;
    protected final CacheSource saveHandler;
    protected PlayerData worldInfo;
    /**
     * True while the spawn point is searched for; chunks are then generated on request.
     */
    public boolean findingSpawn;
    protected MapStorage mapStorage;
    protected VillageCollection villageCollection;
    public final SectionProfiler profiler;
    private final Calendar calendar = Calendar.getInstance();
    protected Scoreboard scoreboard = new Scoreboard();
    public final boolean isRemote;
    /**
     * Chunks around the players that get random ticks this tick.
     */
    protected Set<ChunkCoordIntPair> activeChunks = Sets.newHashSet();
    private int ambientTickCountdown;
    protected boolean spawnHostileMobs;
    protected boolean spawnPeacefulMobs;
    private boolean processingLoadedTiles;
    private final TickTimer worldBorder;
    /**
     * Scratch queue of the light engine, packed positions.
     */
    private final List<GridVector> lightQueue = Lists.newArrayList();

    protected World(CacheSource saveHandler, PlayerData info, LoadRequest provider, SectionProfiler profiler, boolean client) {
        this.ambientTickCountdown = this.rand.nextInt(12000);
        this.spawnHostileMobs = true;
        this.spawnPeacefulMobs = true;
        this.saveHandler = saveHandler;
        this.profiler = profiler;
        this.worldInfo = info;
        this.provider = provider;
        this.isRemote = client;
        this.worldBorder = provider.createFogRenderer();
    }

    /**
     * Loads or creates the saved data this world keeps; subclasses return themselves.
     */
    public World initWorld() {
        return this;
    }

    /**
     * The chunk provider of this world; called once from the subclass constructor.
     */
    protected abstract ChunkProvider createChunkProvider();

    /**
     * Radius in chunks around each player whose chunks get random ticks.
     */
    protected abstract int getPlayerCapacity();

    public void initialize(WorldSettings settings) {
        this.worldInfo.setEnabled(true);
    }

    // ------------------------------------------------------------------ biomes and heights

    @Override
    public BiomeId getBiome(final GridVector pos) {
        if (this.isBlockLoaded(pos)) {
            Chunk chunk = this.getChunk(pos);
            try {
                return chunk.getBiome(pos, this.provider.getLightManager());
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.createFrom(throwable, KEYS[0]);
                DebugReport category = report.addCategory(KEYS[1]);
                category.addSection(KEYS[2], new PositionCrashCallable(this, pos));
                throw new WrappedException(report);
            }
        }
        return this.provider.getLightManager().getBiomeOrDefault(pos, BiomeId.defaultBiome);
    }

    public BiomeProvider getBiomeProvider() {
        return this.provider.getLightManager();
    }

    /**
     * The block on top of the column, going up from sea level while the block above is not air.
     */
    public Block getTopBlock(GridVector pos) {
        GridVector top = new GridVector(pos.getX(), this.getSeaLevel(), pos.getZ());
        while (!this.isAirBlock(top.up())) {
            top = top.up();
        }
        return this.getBlockState(top).getBlock();
    }

    /**
     * The position of the height map in the column of pos: the first block above every block
     * that stops light.
     */
    public GridVector getHeight(GridVector pos) {
        int y = 0;
        if (pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000) {
            if (this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, true)) {
                y = this.getChunkFromChunkCoords(pos.getX() >> 4, pos.getZ() >> 4).getHeightValue(pos.getX() & 15, pos.getZ() & 15);
            }
        } else {
            y = this.getSeaLevel() + 1;
        }
        return new GridVector(pos.getX(), y, pos.getZ());
    }

    /**
     * The first position above the highest block that blocks movement or is a liquid; rain and
     * snow fall down to it.
     */
    public GridVector getTopBlockPos(GridVector pos) {
        return this.getChunk(pos).getPrecipitationHeight(pos);
    }

    /**
     * Walks down from the top of the column to the first block that blocks movement (leaves
     * excepted) or is a liquid, and returns the position above it.
     */
    public GridVector getTopSolidOrLiquidBlock(GridVector pos) {
        Chunk chunk = this.getChunk(pos);
        GridVector at = new GridVector(pos.getX(), chunk.getTopFilledSegment() + 16, pos.getZ());
        while (at.getY() >= 0) {
            GridVector below = at.down();
            Material material = chunk.getBlock(below).getMaterial();
            if (material.isBlocksMotion() && material != Material.LEAVES) {
                break;
            }
            at = below;
        }
        return at;
    }

    public int getSeaLevel() {
        return this.seaLevel;
    }

    public void setSeaLevel(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    /**
     * The build height.
     */
    public int getHeight() {
        return 256;
    }

    /**
     * The height of the world's terrain: half the build height in a world without sky.
     */
    public int getActualHeight() {
        return !this.provider.hasCustomSky() ? 256 : 128;
    }

    // ------------------------------------------------------------------ chunks

    public boolean isValid(GridVector pos) {
        return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
    }

    public boolean isAirBlock(GridVector pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.AIR;
    }

    /**
     * The client's chunk cache answers every column with a chunk, the blank one until the server
     * sends it; that blank chunk counts as not loaded here.
     */
    public boolean isBlockLoaded(GridVector pos) {
        return this.isBlockLoaded(pos, false);
    }

    public boolean isBlockLoaded(GridVector pos, boolean allowEmpty) {
        return this.isValid(pos) && this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, allowEmpty);
    }

    public boolean isAreaLoaded(GridVector center, int radius) {
        return this.isAreaLoaded(center, radius, true);
    }

    public boolean isAreaLoaded(GridVector center, int radius, boolean allowEmpty) {
        return this.isAreaLoaded(center.getX() - radius, center.getY() - radius, center.getZ() - radius, center.getX() + radius, center.getY() + radius, center.getZ() + radius, allowEmpty);
    }

    public boolean isAreaLoaded(GridVector from, GridVector to) {
        return this.isAreaLoaded(from, to, true);
    }

    public boolean isAreaLoaded(GridVector from, GridVector to, boolean allowEmpty) {
        return this.isAreaLoaded(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ(), allowEmpty);
    }

    public boolean isAreaLoaded(BoundingBox2 box) {
        return this.isAreaLoaded(box, true);
    }

    public boolean isAreaLoaded(BoundingBox2 box, boolean allowEmpty) {
        return this.isAreaLoaded(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, allowEmpty);
    }

    /**
     * True when every chunk of the range is loaded; a range outside the build height is never
     * loaded.
     */
    private boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean allowEmpty) {
        if (maxY < 0 || minY >= 256) {
            return false;
        }
        minX >>= 4;
        minZ >>= 4;
        maxX >>= 4;
        maxZ >>= 4;
        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                if (!this.isChunkLoaded(x, z, allowEmpty)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected boolean isChunkLoaded(int chunkX, int chunkZ, boolean allowEmpty) {
        return this.chunkSource.isChunkLoaded(chunkX, chunkZ) && (allowEmpty || !this.chunkSource.getChunk(chunkX, chunkZ).isEmpty());
    }

    public Chunk getChunk(GridVector pos) {
        return this.getChunkFromChunkCoords(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return this.chunkSource.getChunk(chunkX, chunkZ);
    }

    public ChunkProvider getChunkProvider() {
        return this.chunkSource;
    }

    /**
     * The nearest structure of the given kind to pos, or null when the generator knows none.
     */
    public GridVector findNearest(String name, GridVector pos) {
        return this.chunkSource.findStructure(this, name, pos);
    }

    public String getProviderName() {
        return this.chunkSource.describe();
    }

    /**
     * True while chunks must be generated on request (the spawn point is searched for).
     */
    public boolean isLoadingForced() {
        return this.findingSpawn;
    }

    /**
     * True for chunks whose centre lies within 128 blocks of the spawn point on both axes; they
     * stay loaded.
     */
    public boolean isSpawnChunk(int chunkX, int chunkZ) {
        GridVector spawn = this.getSpawnPoint();
        int dx = chunkX * 16 + 8 - spawn.getX();
        int dz = chunkZ * 16 + 8 - spawn.getZ();
        return dx >= -128 && dx <= 128 && dz >= -128 && dz <= 128;
    }

    public CacheSource getSaveHandler() {
        return this.saveHandler;
    }

    // ------------------------------------------------------------------ block states

    @Override
    public BlockState2 getBlockState(GridVector pos) {
        if (!this.isValid(pos)) {
            return Blocks.AIR.getItemBlock();
        }
        return this.getChunk(pos).getBlockState(pos);
    }

    public boolean setBlockState(GridVector pos, BlockState2 state) {
        return this.setBlockState(pos, state, NOTIFY_NEIGHBORS | NOTIFY_LISTENERS);
    }

    /**
     * Puts the state into its chunk. Light is checked where the block's opacity or light changed;
     * flag 2 tells the listeners (unless the chunk is not yet populated on the server), flag 1
     * notifies the six neighbours on the server. Returns false for invalid positions and when the
     * state did not change.
     */
    public boolean setBlockState(GridVector pos, BlockState2 state, int flags) {
        if (!this.isValid(pos)) {
            return false;
        }
        if (!this.isRemote && this.worldInfo.getGameType() == GeneratorType.DEBUG) {
            return false;
        }
        Chunk chunk = this.getChunk(pos);
        Block block = state.getBlock();
        BlockState2 old = chunk.setBlockState(pos, state);
        if (old == null) {
            return false;
        }
        Block oldBlock = old.getBlock();
        if (block.getLightOpacity() != oldBlock.getLightOpacity() || block.getLightLevel() != oldBlock.getLightLevel()) {
            this.profiler.startSection(KEYS[3]);
            this.checkLight(pos);
            this.profiler.endSection();
        }
        if ((flags & NOTIFY_LISTENERS) != 0 && (!this.isRemote || (flags & NO_RERENDER) == 0) && chunk.isPopulated()) {
            this.markBlockForUpdate(pos);
        }
        if (!this.isRemote && (flags & NOTIFY_NEIGHBORS) != 0) {
            this.notifyNeighborsRespectDebug(pos, oldBlock);
        }
        return true;
    }

    /**
     * Replaces the block with air, telling neighbours and listeners.
     */
    public boolean setBlockToAir(GridVector pos) {
        return this.setBlockState(pos, Blocks.AIR.getItemBlock(), NOTIFY_NEIGHBORS | NOTIFY_LISTENERS);
    }

    /**
     * Breaks the block with its break effect (event 2001), dropping its items when asked.
     */
    public boolean destroyBlock(GridVector pos, boolean dropBlock) {
        BlockState2 state = this.getBlockState(pos);
        Block block = state.getBlock();
        if (block.getMaterial() == Material.AIR) {
            return false;
        }
        this.playEvent(2001, pos, Block.getCombinedId(state));
        if (dropBlock) {
            block.dropBlock(this, pos, state, 0);
        }
        return this.setBlockState(pos, Blocks.AIR.getItemBlock(), NOTIFY_NEIGHBORS | NOTIFY_LISTENERS);
    }

    public void markBlockForUpdate(GridVector pos) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).breakBlockEffect(pos);
        }
    }

    public void notifyNeighborsRespectDebug(GridVector pos, Block block) {
        if (this.worldInfo.getGameType() != GeneratorType.DEBUG) {
            this.notifyNeighborsOfStateChange(pos, block);
        }
    }

    /**
     * Marks the column from y1 to y2 for re-rendering.
     */
    public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {
        if (y1 > y2) {
            int t = y2;
            y2 = y1;
            y1 = t;
        }
        if (!this.provider.hasCustomSky()) {
            for (int y = y1; y <= y2; ++y) {
                this.checkLightFor(LightType.SKY, new GridVector(x, y, z));
            }
        }
        this.markBlockRangeForRenderUpdate(x, y1, z, x, y2, z);
    }

    public void markBlockRangeForRenderUpdate(GridVector from, GridVector to) {
        this.markBlockRangeForRenderUpdate(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
    }

    public void markBlockRangeForRenderUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).markBlocksDirty(x1, y1, z1, x2, y2, z2);
        }
    }

    /**
     * Tells the six neighbours of pos that the block there changed.
     */
    public void notifyNeighborsOfStateChange(GridVector pos, Block block) {
        this.notifyBlockOfStateChange(pos.west(), block);
        this.notifyBlockOfStateChange(pos.east(), block);
        this.notifyBlockOfStateChange(pos.down(), block);
        this.notifyBlockOfStateChange(pos.up(), block);
        this.notifyBlockOfStateChange(pos.north(), block);
        this.notifyBlockOfStateChange(pos.south(), block);
    }

    public void notifyNeighborsOfStateExcept(GridVector pos, Block block, Direction skipSide) {
        for (Direction side : Direction.values()) {
            if (side != skipSide) {
                this.notifyBlockOfStateChange(pos.step(side), block);
            }
        }
    }

    /**
     * Runs the neighbour-change hook of the block at pos, on the server only. A failure is
     * wrapped in a crash report naming the source block and the position.
     */
    public void notifyBlockOfStateChange(GridVector pos, final Block changed) {
        if (this.isRemote) {
            return;
        }
        BlockState2 state = this.getBlockState(pos);
        try {
            state.getBlock().onNeighborBlockChange(this, pos, state, changed);
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.createFrom(throwable, KEYS[4]);
            DebugReport category = report.addCategory(KEYS[5]);
            category.addSection(KEYS[6], new TileEntityCrashCallable(this, changed));
            DebugReport.addBlockSections(category, pos, state.getBlock(), state.getBlock().getCheckedValue(state));
            throw new WrappedException(report);
        }
    }

    /**
     * Tells the comparators next to pos (directly, or behind one normal cube) that the block at
     * pos changed its output.
     */
    public void updateComparatorOutputLevel(GridVector pos, Block block) {
        for (int i = 0; i < 4; ++i) {
            Direction side = Direction.byHorizontalIndex(i);
            GridVector next = pos.step(side);
            if (!this.isBlockLoaded(next)) {
                continue;
            }
            BlockState2 state = this.getBlockState(next);
            if (Blocks.unpowered_comparator.isEqualTo(state.getBlock())) {
                state.getBlock().onNeighborBlockChange(this, next, state, block);
            } else if (state.getBlock().isStandardCube()) {
                next = next.step(side);
                state = this.getBlockState(next);
                if (Blocks.unpowered_comparator.isEqualTo(state.getBlock())) {
                    state.getBlock().onNeighborBlockChange(this, next, state, block);
                }
            }
        }
    }

    /**
     * True when the block at pos is a full cube that blocks movement; unloaded positions give
     * the default.
     */
    public boolean isSideSolid(GridVector pos, boolean fallback) {
        if (!this.isValid(pos)) {
            return fallback;
        }
        Chunk chunk = this.chunkSource.getChunkAt(pos);
        if (chunk == null || chunk.isEmpty()) {
            return fallback;
        }
        return this.getBlockState(pos).getBlock().isStandardCube();
    }

    /**
     * True when the top of the block at pos can carry things: a solid opaque full cube, or a
     * double slab or a slab in the upper half.
     */
    public static boolean isTopSolid(IBlockAccess world, GridVector pos) {
        BlockState2 state = world.getBlockState(pos);
        Block block = state.getBlock();
        if (block.getMaterial().isBlocksMotion() && block.isEntityBlock()) {
            return true;
        }
        // A slab's top is solid when it is double or sits in the upper half.
        return block instanceof SlabBlock && (((SlabBlock)block).isDouble() || state.getValue(SlabBlock.half) == SlabType.TOP);
    }

    public boolean isBlockFullCube(GridVector pos) {
        BoundingBox box = this.getBlockState(pos).getBlock().getCollisionBox(this, pos, this.getBlockState(pos));
        return box != null && box.getAverageEdgeLength() >= 1.0D;
    }

    /**
     * True when nothing that blocks movement stands in the box; entities that block spawning
     * count unless they are the one given.
     */
    public boolean checkNoEntityCollision(BoundingBox box, Entity except) {
        List<Entity> list = this.getEntitiesWithinAABBExcludingEntity(null, box);
        for (int i = 0; i < list.size(); ++i) {
            Entity entity = list.get(i);
            if (!entity.isDead && entity.preventEntitySpawning && entity != except && (except == null || except.ridingEntity != entity && except.riddenByEntity != entity)) {
                return false;
            }
        }
        return true;
    }

    public boolean checkNoEntityCollision(BoundingBox box) {
        return this.checkNoEntityCollision(box, null);
    }

    /**
     * True when a block may be placed at pos: the space is replaceable, the new block's box
     * (unless ignored) is free of entities, and the block accepts that side.
     */
    public boolean canPlaceBlock(Block block, GridVector pos, boolean ignoreCollision, Direction side, Entity placer, ItemStack stack) {
        Block existing = this.getBlockState(pos).getBlock();
        BoundingBox box = ignoreCollision ? null : block.getCollisionBox(this, pos, block.getItemBlock());
        if (box != null && !this.checkNoEntityCollision(box, placer)) {
            return false;
        }
        return existing.getMaterial().isReplaceable() && block.canPlaceBlockOnSide(this, pos, side, stack);
    }

    // ------------------------------------------------------------------ light

    @Override
    public int getCombinedLight(GridVector pos, int lightValue) {
        int sky = this.getLightFromNeighborsFor(LightType.SKY, pos);
        int block = this.getLightFromNeighborsFor(LightType.BLOCK, pos);
        if (block < lightValue) {
            block = lightValue;
        }
        return sky << 20 | block << 4;
    }

    /**
     * The light at pos after the darkening of the sky light by time of day and weather.
     */
    public int getLightFromNeighbors(GridVector pos) {
        if (!this.isValid(new GridVector(pos.getX(), 0, pos.getZ()))) {
            return 15;
        }
        if (pos.getY() < 0) {
            return 0;
        }
        if (pos.getY() >= 256) {
            pos = new GridVector(pos.getX(), 255, pos.getZ());
        }
        return this.getChunk(pos).getLightSubtracted(pos, this.skylightSubtracted);
    }

    /**
     * The stored light of the given kind; unloaded positions and positions outside the build
     * height report the kind's default.
     */
    public int getLightFor(LightType type, GridVector pos) {
        if (pos.getY() < 0) {
            pos = new GridVector(pos.getX(), 0, pos.getZ());
        }
        if (!this.isValid(pos)) {
            return type.value;
        }
        if (!this.isBlockLoaded(pos)) {
            return type.value;
        }
        return this.getChunk(pos).getLightFor(type, pos);
    }

    /**
     * As getLightFor, but a world without sky has no sky light.
     */
    public int getLightFromNeighborsFor(LightType type, GridVector pos) {
        if (this.provider.hasCustomSky() && type == LightType.SKY) {
            return 0;
        }
        if (pos.getY() < 0) {
            pos = new GridVector(pos.getX(), 0, pos.getZ());
        }
        if (!this.isValid(pos)) {
            return type.value;
        }
        if (!this.isBlockLoaded(pos)) {
            return type.value;
        }
        return this.getChunk(pos).getLightFor(type, pos);
    }

    public void setLightFor(LightType type, GridVector pos, int value) {
        if (this.isValid(pos) && this.isBlockLoaded(pos)) {
            this.getChunk(pos).setLightFor(type, pos, value);
            this.notifyLightSet(pos);
        }
    }

    public void notifyLightSet(GridVector pos) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).onBlockUpdate(pos);
        }
    }

    /**
     * Brightness 0 to 1 from the provider's table for the light at pos.
     */
    public float getLightBrightness(GridVector pos) {
        return this.provider.getLightBrightnessTable()[this.getLightFromNeighbors(pos)];
    }

    public boolean canSeeSky(GridVector pos) {
        return this.getChunk(pos).canSeeSky(pos);
    }

    /**
     * Like canSeeSky, but below sea level the column above must only hold blocks that let light
     * through (glass, water) for the sky to count as seen.
     */
    public boolean canBlockSeeSky(GridVector pos) {
        if (pos.getY() >= this.getSeaLevel()) {
            return this.canSeeSky(pos);
        }
        GridVector at = new GridVector(pos.getX(), this.getSeaLevel(), pos.getZ());
        if (!this.canSeeSky(at)) {
            return false;
        }
        for (at = at.down(); at.getY() > pos.getY(); at = at.down()) {
            Block block = this.getBlockState(at).getBlock();
            if (block.getLightOpacity() > 0 && !block.getMaterial().isLiquid()) {
                return false;
            }
        }
        return true;
    }

    public boolean checkLight(GridVector pos) {
        boolean changed = false;
        if (!this.provider.hasCustomSky()) {
            changed |= this.checkLightFor(LightType.SKY, pos);
        }
        changed |= this.checkLightFor(LightType.BLOCK, pos);
        return changed;
    }

    /**
     * The light pos should hold from its own emission, the open sky and its neighbours.
     */
    private int computeLight(GridVector pos, LightType type) {
        if (type == LightType.SKY && this.canSeeSky(pos)) {
            return 15;
        }
        Block block = this.getBlockState(pos).getBlock();
        int emitted = type == LightType.SKY ? 0 : block.getLightLevel();
        int opacity = block.getLightOpacity();
        if (opacity >= 15 && block.getLightLevel() > 0) {
            opacity = 1;
        }
        if (opacity < 1) {
            opacity = 1;
        }
        if (opacity >= 15) {
            return emitted;
        }
        int best = emitted;
        for (Direction side : Direction.values()) {
            int level = this.getLightFor(type, pos.step(side)) - opacity;
            if (level > best) {
                best = level;
            }
            if (best >= 14) {
                break;
            }
        }
        return best;
    }

    /**
     * Re-lights the area around pos after a change there. Positions that got their light through
     * pos are cleared first (walking out while the light falls off), then every cleared position
     * and pos itself is lit again from its neighbours, spreading outwards while the light rises.
     * Nothing happens unless the 17 blocks around pos are loaded.
     */
    public boolean checkLightFor(LightType type, GridVector pos) {
        if (!this.isAreaLoaded(pos, 17, false)) {
            return false;
        }
        this.profiler.startSection(KEYS[7]);
        List<GridVector> queue = this.lightQueue;
        queue.clear();
        int stored = this.getLightFor(type, pos);
        int wanted = this.computeLight(pos, type);
        if (wanted < stored) {
            List<GridVector> darkened = Lists.newArrayList();
            this.setLightStored(type, pos, 0);
            darkened.add(pos);
            List<Integer> levels = Lists.newArrayList();
            levels.add(stored);
            for (int i = 0; i < darkened.size(); ++i) {
                GridVector at = darkened.get(i);
                int level = levels.get(i);
                for (Direction side : Direction.values()) {
                    GridVector next = at.step(side);
                    if (Math.abs(next.getX() - pos.getX()) > 16 || Math.abs(next.getY() - pos.getY()) > 16 || Math.abs(next.getZ() - pos.getZ()) > 16 || !this.isValid(next)) {
                        continue;
                    }
                    int nextLevel = this.getLightFor(type, next);
                    if (nextLevel > 0 && nextLevel < level && !(type == LightType.SKY && this.canSeeSky(next))) {
                        this.setLightStored(type, next, 0);
                        darkened.add(next);
                        levels.add(nextLevel);
                    }
                }
            }
            queue.addAll(darkened);
        } else {
            queue.add(pos);
        }
        this.profiler.switchSection(KEYS[8]);
        for (int i = 0; i < queue.size(); ++i) {
            GridVector at = queue.get(i);
            int level = this.computeLight(at, type);
            if (level <= this.getLightFor(type, at) && at != pos) {
                continue;
            }
            this.setLightStored(type, at, level);
            for (Direction side : Direction.values()) {
                GridVector next = at.step(side);
                if (Math.abs(next.getX() - pos.getX()) > 16 || Math.abs(next.getY() - pos.getY()) > 16 || Math.abs(next.getZ() - pos.getZ()) > 16 || !this.isValid(next)) {
                    continue;
                }
                if (this.getLightFor(type, next) < level - 1) {
                    queue.add(next);
                }
            }
        }
        queue.clear();
        this.profiler.endSection();
        return true;
    }

    private void setLightStored(LightType type, GridVector pos, int value) {
        if (this.getLightFor(type, pos) != value) {
            this.setLightFor(type, pos, value);
        }
    }

    public int getSkylightSubtracted() {
        return this.skylightSubtracted;
    }

    public void setSkylightSubtracted(int value) {
        this.skylightSubtracted = value;
    }

    /**
     * Sets the sky darkening for the current time once, when the world is built.
     */
    protected void setupWorld() {
        int darkening = this.calculateSkylightSubtracted(1.0F);
        if (darkening != this.skylightSubtracted) {
            this.skylightSubtracted = darkening;
        }
    }

    /**
     * Starts rain and thunder at full strength when the saved world has them on.
     */
    protected void setupRules() {
        if (this.worldInfo.isReady()) {
            this.rainingStrength = 1.0F;
            if (this.worldInfo.isHidden()) {
                this.thunderingStrength = 1.0F;
            }
        }
    }

    /**
     * Darkening of the sky light from time of day and weather, 0 (day) to 11 (night).
     */
    public int calculateSkylightSubtracted(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = 1.0F - (MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F);
        light = MathHelper.clamp(light, 0.0F, 1.0F);
        light = 1.0F - light;
        light = (float)((double)light * (1.0D - (double)(this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        light = (float)((double)light * (1.0D - (double)(this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
        light = 1.0F - light;
        return (int)(light * 11.0F);
    }

    /**
     * Sky brightness factor, 0.2 at night to 1 at noon, darkened by rain and thunder.
     */
    public float getSunBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = 1.0F - (MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.2F);
        light = MathHelper.clamp(light, 0.0F, 1.0F);
        light = 1.0F - light;
        light = (float)((double)light * (1.0D - (double)(this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        light = (float)((double)light * (1.0D - (double)(this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
        return light * 0.8F + 0.2F;
    }

    public float getCelestialAngle(float partialTicks) {
        return this.provider.calculateCelestialAngle(this.worldInfo.getUpdatedTime(), partialTicks);
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * (float)Math.PI * 2.0F;
    }

    public int getMoonPhase() {
        return this.provider.getMoonPhase(this.worldInfo.getUpdatedTime());
    }

    public float getCurrentMoonPhaseFactor() {
        return LoadRequest.moonPhaseFactors[this.getMoonPhase()];
    }

    /**
     * Day while the sky darkening is below 4.
     */
    public boolean isDaytime() {
        return this.skylightSubtracted < 4;
    }

    // ------------------------------------------------------------------ ray tracing

    public HitResult rayTraceBlocks(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid) {
        return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
    }

    /**
     * Steps from start to end one block boundary at a time (at most 200 steps) and returns the
     * first block whose shape the segment hits. Liquids count only with stopOnLiquid; blocks
     * without collision box are skipped when ignoreNoBox is set. With returnLastMiss the last
     * block passed is returned as a miss instead of null.
     */
    public HitResult rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastMiss) {
        if (Double.isNaN(start.xCoord) || Double.isNaN(start.yCoord) || Double.isNaN(start.zCoord)) {
            return null;
        }
        if (Double.isNaN(end.xCoord) || Double.isNaN(end.yCoord) || Double.isNaN(end.zCoord)) {
            return null;
        }
        int endX = MathHelper.floor(end.xCoord);
        int endY = MathHelper.floor(end.yCoord);
        int endZ = MathHelper.floor(end.zCoord);
        int x = MathHelper.floor(start.xCoord);
        int y = MathHelper.floor(start.yCoord);
        int z = MathHelper.floor(start.zCoord);
        GridVector pos = new GridVector(x, y, z);
        HitResult hit = this.hitBlock(pos, start, end, stopOnLiquid, ignoreNoBox);
        if (hit != null) {
            return hit;
        }
        HitResult lastMiss = null;
        int steps = 200;
        while (steps-- >= 0) {
            if (Double.isNaN(start.xCoord) || Double.isNaN(start.yCoord) || Double.isNaN(start.zCoord)) {
                return null;
            }
            if (x == endX && y == endY && z == endZ) {
                return returnLastMiss ? lastMiss : null;
            }
            double nextX = 999.0D;
            double nextY = 999.0D;
            double nextZ = 999.0D;
            boolean moveX = true;
            boolean moveY = true;
            boolean moveZ = true;
            if (endX > x) {
                nextX = (double)x + 1.0D;
            } else if (endX < x) {
                nextX = (double)x + 0.0D;
            } else {
                moveX = false;
            }
            if (endY > y) {
                nextY = (double)y + 1.0D;
            } else if (endY < y) {
                nextY = (double)y + 0.0D;
            } else {
                moveY = false;
            }
            if (endZ > z) {
                nextZ = (double)z + 1.0D;
            } else if (endZ < z) {
                nextZ = (double)z + 0.0D;
            } else {
                moveZ = false;
            }
            double tx = 999.0D;
            double ty = 999.0D;
            double tz = 999.0D;
            double dx = end.xCoord - start.xCoord;
            double dy = end.yCoord - start.yCoord;
            double dz = end.zCoord - start.zCoord;
            if (moveX) {
                tx = (nextX - start.xCoord) / dx;
            }
            if (moveY) {
                ty = (nextY - start.yCoord) / dy;
            }
            if (moveZ) {
                tz = (nextZ - start.zCoord) / dz;
            }
            if (tx == -0.0D) {
                tx = -1.0E-4D;
            }
            if (ty == -0.0D) {
                ty = -1.0E-4D;
            }
            if (tz == -0.0D) {
                tz = -1.0E-4D;
            }
            Direction side;
            if (tx < ty && tx < tz) {
                side = endX > x ? Direction.WEST : Direction.EAST;
                start = new Vec3(nextX, start.yCoord + dy * tx, start.zCoord + dz * tx);
            } else if (ty < tz) {
                side = endY > y ? Direction.DOWN : Direction.UP;
                start = new Vec3(start.xCoord + dx * ty, nextY, start.zCoord + dz * ty);
            } else {
                side = endZ > z ? Direction.NORTH : Direction.SOUTH;
                start = new Vec3(start.xCoord + dx * tz, start.yCoord + dy * tz, nextZ);
            }
            x = MathHelper.floor(start.xCoord) - (side == Direction.EAST ? 1 : 0);
            y = MathHelper.floor(start.yCoord) - (side == Direction.UP ? 1 : 0);
            z = MathHelper.floor(start.zCoord) - (side == Direction.SOUTH ? 1 : 0);
            pos = new GridVector(x, y, z);
            BlockState2 state = this.getBlockState(pos);
            Block block = state.getBlock();
            if (ignoreNoBox && block.getCollisionBox(this, pos, state) == null) {
                continue;
            }
            if (block.isOpaque(state, stopOnLiquid)) {
                hit = block.collisionRayTrace(this, pos, start, end);
                if (hit != null) {
                    return hit;
                }
            } else {
                lastMiss = new HitResult(EntityState.MISS, start, side, pos);
            }
        }
        return returnLastMiss ? lastMiss : null;
    }

    private HitResult hitBlock(GridVector pos, Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox) {
        BlockState2 state = this.getBlockState(pos);
        Block block = state.getBlock();
        if ((!ignoreNoBox || block.getCollisionBox(this, pos, state) != null) && block.isOpaque(state, stopOnLiquid)) {
            return block.collisionRayTrace(this, pos, start, end);
        }
        return null;
    }

    // ------------------------------------------------------------------ sounds, particles, events

    /**
     * A sound at the entity's position, heard by the listeners (on the server: nearby players).
     */
    public void playSound(Entity entity, String name, float volume, float pitch) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).playSoundAt(name, entity.posX, entity.posY - (double)entity.getYOffset(), entity.posZ, volume, pitch);
        }
    }

    /**
     * As playSound for an entity, but the given player does not hear it (the player plays it
     * locally).
     */
    public void playSoundExcept(EntityPlayer player, String name, float volume, float pitch) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).playEntitySound(player, name, player.posX, player.posY - (double)player.getYOffset(), player.posZ, volume, pitch);
        }
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).playSoundAt(name, x, y, z, volume, pitch);
        }
    }

    /**
     * A sound played only on this side (the client world plays it); the server world ignores it.
     */
    public void playSound(double x, double y, double z, String name, float volume, float pitch, boolean distanceDelay) {
    }

    public void playRecord(GridVector pos, String name) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).playSound(name, pos);
        }
    }

    public void spawnParticle(ParticleType type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... args) {
        this.spawnParticle(type.getParticleId(), type.shouldIgnoreRange(), x, y, z, xSpeed, ySpeed, zSpeed, args);
    }

    public void spawnParticle(ParticleType type, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... args) {
        this.spawnParticle(type.getParticleId(), type.shouldIgnoreRange() || ignoreRange, x, y, z, xSpeed, ySpeed, zSpeed, args);
    }

    private void spawnParticle(int particleId, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... args) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).spawnParticles(particleId, ignoreRange, x, y, z, xSpeed, ySpeed, zSpeed, args);
        }
    }

    /**
     * EntityXpOrb effect; only the client world shows it.
     */
    public void spawnFireworks(double x, double y, double z, double motionX, double motionY, double motionZ, CompoundTag tag) {
    }

    public void playEvent(int type, GridVector pos, int data) {
        this.playEvent(null, type, pos, data);
    }

    /**
     * A numbered effect (sound and particles) at pos, for everyone near it except the player
     * who caused it (that player shows it locally).
     */
    public void playEvent(EntityPlayer player, int type, GridVector pos, int data) {
        try {
            for (int i = 0; i < this.worldAccesses.size(); ++i) {
                this.worldAccesses.get(i).playRecord(player, type, pos, data);
            }
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.createFrom(throwable, KEYS[9]);
            DebugReport category = report.addCategory(KEYS[10]);
            category.addSection(KEYS[2], new PositionCrashCallable(this, pos));
            category.addEntry(KEYS[11], Integer.valueOf(type));
            category.addEntry(KEYS[12], Integer.valueOf(data));
            throw new WrappedException(report);
        }
    }

    /**
     * A numbered effect heard by every player wherever they are (boss spawns and deaths).
     */
    public void playBroadcastSound(int type, GridVector pos, int data) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).playLevelEvent(type, pos, data);
        }
    }

    /**
     * Progress 0 to 9 of a block being broken by the given breaker; other values remove it.
     */
    public void sendBlockBreakProgress(int breakerId, GridVector pos, int progress) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).playEvent(breakerId, pos, progress);
        }
    }

    public void addEventListener(WorldEventListener listener) {
        this.worldAccesses.add(listener);
    }

    public void removeEventListener(WorldEventListener listener) {
        this.worldAccesses.remove(listener);
    }

    /**
     * Entity status byte (hurt, death, taming...) for the clients; the server world sends it.
     */
    public void setEntityState(Entity entity, byte state) {
    }

    /**
     * Block event (chest lid, note, piston) passed to the block at once; the server world queues
     * and sends it instead.
     */
    public void addBlockEvent(GridVector pos, Block block, int eventId, int eventParam) {
        BlockState2 state = this.getBlockState(pos);
        state.getBlock().onBlockEventReceived(this, pos, state, eventId, eventParam);
    }

    // ------------------------------------------------------------------ entities

    /**
     * Adds the entity to its chunk and the loaded list. Outside a loaded chunk only players are
     * accepted; a player also joins the player list and updates the sleeping flag.
     */
    public boolean spawnEntity(Entity entity) {
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        boolean forced = entity.forceSpawn || entity instanceof EntityPlayer;
        if (!forced && !this.isChunkLoaded(chunkX, chunkZ, true)) {
            return false;
        }
        if (entity instanceof EntityPlayer) {
            this.playerEntities.add((EntityPlayer)entity);
            this.checkSleepingPlayers();
        }
        this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
        this.loadedEntityList.add(entity);
        this.onEntityAdded(entity);
        return true;
    }

    protected void onEntityAdded(Entity entity) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).addTileListener(entity);
        }
    }

    protected void onEntityRemoved(Entity entity) {
        for (int i = 0; i < this.worldAccesses.size(); ++i) {
            this.worldAccesses.get(i).removeTileListener(entity);
        }
        this.getScoreboard().removeEntityScores(entity);
    }

    /**
     * Marks the entity dead (with its rider and mount released); a player also leaves the
     * player list at once. The entity leaves the loaded list on the next entity tick.
     */
    public void removeEntity(Entity entity) {
        if (entity.riddenByEntity != null) {
            entity.riddenByEntity.mountEntity(null);
        }
        if (entity.ridingEntity != null) {
            entity.mountEntity(null);
        }
        entity.setDead();
        if (entity instanceof EntityPlayer) {
            this.playerEntities.remove(entity);
            this.checkSleepingPlayers();
            this.onEntityRemoved(entity);
        }
    }

    /**
     * Takes the entity out at once: from the player list, its chunk and the loaded list.
     */
    public void removePlayerEntityDangerously(Entity entity) {
        entity.setDead();
        if (entity instanceof EntityPlayer) {
            this.playerEntities.remove(entity);
            this.checkSleepingPlayers();
        }
        int chunkX = entity.chunkCoordX;
        int chunkZ = entity.chunkCoordZ;
        if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
            this.getChunkFromChunkCoords(chunkX, chunkZ).removeEntity(entity);
        }
        this.loadedEntityList.remove(entity);
        this.onEntityRemoved(entity);
    }

    /**
     * Lightning and other weather effects; they tick with the world but live in no chunk.
     */
    public boolean addWeatherEffect(Entity entity) {
        this.weatherEffects.add(entity);
        return true;
    }

    /**
     * Recomputes whether all players sleep; only the server world keeps that flag.
     */
    public void checkSleepingPlayers() {
    }

    public Entity getEntityById(int id) {
        return this.entityIdMap.get(id);
    }

    public List<Entity> getLoadedEntities() {
        return this.loadedEntityList;
    }

    /**
     * Debug line: the number of loaded entities.
     */
    public String getLoadedEntityInfo() {
        return KEYS[36] + this.loadedEntityList.size();
    }

    public int countEntities(Class<?> type) {
        int count = 0;
        for (Entity entity : this.loadedEntityList) {
            if (type.isAssignableFrom(entity.getClass())) {
                ++count;
            }
        }
        return count;
    }

    public void loadEntities(Collection<Entity> entities) {
        this.loadedEntityList.addAll(entities);
        for (Entity entity : entities) {
            this.onEntityAdded(entity);
        }
    }

    public void unloadEntities(Collection<Entity> entities) {
        this.unloadedEntityList.addAll(entities);
    }

    /**
     * Every loaded entity of the type that the filter accepts.
     */
    public <T extends Entity> List<T> getEntities(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> result = Lists.newArrayList();
        for (Entity entity : this.loadedEntityList) {
            if (type.isAssignableFrom(entity.getClass()) && filter.apply((T)entity)) {
                result.add((T)entity);
            }
        }
        return result;
    }

    /**
     * Every player of the type that the filter accepts.
     */
    public <T extends Entity> List<T> getPlayers(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> result = Lists.newArrayList();
        for (Entity entity : this.playerEntities) {
            if (type.isAssignableFrom(entity.getClass()) && filter.apply((T)entity)) {
                result.add((T)entity);
            }
        }
        return result;
    }

    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity except, BoundingBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(except, box, Predicates2.NOT_CREATIVE_PLAYER);
    }

    /**
     * Entities (and entity parts) from the chunks the box touches, widened by 2 blocks, that
     * intersect the box, are not the one given and pass the filter.
     */
    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity except, BoundingBox box, Predicate<? super Entity> filter) {
        List<Entity> result = Lists.newArrayList();
        int minX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
        int maxX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
        int minZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
        int maxZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                if (this.isChunkLoaded(x, z, true)) {
                    this.getChunkFromChunkCoords(x, z).getEntitiesInAABB(except, box, result, filter);
                }
            }
        }
        return result;
    }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box) {
        return this.getEntitiesWithinAABB(type, box, Predicates2.NOT_CREATIVE_PLAYER);
    }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
        List<T> result = Lists.newArrayList();
        int minX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
        int maxX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
        int minZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
        int maxZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                if (this.isChunkLoaded(x, z, true)) {
                    this.getChunkFromChunkCoords(x, z).getEntitiesOfTypeWithinAABB(type, box, result, filter);
                }
            }
        }
        return result;
    }

    /**
     * The entity of the type in the box nearest to the given one, or null.
     */
    public <T extends Entity> T findNearestEntity(Class<? extends T> type, BoundingBox box, T closestTo) {
        List<T> list = this.getEntitiesWithinAABB(type, box);
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T entity : list) {
            if (entity != closestTo && Predicates2.NOT_CREATIVE_PLAYER.apply(entity)) {
                double distance = closestTo.getDistanceSqToEntity(entity);
                if (distance <= best) {
                    nearest = entity;
                    best = distance;
                }
            }
        }
        return nearest;
    }

    /**
     * Collision boxes of the blocks in the box (and of the border when the entity stands inside
     * it), then of the entities that can be collided with.
     */
    public List<BoundingBox> getCollidingBoundingBoxes(Entity entity, BoundingBox box) {
        List<BoundingBox> boxes = this.getCollisionBoxes(entity, box);
        if (entity != null) {
            List<Entity> nearby = this.getEntitiesWithinAABBExcludingEntity(entity, box.grow(0.25D, 0.25D, 0.25D));
            for (int i = 0; i < nearby.size(); ++i) {
                Entity other = nearby.get(i);
                if (entity.riddenByEntity != other && entity.ridingEntity != other) {
                    BoundingBox otherBox = other.getCollisionBoundingBox();
                    if (otherBox != null && otherBox.intersects(box)) {
                        boxes.add(otherBox);
                    }
                    otherBox = entity.getCollisionBox(other);
                    if (otherBox != null && otherBox.intersects(box)) {
                        boxes.add(otherBox);
                    }
                }
            }
        }
        return boxes;
    }

    /**
     * Collision boxes of the blocks that intersect the box. Positions outside the border count
     * as stone for an entity inside the border; unloaded positions are skipped.
     */
    public List<BoundingBox> getCollisionBoxes(Entity entity, BoundingBox box) {
        List<BoundingBox> boxes = Lists.newArrayList();
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        TickTimer border = this.getWorldBorder();
        boolean insideBorder = entity != null && this.isInsideBorder(border, entity);
        BlockState2 stone = Blocks.STONE.getItemBlock();
        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                GridVector column = new GridVector(x, 64, z);
                if (!this.isBlockLoaded(column)) {
                    continue;
                }
                for (int y = minY - 1; y < maxY; ++y) {
                    GridVector pos = new GridVector(x, y, z);
                    BlockState2 state = stone;
                    if (!insideBorder || border.isInsideBorder(pos)) {
                        state = this.getBlockState(pos);
                    }
                    state.getBlock().addCollisionBoxesToList(this, pos, state, box, boxes, entity);
                }
            }
        }
        return boxes;
    }

    public List<BoundingBox> getCollisionBoxes(BoundingBox box) {
        return this.getCollisionBoxes(null, box);
    }

    private boolean isInsideBorder(TickTimer border, Entity entity) {
        double minX = border.getMinX();
        double minZ = border.getMinZ();
        double maxX = border.getMaxX();
        double maxZ = border.getMaxZ();
        return entity.posX > minX + 1.0D && entity.posX < maxX - 1.0D && entity.posZ > minZ + 1.0D && entity.posZ < maxZ - 1.0D;
    }

    /**
     * True when the box touches any liquid.
     */
    public boolean containsAnyLiquid(BoundingBox box) {
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ);
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    if (this.getBlockState(new GridVector(x, y, z)).getBlock().getMaterial().isLiquid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the box touches fire or lava; false unless the whole box is loaded.
     */
    public boolean isFlammableWithin(BoundingBox box) {
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        if (!this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ, true)) {
            return false;
        }
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    Block block = this.getBlockState(new GridVector(x, y, z)).getBlock();
                    if (block == Blocks.fire || block == Blocks.FLOWING_LAVA || block == Blocks.LAVA) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Pushes the entity along the flow of the given liquid inside the box. True when the box
     * touches that liquid; false unless the whole box is loaded.
     */
    public boolean handleMaterialAcceleration(BoundingBox box, Material material, Entity entity) {
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        if (!this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ, true)) {
            return false;
        }
        boolean inside = false;
        Vec3 push = new Vec3(0.0D, 0.0D, 0.0D);
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    GridVector pos = new GridVector(x, y, z);
                    BlockState2 state = this.getBlockState(pos);
                    Block block = state.getBlock();
                    if (block.getMaterial() != material) {
                        continue;
                    }
                    double surface = (double)((float)(y + 1) - FluidBlock.getLiquidHeightPercent(state.getValue(FluidBlock.LEVEL).intValue()));
                    if ((double)maxY >= surface) {
                        inside = true;
                        push = block.getCollisionShape(this, pos, entity, push);
                    }
                }
            }
        }
        if (push.lengthVector() > 0.0D && entity.isPushedByWater()) {
            push = push.normalize();
            double strength = 0.014D;
            entity.motionX += push.xCoord * strength;
            entity.motionY += push.yCoord * strength;
            entity.motionZ += push.zCoord * strength;
        }
        return inside;
    }

    /**
     * True when the box touches a block of the material.
     */
    public boolean isMaterialInBB(BoundingBox box, Material material) {
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    if (this.getBlockState(new GridVector(x, y, z)).getBlock().getMaterial() == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fraction 0 to 1 of rays from the box's grid points to vec that no block stops.
     */
    public float getBlockDensity(Vec3 vec, BoundingBox box) {
        double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
        double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
        double offsetX = (1.0D - Math.floor(1.0D / stepX) * stepX) / 2.0D;
        double offsetZ = (1.0D - Math.floor(1.0D / stepZ) * stepZ) / 2.0D;
        if (stepX < 0.0D || stepY < 0.0D || stepZ < 0.0D) {
            return 0.0F;
        }
        int clear = 0;
        int total = 0;
        for (float fx = 0.0F; fx <= 1.0F; fx = (float)((double)fx + stepX)) {
            for (float fy = 0.0F; fy <= 1.0F; fy = (float)((double)fy + stepY)) {
                for (float fz = 0.0F; fz <= 1.0F; fz = (float)((double)fz + stepZ)) {
                    double px = box.minX + (box.maxX - box.minX) * (double)fx;
                    double py = box.minY + (box.maxY - box.minY) * (double)fy;
                    double pz = box.minZ + (box.maxZ - box.minZ) * (double)fz;
                    if (this.rayTraceBlocks(new Vec3(px + offsetX, py, pz + offsetZ), vec) == null) {
                        ++clear;
                    }
                    ++total;
                }
            }
        }
        return (float)clear / (float)total;
    }

    // ------------------------------------------------------------------ explosions

    public Explosion createExplosion(Entity source, double x, double y, double z, float strength, boolean destroyBlocks) {
        return this.createExplosion(source, x, y, z, strength, false, destroyBlocks);
    }

    /**
     * Runs an explosion here (both steps at once on this side); flaming sets fires, and
     * destroyBlocks breaks blocks.
     */
    public Explosion createExplosion(Entity source, double x, double y, double z, float strength, boolean flaming, boolean destroyBlocks) {
        Explosion explosion = new Explosion(this, source, x, y, z, strength, flaming, destroyBlocks);
        explosion.calculateAffectedBlocks();
        explosion.doExplosion(true);
        return explosion;
    }

    /**
     * Puts out a fire on the given side of pos, if there is one; the event plays for the player.
     */
    public boolean tryClickBlock(EntityPlayer player, GridVector pos, Direction side) {
        pos = pos.step(side);
        if (this.getBlockState(pos).getBlock() == Blocks.fire) {
            this.playEvent(player, 1004, pos, 0);
            this.setBlockToAir(pos);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ tile entities

    @Override
    public TileEntity getTileEntity(GridVector pos) {
        if (!this.isValid(pos)) {
            return null;
        }
        TileEntity found = null;
        if (this.processingLoadedTiles) {
            for (int i = 0; i < this.addedTileEntityList.size(); ++i) {
                TileEntity te = this.addedTileEntityList.get(i);
                if (!te.isRemoved() && te.getPos().equals(pos)) {
                    found = te;
                    break;
                }
            }
        }
        if (found == null) {
            found = this.getChunk(pos).getTileEntity(pos, TileEntityType.IMMEDIATE);
        }
        if (found == null) {
            for (int i = 0; i < this.addedTileEntityList.size(); ++i) {
                TileEntity te = this.addedTileEntityList.get(i);
                if (!te.isRemoved() && te.getPos().equals(pos)) {
                    found = te;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Puts the tile entity at pos; while tile entities tick it is queued and added after the
     * pass.
     */
    public void setTileEntity(GridVector pos, TileEntity tileEntity) {
        if (tileEntity == null || tileEntity.isRemoved()) {
            return;
        }
        if (this.processingLoadedTiles) {
            tileEntity.setPos(pos);
            Iterator<TileEntity> iterator = this.addedTileEntityList.iterator();
            while (iterator.hasNext()) {
                TileEntity queued = iterator.next();
                if (queued.getPos().equals(pos)) {
                    queued.markRemoved();
                    iterator.remove();
                }
            }
            this.addedTileEntityList.add(tileEntity);
        } else {
            this.addTileEntity(tileEntity);
            this.getChunk(pos).setTileEntity(pos, tileEntity);
        }
    }

    public boolean addTileEntity(TileEntity tileEntity) {
        boolean added = this.loadedTileEntities.add(tileEntity);
        if (added && tileEntity instanceof Tickable) {
            this.tickableTileEntities.add(tileEntity);
        }
        return added;
    }

    public void addTileEntities(Collection<TileEntity> tileEntities) {
        if (this.processingLoadedTiles) {
            this.addedTileEntityList.addAll(tileEntities);
        } else {
            for (TileEntity tileEntity : tileEntities) {
                this.addTileEntity(tileEntity);
            }
        }
    }

    public void removeTileEntity(GridVector pos) {
        TileEntity tileEntity = this.getTileEntity(pos);
        if (tileEntity != null && this.processingLoadedTiles) {
            tileEntity.markRemoved();
            this.addedTileEntityList.remove(tileEntity);
        } else {
            if (tileEntity != null) {
                this.addedTileEntityList.remove(tileEntity);
                this.loadedTileEntities.remove(tileEntity);
                this.tickableTileEntities.remove(tileEntity);
            }
            this.getChunk(pos).removeTileEntity(pos);
        }
    }

    /**
     * The tile entity leaves the lists at the end of the next tile entity pass.
     */
    public void markTileEntityForRemoval(TileEntity tileEntity) {
        this.tileEntitiesToBeRemoved.add(tileEntity);
    }

    /**
     * The chunk holding pos has unsaved changes (a tile entity changed its data).
     */
    public void invalidateBlock(GridVector pos) {
        if (this.isBlockLoaded(pos)) {
            this.getChunk(pos).populate();
        }
    }

    // ------------------------------------------------------------------ redstone

    /**
     * Strong power the block at pos sends out towards the side.
     */
    @Override
    public int getStrongPower(GridVector pos, Direction side) {
        BlockState2 state = this.getBlockState(pos);
        return state.getBlock().getLightValueAt(this, pos, state, side);
    }

    public int getStrongPower(GridVector pos) {
        int power = 0;
        for (Direction side : Direction.values()) {
            power = Math.max(power, this.getStrongPower(pos.step(side), side));
            if (power >= 15) {
                return power;
            }
        }
        return power;
    }

    /**
     * Power reaching pos from the side: a normal cube passes on the strong power of its own
     * neighbours, other blocks give their weak power.
     */
    public int getRedstonePower(GridVector pos, Direction side) {
        BlockState2 state = this.getBlockState(pos);
        Block block = state.getBlock();
        return block.isSolidFullCube() ? this.getStrongPower(pos) : block.getFireSpreadSpeed(this, pos, state, side);
    }

    public boolean isSidePowered(GridVector pos, Direction side) {
        return this.getRedstonePower(pos, side) > 0;
    }

    public boolean isBlockPowered(GridVector pos) {
        for (Direction side : Direction.values()) {
            if (this.getRedstonePower(pos.step(side), side) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The strongest power reaching pos from its six neighbours.
     */
    public int getRedstonePower(GridVector pos) {
        int power = 0;
        for (Direction side : Direction.values()) {
            int got = this.getRedstonePower(pos.step(side), side);
            if (got >= 15) {
                return 15;
            }
            if (got > power) {
                power = got;
            }
        }
        return power;
    }

    // ------------------------------------------------------------------ players

    public EntityPlayer getClosestPlayer(Entity entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    /**
     * The nearest non-spectator within distance (any distance when it is negative).
     */
    public EntityPlayer getClosestPlayer(double x, double y, double z, double distance) {
        double best = -1.0D;
        EntityPlayer nearest = null;
        for (int i = 0; i < this.playerEntities.size(); ++i) {
            EntityPlayer player = this.playerEntities.get(i);
            if (!Predicates2.NOT_CREATIVE_PLAYER.apply(player)) {
                continue;
            }
            double d = player.getDistanceSq(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public boolean hasPlayerWithin(double x, double y, double z, double range) {
        for (int i = 0; i < this.playerEntities.size(); ++i) {
            EntityPlayer player = this.playerEntities.get(i);
            if (Predicates2.NOT_CREATIVE_PLAYER.apply(player) && player.getDistanceSq(x, y, z) < range * range) {
                return true;
            }
        }
        return false;
    }

    public EntityPlayer getPlayerByName(String name) {
        for (int i = 0; i < this.playerEntities.size(); ++i) {
            EntityPlayer player = this.playerEntities.get(i);
            if (name.equals(player.getName())) {
                return player;
            }
        }
        return null;
    }

    public EntityPlayer getPlayerByUuid(UUID uuid) {
        for (int i = 0; i < this.playerEntities.size(); ++i) {
            EntityPlayer player = this.playerEntities.get(i);
            if (uuid.equals(player.getUniqueId())) {
                return player;
            }
        }
        return null;
    }

    /**
     * Whether the player may change the block at pos; the server world checks spawn protection.
     */
    public boolean canMineBlock(EntityPlayer player, GridVector pos) {
        return true;
    }

    // ------------------------------------------------------------------ time, weather, rules

    public long getSeed() {
        return this.worldInfo.getUserId();
    }

    public long getTotalWorldTime() {
        return this.worldInfo.getCreatedTime();
    }

    public void setTotalWorldTime(long time) {
        this.worldInfo.setCreatedTime(time);
    }

    public long getWorldTime() {
        return this.worldInfo.getUpdatedTime();
    }

    public void setWorldTime(long time) {
        this.worldInfo.setUpdatedTime(time);
    }

    public GridVector getSpawnPoint() {
        GridVector spawn = new GridVector(this.worldInfo.getMajor(), this.worldInfo.getMinor(), this.worldInfo.getBuild());
        if (!this.getWorldBorder().isInsideBorder(spawn)) {
            spawn = this.getHeight(new GridVector(this.getWorldBorder().getCenterX(), 0.0D, this.getWorldBorder().getCenterZ()));
        }
        return spawn;
    }

    public void setSpawnPoint(GridVector pos) {
        this.worldInfo.readSession(pos);
    }

    /**
     * Sets the spawn point from the stored one; used when a world is created.
     */
    public void findSpawnPoint() {
        this.setSpawnPoint(new GridVector(8, 64, 8));
    }

    public PlayerData getWorldInfo() {
        return this.worldInfo;
    }

    public GameRules getGameRules() {
        return this.worldInfo.getInventory();
    }

    public Difficulty getDifficulty() {
        return this.worldInfo.getSkin();
    }

    /**
     * Local difficulty at pos, from the world difficulty, the time played and how long players
     * stayed in the chunk.
     */
    public LocalDifficulty getDifficultyForLocation(GridVector pos) {
        long inhabited = 0L;
        float moonFactor = 0.0F;
        if (this.isBlockLoaded(pos)) {
            moonFactor = this.getCurrentMoonPhaseFactor();
            inhabited = this.getChunk(pos).getInhabitedTime();
        }
        return new LocalDifficulty(this.getDifficulty(), this.getWorldTime(), inhabited, moonFactor);
    }

    public GeneratorType getWorldType() {
        return this.worldInfo.getGameType();
    }

    public TickTimer getWorldBorder() {
        return this.worldBorder;
    }

    public Scoreboard getScoreboard() {
        return this.scoreboard;
    }

    /**
     * The client world takes the scoreboard the previous world kept when the player respawns.
     */
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public VillageCollection getVillageCollection() {
        return this.villageCollection;
    }

    public MapStorage getMapStorage() {
        return this.mapStorage;
    }

    public ToggleHandler2 loadData(Class<? extends ToggleHandler2> type, String name) {
        return this.mapStorage.loadData(type, name);
    }

    public void setData(String name, ToggleHandler2 data) {
        this.mapStorage.setData(name, data);
    }

    public int getUniqueDataId(String key) {
        return this.mapStorage.getNextId(key);
    }

    public Calendar getCalendar() {
        if (this.getTotalWorldTime() % 600L == 0L) {
            this.calendar.setTimeInMillis(System.currentTimeMillis());
        }
        return this.calendar;
    }

    /**
     * Random fixed by the world seed and the three numbers (structure placement).
     */
    public Random getSeededRandom(int a, int b, int c) {
        long seed = (long)a * 341873128712L + (long)b * 132897987541L + this.getSeed() + (long)c;
        this.rand.setSeed(seed);
        return this.rand;
    }

    public void setAllowedSpawnTypes(boolean hostile, boolean peaceful) {
        this.spawnHostileMobs = hostile;
        this.spawnPeacefulMobs = peaceful;
    }

    public void checkSessionLock() {
        this.saveHandler.closeSession();
    }

    public float getRainStrength(float partialTicks) {
        return this.prevRainingStrength + (this.rainingStrength - this.prevRainingStrength) * partialTicks;
    }

    public void setRainStrength(float strength) {
        this.prevRainingStrength = strength;
        this.rainingStrength = strength;
    }

    public float getThunderStrength(float partialTicks) {
        return (this.prevThunderingStrength + (this.thunderingStrength - this.prevThunderingStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }

    public void setThunderStrength(float strength) {
        this.prevThunderingStrength = strength;
        this.thunderingStrength = strength;
    }

    /**
     * Ticks left of the sky flash of the last lightning bolt.
     */
    public int getLastLightningBolt() {
        return this.lastLightningBolt;
    }

    public void setLastLightningBolt(int ticks) {
        this.lastLightningBolt = ticks;
    }

    public boolean isThundering() {
        return (double)this.getThunderStrength(1.0F) > 0.9D;
    }

    public boolean isRaining() {
        return (double)this.getRainStrength(1.0F) > 0.2D;
    }

    /**
     * Rain falls at pos: it rains, the sky is open above it, nothing below the rain height
     * catches it, and the biome is neither snowy nor dry.
     */
    public boolean isRainingAt(GridVector pos) {
        if (!this.isRaining()) {
            return false;
        }
        if (!this.canSeeSky(pos)) {
            return false;
        }
        if (this.getTopBlockPos(pos).getY() > pos.getY()) {
            return false;
        }
        BiomeId biome = this.getBiome(pos);
        return biome.isSnowCovered() ? false : (this.canSnowAt(pos, false) ? false : biome.canSpawnRain());
    }

    public boolean isBlockinHighHumidity(GridVector pos) {
        return this.getBiome(pos).isHighHumidity();
    }

    /**
     * Still water at pos that is cold enough and touches something other than water on a
     * horizontal side freezes.
     */
    public boolean canFreezeAt(GridVector pos) {
        return this.canBlockFreeze(pos, false);
    }

    public boolean canBlockFreeze(GridVector pos, boolean noWaterAdjacent) {
        BiomeId biome = this.getBiome(pos);
        float temperature = biome.getTemperature(pos);
        if (temperature > 0.15F) {
            return false;
        }
        if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
            BlockState2 state = this.getBlockState(pos);
            Block block = state.getBlock();
            if ((block == Blocks.WATER || block == Blocks.FLOWING_WATER) && state.getValue(FluidBlock.LEVEL).intValue() == 0) {
                if (!noWaterAdjacent) {
                    return true;
                }
                boolean surrounded = this.isWater(pos.west()) && this.isWater(pos.east()) && this.isWater(pos.north()) && this.isWater(pos.south());
                if (!surrounded) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isWater(GridVector pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.WATER;
    }

    /**
     * Snow may settle at pos: cold enough, in the build height, dim enough when checkLight, on
     * air above a block that carries snow.
     */
    public boolean canSnowAt(GridVector pos, boolean checkLight) {
        BiomeId biome = this.getBiome(pos);
        float temperature = biome.getTemperature(pos);
        if (temperature > 0.15F) {
            return false;
        }
        if (!checkLight) {
            return true;
        }
        if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
            Block block = this.getBlockState(pos).getBlock();
            if (block.getMaterial() == Material.AIR && Blocks.snowLayer.canPlaceBlockAt(this, pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Advances rain and thunder: each counts down to its next switch and then picks a new random
     * duration; the strengths follow the flags by 0.01 per tick. Worlds without sky have none.
     */
    protected void updateWeather() {
        if (this.provider.hasCustomSky()) {
            return;
        }
        if (!this.isRemote) {
            int clear = this.worldInfo.getSlotCount();
            if (clear > 0) {
                --clear;
                this.worldInfo.setSlotCount(clear);
                this.worldInfo.setLevel(this.worldInfo.isHidden() ? 1 : 2);
                this.worldInfo.setSlot(this.worldInfo.isReady() ? 1 : 2);
            }
            int thunderTime = this.worldInfo.getLevel();
            if (thunderTime <= 0) {
                if (this.worldInfo.isHidden()) {
                    this.worldInfo.setLevel(this.rand.nextInt(12000) + 3600);
                } else {
                    this.worldInfo.setLevel(this.rand.nextInt(168000) + 12000);
                }
            } else {
                --thunderTime;
                this.worldInfo.setLevel(thunderTime);
                if (thunderTime <= 0) {
                    this.worldInfo.setHidden(!this.worldInfo.isHidden());
                }
            }
            this.prevThunderingStrength = this.thunderingStrength;
            if (this.worldInfo.isHidden()) {
                this.thunderingStrength = (float)((double)this.thunderingStrength + 0.01D);
            } else {
                this.thunderingStrength = (float)((double)this.thunderingStrength - 0.01D);
            }
            this.thunderingStrength = MathHelper.clamp(this.thunderingStrength, 0.0F, 1.0F);
            int rainTime = this.worldInfo.getSlot();
            if (rainTime <= 0) {
                if (this.worldInfo.isReady()) {
                    this.worldInfo.setSlot(this.rand.nextInt(12000) + 12000);
                } else {
                    this.worldInfo.setSlot(this.rand.nextInt(168000) + 12000);
                }
            } else {
                --rainTime;
                this.worldInfo.setSlot(rainTime);
                if (rainTime <= 0) {
                    this.worldInfo.setReady(!this.worldInfo.isReady());
                }
            }
            this.prevRainingStrength = this.rainingStrength;
            if (this.worldInfo.isReady()) {
                this.rainingStrength = (float)((double)this.rainingStrength + 0.01D);
            } else {
                this.rainingStrength = (float)((double)this.rainingStrength - 0.01D);
            }
            this.rainingStrength = MathHelper.clamp(this.rainingStrength, 0.0F, 1.0F);
        }
    }

    // ------------------------------------------------------------------ ticking

    /**
     * One world tick: weather.
     */
    public void tick() {
        this.updateWeather();
    }

    /**
     * Collects the chunks within the tick radius of each player into activeChunks, plays the
     * cave ambience now and then and re-checks the light of one random block near a player.
     */
    protected void tickChunks() {
        this.activeChunks.clear();
        this.profiler.startSection(KEYS[13]);
        for (int i = 0; i < this.playerEntities.size(); ++i) {
            EntityPlayer player = this.playerEntities.get(i);
            int chunkX = MathHelper.floor(player.posX / 16.0D);
            int chunkZ = MathHelper.floor(player.posZ / 16.0D);
            int radius = this.getPlayerCapacity();
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    this.activeChunks.add(new ChunkCoordIntPair(dx + chunkX, dz + chunkZ));
                }
            }
        }
        this.profiler.endSection();
        if (this.ambientTickCountdown > 0) {
            --this.ambientTickCountdown;
        }
        this.profiler.startSection(KEYS[14]);
        if (!this.playerEntities.isEmpty()) {
            EntityPlayer player = this.playerEntities.get(this.rand.nextInt(this.playerEntities.size()));
            int x = MathHelper.floor(player.posX) + this.rand.nextInt(11) - 5;
            int y = MathHelper.floor(player.posY) + this.rand.nextInt(11) - 5;
            int z = MathHelper.floor(player.posZ) + this.rand.nextInt(11) - 5;
            this.checkLight(new GridVector(x, y, z));
        }
        this.profiler.endSection();
    }

    /**
     * Plays the cave ambience sound in dark air near a player, at most once per countdown.
     */
    protected void playMoodSoundAndCheckLight(int blockX, int blockZ, Chunk chunk) {
        this.profiler.switchSection(KEYS[15]);
        if (this.ambientTickCountdown == 0 && !this.isRemote) {
            this.updateLCG = this.updateLCG * 3 + 1013904223;
            int l = this.updateLCG >> 2;
            int x = (l & 15) + blockX;
            int z = (l >> 8 & 15) + blockZ;
            int y = l >> 16 & 255;
            GridVector pos = new GridVector(x, y, z);
            Block block = chunk.getBlock(pos);
            if (block.getMaterial() == Material.AIR && this.getLightFromNeighbors(pos) <= this.rand.nextInt(8) && this.getLightFor(LightType.SKY, pos) <= 0) {
                EntityPlayer player = this.getClosestPlayer((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, 8.0D);
                if (player != null && player.getDistanceSq((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D) > 4.0D) {
                    this.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, KEYS[16], 0.7F, 0.8F + this.rand.nextFloat() * 0.2F);
                    this.ambientTickCountdown = this.rand.nextInt(12000) + 6000;
                }
            }
        }
        this.profiler.switchSection(KEYS[17]);
        chunk.enqueueRelightChecks();
    }

    /**
     * Random block tick of the chunk; the server world fills it in.
     */
    protected void tickChunk(int blockX, int blockZ, Chunk chunk) {
        this.playMoodSoundAndCheckLight(blockX, blockZ, chunk);
    }

    /**
     * Ticks weather effects and entities (riders after their mounts), moves entities between
     * chunks, drops dead and unloaded ones, then ticks the tile entities and adds the ones
     * queued during the pass.
     */
    public void tickEntities() {
        this.profiler.startSection(KEYS[18]);
        this.profiler.startSection(KEYS[19]);
        for (int i = 0; i < this.weatherEffects.size(); ++i) {
            Entity entity = this.weatherEffects.get(i);
            try {
                ++entity.ticksExisted;
                entity.onUpdate();
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.createFrom(throwable, KEYS[20]);
                DebugReport category = report.addCategory(KEYS[21]);
                if (entity == null) {
                    category.addEntry(KEYS[22], KEYS[23]);
                } else {
                    entity.addEntityCrashInfo(category);
                }
                throw new WrappedException(report);
            }
            if (entity.isDead) {
                this.weatherEffects.remove(i--);
            }
        }
        this.profiler.switchSection(KEYS[24]);
        this.loadedEntityList.removeAll(this.unloadedEntityList);
        for (int i = 0; i < this.unloadedEntityList.size(); ++i) {
            Entity entity = this.unloadedEntityList.get(i);
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                this.getChunkFromChunkCoords(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
            }
        }
        for (int i = 0; i < this.unloadedEntityList.size(); ++i) {
            this.onEntityRemoved(this.unloadedEntityList.get(i));
        }
        this.unloadedEntityList.clear();
        this.profiler.switchSection(KEYS[25]);
        for (int i = 0; i < this.loadedEntityList.size(); ++i) {
            Entity entity = this.loadedEntityList.get(i);
            if (entity.ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }
                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }
            this.profiler.startSection(KEYS[26]);
            if (!entity.isDead) {
                try {
                    this.updateEntity(entity);
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.createFrom(throwable, KEYS[20]);
                    DebugReport category = report.addCategory(KEYS[21]);
                    entity.addEntityCrashInfo(category);
                    throw new WrappedException(report);
                }
            }
            this.profiler.endSection();
            this.profiler.startSection(KEYS[24]);
            if (entity.isDead) {
                if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                    this.getChunkFromChunkCoords(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
                }
                this.loadedEntityList.remove(i--);
                this.onEntityRemoved(entity);
            }
            this.profiler.endSection();
        }
        this.profiler.switchSection(KEYS[27]);
        this.processingLoadedTiles = true;
        Iterator<TileEntity> iterator = this.tickableTileEntities.iterator();
        while (iterator.hasNext()) {
            TileEntity tileEntity = iterator.next();
            if (!tileEntity.isRemoved() && tileEntity.hasWorld()) {
                GridVector pos = tileEntity.getPos();
                if (this.isBlockLoaded(pos) && this.worldBorder.isInsideBorder(pos)) {
                    try {
                        ((Tickable)tileEntity).tick();
                    } catch (Throwable throwable) {
                        CrashReport report = CrashReport.createFrom(throwable, KEYS[28]);
                        DebugReport category = report.addCategory(KEYS[29]);
                        tileEntity.addDebugInfo(category);
                        throw new WrappedException(report);
                    }
                }
            }
            if (tileEntity.isRemoved()) {
                iterator.remove();
                this.loadedTileEntities.remove(tileEntity);
                if (this.isBlockLoaded(tileEntity.getPos())) {
                    this.getChunk(tileEntity.getPos()).removeTileEntity(tileEntity.getPos());
                }
            }
        }
        this.processingLoadedTiles = false;
        if (!this.tileEntitiesToBeRemoved.isEmpty()) {
            this.tickableTileEntities.removeAll(this.tileEntitiesToBeRemoved);
            this.loadedTileEntities.removeAll(this.tileEntitiesToBeRemoved);
            this.tileEntitiesToBeRemoved.clear();
        }
        this.profiler.switchSection(KEYS[30]);
        if (!this.addedTileEntityList.isEmpty()) {
            for (int i = 0; i < this.addedTileEntityList.size(); ++i) {
                TileEntity tileEntity = this.addedTileEntityList.get(i);
                if (tileEntity.isRemoved()) {
                    continue;
                }
                if (!this.loadedTileEntities.contains(tileEntity)) {
                    this.addTileEntity(tileEntity);
                }
                if (this.isBlockLoaded(tileEntity.getPos())) {
                    this.getChunk(tileEntity.getPos()).setTileEntity(tileEntity.getPos(), tileEntity);
                }
                this.markBlockForUpdate(tileEntity.getPos());
            }
            this.addedTileEntityList.clear();
        }
        this.profiler.endSection();
        this.profiler.endSection();
    }

    public void updateEntity(Entity entity) {
        this.unloadEntity(entity, true);
    }

    /**
     * Ticks one entity (when forced, or when the 32 blocks around it are loaded), then its rider,
     * and moves it to the chunk it now stands in. A rider is ticked through its mount.
     */
    public void unloadEntity(Entity entity, boolean forced) {
        int x = MathHelper.floor(entity.posX);
        int z = MathHelper.floor(entity.posZ);
        int range = 32;
        if (forced && !this.isAreaLoaded(x - range, 0, z - range, x + range, 0, z + range, true)) {
            return;
        }
        entity.lastTickPosX = entity.posX;
        entity.lastTickPosY = entity.posY;
        entity.lastTickPosZ = entity.posZ;
        entity.prevRotationYaw = entity.rotationYaw;
        entity.prevRotationPitch = entity.rotationPitch;
        if (forced && entity.addedToChunk) {
            ++entity.ticksExisted;
            if (entity.ridingEntity != null) {
                entity.updateRidden();
            } else {
                entity.onUpdate();
            }
        }
        this.profiler.startSection(KEYS[31]);
        if (Double.isNaN(entity.posX) || Double.isInfinite(entity.posX)) {
            entity.posX = entity.lastTickPosX;
        }
        if (Double.isNaN(entity.posY) || Double.isInfinite(entity.posY)) {
            entity.posY = entity.lastTickPosY;
        }
        if (Double.isNaN(entity.posZ) || Double.isInfinite(entity.posZ)) {
            entity.posZ = entity.lastTickPosZ;
        }
        if (Double.isNaN((double)entity.rotationPitch) || Double.isInfinite((double)entity.rotationPitch)) {
            entity.rotationPitch = entity.prevRotationPitch;
        }
        if (Double.isNaN((double)entity.rotationYaw) || Double.isInfinite((double)entity.rotationYaw)) {
            entity.rotationYaw = entity.prevRotationYaw;
        }
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkY = MathHelper.floor(entity.posY / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        if (!entity.addedToChunk || entity.chunkCoordX != chunkX || entity.chunkCoordY != chunkY || entity.chunkCoordZ != chunkZ) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                this.getChunkFromChunkCoords(entity.chunkCoordX, entity.chunkCoordZ).removeEntityAt(entity, entity.chunkCoordY);
            }
            if (this.isChunkLoaded(chunkX, chunkZ, true)) {
                entity.addedToChunk = true;
                this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
            } else {
                entity.addedToChunk = false;
            }
        }
        this.profiler.endSection();
        if (forced && entity.addedToChunk && entity.riddenByEntity != null) {
            if (!entity.riddenByEntity.isDead && entity.riddenByEntity.ridingEntity == entity) {
                this.updateEntity(entity.riddenByEntity);
            } else {
                entity.riddenByEntity.ridingEntity = null;
                entity.riddenByEntity = null;
            }
        }
    }

    // ------------------------------------------------------------------ scheduled ticks

    /**
     * Schedules an update of the block at pos after delay ticks; the server world queues it.
     */
    public void scheduleBlockUpdate(GridVector pos, Block block, int delay) {
    }

    public void addBlockUpdate(GridVector pos, Block block, int delay, int priority) {
    }

    /**
     * Adds a tick loaded from a saved chunk; the server world queues it.
     */
    public void scheduleBlockUpdate(GridVector pos, Block block, int delay, int priority) {
    }

    public boolean isTickPending(GridVector pos, Block block) {
        return false;
    }

    /**
     * Runs due scheduled ticks; true while some remain.
     */
    public boolean tickPendingUpdates(boolean runAll) {
        return false;
    }

    public List<ScheduledTick> getScheduledTicks(Chunk chunk, boolean remove) {
        return null;
    }

    public List<ScheduledTick> getScheduledTicks(BoundingBox2 box, boolean remove) {
        return null;
    }

    /**
     * Runs the block's scheduled update at once when the area around it is loaded (used while
     * generating, so placed liquids and falling blocks settle).
     */
    public void forceBlockUpdateTick(Block block, GridVector pos, Random random) {
        this.capturingBlockSnapshots = true;
        block.dropBlockWithChance(this, pos, this.getBlockState(pos), random);
        this.capturingBlockSnapshots = false;
    }

    // ------------------------------------------------------------------ crash reports

    /**
     * Adds the world's details (players, chunk stats, level data) to the report's "affected
     * level" category.
     */
    public DebugReport addCrashDetails(CrashReport report) {
        DebugReport category = report.addCategoryAt(KEYS[32], 1);
        category.addSection(KEYS[33], new EntityListCrashCallable(this));
        category.addSection(KEYS[34], new ChunkProviderCrashCallable(this));
        try {
            this.worldInfo.registerStats(category);
        } catch (Throwable throwable) {
            category.addEntry(KEYS[35], throwable);
        }
        return category;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'World." + i + "'";
        }
    }
}
