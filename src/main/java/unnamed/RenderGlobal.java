package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

/**
 * The world renderer of the client. It keeps the grid of chunk renderers around the camera, finds
 * the chunks the camera can see, has them compiled and draws their block layers; it draws the sky,
 * the clouds, the entities and tile entities, the breaking progress of blocks, the selection box
 * and the world border. As the world's event listener it marks changed chunks for rebuild and
 * plays the world's event sounds and particles.
 */
public class RenderGlobal implements WorldEventListener, Renderer2 {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final ResourceLocation MOON_PHASES = new ResourceLocation(ClientStringTable.strings[0x0392]);
    private static final ResourceLocation SUN = new ResourceLocation(ClientStringTable.strings[0x0393]);
    private static final ResourceLocation CLOUDS = new ResourceLocation(ClientStringTable.strings[0x0394]);
    private static final ResourceLocation FORCEFIELD = new ResourceLocation(ClientStringTable.strings[0x0395]);
    private static final ResourceLocation END_SKY = new ResourceLocation(ContainerKeys.strings[0x773 & ~0x54a6]);
    private static final String CLICK_SOUND = ContainerKeys.strings[0x37d & 0xb7d];
    private static final String FIZZ_SOUND = StringTable4.strings[749];
    private static final String BOW_SOUND = "'RenderGlobal.bowSound'";
    private static final String ANVIL_LAND_SOUND = "'RenderGlobal.anvilLandSound'";
    /** Blocks per texel of the cloud texture, and the texture's size in texels. */
    private static final float CLOUD_CELL = 12.0F;
    private static final float CLOUD_TEXTURE_SIZE = 256.0F;
    private static final float CLOUD_THICKNESS = 4.0F;

    public final GameClient client;
    private final TextureManager textureManager;
    private WorldRenderer world;
    private ChunkArray viewFrustum;
    private ChunkRenderDispatcher renderDispatcher;
    private ChunkRenderList renderContainer;
    private ChunkRendererFactory renderChunkFactory;
    /** The chunks the camera can see this frame, nearest first. */
    private final List<ChunkRenderer> renderInfos = Lists.newArrayList();
    private final Set<ChunkRenderer> chunksToUpdate = Sets.newLinkedHashSet();
    /** Tile entities whose renderer draws them even when their chunk is out of view. */
    private final Set<TileEntity> globalTileEntities = Sets.newHashSet();
    /** Blocks being broken, by the id of the entity breaking them. */
    public final Map<Integer, BlockDamage> damagedBlocks = Maps.newHashMap();
    private final Map<GridVector, Particle> playingRecords = Maps.newHashMap();
    private final BakedModel[] destroyStages = new BakedModel[10];
    /** Set when the visible chunks must be searched again in the next frame. */
    public boolean dirty = true;
    private int renderDistance = -1;
    private int skyList = -1;
    private int voidList;
    private int starList;
    private int cloudTicks;
    private boolean seesAllChunks;
    private int centerChunkX = Integer.MIN_VALUE;
    private int centerChunkY = Integer.MIN_VALUE;
    private int centerChunkZ = Integer.MIN_VALUE;
    private double lastViewX = Double.MIN_VALUE;
    private double lastViewY = Double.MIN_VALUE;
    private double lastViewZ = Double.MIN_VALUE;
    private float lastViewYaw = Float.MIN_VALUE;
    private float lastViewPitch = Float.MIN_VALUE;
    private double lastSortX = Double.MIN_VALUE;
    private double lastSortY = Double.MIN_VALUE;
    private double lastSortZ = Double.MIN_VALUE;
    private int entitiesRendered;
    private int entitiesHidden;
    private int tileEntitiesRendered;
    private SpriteAtlas entityOutlineShader;
    private Framebuffer entityOutlineFramebuffer;

    public RenderGlobal(GameClient client) {
        this.client = client;
        this.textureManager = client.getTextureManager();
    }

    /**
     * Picks up the block atlas sprites of the ten breaking stages.
     */
    @Override
    public void onResourceManagerReload(ResourceContainer resourceManager) {
        TextureAtlas atlas = this.client.getRenderer();

        for (int i = 0; i < this.destroyStages.length; ++i) {
            BakedModel sprite = atlas.getRegisteredSprite(ClientStringTable.strings[0x036c] + i);
            this.destroyStages[i] = sprite != null ? sprite : atlas.getMissingSprite();
        }
    }

    /**
     * Loads the post shader that draws the outlines of entities seen in spectator mode; without
     * framebuffer support, or when it fails to load, there are no outlines.
     */
    public void setupOutlineShader() {
        if (!RenderHelper.isFboAvailable()) {
            return;
        }

        if (this.entityOutlineShader != null) {
            this.entityOutlineShader.dispose();
        }

        ResourceLocation location = new ResourceLocation(ClientStringTable.strings[0x036d]);

        try {
            this.entityOutlineShader = new SpriteAtlas(this.textureManager, this.client.getResourceManager(), this.client.getFramebuffer(), location);
            this.entityOutlineShader.resize(this.client.displayWidth, this.client.displayHeight);
            this.entityOutlineFramebuffer = this.entityOutlineShader.getTexture(ContainerKeys.strings[0x491f & 0x5b7]);
        } catch (Exception exception) {
            LOGGER.warn(ClientStringTable.strings[0x036e] + location, exception);
            this.entityOutlineShader = null;
            this.entityOutlineFramebuffer = null;
        }
    }

    public void onResize(int width, int height) {
        if (this.entityOutlineShader != null) {
            this.entityOutlineShader.resize(width, height);
        }
    }

    private boolean isRenderEntityOutlines() {
        return this.entityOutlineFramebuffer != null && this.entityOutlineShader != null && this.client.player != null
                && this.client.player.isSpectator() && this.client.gameOptions.keySpectatorOutlines.isKeyDown();
    }

    /**
     * Lays the outlines drawn during {@link #renderEntities} over the finished frame.
     */
    public void renderEntityOutlineFramebuffer() {
        if (this.isRenderEntityOutlines()) {
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(770, 771, 0, 1);
            this.entityOutlineFramebuffer.renderToScreen(this.client.displayWidth, this.client.displayHeight, false);
            GlStateManager.disableBlend();
        }
    }

    public WorldRenderer getWorld() {
        return this.world;
    }

    /**
     * Switches to another world (or none): stops listening to the old one and rebuilds the chunk
     * grid for the new one.
     */
    public void setWorld(WorldRenderer world) {
        if (this.world != null) {
            this.world.removeEventListener(this);
        }

        this.centerChunkX = Integer.MIN_VALUE;
        this.centerChunkY = Integer.MIN_VALUE;
        this.centerChunkZ = Integer.MIN_VALUE;
        this.world = world;

        if (world != null) {
            world.addEventListener(this);
            this.reload();
        } else {
            this.chunksToUpdate.clear();
            this.renderInfos.clear();
            this.damagedBlocks.clear();
            this.playingRecords.clear();

            synchronized (this.globalTileEntities) {
                this.globalTileEntities.clear();
            }

            if (this.viewFrustum != null) {
                this.viewFrustum.updateAll();
                this.viewFrustum = null;
            }

            if (this.renderDispatcher != null) {
                this.renderDispatcher.finishPending();
            }
        }
    }

