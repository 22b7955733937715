package unnamed;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

/**
 * The client's copy of the world: its chunks arrive from the server (ChunkProviderCache), its
 * entities are added and removed by id as the server announces them, and it keeps the
 * client-only parts of a world: sky, fog and cloud colours, sounds played on this side, the
 * ambient particles of the blocks around the player and the world's time between updates.
 */
public class WorldRenderer extends World {
    /**
     * World name, profiler sections, the quit message and crash report labels. Their text is
     * hidden like the rest of the program's strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[12];
    private final ClientPacketHandler2 netHandler;
    private final GameClient game = GameClient.getInstance();
    private ChunkProviderCache clientChunkProvider;
    /**
     * Every entity the server told this client about, loaded or not.
     */
    private final Set<Entity> entityList = Sets.newHashSet();
    /**
     * Entities whose chunk is not here yet; a few are tried again each tick.
     */
    private final Set<Entity> entitySpawnQueue = Sets.newHashSet();
    /**
     * Active chunks already visited for mood sounds and light checks since the set was last
     * emptied.
     */
    private final Set<ChunkCoordIntPair> previousActiveChunks = Sets.newHashSet();
    /**
     * True while the local player changes blocks; chunk renderers marked then are rebuilt in the
     * same frame.
     */
    private boolean tickChecked;

    public WorldRenderer(ClientPacketHandler2 netHandler, WorldSettings settings, int dimension, Difficulty difficulty, SectionProfiler profiler) {
        super(new EmptyStore(), new PlayerData(settings, KEYS[0]), LoadRequest.getProviderForDimension(dimension), profiler, true);
        this.netHandler = netHandler;
        this.getWorldInfo().setSkin(difficulty);
        this.findSpawnPoint();
        this.provider.setWorld(this);
        this.chunkSource = this.createChunkProvider();
        // The client world saves nothing, so its map data is kept in memory only.
        this.mapStorage = new DummyMapStorage();
        this.setupWorld();
        this.setupRules();
    }

    @Override
    protected ChunkProvider createChunkProvider() {
        this.clientChunkProvider = new ChunkProviderCache(this);
        return this.clientChunkProvider;
    }

    /**
     * Chunks within the render distance of the player get the light checks and mood sounds.
     */
    @Override
    protected int getPlayerCapacity() {
        return this.game.gameOptions.renderDistance;
    }

    /**
     * Advances the clocks between the server's time updates, retries a few queued entities,
     * drops unloaded chunks and visits a few active chunks.
     */
    @Override
    public void tick() {
        super.tick();
        this.setTotalWorldTime(this.getTotalWorldTime() + 1L);
        if (this.getGameRules().getBoolean(StringTable.strings[0x844 & 0x4457])) {
            this.setWorldTime(this.getWorldTime() + 1L);
        }
        int darkening = this.calculateSkylightSubtracted(1.0F);
        if (darkening != this.getSkylightSubtracted()) {
            this.setSkylightSubtracted(darkening);
        }
        this.profiler.startSection(KEYS[1]);
        for (int i = 0; i < 10 && !this.entitySpawnQueue.isEmpty(); ++i) {
            Entity entity = this.entitySpawnQueue.iterator().next();
            this.entitySpawnQueue.remove(entity);
            if (!this.loadedEntityList.contains(entity)) {
                this.spawnEntity(entity);
            }
        }
        this.profiler.switchSection(KEYS[2]);
        this.clientChunkProvider.isDirty();
        this.profiler.switchSection(KEYS[3]);
        this.tickChunks();
        this.profiler.endSection();
    }

    /**
     * Visits at most ten active chunks per tick that were not visited since the set was last
     * emptied; once every active chunk had its turn the round starts again.
     */
    @Override
    protected void tickChunks() {
        super.tickChunks();
        this.previousActiveChunks.retainAll(this.activeChunks);
        if (this.previousActiveChunks.size() == this.activeChunks.size()) {
            this.previousActiveChunks.clear();
        }
        int visited = 0;
        for (ChunkCoordIntPair pos : this.activeChunks) {
            if (!this.previousActiveChunks.contains(pos)) {
                this.profiler.startSection(KEYS[4]);
                Chunk chunk = this.getChunkFromChunkCoords(pos.chunkX, pos.chunkZ);
                this.playMoodSoundAndCheckLight(pos.chunkX * 16, pos.chunkZ * 16, chunk);
                this.profiler.endSection();
                this.previousActiveChunks.add(pos);
                if (++visited >= 10) {
                    return;
                }
            }
        }
    }

    /**
     * A negative time from the server stops the day cycle at that time of day.
     */
    @Override
    public void setWorldTime(long time) {
        boolean cycle = time >= 0L;
        this.getGameRules().setValue(StringTable.strings[0x844 & 0x4457], String.valueOf(cycle));
        super.setWorldTime(cycle ? time : -time);
    }