    /**
     * Throws away all chunk renderers and builds a new grid for the current render distance; every
     * chunk is compiled again.
     */
    public void reload() {
        if (this.world == null) {
            return;
        }

        if (this.renderDispatcher == null) {
            this.renderDispatcher = new ChunkRenderDispatcher();
        }

        if (this.skyList < 0) {
            this.buildSkyLists();
        }

        this.dirty = true;
        this.renderDistance = this.client.gameOptions.renderDistance;

        if (RenderHelper.isVboAllowed()) {
            this.renderContainer = new VertexArrayRenderer();
            this.renderChunkFactory = new DefaultChunkRendererFactory();
        } else {
            this.renderContainer = new DisplayListRenderer();
            this.renderChunkFactory = new LayeredChunkRendererFactory();
        }

        if (this.viewFrustum != null) {
            this.viewFrustum.updateAll();
        }

        this.renderDispatcher.finishPending();
        this.chunksToUpdate.clear();
        this.renderInfos.clear();

        synchronized (this.globalTileEntities) {
            this.globalTileEntities.clear();
        }

        this.viewFrustum = new ChunkArray(this.world, this.renderDistance, this, this.renderChunkFactory);
        Entity view = this.client.getCameraEntity();

        if (view != null) {
            this.viewFrustum.updateCenter(view.posX, view.posZ);
        }

        this.centerChunkX = Integer.MIN_VALUE;
    }

    /**
     * Has the visible chunks searched again in the next frame (the render distance is checked
     * then too).
     */
    public void markEntitiesDirty() {
        this.dirty = true;
    }

    public void tickClouds() {
        ++this.cloudTicks;
    }

    /**
     * Called by chunk renderers when a compile changed which of their tile entities render
     * globally.
     */
    public void updateTileEntities(Collection<TileEntity> removed, Collection<TileEntity> added) {
        synchronized (this.globalTileEntities) {
            this.globalTileEntities.removeAll(removed);
            this.globalTileEntities.addAll(added);
        }
    }

    /**
     * The chunk renderer that holds the block at pos, or null outside the grid.
     */
    public ChunkRenderer getRenderChunk(GridVector pos) {
        return this.viewFrustum == null ? null : this.viewFrustum.getChunk(pos);
    }

    /**
     * The chunk renderer next to the given one; null for a null chunk, and where the neighbour
     * lies outside the grid.
     */
    public ChunkRenderer getNeighbor(ChunkRenderer chunk, Direction dir) {
        if (chunk == null) {
            return null;
        }

        GridVector pos = chunk.getNeighborChunk(dir);
        ChunkRenderer neighbor = this.getRenderChunk(pos);
        return neighbor != null && neighbor.getChunkPos().equals(pos) ? neighbor : null;
    }

    /**
     * Moves the chunk grid with the camera, searches the visible chunks when the camera moved or
     * something changed, and queues the visible chunks that need compiling.
     */
    public void setupTerrain(Entity view, double partialTicks, Culler camera, int frameCount, boolean playerSpectator) {
        if (this.client.gameOptions.renderDistance != this.renderDistance) {
            this.reload();
        }

        SectionProfiler profiler = this.client.profiler;
        profiler.startSection(ClientStringTable.strings[0x0377]);
        int chunkX = MathHelper.floor(view.posX) >> 4;
        int chunkY = MathHelper.floor(view.posY) >> 4;
        int chunkZ = MathHelper.floor(view.posZ) >> 4;

        if (chunkX != this.centerChunkX || chunkY != this.centerChunkY || chunkZ != this.centerChunkZ) {
            this.centerChunkX = chunkX;
            this.centerChunkY = chunkY;
            this.centerChunkZ = chunkZ;
            this.viewFrustum.updateCenter(view.posX, view.posZ);
            this.dirty = true;
        }

        profiler.switchSection(ClientStringTable.strings[0x0378]);
        double viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks;
        double viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks;
        double viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks;
        this.renderContainer.initialize(viewX, viewY, viewZ);
        profiler.switchSection(ClientStringTable.strings[0x0379]);

        if (this.dirty || viewX != this.lastViewX || viewY != this.lastViewY || viewZ != this.lastViewZ
                || view.rotationPitch != this.lastViewPitch || view.rotationYaw != this.lastViewYaw) {
            this.dirty = false;
            this.lastViewX = viewX;
            this.lastViewY = viewY;
            this.lastViewZ = viewZ;
            this.lastViewPitch = view.rotationPitch;
            this.lastViewYaw = view.rotationYaw;
            GridVector eye = new GridVector(viewX, viewY + (double)view.getEyeHeight(), viewZ);
            this.findVisibleChunks(eye, camera, frameCount, playerSpectator);
        }

        if (DisplayManager.isNotShadowMode()) {
            DynamicLightManager.updateAll(this);
        }

        profiler.switchSection(ClientStringTable.strings[0x037a]);

        for (ChunkRenderer chunk : this.renderInfos) {
            if (chunk.isNeedsUpdate()) {
                // A chunk changed by the player is compiled at once, so the change shows in
                // this frame; the others wait for updateChunks.
                if (chunk.isTickChecked()) {
                    this.chunksToUpdate.remove(chunk);
                    this.renderDispatcher.enqueueUrgent(chunk);
                    chunk.setNeedsUpdate(false);
                } else {
                    this.chunksToUpdate.add(chunk);
                }
            }
        }

        profiler.endSection();
    }

    /**
     * Breadth-first search from the camera's chunk through the chunk faces that see each other,
     * keeping to the frustum and never turning back; the result is nearest first. With the camera
     * outside the grid (or a spectator inside a full block), every chunk in the frustum counts.
     */
    private void findVisibleChunks(GridVector eye, Culler camera, int frameCount, boolean playerSpectator) {
        this.renderInfos.clear();
        ArrayDeque<VisitedChunk> queue = new ArrayDeque<VisitedChunk>();
        ChunkRenderer start = this.viewFrustum.getChunk(eye);
        this.seesAllChunks = start == null || playerSpectator && this.world.getBlockState(eye).getBlock().isFullCube();

        if (start != null) {
            start.setChunkIndex(frameCount);
            queue.add(new VisitedChunk(start, null, 0));
        } else {
            int y = eye.getY() > 0 ? 248 : 8;

            for (int x = -this.renderDistance; x <= this.renderDistance; ++x) {
                for (int z = -this.renderDistance; z <= this.renderDistance; ++z) {
                    GridVector pos = new GridVector((x << 4) + (eye.getX() & ~15) + 8, y, (z << 4) + (eye.getZ() & ~15) + 8);
                    ChunkRenderer chunk = this.viewFrustum.getChunk(pos);

                    if (chunk != null && camera.isVisible(chunk.regionCache)) {
                        chunk.setChunkIndex(frameCount);
                        queue.add(new VisitedChunk(chunk, null, 0));
                    }
                }
            }
        }

        while (!queue.isEmpty()) {
            VisitedChunk visited = queue.poll();
            this.renderInfos.add(visited.chunk);

            for (Direction dir : Direction.VALUES) {
                if ((visited.directions & 1 << dir.getOpposite().getIndex()) != 0) {
                    continue;
                }

                if (!this.seesAllChunks && visited.from != null
                        && !visited.chunk.getCompiledState().isVisibleBetween(visited.from.getOpposite(), dir)) {
                    continue;
                }

                ChunkRenderer next = this.getNeighbor(visited.chunk, dir);

                if (next != null && next.setChunkIndex(frameCount) && camera.isVisible(next.regionCache)) {
                    queue.add(new VisitedChunk(next, dir, visited.directions | 1 << dir.getIndex()));
                }
            }
        }
    }

    /**
     * Uploads what the chunk workers have compiled and hands queued chunks to them, until the
     * deadline (a System.nanoTime value) has passed or the work queue is full.
     */
    public void updateChunks(long finishTimeNano) {
        if (this.renderDispatcher.runMainThreadTasks(finishTimeNano)) {
            this.dirty = true;
        }

        Iterator<ChunkRenderer> iterator = this.chunksToUpdate.iterator();

        while (iterator.hasNext()) {
            ChunkRenderer chunk = iterator.next();

            if (!this.renderDispatcher.enqueueUpdate(chunk)) {
                break;
            }

            chunk.setNeedsUpdate(false);
            iterator.remove();

            if (finishTimeNano - System.nanoTime() < 0L) {
                break;
            }
        }
    }

    /**
     * Draws one block layer of the visible chunks and returns how many chunks had geometry in it.
     * Translucent geometry is drawn far to near, and nearby chunks get their translucent faces
     * sorted again once the camera has moved a block.
     */
    public int renderBlockLayer(EnumBlockRenderType layer, double partialTicks, int pass, Entity view) {
        SectionProfiler profiler = this.client.profiler;

        if (layer == EnumBlockRenderType.TRANSLUCENT) {
            profiler.startSection(ClientStringTable.strings[0x037b]);
            double x = view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks;
            double y = view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks;
            double z = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks;
            double dx = x - this.lastSortX;
            double dy = y - this.lastSortY;
            double dz = z - this.lastSortZ;

            if (dx * dx + dy * dy + dz * dz > 1.0D) {
                this.lastSortX = x;
                this.lastSortY = y;
                this.lastSortZ = z;
                int sorted = 0;

                for (ChunkRenderer chunk : this.renderInfos) {
                    if (!chunk.getCompiledState().isLayerEmpty(layer)) {
                        this.renderDispatcher.enqueueRebuild(chunk);

                        if (++sorted >= 15) {
                            break;
                        }
                    }
                }
            }

            profiler.endSection();
        }

        profiler.startSection(ClientStringTable.strings[0x037c]);
        int count = 0;
        boolean farFirst = layer == EnumBlockRenderType.TRANSLUCENT;
        int size = this.renderInfos.size();

        for (int i = 0; i < size; ++i) {
            ChunkRenderer chunk = this.renderInfos.get(farFirst ? size - 1 - i : i);

            if (!chunk.getCompiledState().isLayerEmpty(layer)) {
                ++count;
                this.renderContainer.addRenderChunk(chunk, layer);
            }
        }

        profiler.switchSection(ClientStringTable.strings[0x037d] + layer);
        this.client.gameRenderer.setupTerrainTexture();
        boolean arrays = RenderHelper.isVboAllowed();

        if (arrays) {
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
            RenderHelper.clientActiveTexture(RenderHelper.texture0Enum);
            GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            RenderHelper.clientActiveTexture(RenderHelper.texture1Enum);
            GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            RenderHelper.clientActiveTexture(RenderHelper.texture0Enum);
        }

        this.renderContainer.renderChunkLayer(layer);

        if (arrays) {
            GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
            GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
            RenderHelper.clientActiveTexture(RenderHelper.texture1Enum);
            GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            RenderHelper.clientActiveTexture(RenderHelper.texture0Enum);
            GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        }

        this.client.gameRenderer.disableLightmap();
        profiler.endSection();
        return count;
    }

    /**
     * Draws the entities in the frustum (not the camera's own entity in first person), the
     * spectator outlines, and the tile entities of the visible chunks.
     */
    public void renderEntities(Entity view, Culler camera, float partialTicks) {
        SectionProfiler profiler = this.client.profiler;
        profiler.startSection(ClientStringTable.strings[0x036f]);
        double viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * (double)partialTicks;
        double viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double)partialTicks;
        double viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * (double)partialTicks;
        EntityRenderDispatcher renderManager = this.client.getDebugOverlayManager();
        TileEntityRendererDispatcher.instance.prepare(this.world, this.textureManager, view, partialTicks);
        renderManager.configure(this.world, this.client.fontRenderer, view, this.client.cameraEntityHolder, this.client.gameOptions, partialTicks);
        renderManager.setOffset(viewX, viewY, viewZ);
        this.entitiesRendered = 0;
        this.entitiesHidden = 0;
        this.tileEntitiesRendered = 0;
        profiler.endSection();
        this.client.gameRenderer.setupTerrainTexture();

        for (Entity effect : this.world.weatherEffects) {
            if (renderManager.isInFrustum(effect, camera, viewX, viewY, viewZ)) {
                renderManager.renderEntity(effect, partialTicks);
                ++this.entitiesRendered;
            }
        }

        boolean outlines = this.isRenderEntityOutlines();
        List<Entity> outlined = Lists.newArrayList();
        boolean ownBodyShown = this.client.gameOptions.thirdPersonView != 0
                || view instanceof LivingEntity && ((LivingEntity)view).isSleeping();

        for (Entity entity : this.world.loadedEntityList) {
            if (entity == view && !ownBodyShown) {
                continue;
            }

            if (!renderManager.isInFrustum(entity, camera, viewX, viewY, viewZ)) {
                ++this.entitiesHidden;
                continue;
            }

            renderManager.renderEntity(entity, partialTicks);
            ++this.entitiesRendered;

            if (outlines && entity != view && entity instanceof EntityPlayer) {
                outlined.add(entity);
            }
        }

        if (!outlined.isEmpty()) {
            profiler.startSection(ClientStringTable.strings[0x0370]);
            this.entityOutlineFramebuffer.clear();
            this.entityOutlineFramebuffer.bind(false);
            GlStateManager.disableFog();
            renderManager.useCullingFrustum(true);

            for (Entity entity : outlined) {
                renderManager.renderEntity(entity, partialTicks);
            }

            renderManager.useCullingFrustum(false);
            this.entityOutlineShader.setTime(partialTicks);
            GlStateManager.enableFog();
            this.client.getFramebuffer().bind(false);
            profiler.endSection();
        }

        profiler.startSection(ClientStringTable.strings[0x0371]);
        TileEntityRendererDispatcher tileRenderers = TileEntityRendererDispatcher.instance;

        for (ChunkRenderer chunk : this.renderInfos) {
            for (TileEntity tileEntity : chunk.getCompiledState().getTileEntities()) {
                TileEntityRenderer<TileEntity> renderer = tileRenderers.getRenderer(tileEntity);

                if (renderer != null && !renderer.isGlobalRenderer()) {
                    tileRenderers.renderTileEntity(tileEntity, partialTicks, this.getDestroyStage(tileEntity.getPos()));
                    ++this.tileEntitiesRendered;
                }
            }
        }

        synchronized (this.globalTileEntities) {
            for (TileEntity tileEntity : this.globalTileEntities) {
                tileRenderers.renderTileEntity(tileEntity, partialTicks, this.getDestroyStage(tileEntity.getPos()));
                ++this.tileEntitiesRendered;
            }
        }