    // ------------------------------------------------------------------ chunks from the server

    /**
     * Makes room for a chunk the server is about to send, or drops one it unloaded.
     */
    public void prepareChunk(int chunkX, int chunkZ, boolean load) {
        if (load) {
            this.clientChunkProvider.loadChunk(chunkX, chunkZ);
        } else {
            this.clientChunkProvider.unloadChunk(chunkX, chunkZ);
        }
        if (!load) {
            this.markBlockRangeForRenderUpdate(chunkX * 16, 0, chunkZ * 16, chunkX * 16 + 15, 256, chunkZ * 16 + 15);
        }
    }

    /**
     * Called before the blocks of a region are replaced by the server's data. Block changes are
     * applied as they arrive, so nothing is pending for the region.
     */
    public void invalidateBlockReceiveRegion(int x1, int y1, int z1, int x2, int y2, int z2) {
    }

    /**
     * The server added a block at x, y, z. Its state arrives with the block changes, so here the
     * block is only drawn again.
     */
    public void addBlock(int x, int y, int z) {
        this.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
    }

    /**
     * The server removed the block at x, y, z, so it turns to air here as well.
     */
    public void removeBlock(int x, int y, int z) {
        this.setBlockToAir(new GridVector(x, y, z));
    }

    // ------------------------------------------------------------------ entities

    /**
     * Adds the entity; outside the chunks present here it waits in the queue for its chunk.
     */
    @Override
    public boolean spawnEntity(Entity entity) {
        boolean added = super.spawnEntity(entity);
        this.entityList.add(entity);
        if (!added) {
            this.entitySpawnQueue.add(entity);
        }
        return added;
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        this.entityList.remove(entity);
    }

    @Override
    protected void onEntityAdded(Entity entity) {
        super.onEntityAdded(entity);
        this.entitySpawnQueue.remove(entity);
    }

    /**
     * An entity that left the loaded chunks alive is queued again, so it comes back with its
     * chunk; a dead one is forgotten.
     */
    @Override
    protected void onEntityRemoved(Entity entity) {
        super.onEntityRemoved(entity);
        if (this.entityList.contains(entity)) {
            if (entity.isAlive()) {
                this.entitySpawnQueue.add(entity);
            } else {
                this.entityList.remove(entity);
            }
        }
    }

    /**
     * The entity the server announced under this id; it replaces any entity known by that id.
     */
    public void addEntity(int id, Entity entity) {
        Entity previous = this.getEntityById(id);
        if (previous != null) {
            this.removeEntity(previous);
        }
        this.entityList.add(entity);
        entity.setEntityId(id);
        if (!this.spawnEntity(entity)) {
            this.entitySpawnQueue.add(entity);
        }
        this.entityIdMap.put(id, entity);
    }

    /**
     * Removes the entity the server destroyed; null when no entity has that id.
     */
    public Entity removeEntity(int id) {
        Entity entity = this.entityIdMap.remove(id);
        if (entity != null) {
            this.entityList.remove(entity);
            this.removeEntity(entity);
        }
        return entity;
    }

    /**
     * The local player is found by its id too, though the server never adds it by id.
     */
    @Override
    public Entity getEntityById(int id) {
        if (this.game.player != null && id == this.game.player.getEntityId()) {
            return this.game.player;
        }
        return super.getEntityById(id);
    }

    /**
     * Drops entities marked for unloading and dead ones, and releases riders whose mount is gone,
     * without ticking anything; used before the player is replaced.
     */
    public void removeAllEntities() {
        this.loadedEntityList.removeAll(this.unloadedEntityList);
        for (int i = 0; i < this.unloadedEntityList.size(); ++i) {
            Entity entity = this.unloadedEntityList.get(i);
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                this.getChunkFromChunkCoords(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
            }
            this.onEntityRemoved(entity);
        }
        this.unloadedEntityList.clear();
        for (int i = 0; i < this.loadedEntityList.size(); ++i) {
            Entity entity = this.loadedEntityList.get(i);
            if (entity.ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }
                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }
            if (entity.isDead) {
                if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                    this.getChunkFromChunkCoords(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
                }
                this.loadedEntityList.remove(i--);
                this.onEntityRemoved(entity);
            }
        }
    }

    /**
     * Puts the entity back into the world when it dropped out: the chunks around it are fetched
     * and it rejoins the loaded list.
     */
    public void joinEntityInSurroundings(Entity entity) {
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        int radius = 2;
        for (int x = chunkX - radius; x <= chunkX + radius; ++x) {
            for (int z = chunkZ - radius; z <= chunkZ + radius; ++z) {
                this.getChunkFromChunkCoords(x, z);
            }
        }
        if (!this.loadedEntityList.contains(entity)) {
            this.loadedEntityList.add(entity);
        }
    }

    // ------------------------------------------------------------------ the local player

    /**
     * The local player's block changes set this while they run (see ChunkRenderer).
     */
    public boolean isTickChecked() {
        return this.tickChecked;
    }

    public void setTickChecked(boolean tickChecked) {
        this.tickChecked = tickChecked;
    }

    /**
     * The connection's player list (names, skins, pings) for the tab list and the HUD.
     */
    public ClientPacketHandler2 getPlayerManager() {
        return this.netHandler;
    }

    /**
     * Closes the connection to the server when the player leaves.
     */
    public void sendQuitPacket() {
        this.netHandler.getNetworkManager().closeChannel(new TextComponentString(KEYS[5]));
    }

    /**
     * The random display ticks (smoke, drips, portal sparks...) of blocks near the player: a
     * thousand tries per tick, half within 16 blocks and half within 32.
     */
    public void spawnAmbientParticles(int x, int y, int z) {
        Random random = new Random();
        BlockPosSet pos = new BlockPosSet();
        for (int i = 0; i < 1000; ++i) {
            int range = i < 500 ? 16 : 32;
            pos.set(x + this.rand.nextInt(range) - this.rand.nextInt(range), y + this.rand.nextInt(range) - this.rand.nextInt(range), z + this.rand.nextInt(range) - this.rand.nextInt(range));
            BlockState2 state = this.getBlockState(pos);
            state.getBlock().randomDisplayTick(this, pos, state, random);
        }
    }

    // ------------------------------------------------------------------ sounds

    /**
     * Plays the sound here; with distanceDelay a sound more than 10 blocks from the view starts
     * later, as far as sound travels in that time (40 blocks a second).
     */
    @Override
    public void playSound(double x, double y, double z, String name, float volume, float pitch, boolean distanceDelay) {
        double distanceSq = this.game.getCameraEntity().getDistanceSq(x, y, z);
        ParticleFactory sound = new ParticleFactory(new ResourceLocation(name), volume, pitch, (float)x, (float)y, (float)z);
        if (distanceDelay && distanceSq > 100.0D) {
            double seconds = Math.sqrt(distanceSq) / 40.0D;
            this.game.getSoundHandler().scheduleStop(sound, (int)(seconds * 20.0D));
        } else {
            this.game.getSoundHandler().playSound(sound);
        }
    }

    // ------------------------------------------------------------------ colours

    /**
     * Sky colour at the entity: the biome's sky colour for its temperature, darkened at night,
     * greyed by rain and thunder and brightened by a lightning flash.
     */
    public Vec3 getSkyColor(Entity entity, float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float brightness = MathHelper.clamp(MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        GridVector pos = new GridVector(MathHelper.floor(entity.posX), MathHelper.floor(entity.posY), MathHelper.floor(entity.posZ));
        BiomeId biome = this.getBiome(pos);
        int color = biome.getTemperatureColor(biome.getTemperature(pos));
        float red = (float)(color >> 16 & 255) / 255.0F * brightness;
        float green = (float)(color >> 8 & 255) / 255.0F * brightness;
        float blue = (float)(color & 255) / 255.0F * brightness;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.75F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0F) {
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.75F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        if (this.getLastLightningBolt() > 0) {
            float flash = Math.min((float)this.getLastLightningBolt() - partialTicks, 1.0F) * 0.45F;
            red = red * (1.0F - flash) + 0.8F * flash;
            green = green * (1.0F - flash) + 0.8F * flash;
            blue = blue * (1.0F - flash) + 1.0F * flash;
        }
        return new Vec3((double)red, (double)green, (double)blue);
    }

    /**
     * Cloud colour: white by day, darker at night, greyed by rain and thunder.
     */
    public Vec3 getCloudColour(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float brightness = MathHelper.clamp(MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        float red = brightness * 0.9F + 0.1F;
        float green = brightness * 0.9F + 0.1F;
        float blue = brightness * 0.85F + 0.15F;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.95F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0F) {
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.95F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        return new Vec3((double)red, (double)green, (double)blue);
    }

    /**
     * Fog colour of the dimension at this time of day.
     */
    public Vec3 getFogColor(float partialTicks) {
        return this.provider.getFogColor(this.getCelestialAngle(partialTicks), partialTicks);
    }

    // ------------------------------------------------------------------ crash reports

    @Override
    public DebugReport addCrashDetails(CrashReport report) {
        DebugReport category = super.addCrashDetails(report);
        category.addEntry(KEYS[6], Integer.valueOf(this.entityList.size()));
        category.addEntry(KEYS[7], Integer.valueOf(this.entitySpawnQueue.size()));
        category.addEntry(KEYS[8], this.game.player.getClientBrand());
        category.addEntry(KEYS[9], this.game.getIntegratedServer() == null ? KEYS[10] : KEYS[11]);
        return category;
    }

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'WorldRenderer." + i + "'";
        }
    }
}