        profiler.endSection();
    }

    private int getDestroyStage(GridVector pos) {
        for (BlockDamage damage : this.damagedBlocks.values()) {
            if (damage.pos.equals(pos)) {
                return damage.stage;
            }
        }

        return -1;
    }

    public String getChunkInfo() {
        int total = this.viewFrustum == null ? 0 : this.viewFrustum.chunks.length;
        int drawn = 0;

        for (ChunkRenderer chunk : this.renderInfos) {
            if (!chunk.getCompiledState().isEmpty()) {
                ++drawn;
            }
        }

        return String.format(ClientStringTable.strings[0x0372], drawn, total, this.seesAllChunks ? ClientStringTable.strings[0x0373] : "",
                this.renderDistance, this.renderDispatcher == null ? "" : this.renderDispatcher.getDebugInfo());
    }

    /**
     * Entities drawn, tile entities drawn and entities left out as not visible, in the last frame.
     */
    public String getEntityInfo() {
        return ClientStringTable.strings[0x0374] + this.entitiesRendered + ClientStringTable.strings[0x0375] + this.tileEntitiesRendered
                + ClientStringTable.strings[0x0376] + this.entitiesHidden;
    }

    /**
     * Display lists of the sky plane above the camera, the dark plane below it and the stars.
     */
    private void buildSkyLists() {
        this.skyList = BufferUtil.allocateSlots(3);
        this.voidList = this.skyList + 1;
        this.starList = this.skyList + 2;
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();

        GL11.glNewList(this.skyList, GL11.GL_COMPILE);
        this.addSkyPlane(buffer, 16.0F, false);
        tessellator.upload();
        GL11.glEndList();

        GL11.glNewList(this.voidList, GL11.GL_COMPILE);
        this.addSkyPlane(buffer, -16.0F, true);
        tessellator.upload();
        GL11.glEndList();

        GL11.glNewList(this.starList, GL11.GL_COMPILE);
        this.addStars(buffer);
        tessellator.upload();
        GL11.glEndList();
    }

    private void addSkyPlane(VertexBuilder buffer, float y, boolean facingUp) {
        int cell = 64;
        int extent = 384;
        buffer.begin(7, DefaultVertexFormats.POSITION);

        for (int x = -extent; x < extent; x += cell) {
            for (int z = -extent; z < extent; z += cell) {
                if (facingUp) {
                    buffer.vertex(x, y, z).beginVertex();
                    buffer.vertex(x, y, z + cell).beginVertex();
                    buffer.vertex(x + cell, y, z + cell).beginVertex();
                    buffer.vertex(x + cell, y, z).beginVertex();
                } else {
                    buffer.vertex(x, y, z).beginVertex();
                    buffer.vertex(x + cell, y, z).beginVertex();
                    buffer.vertex(x + cell, y, z + cell).beginVertex();
                    buffer.vertex(x, y, z + cell).beginVertex();
                }
            }
        }
    }

    /**
     * Small squares at random directions, 100 blocks out, each turned to face the camera.
     */
    private void addStars(VertexBuilder buffer) {
        Random random = new Random(4711L);
        buffer.begin(7, DefaultVertexFormats.POSITION);

        for (int i = 0; i < 1200; ++i) {
            double dx = random.nextDouble() * 2.0D - 1.0D;
            double dy = random.nextDouble() * 2.0D - 1.0D;
            double dz = random.nextDouble() * 2.0D - 1.0D;
            double lengthSq = dx * dx + dy * dy + dz * dz;

            if (lengthSq < 0.01D || lengthSq > 1.0D) {
                continue;
            }

            double length = Math.sqrt(lengthSq);
            dx /= length;
            dy /= length;
            dz /= length;
            double size = 0.12D + random.nextDouble() * 0.12D;
            // Two axes across the direction: one horizontal, one completing the right angle.
            double ax = -dz;
            double az = dx;
            double horizontal = Math.sqrt(ax * ax + az * az);

            if (horizontal < 1.0E-4D) {
                ax = 1.0D;
                az = 0.0D;
                horizontal = 1.0D;
            }

            ax /= horizontal;
            az /= horizontal;
            double bx = dy * az;
            double by = dz * ax - dx * az;
            double bz = -dy * ax;
            double cx = dx * 100.0D;
            double cy = dy * 100.0D;
            double cz = dz * 100.0D;
            buffer.vertex(cx + (-ax - bx) * size, cy - by * size, cz + (-az - bz) * size).beginVertex();
            buffer.vertex(cx + (ax - bx) * size, cy - by * size, cz + (az - bz) * size).beginVertex();
            buffer.vertex(cx + (ax + bx) * size, cy + by * size, cz + (az + bz) * size).beginVertex();
            buffer.vertex(cx + (-ax + bx) * size, cy + by * size, cz + (-az + bz) * size).beginVertex();
        }
    }

    /**
     * Draws the sky: the end's box in the end, and in surface worlds the sky colour, the glow of
     * dawn and dusk, sun, moon, stars and the darker sky below the horizon.
     */
    public void renderSky(float partialTicks, int pass) {
        if (this.world.provider.getDimensionId() == 1) {
            this.renderEndSky();
            return;
        }

        if (!this.world.provider.isSurfaceWorld()) {
            return;
        }

        Entity view = this.client.getCameraEntity();
        Vec3 sky = this.world.getSkyColor(view, partialTicks);
        float red = (float)sky.xCoord;
        float green = (float)sky.yCoord;
        float blue = (float)sky.zCoord;
        GlStateManager.disableTexture2D();
        GlStateManager.depthMask(false);
        GlStateManager.enableFog();
        GlStateManager.color(red, green, blue);
        GL11.glCallList(this.skyList);
        GlStateManager.disableFog();
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        float angle = this.world.getCelestialAngle(partialTicks);
        float[] glow = this.world.provider.calcSunriseColors(angle, partialTicks);

        if (glow != null) {
            this.renderHorizonGlow(glow, angle);
        }

        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        float clear = 1.0F - this.world.getRainStrength(partialTicks);
        GlStateManager.enableTexture2D();
        GlStateManager.tryBlendFuncSeparate(770, 1, 1, 0);
        GlStateManager.pushMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, clear);
        GlStateManager.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
        RuleRegistry.renderRules(this.world, angle, clear);
        GlStateManager.rotate(angle * 360.0F, 1.0F, 0.0F, 0.0F);
        float size = 30.0F;
        this.textureManager.bindTexture(SUN);
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex(-size, 100.0D, -size).putUV(0.0D, 0.0D).beginVertex();
        buffer.vertex(size, 100.0D, -size).putUV(1.0D, 0.0D).beginVertex();
        buffer.vertex(size, 100.0D, size).putUV(1.0D, 1.0D).beginVertex();
        buffer.vertex(-size, 100.0D, size).putUV(0.0D, 1.0D).beginVertex();
        tessellator.upload();
        // The moon texture holds the eight phases in four columns and two rows.
        size = 20.0F;
        int phase = this.world.getMoonPhase();
        float minU = (float)(phase % 4) / 4.0F;
        float minV = (float)(phase / 4 % 2) / 2.0F;
        float maxU = minU + 0.25F;
        float maxV = minV + 0.5F;
        this.textureManager.bindTexture(MOON_PHASES);
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex(-size, -100.0D, size).putUV(maxU, maxV).beginVertex();
        buffer.vertex(size, -100.0D, size).putUV(minU, maxV).beginVertex();
        buffer.vertex(size, -100.0D, -size).putUV(minU, minV).beginVertex();
        buffer.vertex(-size, -100.0D, -size).putUV(maxU, minV).beginVertex();
        tessellator.upload();
        GlStateManager.disableTexture2D();
        float night = 1.0F - (this.world.getSunBrightness(partialTicks) - 0.2F) / 0.8F;
        float stars = night * night * 0.5F * clear;

        if (stars > 0.0F) {
            GlStateManager.color(stars, stars, stars, stars);
            GL11.glCallList(this.starList);
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        GlStateManager.enableFog();
        GlStateManager.popMatrix();
        double eyeY = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double)partialTicks + (double)view.getEyeHeight();

        if (eyeY < (double)this.world.provider.getAverageGroundLevel()) {
            GlStateManager.color(red * 0.2F, green * 0.2F, blue * 0.2F);
            GL11.glCallList(this.voidList);
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.enableTexture2D();
        GlStateManager.depthMask(true);
    }

    /**
     * A fan from the point of the horizon below the sun, in the glow colour, fading out to the
     * sides.
     */
    private void renderHorizonGlow(float[] glow, float angle) {
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        GlStateManager.shadeModel(7425);
        GlStateManager.pushMatrix();
        GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
        // The glow sits on the side of the sky where the sun is.
        GlStateManager.rotate(MathHelper.sin(angle * (float)Math.PI * 2.0F) < 0.0F ? 180.0F : 0.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
        buffer.begin(6, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(0.0D, 100.0D, 0.0D).color(glow[0], glow[1], glow[2], glow[3]).beginVertex();
        int steps = 16;

        for (int i = 0; i <= steps; ++i) {
            float turn = (float)i * (float)Math.PI * 2.0F / (float)steps;
            float sin = MathHelper.sin(turn);
            float cos = MathHelper.cos(turn);
            buffer.vertex(sin * 120.0F, cos * 120.0F, -cos * 40.0F * glow[3]).color(glow[0], glow[1], glow[2], 0.0F).beginVertex();
        }

        tessellator.upload();
        GlStateManager.popMatrix();
        GlStateManager.shadeModel(7424);
    }

    private void renderEndSky() {
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        GlStateManager.disableFog();
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.depthMask(false);
        this.textureManager.bindTexture(END_SKY);

        // The six inner faces of a box around the camera, the texture repeated 16 times a side.
        for (int face = 0; face < 6; ++face) {
            GlStateManager.pushMatrix();

            if (face == 1) {
                GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 2) {
                GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 3) {
                GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 4) {
                GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            } else if (face == 5) {
                GlStateManager.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
            }

            buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            buffer.vertex(-100.0D, -100.0D, -100.0D).putUV(0.0D, 0.0D).colorInt(40, 40, 40, 255).beginVertex();
            buffer.vertex(-100.0D, -100.0D, 100.0D).putUV(0.0D, 16.0D).colorInt(40, 40, 40, 255).beginVertex();
            buffer.vertex(100.0D, -100.0D, 100.0D).putUV(16.0D, 16.0D).colorInt(40, 40, 40, 255).beginVertex();
            buffer.vertex(100.0D, -100.0D, -100.0D).putUV(16.0D, 0.0D).colorInt(40, 40, 40, 255).beginVertex();
            tessellator.upload();
            GlStateManager.popMatrix();
        }

        GlStateManager.depthMask(true);
        GlStateManager.enableTexture2D();
        GlStateManager.enableAlpha();
    }

    /**
     * Draws the cloud layer of surface worlds, drifting with the ticks: a flat textured layer, or
     * in fancy mode slabs with sides, one texel of the cloud texture per 12 blocks.
     */
    public void renderClouds(float partialTicks, int pass) {
        if (!this.world.provider.isSurfaceWorld()) {
            return;
        }

        Entity view = this.client.getCameraEntity();
        double viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * (double)partialTicks;
        double viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double)partialTicks;
        double viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * (double)partialTicks;
        double drift = ((double)this.cloudTicks + (double)partialTicks) * 0.03D;
        float bottom = (float)((double)this.world.provider.getCloudHeight() - viewY + 0.33D);
        Vec3 colour = this.world.getCloudColour(partialTicks);
        float red = (float)colour.xCoord;
        float green = (float)colour.yCoord;
        float blue = (float)colour.zCoord;
        int range = Math.max(this.client.gameOptions.renderDistance, 4) * 16;
        // Cloud space: world x shifted by the drift; texel i covers [i * CLOUD_CELL, (i + 1) * CLOUD_CELL).
        double cloudX = viewX + drift;
        double scale = 1.0D / (double)(CLOUD_CELL * CLOUD_TEXTURE_SIZE);
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        this.textureManager.bindTexture(CLOUDS);
        GlStateManager.disableCull();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);

        if (this.client.gameOptions.getMipmapLevels() != 2) {
            buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            this.addCloudPlane(buffer, -range, range, bottom, cloudX, viewZ, scale, red, green, blue);
            tessellator.upload();
        } else {
            // First depth only, then colour where depth matches: only the nearest surface of the
            // clouds takes colour, so the slabs do not show their inner faces.
            for (int colourPass = 0; colourPass < 2; ++colourPass) {
                if (colourPass == 0) {
                    GlStateManager.colorMask(false, false, false, false);
                } else {
                    GlStateManager.colorMask(true, true, true, true);
                    GlStateManager.depthFunc(515);
                }

                buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
                this.addCloudPlane(buffer, -range, range, bottom, cloudX, viewZ, scale, red * 0.7F, green * 0.7F, blue * 0.7F);
                this.addCloudPlane(buffer, -range, range, bottom + CLOUD_THICKNESS, cloudX, viewZ, scale, red, green, blue);
                this.addCloudSides(buffer, range, bottom, cloudX, viewZ, red, green, blue);
                tessellator.upload();
            }

            GlStateManager.depthFunc(515);
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.enableCull();
    }

    private void addCloudPlane(VertexBuilder buffer, int from, int to, float y, double cloudX, double viewZ, double scale, float red, float green, float blue) {
        double minU = (cloudX + (double)from) * scale;
        double maxU = (cloudX + (double)to) * scale;
        double minV = (viewZ + (double)from) * scale;
        double maxV = (viewZ + (double)to) * scale;
        buffer.vertex(from, y, to).putUV(minU, maxV).color(red, green, blue, 0.8F).beginVertex();
        buffer.vertex(to, y, to).putUV(maxU, maxV).color(red, green, blue, 0.8F).beginVertex();
        buffer.vertex(to, y, from).putUV(maxU, minV).color(red, green, blue, 0.8F).beginVertex();
        buffer.vertex(from, y, from).putUV(minU, minV).color(red, green, blue, 0.8F).beginVertex();
    }

    /**
     * Vertical faces along every texel border, each sampling one fixed texel column or row, so
     * that the alpha test leaves them only where that texel holds cloud.
     */
    private void addCloudSides(VertexBuilder buffer, int range, float bottom, double cloudX, double viewZ, float red, float green, float blue) {
        float top = bottom + CLOUD_THICKNESS;
        double scale = 1.0D / (double)(CLOUD_CELL * CLOUD_TEXTURE_SIZE);
        double half = 0.5D / (double)CLOUD_TEXTURE_SIZE;
        int firstX = MathHelper.floor((cloudX - (double)range) / (double)CLOUD_CELL);
        int lastX = MathHelper.floor((cloudX + (double)range) / (double)CLOUD_CELL);
        double minV = (viewZ - (double)range) * scale;
        double maxV = (viewZ + (double)range) * scale;

        for (int i = firstX; i <= lastX; ++i) {
            double u = (double)i / (double)CLOUD_TEXTURE_SIZE + half;

            for (int side = 0; side < 2; ++side) {
                double x = (double)((float)(i + side) * CLOUD_CELL) - cloudX;
                buffer.vertex(x, bottom, -range).putUV(u, minV).color(red * 0.9F, green * 0.9F, blue * 0.9F, 0.8F).beginVertex();
                buffer.vertex(x, top, -range).putUV(u, minV).color(red * 0.9F, green * 0.9F, blue * 0.9F, 0.8F).beginVertex();
                buffer.vertex(x, top, range).putUV(u, maxV).color(red * 0.9F, green * 0.9F, blue * 0.9F, 0.8F).beginVertex();
                buffer.vertex(x, bottom, range).putUV(u, maxV).color(red * 0.9F, green * 0.9F, blue * 0.9F, 0.8F).beginVertex();
            }
        }

        int firstZ = MathHelper.floor((viewZ - (double)range) / (double)CLOUD_CELL);
        int lastZ = MathHelper.floor((viewZ + (double)range) / (double)CLOUD_CELL);
        double minU = (cloudX - (double)range) * scale;
        double maxU = (cloudX + (double)range) * scale;

        for (int j = firstZ; j <= lastZ; ++j) {
            double v = (double)j / (double)CLOUD_TEXTURE_SIZE + half;

            for (int side = 0; side < 2; ++side) {
                double z = (double)((float)(j + side) * CLOUD_CELL) - viewZ;
                buffer.vertex(-range, bottom, z).putUV(minU, v).color(red * 0.8F, green * 0.8F, blue * 0.8F, 0.8F).beginVertex();
                buffer.vertex(-range, top, z).putUV(minU, v).color(red * 0.8F, green * 0.8F, blue * 0.8F, 0.8F).beginVertex();
                buffer.vertex(range, top, z).putUV(maxU, v).color(red * 0.8F, green * 0.8F, blue * 0.8F, 0.8F).beginVertex();
                buffer.vertex(range, bottom, z).putUV(maxU, v).color(red * 0.8F, green * 0.8F, blue * 0.8F, 0.8F).beginVertex();
            }
        }
    }

    /**
     * Whether the camera is inside the layer of fancy clouds (the fog then takes the cloud
     * colour). Only the height is tested, not whether a cloud is at that spot.
     */
    public boolean hasCloudFog(double x, double y, double z, float partialTicks) {
        if (this.world == null || !this.world.provider.isSurfaceWorld() || this.client.gameOptions.getMipmapLevels() != 2) {
            return false;
        }

        double bottom = (double)this.world.provider.getCloudHeight() + 0.33D;
        return y >= bottom && y <= bottom + (double)CLOUD_THICKNESS;
    }

    /**
     * Draws the breaking overlay of every block being broken near the camera, with the block
     * textures bound; the entries of blocks that turned to air are dropped.
     */
    public void drawBlockDamageTexture(BufferedRenderer tessellator, VertexBuilder buffer, Entity view, float partialTicks) {
        double viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * (double)partialTicks;
        double viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double)partialTicks;
        double viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * (double)partialTicks;

        if (this.damagedBlocks.isEmpty()) {
            return;
        }

        this.textureManager.bindTexture(TextureAtlas.LOCATION);
        GlStateManager.tryBlendFuncSeparate(774, 768, 1, 0);
        GlStateManager.enableBlend();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 0.5F);
        GL11.glPolygonOffset(-3.0F, -3.0F);
        GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.enableAlpha();
        GlStateManager.pushMatrix();
        buffer.begin(7, DefaultVertexFormats.BLOCK);
        buffer.setOffset(-viewX, -viewY, -viewZ);
        Iterator<BlockDamage> iterator = this.damagedBlocks.values().iterator();

        while (iterator.hasNext()) {
            BlockDamage damage = iterator.next();
            BlockState2 state = this.world.getBlockState(damage.pos);

            if (state.getBlock().getMaterial() == Material.AIR) {
                iterator.remove();
                continue;
            }

            double dx = (double)damage.pos.getX() - viewX;
            double dy = (double)damage.pos.getY() - viewY;
            double dz = (double)damage.pos.getZ() - viewZ;

            if (dx * dx + dy * dy + dz * dz <= 1024.0D) {
                this.client.getBlockRenderManager().renderDamage(state, damage.pos, this.destroyStages[damage.stage], this.world);
            }
        }

        tessellator.upload();
        buffer.setOffset(0.0D, 0.0D, 0.0D);
        GlStateManager.disableAlpha();
        GL11.glPolygonOffset(0.0F, 0.0F);
        GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
        GlStateManager.enableAlpha();
        GlStateManager.depthMask(true);
        GlStateManager.popMatrix();
    }

    /**
     * Outlines the block under the crosshair (its selection box, slightly grown); while the block
     * overlay module is on, it draws the outline with its settings instead.
     */
    public void drawSelectionBox(EntityPlayer player, HitResult hit, float partialTicks) {
        if (hit == null || hit.type != EntityState.BLOCK) {
            return;
        }

        GridVector pos = hit.getBlockPos();
        Block block = this.world.getBlockState(pos).getBlock();

        if (block.getMaterial() == Material.AIR || !this.world.getWorldBorder().isInsideBorder(pos)) {
            return;
        }
        if (BoxRenderer.INSTANCE.isFlagged()) {
            BoxRenderer.INSTANCE.render(hit, player, this.world, partialTicks);
            return;
        }

        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.color(0.0F, 0.0F, 0.0F, 0.4F);
        GL11.glLineWidth(2.0F);
        GlStateManager.disableTexture2D();
        GlStateManager.depthMask(false);
        block.onNeighborChange(this.world, pos);
        double x = player.lastTickPosX + (player.posX - player.lastTickPosX) * (double)partialTicks;
        double y = player.lastTickPosY + (player.posY - player.lastTickPosY) * (double)partialTicks;
        double z = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * (double)partialTicks;
        drawOutline(block.getSelectedBoundingBox(this.world, pos).grow(0.002D, 0.002D, 0.002D).offset(-x, -y, -z));
        GlStateManager.depthMask(true);
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /**
     * The twelve edges of the box as lines, in the current colour.
     */
    public static void drawOutline(BoundingBox box) {
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        buffer.begin(3, DefaultVertexFormats.POSITION);
        buffer.vertex(box.minX, box.minY, box.minZ).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).beginVertex();
        buffer.vertex(box.minX, box.minY, box.minZ).beginVertex();
        tessellator.upload();
        buffer.begin(3, DefaultVertexFormats.POSITION);
        buffer.vertex(box.minX, box.maxY, box.minZ).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.minZ).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.maxZ).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.minZ).beginVertex();
        tessellator.upload();
        buffer.begin(1, DefaultVertexFormats.POSITION);
        buffer.vertex(box.minX, box.minY, box.minZ).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.minZ).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.minZ).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.minZ).beginVertex();
        buffer.vertex(box.maxX, box.minY, box.maxZ).beginVertex();
        buffer.vertex(box.maxX, box.maxY, box.maxZ).beginVertex();
        buffer.vertex(box.minX, box.minY, box.maxZ).beginVertex();
        buffer.vertex(box.minX, box.maxY, box.maxZ).beginVertex();
        tessellator.upload();
    }

    /**
     * The twelve edges of the box as lines in the given colour (0 to 255 each).
     */
    public static void drawOutlinedBox(BoundingBox box, int red, int green, int blue, int alpha) {
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        double[][] corners = {
            {box.minX, box.minY, box.minZ}, {box.maxX, box.minY, box.minZ}, {box.maxX, box.minY, box.maxZ}, {box.minX, box.minY, box.maxZ},
            {box.minX, box.maxY, box.minZ}, {box.maxX, box.maxY, box.minZ}, {box.maxX, box.maxY, box.maxZ}, {box.minX, box.maxY, box.maxZ}
        };
        int[] edges = {0, 1, 1, 2, 2, 3, 3, 0, 4, 5, 5, 6, 6, 7, 7, 4, 0, 4, 1, 5, 2, 6, 3, 7};
        buffer.begin(1, DefaultVertexFormats.POSITION_COLOR);

        for (int corner : edges) {
            buffer.vertex(corners[corner][0], corners[corner][1], corners[corner][2]).colorInt(red, green, blue, alpha).beginVertex();
        }

        tessellator.upload();
    }

    /**
     * Draws the world border's walls when the camera is within the render distance of them,
     * stronger the closer it is.
     */
    public void renderWorldBorder(Entity view, float partialTicks) {
        TickTimer border = this.world.getWorldBorder();
        double reach = (double)(this.client.gameOptions.renderDistance * 16);
        double viewX = view.lastTickPosX + (view.posX - view.lastTickPosX) * (double)partialTicks;
        double viewY = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double)partialTicks;
        double viewZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * (double)partialTicks;
        // The border reports its x extent as getMinX..getMaxZ and its z extent as getMinZ..getMaxX.
        double minX = border.getMinX();
        double maxX = border.getMaxZ();
        double minZ = border.getMinZ();
        double maxZ = border.getMaxX();

        if (viewX < maxX - reach && viewX > minX + reach && viewZ < maxZ - reach && viewZ > minZ + reach) {
            return;
        }

        double closeness = 1.0D - border.getDistanceToEdge(viewX, viewZ) / reach;
        closeness = MathHelper.clamp(closeness * closeness * closeness * closeness, 0.0D, 1.0D);
        BorderStatus status = border.getStatus();
        int rgb = status == BorderStatus.GROWING ? 0x40FF80 : status == BorderStatus.SHRINKING ? 0xFF3020 : 0x20A0FF;
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 1, 1, 0);
        this.textureManager.bindTexture(FORCEFIELD);
        GlStateManager.depthMask(false);
        GlStateManager.pushMatrix();
        GlStateManager.color((float)(rgb >> 16 & 255) / 255.0F, (float)(rgb >> 8 & 255) / 255.0F, (float)(rgb & 255) / 255.0F, (float)closeness);
        GL11.glPolygonOffset(-3.0F, -3.0F);
        GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.enableAlpha();
        GlStateManager.disableCull();
        double scroll = (double)(System.currentTimeMillis() % 3000L) / 3000.0D;
        double bottom = Math.max(0.0D, viewY - reach);
        double top = Math.min(256.0D, viewY + reach);
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.setOffset(-viewX, -viewY, -viewZ);

        if (viewX > maxX - reach) {
            this.addBorderWall(buffer, maxX, Math.max(minZ, viewZ - reach), maxX, Math.min(maxZ, viewZ + reach), bottom, top, scroll);
        }

        if (viewX < minX + reach) {
            this.addBorderWall(buffer, minX, Math.max(minZ, viewZ - reach), minX, Math.min(maxZ, viewZ + reach), bottom, top, scroll);
        }

        if (viewZ > maxZ - reach) {
            this.addBorderWall(buffer, Math.max(minX, viewX - reach), maxZ, Math.min(maxX, viewX + reach), maxZ, bottom, top, scroll);
        }

        if (viewZ < minZ + reach) {
            this.addBorderWall(buffer, Math.max(minX, viewX - reach), minZ, Math.min(maxX, viewX + reach), minZ, bottom, top, scroll);
        }

        tessellator.upload();
        buffer.setOffset(0.0D, 0.0D, 0.0D);
        GlStateManager.enableCull();
        GlStateManager.disableAlpha();
        GL11.glPolygonOffset(0.0F, 0.0F);
        GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
        GlStateManager.enableAlpha();
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
        GlStateManager.depthMask(true);
    }

    /**
     * One wall from (x1, z1) to (x2, z2), the texture repeating every two blocks and scrolling
     * upwards.
     */
    private void addBorderWall(VertexBuilder buffer, double x1, double z1, double x2, double z2, double bottom, double top, double scroll) {
        double length = Math.abs(x2 - x1) + Math.abs(z2 - z1);
        buffer.vertex(x1, top, z1).putUV(0.0D, scroll).beginVertex();
        buffer.vertex(x2, top, z2).putUV(length * 0.5D, scroll).beginVertex();
        buffer.vertex(x2, bottom, z2).putUV(length * 0.5D, scroll + (top - bottom) * 0.5D).beginVertex();
        buffer.vertex(x1, bottom, z1).putUV(0.0D, scroll + (top - bottom) * 0.5D).beginVertex();
    }

    /**
     * Marks the chunks touching the block range (grown by one block) for rebuild.
     */
    private void markBlocksForUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
        if (this.viewFrustum != null) {
            this.viewFrustum.markDirtyRange(x1, y1, z1, x2, y2, z2);
        }
    }

    @Override
    public void markBlocksDirty(int startX, int startY, int startZ, int endX, int endY, int endZ) {
        this.markBlocksForUpdate(startX - 1, startY - 1, startZ - 1, endX + 1, endY + 1, endZ + 1);
    }

    @Override
    public void breakBlockEffect(GridVector pos) {
        this.markBlocksForUpdate(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    @Override
    public void onBlockUpdate(GridVector pos) {
        this.markBlocksForUpdate(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    /**
     * Starts the record sound at the position, or with a null name only stops the one playing
     * there; a known record also shows its title.
     */
    @Override
    public void playSound(String soundName, GridVector pos) {
        Particle playing = this.playingRecords.remove(pos);

        if (playing != null) {
            this.client.getSoundHandler().stopSound(playing);
        }

        if (soundName != null) {
            ItemNamed record = ItemNamed.getByName(soundName);

            if (record != null) {
                this.client.entitySelector.setActionBarTranslated(record.getLocalizedName());
            }

            Particle sound = ParticleFactory.createAtPosition(new ResourceLocation(soundName), (float)pos.getX(), (float)pos.getY(), (float)pos.getZ());
            this.playingRecords.put(pos, sound);
            this.client.getSoundHandler().playSound(sound);
        }
    }

    /**
     * Sounds reach the client from the server, so nothing is played here.
     */
    @Override
    public void playSoundAt(String soundName, double x, double y, double z, float volume, float pitch) {
    }

    /**
     * Sounds reach the client from the server, so nothing is played here.
     */
    @Override
    public void playEntitySound(EntityPlayer player, String soundName, double x, double y, double z, float volume, float pitch) {
    }

    @Override
    public void addTileListener(Entity entity) {
    }

    @Override
    public void removeTileListener(Entity entity) {
    }

    /**
     * Spawns the particle when the camera is close enough (32 blocks, any distance when
     * ignoreRange is set).
     */
    @Override
    public void spawnParticles(int particleType, boolean ignoreRange, double x, double y, double z, double motionX, double motionY, double motionZ, int... data) {
        try {
            this.spawnParticle(particleType, ignoreRange, x, y, z, motionX, motionY, motionZ, data);
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.createFrom(throwable, ClientStringTable.strings[0x037e]);
            DebugReport category = report.addCategory(ClientStringTable.strings[0x037f]);
            category.addEntry(ClientStringTable.strings[0x0380], particleType);

            if (data != null) {
                category.addEntry(ClientStringTable.strings[0x0381], data);
            }

            throw new WrappedException(report);
        }
    }

    private ParticleEffect spawnParticle(int particleType, boolean ignoreRange, double x, double y, double z, double motionX, double motionY, double motionZ, int... data) {
        Entity view = this.client.getCameraEntity();

        if (view == null || this.client.particleManager == null) {
            return null;
        }

        double dx = view.posX - x;
        double dy = view.posY - y;
        double dz = view.posZ - z;

        if (!ignoreRange && dx * dx + dy * dy + dz * dz > 1024.0D) {
            return null;
        }

        return this.client.particleManager.createParticle(particleType, x, y, z, motionX, motionY, motionZ, data);
    }

    /**
     * Events heard everywhere (a boss appearing or dying): the sound comes from the event's
     * direction, two blocks from the camera.
     */
    @Override
    public void playLevelEvent(int type, GridVector pos, int data) {
        String sound;

        if (type == 1013) {
            sound = ClientStringTable.strings[0x0382];
        } else if (type == 1018) {
            sound = ClientStringTable.strings[0x0383];
        } else {
            return;
        }

        Entity view = this.client.getCameraEntity();

        if (view == null) {
            return;
        }

        double dx = (double)pos.getX() - view.posX;
        double dy = (double)pos.getY() - view.posY;
        double dz = (double)pos.getZ() - view.posZ;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double x = view.posX;
        double y = view.posY;
        double z = view.posZ;

        if (distance > 0.0D) {
            x += dx / distance * 2.0D;
            y += dy / distance * 2.0D;
            z += dz / distance * 2.0D;
        }

        this.world.playSound(x, y, z, sound, 1.0F, 1.0F, false);
    }

    /**
     * Sounds and particles of the world's events at a block: dispensers, doors, fire, records,
     * mobs at doors, anvils, breaking blocks, splash potions, ender eyes, spawners and bone meal.
     */
    @Override
    public void playRecord(EntityPlayer player, int type, GridVector pos, int data) {
        Random random = this.world.rand;
        double x = (double)pos.getX() + 0.5D;
        double y = (double)pos.getY() + 0.5D;
        double z = (double)pos.getZ() + 0.5D;
        float spread = (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F;

        switch (type) {
            case 1000:
                this.playSound(x, y, z, CLICK_SOUND, 1.0F, 1.0F);
                break;
            case 1001:
                this.playSound(x, y, z, CLICK_SOUND, 1.0F, 1.2F);
                break;
            case 1002:
                this.playSound(x, y, z, BOW_SOUND, 1.0F, 1.2F);
                break;
            case 1003:
                this.playSound(x, y, z, ClientStringTable.strings[0x0384], 1.0F, random.nextFloat() * 0.1F + 0.9F);
                break;
            case 1004:
                this.playSound(x, y, z, FIZZ_SOUND, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F);
                break;
            case 1005:
                Item item = Item.byId(data);

                if (item instanceof ItemNamed) {
                    this.world.playRecord(pos, StringTable4.strings[844] + ((ItemNamed)item).itemName);
                } else {
                    this.world.playRecord(pos, null);
                }

                break;
            case 1006:
                this.playSound(x, y, z, ClientStringTable.strings[0x0385], 1.0F, random.nextFloat() * 0.1F + 0.9F);
                break;
            case 1007:
                this.playSound(x, y, z, ClientStringTable.strings[0x0386], 10.0F, spread);
                break;
            case 1008:
                this.playSound(x, y, z, ClientStringTable.strings[0x0387], 10.0F, spread);
                break;
            case 1009:
                this.playSound(x, y, z, ClientStringTable.strings[0x0387], 2.0F, spread);
                break;
            case 1010:
                this.playSound(x, y, z, ClientStringTable.strings[0x0388], 2.0F, spread);
                break;
            case 1011:
                this.playSound(x, y, z, ClientStringTable.strings[0x0389], 2.0F, spread);
                break;
            case 1012:
                this.playSound(x, y, z, ClientStringTable.strings[0x038a], 2.0F, spread);
                break;
            case 1014:
                this.playSound(x, y, z, ClientStringTable.strings[0x038b], 2.0F, spread);
                break;
            case 1015:
                this.playSound(x, y, z, ClientStringTable.strings[0x038c], 0.05F, spread);
                break;
            case 1016:
                this.playSound(x, y, z, ClientStringTable.strings[0x038d], 2.0F, spread);
                break;
            case 1017:
                this.playSound(x, y, z, ClientStringTable.strings[0x038e], 2.0F, spread);
                break;
            case 1020:
                this.playSound(x, y, z, ClientStringTable.strings[0x038f], 1.0F, random.nextFloat() * 0.1F + 0.9F);
                break;
            case 1021:
                this.playSound(x, y, z, ClientStringTable.strings[0x0390], 1.0F, random.nextFloat() * 0.1F + 0.9F);
                break;
            case 1022:
                this.playSound(x, y, z, ANVIL_LAND_SOUND, 0.3F, random.nextFloat() * 0.1F + 0.9F);
                break;
            case 2000:
                // data holds the dispenser's facing as (stepX + 1) + (stepZ + 1) * 3.
                int stepX = data % 3 - 1;
                int stepZ = data / 3 % 3 - 1;

                for (int i = 0; i < 10; ++i) {
                    double speed = random.nextDouble() * 0.2D + 0.01D;
                    double px = x + (double)stepX * 0.6D + (random.nextDouble() - 0.5D) * 0.3D;
                    double py = y + (random.nextDouble() - 0.5D) * 0.5D;
                    double pz = z + (double)stepZ * 0.6D + (random.nextDouble() - 0.5D) * 0.3D;
                    this.spawnParticles(ParticleType.SMOKE_NORMAL.getParticleId(), false, px, py, pz, (double)stepX * speed, random.nextGaussian() * 0.01D, (double)stepZ * speed);
                }

                break;
            case 2001:
                BlockState2 state = Block.getStateFromId(data);
                Block block = state.getBlock();

                if (block.getMaterial() != Material.AIR) {
                    SoundType soundType = block.soundType;
                    this.playSound(x, y, z, soundType.getBreakSound(), (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);
                    this.client.particleManager.addBlockDestroyEffects(pos, state);
                }

                break;
            case 2002:
                int itemId = Item.getRawId(Items.potion);

                for (int i = 0; i < 8; ++i) {
                    this.spawnParticles(ParticleType.ITEM_CRACK.getParticleId(), false, x, y - 0.5D, z,
                            random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D, itemId, data);
                }

                int colour = Items.potion.getColorForMeta(data);
                float red = (float)(colour >> 16 & 255) / 255.0F;
                float green = (float)(colour >> 8 & 255) / 255.0F;
                float blue = (float)(colour & 255) / 255.0F;
                int spell = Items.potion.hasActiveEffect(data) ? ParticleType.SPELL_INSTANT.getParticleId() : ParticleType.SPELL.getParticleId();

                for (int i = 0; i < 100; ++i) {
                    double speed = random.nextDouble() * 4.0D;
                    double turn = random.nextDouble() * Math.PI * 2.0D;
                    double mx = Math.cos(turn) * speed;
                    double my = 0.01D + random.nextDouble() * 0.5D;
                    double mz = Math.sin(turn) * speed;
                    ParticleEffect particle = this.spawnParticle(spell, false, x + mx * 0.1D, y - 0.2D + 0.3D, z + mz * 0.1D, mx, my, mz);

                    if (particle != null) {
                        float shade = 0.75F + random.nextFloat() * 0.25F;
                        particle.setColor(red * shade, green * shade, blue * shade);
                        particle.multiplyVelocity((float)speed);
                    }
                }

                this.playSound(x, y, z, ClientStringTable.strings[0x0391], 1.0F, random.nextFloat() * 0.1F + 0.9F);
                break;
            case 2003:
                int eyeId = Item.getRawId(Items.enderEye);

                for (int i = 0; i < 8; ++i) {
                    this.spawnParticles(ParticleType.ITEM_CRACK.getParticleId(), false, x, y, z,
                            random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D, eyeId);
                }

                for (double turn = 0.0D; turn < Math.PI * 2.0D; turn += Math.PI / 20.0D) {
                    this.spawnParticles(ParticleType.PORTAL.getParticleId(), false, x + Math.cos(turn) * 5.0D, y - 0.4D, z + Math.sin(turn) * 5.0D,
                            Math.cos(turn) * -5.0D, 0.0D, Math.sin(turn) * -5.0D);
                    this.spawnParticles(ParticleType.PORTAL.getParticleId(), false, x + Math.cos(turn) * 5.0D, y - 0.4D, z + Math.sin(turn) * 5.0D,
                            Math.cos(turn) * -7.0D, 0.0D, Math.sin(turn) * -7.0D);
                }

                break;
            case 2004:
                for (int i = 0; i < 20; ++i) {
                    double px = x + (random.nextDouble() - 0.5D) * 2.0D;
                    double py = y + (random.nextDouble() - 0.5D) * 2.0D;
                    double pz = z + (random.nextDouble() - 0.5D) * 2.0D;
                    this.spawnParticles(ParticleType.SMOKE_NORMAL.getParticleId(), false, px, py, pz, 0.0D, 0.0D, 0.0D);
                    this.spawnParticles(ParticleType.FLAME.getParticleId(), false, px, py, pz, 0.0D, 0.0D, 0.0D);
                }

                break;
            case 2005:
                DyeItem.growCrop(this.world, pos, data);
                break;
            default:
                break;
        }
    }

    private void playSound(double x, double y, double z, String sound, float volume, float pitch) {
        this.world.playSound(x, y, z, sound, volume, pitch, false);
    }

    /**
     * Breaking progress of a block by an entity: 0 to 9 shows that stage, anything else ends it.
     */
    @Override
    public void playEvent(int breakerId, GridVector pos, int progress) {
        if (progress >= 0 && progress < 10) {
            BlockDamage damage = this.damagedBlocks.get(breakerId);

            if (damage == null || !damage.pos.equals(pos)) {
                damage = new BlockDamage(pos);
                this.damagedBlocks.put(breakerId, damage);
            }

            damage.stage = progress;
        } else {
            this.damagedBlocks.remove(breakerId);
        }
    }

    /**
     * A block being broken and how far (0 to 9).
     */
    public static class BlockDamage {
        public final GridVector pos;
        public int stage;

        public BlockDamage(GridVector pos) {
            this.pos = pos;
        }
    }

    /**
     * A chunk reached by the visibility search: the direction it was entered in (null for a
     * start chunk) and all directions taken on the way, as bits by direction index.
     */
    private static class VisitedChunk {
        final ChunkRenderer chunk;
        final Direction from;
        final int directions;

        VisitedChunk(ChunkRenderer chunk, Direction from, int directions) {
            this.chunk = chunk;
            this.from = from;
            this.directions = directions;
        }
    }
}
