package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.SessionService;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.OpenGLException;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;

public class GameClient implements TaskExecutor {
    private PackLoader soundHandler;
    public static final boolean isMacOs = Platform.getPlatform() == OperatingSystem.MAC_OS;
    public int useCooldown;
    public HitResult hitResult;
    public RenderGlobal renderUtil;
    public boolean worldRenderPaused;
    private long lastFpsUpdate;
    private NetworkManager networkManager;
    public LoadingOverlay loadingOverlay;
    private ReloadManager reloadManager;
    private static final List<DisplayMode> preferredDisplayModes = Lists.newArrayList(
            new DisplayMode(2560, 1600), new DisplayMode(2880, 1800));
    private final File gameDirCache;
    private ParticleSpawner particleSpawner;
    public int displayHeight;
    private SaveFormat levelStorage;
    public Entity cameraEntityHolder;
    public int displayWidth;
    private final Queue<FutureTask<?>> scheduledTasks;
    public ServerTooltip serverTooltip;
    private BlockRenderManager blockRenderManager;
    private ServerData serverData;
    public WorldRenderer world;
    private int fpsCounter;
    private long lastTickTime;
    private Framebuffer framebuffer;
    private TextureManager textureManager;
    private final boolean useVsync = true;

    final String gameVersion;

    public ClientCore context;
    public final ConnectionSettings connectionSettings = new ConnectionSettings();
    public final FeaturedServers serverInfo = new FeaturedServers();
    /** Carries the client's events (a world load, for one) to the add-on parts that listen. */
    public final EventBus eventBus = new EventBus();

    public float timerScale;
    private static int fps;
    private int saveTickCounter;
    private String profilerPath;
    public final ClasspathResourcePack texturePack;
    private final int configuredWidth;
    private final List<ResourcePack> resourcePacks;
    public final SectionProfiler profiler;
    private final FrameTimer frameTimer;
    public final ClientTimer tickTimer = new ClientTimer(20.0F);
    private boolean worldLoaded;

    public GameOptions gameOptions;
    private final File resourcePackDir;
    private String connectHost;
    public PlayerController playerController;
    private SkinManager worldStorage;
    public Session session;
    volatile boolean running;
    PackList soundManager;
    public ParticleManager particleManager;
    private int attackDelay;
    public ClientPlayer player;
    private final int configuredHeight;
    private Entity cameraEntity;
    public BitmapFontRenderer unicodeFontRenderer;
    public BitmapFontRenderer fontRenderer;
    private int connectPort;
    public BaseScreen currentScreen;
    private boolean crashPending;
    private boolean gamePaused;
    private final MetadataSectionManager rendererRegistry;
    private LanServer integratedServer;
    private boolean fullscreen;
    private final PropertyMap profileProperties;
    private final boolean isSandboxed;
    private final Thread gameThread;
    private DownloadManager resourceSet;
    private static GameClient instance;
    private CrashReport pendingCrash;

    private HudHandler hudHandler;
    private MobRenderer mobRenderer;
    public static final Logger LOGGER = LogManager.getLogger();

    private long lastInputTime = getSystemTime();
    public boolean initialized;

    public final File runDirectory;
    private final Proxy proxy;
    public EntitySelector entitySelector;
    public GameRenderer gameRenderer;

    private TextureAtlas renderer;
    public MouseHelper mouseHelper;
    private final SessionService sessionService;
    private EntityRenderDispatcher debugOverlayManager;
    public boolean mouseGrabbed;

    /**
     * Exits with -1 after saving, whether the report already had a file or was just written. Exits
     * with -2 when writing fails.
     */
    private void saveCrashReport(CrashReport crashReport) {
        File reportDir = new File(GameClient.getInstance().runDirectory, e.q[0x33 & 0x63f]);
        File reportFile = new File(reportDir,
                e.q[0x11b4 & ~0x33c1]
                        + (new SimpleDateFormat(e.q[0xeb5 & ~0x5ec8]))
                                .format(new Date())
                        + i.q[0x7f7 & 0x4bd5]);

        Bootstrap2.printLine(crashReport.buildReport());

        if (crashReport.getSaveFile() != null) {
            Bootstrap2.printLine(i.q[0x3d6 & ~0x5409] + crashReport.getSaveFile());
            System.exit(-1);
        } else if (crashReport.saveToFile(reportFile)) {
            Bootstrap2.printLine(i.q[0x53d6 & ~0x7c29] + reportFile.getAbsolutePath());
            System.exit(-1);
        } else {
            Bootstrap2.printLine(i.q[0xbff & ~0x7828]);
            System.exit(-2);
        }
    }

    /**
     * Handles a right click on the targeted entity or block, or uses the held item.
     */
    private void useItemOnTarget() {
        // Does nothing while a block is being broken. Otherwise it arms a 4-tick delay before held
        // use repeats.
        if (!playerController.isHittingBlock()) {
            attackDelay = 4;
            boolean useHeldItem = true;
            ItemStack heldStack = player.inventory.getSelectedStack();

            if (hitResult == null) {
                LOGGER.warn(i.q[0x1beb & ~0x3c15]);
            } else {
                switch (hitResult.type) {
                    case ENTITY:
                        if (playerController.interactWithEntity(player, hitResult.entity, hitResult)) {
                            useHeldItem = false;
                            break;
                        }

                        if (playerController.interactWithEntity(player, hitResult.entity)) {
                            useHeldItem = false;
                        }

                        break;

                    case BLOCK:
                        GridVector pos = hitResult.getBlockPos();

                        if (this.world.getBlockState(pos).getBlock().getMaterial() != Material.AIR) {
                            // The size before the click is kept so that consumption by the click
                            // can be detected below.
                            int oldStackSize = null != heldStack ? heldStack.count : 0;

                            if (playerController.canUseOnBlock(player, world, heldStack, pos, hitResult.side,
                                    hitResult.hitVec)) {
                                useHeldItem = false;
                                player.swingItem();
                            }

                            if (heldStack == null) {
                                return;
                            }

                            // A stack used up by the click is removed from the hand slot. A
                            // changed size, or creative mode, replays the equip animation.
                            if (heldStack.count == 0) {
                                player.inventory.slots[player.inventory.selectedSlot] = null;
                            } else if (heldStack.count != oldStackSize || playerController.isCreative()) {
                                hudHandler.resetEquippedProgress();
                            }
                        }

                        break;

                    default:
                }
            }

            // The held item is used only when neither the entity nor the block consumed the click.
            if (useHeldItem) {
                ItemStack currentStack = player.inventory.getSelectedStack();

                if (currentStack != null && playerController.useItem(player, world, currentStack)) {
                    hudHandler.resetEquippedProgressAfterUse();
                }
            }
        }
    }

    public PackLoader getSoundHandler() {
        return soundHandler;
    }

    private void collectGarbage() {
        System.gc();
        setWorld((WorldRenderer) null);
        System.gc();
    }

    public BlockRenderManager getBlockRenderManager() {
        return blockRenderManager;
    }

    private void renderProfilerChart() {
        if (profiler.recording) {
            List list = profiler.getResults(profilerPath);
            // The first entry describes the current path itself; the rest are its children.
            ProfileResult rootEntry = (ProfileResult) list.remove(0);
            // 256 clears only the depth buffer, so the chart draws over the finished frame.
            GlStateManager.clear(256);
            // 5889 is the projection matrix and 5888 the modelview matrix. The ortho range of 1000
            // to 3000 fits the -2000 translate below.
            GlStateManager.matrixMode(5889);
            GlStateManager.enableColorMaterial();
            GlStateManager.loadIdentity();
            GlStateManager.ortho(0.0D, (double) this.displayWidth, (double) this.displayHeight, 0.0D,
                    1000.0D, 3000.0D);
            GlStateManager.matrixMode(5888);
            GlStateManager.loadIdentity();
            GlStateManager.translate(0.0F, 0.0F, -2000.0F);
            GL11.glLineWidth(1.0F);
            GlStateManager.disableTexture2D();
            BufferedRenderer tessellator = BufferedRenderer.getDefault();
            VertexBuilder buffer = tessellator.getBuffer();
            int radius = 160;
            // With radius 160, the chart sits 170 px from the right edge and its centre 320 px
            // above the bottom.
            int centerX = this.displayWidth - radius - 10;
            int centerY = this.displayHeight - radius * 2;
            GlStateManager.enableBlend();
            // Mode 7 draws quads, 6 a triangle fan and 5 a triangle strip. The quad is the dark
            // backdrop behind the pie.
            buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
            buffer.vertex((double) ((float) centerX - (float) radius * 1.1F),
                    (double) ((float) centerY - (float) radius * 0.6F - 16.0F), 0.0D).color(200, 0, 0, 0).beginVertex();
            buffer.vertex((double) ((float) centerX - (float) radius * 1.1F), (double) (centerY + radius * 2), 0.0D)
                    .color(200, 0, 0, 0).beginVertex();
            buffer.vertex((double) ((float) centerX + (float) radius * 1.1F), (double) (centerY + radius * 2), 0.0D)
                    .color(200, 0, 0, 0).beginVertex();
            buffer.vertex((double) ((float) centerX + (float) radius * 1.1F),
                    (double) ((float) centerY - (float) radius * 0.6F - 16.0F), 0.0D).color(200, 0, 0, 0).beginVertex();
            tessellator.upload();
            GlStateManager.disableBlend();
            double angleOffset = 0.0D;

            for (ProfileResult entry : (List<ProfileResult>) list) {
                // One segment per 4 percent plus one, so even a tiny slice gets a wedge. For
                // example, 10% gives floor(2.5)+1 = 3 segments.
                int segments = MathHelper.floor(entry.percentage / 4.0D) + 1;
                buffer.begin(6, DefaultVertexFormats.POSITION_COLOR);
                int color = entry.getColor();
                int red = color >> 16 & 255;
                int green = color >> 8 & 255;
                int blue = color & 255;
                buffer.vertex((double) centerX, (double) centerY, 0.0D).color(red, green, blue, 255).beginVertex();

                for (int segment = segments; segment >= 0; --segment) {
                    // Percentages map to radians through *2π/100, so 25% is a quarter turn.
                    // angleOffset stacks each slice after the previous ones.
                    float angle = (float) ((angleOffset + entry.percentage * (double) segment / (double) segments)
                            * Math.PI * 2.0D / 100.0D);
                    float sin = MathHelper.sin(angle);
                    float cos = MathHelper.cos(angle);
                    // Y is scaled by 0.5 to draw the pie as a flattened ellipse.
                    buffer.vertex((double) ((float) centerX + sin * (float) radius),
                            (double) ((float) centerY - cos * (float) radius * 0.5F), 0.0D)
                            .color(red, green, blue, 255).beginVertex();
                }

                tessellator.upload();
                // A second pass draws a 10 px strip under the rim at half brightness, which gives
                // the pie its side.
                buffer.begin(5, DefaultVertexFormats.POSITION_COLOR);

                for (int segment = segments; segment >= 0; --segment) {
                    float angle = (float) ((angleOffset + entry.percentage * (double) segment / (double) segments)
                            * Math.PI * 2.0D / 100.0D);
                    float sin = MathHelper.sin(angle);
                    float cos = MathHelper.cos(angle);
                    float pointX = (float) centerX + sin * (float) radius;
                    float pointY = (float) centerY - cos * (float) radius * 0.5F;
                    buffer.vertex((double) pointX, (double) pointY, 0.0D).color(red >> 1, green >> 1, blue >> 1, 255)
                            .beginVertex();
                    buffer.vertex((double) pointX, (double) (pointY + 10.0F), 0.0D)
                            .color(red >> 1, green >> 1, blue >> 1, 255).beginVertex();
                }

                tessellator.upload();
                angleOffset += entry.percentage;
            }

            DecimalFormat decimalFormat = new DecimalFormat(i.q[~0x7409 & 0x47e6]);
            GlStateManager.enableTexture2D();
            String header = q.q[0x1451 & 0x6090];

            if (!rootEntry.name.equals(q.q[0x177 & 0x137f])) {
                header = header + i.q[~0x2818 & 0x3e7];
            }

            String title;

            if (rootEntry.name.length() == 0) {
                title = header + i.q[0x37e8 & 0x4bec];
            } else {
                title = header + rootEntry.name + q.q[~0x7a36 & 0x49];
            }

            // 16777215 is 0xFFFFFF, white.
            int textColor = 16777215;
            this.fontRenderer.drawStringWithShadow(title, (float) (centerX - radius),
                    (float) (centerY - radius / 2 - 16), textColor);
            String totalText;
            this.fontRenderer.drawStringWithShadow(
                    totalText = decimalFormat.format(rootEntry.globalPercentage) + w.q[0x3be & ~0x744c],
                    (float) (centerX + radius - this.fontRenderer.getStringWidth(totalText)),
                    (float) (centerY - radius / 2 - 16), textColor);

            // Each row is 8 px below the last. The own percentage is right-aligned 50 px left of
            // the total percentage column.
            for (int index = 0; index < list.size(); ++index) {
                ProfileResult entry = (ProfileResult) list.get(index);
                String prefix = q.q[0x2b30 & 0xdc];
                String label;

                if (entry.name.equals(q.q[~0x7808 & 0x17f])) {
                    label = prefix + i.q[0x37e9 & 0x43e9];
                } else {
                    label = prefix + q.q[0x1d3 & ~0x7e2d] + (index + 1) + y.q[0x295 & 0x2f7];
                }

                String line = label + entry.name;
                this.fontRenderer.drawStringWithShadow(line, (float) (centerX - radius),
                        (float) (centerY + radius / 2 + index * 8 + 20), entry.getColor());
                String percentText;
                this.fontRenderer.drawStringWithShadow(
                        percentText = decimalFormat.format(entry.percentage) + w.q[0x13f2 & ~0x1848],
                        (float) (centerX + radius - 50 - this.fontRenderer.getStringWidth(percentText)),
                        (float) (centerY + radius / 2 + index * 8 + 20), entry.getColor());
                String totalPercentText;
                this.fontRenderer.drawStringWithShadow(
                        totalPercentText = decimalFormat.format(entry.globalPercentage) + w.q[~0x6c4d & 0xfba],
                        (float) (centerX + radius - this.fontRenderer.getStringWidth(totalPercentText)),
                        (float) (centerY + radius / 2 + index * 8 + 20), entry.getColor());
            }
        }
    }

    @Override
    public ListenableFuture<Object> submit(Runnable runnable) {
        Validate.notNull(runnable);
        return this.submit(Executors.callable(runnable));
    }

    public static int getMaxTextureSize() {
        // Probes the proxy texture target from 16384 down by halving (8192, 4096, ... 1). The
        // first size the driver accepts reports a non-zero width and is returned. Returns -1 only
        // if even 1x1 is rejected.
        for (int i = 16384; i > 0; i >>= 1) {
            GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, i, i, 0, GL11.GL_RGBA,
                    GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            int j = GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);

            if (j != 0) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Order matters: options come first, then display and GL, then resources. The texture manager
     * and fonts need the reload manager, and models need the block atlas.
     */
    private void initialize() throws LWJGLException {
        this.gameOptions = new GameOptions(this, this.runDirectory);
        this.resourcePacks.add(texturePack);

        // The size override applies only when both width and height are positive.
        if (this.gameOptions.overrideHeight > 0 && this.gameOptions.overrideWidth > 0) {
            this.displayWidth = gameOptions.overrideWidth;
            this.displayHeight = gameOptions.overrideHeight;
        }

        LOGGER.info(i.q[~0x7c23 & 0x7e4] + Sys.getVersion());
        this.setWindowIcon();
        this.setupDisplayMode();
        this.createDisplay();
        RenderHelper.init();
        this.framebuffer = new Framebuffer(this.displayWidth, this.displayHeight, true);
        this.framebuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        this.registerRenderers();
        this.resourceSet = new DownloadManager(this.resourcePackDir,
                new File(this.runDirectory, i.q[0x4be5 & ~0x5c38]),
                this.texturePack, this.rendererRegistry, this.gameOptions);
        this.reloadManager = new ResourceManagerImpl(this.rendererRegistry);
        this.soundManager = new PackList(this.rendererRegistry,
                this.gameOptions.languageCode);
        this.reloadManager.register(this.soundManager);
        this.refreshResources();
        this.textureManager = new TextureManager(this.reloadManager);
        this.reloadManager.register(this.textureManager);
        StatusScreen progress = new StatusScreen(this, 17);
        progress.setStatus(i.q[~0x2c08 & 0x3ce]);
        this.worldStorage = new SkinManager(this.textureManager,
                new File(this.gameDirCache, i.q[0x37cf & 0x43c7]),
                this.sessionService);
        this.levelStorage = new RegionSaveFormat(new File(this.runDirectory, t.q[~0x6965 & 0x6298]));
        progress.setStatus(i.q[0x17dc & 0x3e8]);
        this.soundHandler = new PackLoader(this.reloadManager, this.gameOptions);
        progress.setStatus(i.q[0x37c9 & ~0x3c36]);
        this.reloadManager.register(this.soundHandler);
        this.particleSpawner = new ParticleSpawner(this);
        progress.setStatus(i.q[0x13ea & 0xbce]);
        this.fontRenderer = new BitmapFontRenderer(this.gameOptions,
                new ResourceLocation(i.q[~0x3414 & 0x23df]),
                this.textureManager, false);

        // Font flags depend on the language loaded by the sound manager.
        if (this.gameOptions.languageCode != null) {
            this.fontRenderer.setUnicodeFlag(this.isSoundEnabled());
            this.fontRenderer.setBidiFlag(this.soundManager.isSelectedRequired());
        }

        this.unicodeFontRenderer = new BitmapFontRenderer(this.gameOptions,
                new ResourceLocation(i.q[0x7ce & 0x2bcc]),
                this.textureManager, false);

        this.reloadManager.register(this.fontRenderer);
        this.reloadManager.register(this.unicodeFontRenderer);
        this.reloadManager.register(new ResourceReloadListener());
        this.reloadManager.register(new SecondaryReloadListener());
        Achievements.achievementRoot.setFormatter(new StatsFormatter(this));
        this.mouseHelper = new MouseHelper();
        this.checkGlError(i.q[0x43cd & 0x17ef]);
        GlStateManager.enableTexture2D();
        // 7425 is smooth shading, 515 LEQUAL depth, 516 GREATER alpha testing at 0.1, and 1029
        // back-face culling.
        GlStateManager.shadeModel(7425);
        GlStateManager.clearDepth(1.0D);
        GlStateManager.enableDepth();
        GlStateManager.depthFunc(515);
        GlStateManager.enableAlpha();
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.cullFace(1029);
        GlStateManager.matrixMode(5889);
        GlStateManager.loadIdentity();
        GlStateManager.matrixMode(5888);
        this.checkGlError(i.q[0x23ce & 0x3df]);
        progress.setStatus(r.q[~0x1840 & 0xbf6]);
        this.renderer = new TextureAtlas(t.q[0x2434 & ~0x7589]);
        this.renderer.setMipmapLevel(this.gameOptions.mipmapLevel);
        this.textureManager.registerTickable(TextureAtlas.LOCATION, this.renderer);
        this.textureManager.bindTexture(TextureAtlas.LOCATION);
        this.renderer.setFilter(false, this.gameOptions.mipmapLevel > 0);
        ModelBakery modelTable = new ModelBakery(this.renderer);
        this.reloadManager.register(modelTable);
        progress.setStatus(q.q[0x21e3 & 0x59e1]);
        this.mobRenderer = new MobRenderer(this.textureManager, modelTable);
        this.debugOverlayManager = new EntityRenderDispatcher(this.textureManager, this.mobRenderer);
        this.hudHandler = new HudHandler(this);
        this.reloadManager.register(this.mobRenderer);
        progress.setStatus(w.q[0x29fd & 0x57f9]);
        this.gameRenderer = new GameRenderer(this, this.reloadManager);
        this.reloadManager.register(this.gameRenderer);
        this.blockRenderManager = new BlockRenderManager(modelTable.getModelShapes(), this.gameOptions);
        this.reloadManager.register(this.blockRenderManager);
        this.renderUtil = new RenderGlobal(this);
        this.reloadManager.register(this.renderUtil);
        this.serverTooltip = new ServerTooltip(this);
        GlStateManager.viewport(0, 0, this.displayWidth, this.displayHeight);
        this.particleManager = new ParticleManager(this.world, this.textureManager);
        this.checkGlError(i.q[0x27cf & ~0x3c10]);
        this.entitySelector = new EntitySelector(this);
        this.context = new ClientCore(this);
        this.context.initialize(progress);

        // A server given at launch is connected to directly, with the title screen as the screen
        // to return to.
        if (this.connectHost != null) {
            // The join handler reads the server's entry (its motd), as after a join from the list.
            this.setServerData(new ServerData(this.connectHost, this.connectHost, false));
            this.setScreen(new GuiConnecting(new PanoramaScreen(), this, this.connectHost, this.connectPort));
        } else {
            this.setScreen(new PanoramaScreen());
        }

        this.loadingOverlay = new LoadingOverlay(this);

        if (this.gameOptions.fullscreenSetting && !this.fullscreen) {
            this.toggleFullscreen();
        }

        // If the driver rejects vsync, the option is turned off and saved so later starts do not
        // retry it.
        try {
            Display.setVSyncEnabled(this.gameOptions.vsync);
        } catch (OpenGLException glException) {
            this.gameOptions.vsync = false;
            this.gameOptions.saveOptions();
        }

        this.renderUtil.setupOutlineShader();
        progress.setStatus(i.q[0x4bd2 & 0x23d8]);
        System.gc();
    }

    public DownloadManager getResourceSet() {
        return resourceSet;
    }

    public ListenableFuture<Object> scheduleTask() {
        return this.submit(new WorldTickTask(this));
    }

    public static boolean isNotDemoMode() {
        // Also true before any instance exists.
        return GameClient.instance == null || !GameClient.instance.gameOptions.hideGui;
    }

    /**
     * A release resets the cooldown. Breaking continues while an item is in use only when the
     * multitask setting allows it.
     */
    private void handleAttack(boolean attack) {
        if (!attack) {
            this.useCooldown = 0;
        }

        if (useCooldown <= 0 && (!player.isUsingItem() || MultiTaskModule.INSTANCE.breakWhileUsing.getBoolean())) {
            if (attack && hitResult != null && hitResult.type == EntityState.BLOCK) {
                GridVector pos = hitResult.getBlockPos();

                if (world.getBlockState(pos).getBlock().getMaterial() != Material.AIR) {
                    if (playerController.clickBlock(pos, hitResult.side)) {
                        if (this.context.session.worldState.blockHitParticles.getBoolean()) {
                            this.particleManager.addBlockBreakEffect(pos, hitResult.side);
                        }

                        this.player.swingItem();
                    }
                }
            } else {
                playerController.cancelBlockHit();
            }
        }
    }

    /**
     * Stop the integrated server.
     */
    public static void stopServer() {
        if (instance != null) {
            LanServer server = instance.getIntegratedServer();

            if (server != null) {
                server.finishShutdown();
            }
        }
    }

    /**
     * Replaces the player on respawn or dimension change, keeping the entity id, client brand,
     * stats, watched data and reduced-debug flag of the old player.
     */
    public void setPlayerEntity(int ping) {
        this.world.findSpawnPoint();
        this.world.removeAllEntities();
        int entityId = 0;
        String clientBrand = null;

        if (this.player != null) {
            entityId = this.player.getEntityId();
            this.world.removeEntity(this.player);
            clientBrand = this.player.getClientBrand();
        }

        this.cameraEntity = null;
        ClientPlayer previousPlayer = this.player;
        this.player = this.playerController.createPlayer(this.world,
                this.player == null ? new Inventory2() : this.player.getStats());
        this.player.getDataWatcher().updateEntries(previousPlayer.getDataWatcher().getAllEntries());
        this.player.ping = ping;
        this.cameraEntity = this.player;
        this.player.preparePlayerToSpawn();
        this.player.setClientBrand(clientBrand);
        this.world.spawnEntity(this.player);
        this.playerController.resetYaw(this.player);
        this.player.input = new KeyboardInput(this.gameOptions);
        this.player.setEntityId(entityId);
        this.playerController.syncGameType(this.player);
        this.player.setReducedDebug(previousPlayer.hasReducedDebug());

        if (this.currentScreen instanceof DeathScreen) {
            this.setScreen((BaseScreen) null);
        }
    }

    public void toggleFullscreen() {
        try {
            // Borderless only sets the property when entering fullscreen. Leaving fullscreen sets
            // it back before the mode changes.
            boolean wasFullscreen = this.fullscreen;
            boolean borderless = this.context.session.worldState.borderlessFullscreen.getBoolean();

            if (borderless && !wasFullscreen) {
                System.setProperty(i.q[~0x3c14 & 0x3ef], e.q[0x10eb & ~0x7f15]);
            } else if (wasFullscreen) {
                System.setProperty(i.q[0x3eb & 0x53fb], e.q[0x28f6 & ~0x6f19]);
            }

            this.fullscreen = !this.fullscreen;
            this.gameOptions.fullscreenSetting = this.fullscreen;

            if (this.fullscreen) {
                this.setupFullscreenMode();
                this.displayWidth = Display.getDisplayMode().getWidth();
                this.displayHeight = Display.getDisplayMode().getHeight();
            } else {
                // Windowed mode restores the size from the launch config, not the last window
                // size.
                Display.setDisplayMode(new DisplayMode(this.configuredWidth, this.configuredHeight));
                this.displayWidth = this.configuredWidth;
                this.displayHeight = this.configuredHeight;
            }

            // Sizes are kept at least 1 so framebuffer and projection sizes never reach zero.
            if (this.displayWidth <= 0) {
                this.displayWidth = 1;
            }

            if (this.displayHeight <= 0) {
                this.displayHeight = 1;
            }

            if (this.currentScreen != null) {
                this.resize(this.displayWidth, this.displayHeight);
            } else {
                this.resizeViewport();
            }

            // On Windows, toggling resizable after leaving fullscreen makes the window frame
            // resizable again.
            if (!this.fullscreen && SystemUtils.IS_OS_WINDOWS) {
                Display.setResizable(false);
                Display.setResizable(true);
            }

            // Borderless keeps native fullscreen off and fills the screen with the display mode
            // alone.
            Display.setFullscreen(!borderless && this.fullscreen);
            Display.setVSyncEnabled(this.gameOptions.vsync);
            this.updateDisplay();
            System.setProperty(i.q[0x47fb & 0xbeb], e.q[~0x5f09 & 0x13e6]);
        } catch (Exception exception) {
            // Any failure is logged and left as is. fullscreen may already be flipped at this
            // point.
            LOGGER.error(i.q[0x53fc & ~0x7413], (Throwable) exception);
        }
    }

    /**
     * Sets the window icon
     */
    private void setWindowIcon() {
        if (Platform.getPlatform() != OperatingSystem.MAC_OS) {
            InputStream smallIcon = null;
            InputStream largeIcon = null;

            try {
                smallIcon = this.texturePack.getInputStream(new ResourceLocation(i.q[~0x742d & 0x57d3]));
                largeIcon = this.texturePack.getInputStream(new ResourceLocation(i.q[0x3db & 0x4ff7]));

                if (smallIcon != null && largeIcon != null) {
                    Display.setIcon(new ByteBuffer[] { this.readImageBuffer(smallIcon),
                            this.readImageBuffer(largeIcon) });
                }
            } catch (IOException ioexception) {
                LOGGER.error(i.q[0x43d6 & ~0x782b], (Throwable) ioexception);
            } finally {
                IOUtils.closeQuietly(smallIcon);
                IOUtils.closeQuietly(largeIcon);
            }
        }
    }

    /**
     * The priority is nether, then end (with a boss bar shown, a separate mode), then creative
     * flying, then the normal game. Without a player, the menu mode applies.
     */
    public RenderMode getRenderMode() {
        return this.player != null ? this.player.world.provider instanceof NetherProvider
                ? RenderMode.NETHER
                : (this.player.world.provider instanceof EndProvider
                        ? DisplayConfig.rendererName != null
                                && DisplayConfig.targetFps > 0
                                        ? RenderMode.END_BOSS
                                        : RenderMode.END
                        : (this.player.abilities.creativeMode && this.player.abilities.allowFlying
                                ? RenderMode.CREATIVE
                                : RenderMode.GAME))
                : RenderMode.MENU;
    }

    /**
     * Leaving the world (null) tears down the connection, the integrated server, tooltips and
     * maps. Server pack and server data are reset only if a world was loaded before.
     */
    public void setWorld(WorldRenderer newWorld, String loadingMessage) {
        if (newWorld != this.world) {
            this.gameRenderer.getLightmapRenderer().releaseTextures();
        }

        if (newWorld == null) {
            ClientPacketHandler2 connection = this.getConnection();

            if (connection != null) {
                connection.cleanup();
            }

            if (this.isWorldLoaded() && this.integratedServer.isRunning()) {
                this.integratedServer.stopRunning();
                this.integratedServer.registerInstance();
            }

            this.integratedServer = null;
            this.serverTooltip.clear();
            this.gameRenderer.getLightmapRenderer().releaseTextures();
        }

        this.cameraEntity = null;
        this.networkManager = null;

        if (this.loadingOverlay != null) {
            this.loadingOverlay.append(loadingMessage);
            this.loadingOverlay.setTitle(q.q[0x4a98 & 0x1032]);
        }

        if (newWorld == null && this.world != null) {
            this.resourceSet.cancelDownload();
            this.entitySelector.refreshPlayerList();
            this.setServerData((ServerData) null);
            this.worldLoaded = false;
        }

        // Sounds stop before the world reference changes.
        this.soundHandler.stopMusic();
        this.world = newWorld;

        if (newWorld != null) {
            if (this.renderUtil != null) {
                this.renderUtil.setWorld(newWorld);
            }

            if (this.particleManager != null) {
                this.particleManager.clearAll(newWorld);
            }

            // A player is created only if none survives from before. An existing player is
            // re-spawned into the new world.
            if (this.player == null) {
                this.player = this.playerController.createPlayer(newWorld, new Inventory2());
                this.playerController.resetYaw(this.player);
            }

            this.player.preparePlayerToSpawn();
            newWorld.spawnEntity(this.player);
            this.player.input = new KeyboardInput(this.gameOptions);
            this.playerController.syncGameType(this.player);
            this.cameraEntity = this.player;
            this.eventBus.dispatch(new WorldLoadEvent());
        } else {
            this.levelStorage.flush();
            this.player = null;
        }

        // A full GC runs on each world change unless the skip setting is on.
        if (!this.context.session.worldState.skipGcOnWorldChange.getBoolean()) {
            System.gc();
        }

        this.lastInputTime = 0L;
    }

    public ReloadManager getResourceManager() {
        return reloadManager;
    }

    /**
     * True only while a singleplayer world is loaded through the integrated server.
     */
    public boolean isWorldLoaded() {
        return this.worldLoaded && this.integratedServer != null;
    }

    /**
     * A null screen becomes the title screen when there is no world, and the death screen when the
     * player is dead. This assumes a player exists whenever a world does.
     */
    /**
     * Leaves the current screen: back into the game, or to the title screen when no world is
     * loaded (setScreen(null)). Used by the screens that keep no parent of their own.
     */
    public void goBack() {
        this.setScreen(null);
    }

    public void setScreen(BaseScreen screen) {
        if (this.currentScreen != null) {
            this.currentScreen.onClosed();
        }

        if (screen == null && this.world == null) {
            screen = new PanoramaScreen();
        } else if (screen == null && this.player.getHealth() <= 0.0F) {
            screen = new DeathScreen();
        }

        // The title screen turns debug info off, and it clears chat if that setting is on.
        if (screen instanceof PanoramaScreen) {
            this.gameOptions.showDebugInfo = false;

            if (ChatWatcher.instance.clearOnMenu.getBoolean()) {
                this.entitySelector.getChatGui().clearAll();
            }
        }

        this.currentScreen = screen;

        // Opening a screen releases the mouse. Closing all screens resumes sounds and grabs the
        // mouse again.
        if (screen != null) {
            this.releaseMouse();
            ResolutionScaler resolution = new ResolutionScaler(this);
            screen.init(this, resolution.getWidth(), resolution.getHeight());
            this.worldRenderPaused = false;
        } else {
            this.soundHandler.resume();
            this.grabMouse();
        }
    }

    private void resizeViewport() {
        this.framebuffer.resize(this.displayWidth, this.displayHeight);

        if (this.gameRenderer != null) {
            this.gameRenderer.onResize(this.displayWidth, this.displayHeight);
        }
    }

    public boolean isSoundEnabled() {
        return this.soundManager.isUnicode() || this.gameOptions.showForceUnicode;
    }

    /**
     * Key states are released first so no key stays held after the cursor is freed.
     */
    public void releaseMouse() {
        if (this.mouseGrabbed) {
            ItemType.releaseAll();
            this.mouseGrabbed = false;
            this.mouseHelper.ungrabCursor();
        }
    }

    public void setCameraEntity(Entity entity) {
        this.cameraEntity = entity;
        this.gameRenderer.loadEntityShader(entity);
    }

    /**
     * Fullscreen takes its size from the current mode, at least 1. Windowed uses the configured
     * size.
     */
    private void setupDisplayMode() throws LWJGLException {
        if (fullscreen) {
            Display.setFullscreen(true);
            DisplayMode mode = Display.getDisplayMode();
            this.displayWidth = Math.max(1, mode.getWidth());
            this.displayHeight = Math.max(1, mode.getHeight());
        } else {
            Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
        }
    }

    /**
     * An init failure writes a crash report and exits. In the loop, a pending crash is saved,
     * which exits the process; running out of memory drops the world and shows a notice instead of
     * crashing.
     */
    public void run() {
        this.running = true;

        try {
            this.initialize();
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.createFrom(throwable, i.q[0x3bf & 0x3bf]);
            report.addCategory(i.q[0x13e0 & ~0x3837]);
            this.saveCrashReport(this.addCrashSections(report));
            return;
        }

        try {
            while (this.running) {
                if (this.crashPending && this.pendingCrash != null) {
                    this.saveCrashReport(this.pendingCrash);
                } else {
                    try {
                        this.runGameLoop();
                    } catch (OutOfMemoryError outOfMemoryError) {
                        this.collectGarbage();
                        this.setScreen(new MainMenuScreen2());
                        System.gc();
                    }
                }
            }
        } catch (CodecError ignored) {
            ;
        } catch (WrappedException wrapped) {
            this.addCrashSections(wrapped.getCrashReport());
            this.collectGarbage();
            LOGGER.fatal(i.q[~0x7832 & 0xbc1], (Throwable) wrapped);
            this.saveCrashReport(wrapped.getCrashReport());
            return;
        } catch (Throwable throwable) {
            CrashReport report = this.addCrashSections(
                    new CrashReport(i.q[0x3cb & 0xbe6], throwable));
            this.collectGarbage();
            LOGGER.fatal(i.q[~0x3830 & 0x3e3], throwable);
            this.saveCrashReport(report);
            return;
        } finally {
            // Always runs cleanUp, which exits with 0 unless a crash is pending.
            this.cleanUp();
        }
    }

    /**
     * Grabs the mouse cursor if the window is active
     */
    public void grabMouse() {
        if (Display.isActive()) {
            if (!this.mouseGrabbed) {
                this.mouseGrabbed = true;
                this.mouseHelper.grabCursor();
                this.setScreen((BaseScreen) null);
                this.useCooldown = 10000;
            }
        }
    }

    /**
     * Rebuilds the loading overlay and resizes the framebuffer so both match the new size.
     */
    private void resize(int width, int height) {
        this.displayWidth = Math.max(1, width);
        this.displayHeight = Math.max(1, height);

        if (this.currentScreen != null) {
            ResolutionScaler resolution = new ResolutionScaler(this);
            this.currentScreen.setup(this, resolution.getWidth(), resolution.getHeight());
        }

        this.loadingOverlay = new LoadingOverlay(this);
        this.resizeViewport();
    }

    public static boolean isDebugFlagSet() {
        // False before any instance exists.
        return instance != null && instance.gameOptions.ambientOcclusion != 0;
    }

    /**
     * Key 0 moves up one level by cutting the path at its last separator. Keys 1 to 9 descend into
     * the matching child, and an entry whose name matches the excluded value is never entered.
     * Does nothing when no data exists for the path.
     */
    private void selectHotbarPath(int keyNum) {
        List list = this.profiler.getResults(this.profilerPath);

        if (list != null && !list.isEmpty()) {
            ProfileResult rootEntry = (ProfileResult) list.remove(0);

            if (keyNum == 0) {
                if (rootEntry.name.length() > 0) {
                    int separator = this.profilerPath.lastIndexOf(q.q[~0xb08 & 0x79]);

                    if (separator >= 0) {
                        this.profilerPath = this.profilerPath.substring(0, separator);
                    }
                }
            } else {
                // Converts the 1-based key into an index into the child list, after the root entry
                // was removed.
                --keyNum;

                if (keyNum < list.size() && !((ProfileResult) list.get(keyNum)).name
                        .equals(q.q[0x49f7 & 0x1177])) {
                    // A separator is added only for a non-empty path, so the root plus a child
                    // gives the child name alone.
                    if (this.profilerPath.length() > 0) {
                        this.profilerPath = this.profilerPath + q.q[0x5271 & 0x4f5];
                    }

                    this.profilerPath = this.profilerPath + ((ProfileResult) list.get(keyNum)).name;
                }
            }
        }
    }

    private void registerRenderers() {
        this.rendererRegistry.registerSerializer(new FilterDeserializer(), FrameBlurMetadata.class);
        this.rendererRegistry.registerSerializer(new ColorTableSerializer(), ColorTableSection.class);
        this.rendererRegistry.registerSerializer(new AnimationSerializer(), AnimationMetadataSection.class);
        this.rendererRegistry.registerSerializer(new PackRefSerializer(), ScaledMetadataSection.class);
        this.rendererRegistry.registerSerializer(new PackEntriesSerializer(), PackEntriesSection.class);
    }

    public static long getSystemTime() {
        // Converts LWJGL timer ticks to milliseconds. Multiplying before dividing keeps precision;
        // with a resolution of 1,000,000 ticks per second, 5,000,000 ticks give 5000 ms.
        return Sys.getTime() * 1000L / Sys.getTimerResolution();
    }

    public LanServer getIntegratedServer() {
        return integratedServer;
    }

    /**
     * Returns true if the frame rate limit is below the maximum
     */
    private boolean isFrameLimited() {
        // True when the target is below the slider's maximum, which stands for unlimited.
        return this.getTargetFps() < GameSettingOption.FRAMERATE_LIMIT.getValueMax();
    }

    public HudHandler getHudHandler() {
        return this.hudHandler;
    }

    /**
     * Runs one frame of the game loop.
     */
    private void runGameLoop() {
        long frameStart = System.nanoTime();
        this.profiler.startSection(q.q[0x657e & 0x976]);

        if (Display.isCreated() && Display.isCloseRequested()) {
            this.stopRunning();
        }

        // While paused in a world, the timer still advances, but the old partial tick is restored
        // so interpolated rendering holds still instead of jittering.
        if (this.gamePaused && this.world != null) {
            float partialTicks = this.tickTimer.partialTicks;
            this.tickTimer.update();
            this.tickTimer.partialTicks = partialTicks;
        } else {
            this.tickTimer.update();
        }

        this.profiler.startSection(i.q[0x47fe & ~0x5c21]);

        // Drains every queued task under the queue lock before ticking. A task submitted while the
        // drain runs waits on the lock, so a task that submits from another thread and then blocks
        // on its result would deadlock.
        synchronized (this.scheduledTasks) {
            while (!this.scheduledTasks.isEmpty()) {
                Platform.runTask(this.scheduledTasks.poll(), LOGGER);
            }
        }

        this.profiler.endSection();
        this.profiler.startSection(e.q[~0x5988 & 0x4045]);

        // Runs as many fixed 20-per-second ticks as the timer says have elapsed. This can be zero
        // on fast frames or several after a stall.
        for (int tick = 0; tick < this.tickTimer.elapsedTicks; ++tick) {
            this.tickGame();
        }

        this.profiler.switchSection(i.q[0x73df & 0x7df]);
        this.checkGlError(i.q[0x2be7 & 0x17e0]);
        this.profiler.switchSection(i.q[0x47e1 & ~0x7c06]);
        this.soundHandler.updateListener(this.player, this.tickTimer.partialTicks);
        this.profiler.endSection();
        this.profiler.startSection(q.q[0x577 & 0x3379]);
        GlStateManager.pushMatrix();
        // 16640 is the colour buffer bit (0x4000) plus the depth buffer bit (0x100).
        GlStateManager.clear(16640);
        // All world and overlay drawing goes into the framebuffer. It is blitted to the window
        // only after unbind at the end of the frame.
        this.framebuffer.bind(true);
        this.profiler.startSection(q.q[~0x5c8c & 0x417a]);
        GlStateManager.enableTexture2D();

        // Inside an opaque block, the view is forced back to first person so the camera is not
        // drawn from inside the block.
        if (this.player != null && this.player.isSuffocating()) {
            this.gameOptions.thirdPersonView = 0;
        }

        this.profiler.endSection();

        if (!this.worldRenderPaused) {
            this.profiler.switchSection(i.q[0x63e2 & 0x13ff]);
            this.gameRenderer.updateRenderStateTick(this.tickTimer.partialTicks, frameStart);
            this.profiler.endSection();
        }

        if (this.player != null && ModuleSettings.instance.speedSetting.getBoolean()) {
            this.context.chunkManager.largeRenderer.updateDeltaTime();
        }

        if (this.player != null && SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
            boolean sneaking = this.player.isSneaking();
            Tween sneakAnimation = this.player.getSneakAnimation();
            // Eases toward 1 while sneaking and toward 0 otherwise, at the given rate per frame,
            // so the animation runs once per frame rather than once per tick.
            sneakAnimation.start(sneaking ? 1.0D : 0.0D, 0.25D, sneaking ? Easing.quadIn : Easing.quadOut, true);
            sneakAnimation.update();
        }

        this.profiler.endSection();

        // The chart needs profiling on. Stale data is cleared when profiling turns on, so the
        // first chart does not show old sections.
        if (this.gameOptions.showDebugInfo && this.gameOptions.showDebugProfilerChart && !this.gameOptions.hideGui) {
            if (!this.profiler.recording) {
                this.profiler.reset();
            }

            this.profiler.recording = true;
            this.renderProfilerChart();
        } else {
            this.profiler.recording = false;
        }

        if (this.context.session.worldState.achievementToasts.getBoolean()) {
            this.serverTooltip.render();
        }

        this.framebuffer.unbindFramebuffer();
        GlStateManager.popMatrix();
        GlStateManager.pushMatrix();
        // Drawn in its own matrix push because the previous push was popped after unbinding.
        this.framebuffer.renderToScreen(this.displayWidth, this.displayHeight);
        GlStateManager.popMatrix();
        this.profiler.startSection(q.q[0x41f7 & 0x377e]);
        MotionBlurButton motionBlur = MotionBlurButton.INSTANCE;

        if (motionBlur.isFlagged()) {
            motionBlur.apply();
        }

        this.updateDisplay();
        Thread.yield();
        this.checkGlError(i.q[0xbe3 & 0x33eb]);
        ++this.fpsCounter;
        // Pause state is computed at the end of the frame and takes effect from the next frame.
        // Only a world that is loaded and not open to LAN pauses while a pausing screen is shown.
        this.gamePaused = this.isWorldLoaded() && this.currentScreen != null
                && this.currentScreen.allowsPause()
                && !this.integratedServer.isLanOpen();
        long frameEnd = System.nanoTime();
        // Records the full frame-to-frame interval, from the previous frame's end to this frame's
        // end.
        this.frameTimer.addFrame(frameEnd - this.lastTickTime);
        this.lastTickTime = frameEnd;

        if (this.context.session.worldState.smoothFpsCounter.getBoolean()) {
            FpsCounter.tick();
            fps = (int) FpsCounter.getFps();
        } else if (getSystemTime() >= this.lastFpsUpdate + 1000L) {
            fps = this.fpsCounter;
            this.lastFpsUpdate += 1000L;
            this.fpsCounter = 0;
        }

        // An unfocused window without a grabbed mouse uses the separate inactive limit, even when
        // the normal limit is unlimited.
        if (!this.mouseGrabbed && !Display.isActive()) {
            Display.sync(this.context.session.worldState.inactiveFpsLimit.getInt());
        } else if (this.isFrameLimited()) {
            this.profiler.startSection(i.q[0x5be6 & 0x3ec]);
            Display.sync(this.getTargetFps());
            this.profiler.endSection();
        }

        this.profiler.endSection();
    }

    public void handleKeyInput() {
        // Events with no key code fall back to the typed character.
        int key = Keyboard.getEventKey() == 0 ? (int) Keyboard.getEventCharacter()
                : Keyboard.getEventKey();

        // Ignores repeats. Right after the key-bindings screen captured a key, presses within 20
        // ms are ignored so the same press does not also trigger fullscreen or a screenshot.
        if (key != 0 && !Keyboard.isRepeatEvent() && (!(this.currentScreen instanceof KeyBindingsScreen)
                || ((KeyBindingsScreen) this.currentScreen).lastKeyTime <= getSystemTime() - 20L)) {
            if (Keyboard.getEventKeyState()) {
                if (key == this.gameOptions.keyFunction.getKeyCode()) {
                    this.toggleFullscreen();
                } else if (key == this.gameOptions.keyScreenshot.getKeyCode()) {
                    Screenshots.save(this.runDirectory,
                            displayWidth, displayHeight, framebuffer);
                }
            }
        }
    }

    public Session getSession() {
        return session;
    }

    /**
     * Handles a left click on the targeted entity or block.
     */
    private void handleLeftClickIdle() {
        if (this.useCooldown <= 0) {
            this.player.swingItem();

            if (hitResult == null) {
                LOGGER.error(i.q[0x3ef & 0x7fa]);

                // Missing in survival costs a 10-tick cooldown unless the no-hit-delay setting is
                // on.
                if (this.playerController.isNotSurvival() && !this.context.session.worldState.noHitDelay.getBoolean()) {
                    this.useCooldown = 10;
                }
            } else {
                switch (hitResult.type) {
                    case ENTITY:
                        this.playerController.attackEntity(this.player,
                                hitResult.entity);
                        this.context.update(hitResult);
                        break;

                    case BLOCK:
                        GridVector pos = hitResult.getBlockPos();

                        if (this.world.getBlockState(pos).getBlock().getMaterial() != Material.AIR) {
                            this.playerController.clickBlock(pos,
                                    hitResult.side);
                            break;
                        }

                    // A BLOCK hit on air falls through to here and gets the same miss cooldown as
                    // an empty hit.
                    default:

                        if (this.playerController.isNotSurvival()
                                && !this.context.session.worldState.noHitDelay.getBoolean()) {
                            this.useCooldown = 10;
                        }
                }
            }
        }
    }

    private void setupFullscreenMode() throws LWJGLException {
        Set availableModes = Sets.newHashSet();
        Collections.addAll(availableModes, Display.getAvailableDisplayModes());
        DisplayMode targetMode = Display.getDesktopDisplayMode();

        // On macOS, when the desktop mode is not available, each preferred size that exists at 32
        // bpp is swapped for its half-size 32-bpp mode, for example 2880x1800 to 1440x900. A later
        // match overwrites an earlier one.
        if (!availableModes.contains(targetMode) && Platform.getPlatform() == OperatingSystem.MAC_OS) {
            nextPreferred:

            for (DisplayMode preferredMode : preferredDisplayModes) {
                boolean missingFullSize = true;

                for (DisplayMode availableMode : (Set<DisplayMode>) availableModes) {
                    if (availableMode.getBitsPerPixel() == 32
                            && (availableMode.getWidth() == preferredMode.getWidth())
                            && (availableMode.getHeight() == preferredMode.getHeight())) {
                        missingFullSize = false;
                        break;
                    }
                }

                if (!missingFullSize) {
                    Iterator iterator = availableModes.iterator();
                    DisplayMode halfSizeMode;

                    do {
                        if (!iterator.hasNext()) {
                            // No half-size mode for this preferred size, so move on to the next
                            // preferred size without changing the target.
                            continue nextPreferred;
                        }

                        halfSizeMode = (DisplayMode) iterator.next();
                    } while (halfSizeMode.getBitsPerPixel() != 32
                            || halfSizeMode.getWidth() != preferredMode.getWidth() / 2
                            || halfSizeMode.getHeight() != preferredMode.getHeight() / 2);

                    targetMode = halfSizeMode;
                }
            }
        }

        Display.setDisplayMode(targetMode);
        this.displayWidth = targetMode.getWidth();
        this.displayHeight = targetMode.getHeight();
    }

    public SkinManager getWorldStorage() {
        return worldStorage;
    }

    /**
     * Runs the callable on the game thread. Callers already on that thread get an already
     * completed future, holding the result or the thrown exception. Other threads get a task that
     * the next runGameLoop() drains in FIFO order.
     */
    public <V> ListenableFuture<V> submit(Callable<V> callable) {
        Validate.notNull(callable);

        if (!this.isShutdown()) {
            ListenableFutureTask task = ListenableFutureTask.create(callable);

            // The queue is an unsynchronized ArrayDeque, so adding and draining both lock on the
            // queue itself.
            synchronized (this.scheduledTasks) {
                this.scheduledTasks.add(task);
                return task;
            }
        } else {
            try {
                return Futures.immediateFuture(callable.call());
            } catch (Exception exception) {
                return Futures.immediateFailedCheckedFuture(exception);
            }
        }
    }

    public SaveFormat getSaveStorage() {
        return levelStorage;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public Framebuffer getFramebuffer() {
        return this.framebuffer;
    }

    public TextureAtlas getRenderer() {
        return this.renderer;
    }

    /**
     * True if any of the listed system properties contains the marker value. Unset properties are
     * skipped.
     */
    private static boolean detectSandbox() {
        String[] propertyNames = { e.q[0x9fe & 0x61f4], e.q[0x1f7 & 0x67fd],
                q.q[0x254f & ~0x7ef0] };

        for (String propertyName : propertyNames) {
            String value = System.getProperty(propertyName);

            if (value != null && value.contains(e.q[~0x7e09 & 0x1bfe])) {
                return true;
            }
        }

        return false;
    }

    public static Map<String, String> getDebugInfo() {
        Map map = Maps.newHashMap();
        map.put(o.q[~0x1fe1 & 0x1086], GameClient.getInstance().getSession().getUsername());
        map.put(o.q[0x177 & ~0x7bf0], GameClient.getInstance().getSession().getSessionId());
        map.put(o.q[0x60d & ~0x76b7], w.q[0x349 & 0x759]);
        return map;
    }

    public boolean isSandboxed() {
        return this.isSandboxed;
    }

    public EntityRenderDispatcher getDebugOverlayManager() {
        return this.debugOverlayManager;
    }

    /**
     * Only windowed resizes are tracked. A change that reports 0 is clamped to 1 before resizing.
     */
    private void checkResize() {
        if (!this.fullscreen && Display.wasResized()) {
            int oldWidth = this.displayWidth;
            int oldHeight = this.displayHeight;
            this.displayWidth = Display.getWidth();
            this.displayHeight = Display.getHeight();

            if (this.displayWidth != oldWidth || this.displayHeight != oldHeight) {
                if (this.displayWidth <= 0) {
                    this.displayWidth = 1;
                }

                if (this.displayHeight <= 0) {
                    this.displayHeight = 1;
                }

                this.resize(this.displayWidth, this.displayHeight);
            }
        }
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    /**
     * Null when there is no player.
     */
    public ClientPacketHandler2 getConnection() {
        return this.player != null ? this.player.connection : null;
    }

    public static int getFps() {
        return fps;
    }

    public ParticleSpawner getParticleSpawner() {
        return particleSpawner;
    }

    public String getVersion() {
        return this.gameVersion;
    }

    /**
     * Whether the JVM runs 64-bit: one of the two bit-mode system properties names the 64-bit mode.
     */
    public boolean is64Bit() {
        String[] keys = new String[]{StringTable.strings[500], StringTable.strings[501]};

        for (String key : keys) {
            String mode = System.getProperty(key);

            if (mode != null && mode.contains(StringTable.strings[502])) {
                return true;
            }
        }

        return false;
    }

    /**
     * The crash is saved at the start of the next loop iteration, not where it was raised.
     */
    public void setCrash(CrashReport crash) {
        this.crashPending = true;
        this.pendingCrash = crash;
    }

    public PropertyMap getProfileProperties() {
        // Profile properties are fetched from the session service only once, while the map is
        // still empty, and then reused.
        if (this.profileProperties.isEmpty()) {
            GameProfile gameprofile = this.getSessionService().fillProfileProperties(
                    this.session.getProfile(), false);
            this.profileProperties.putAll(gameprofile.getProperties());
        }

        return this.profileProperties;
    }

    @Override
    public boolean isShutdown() {
        // Reports whether the caller is running on the game thread, captured in the constructor.
        // submit() runs the task inline when this is true and queues it otherwise, so tasks
        // submitted from the game thread finish before submit() returns.
        return Thread.currentThread() == this.gameThread;
    }

    public static GameClient getInstance() {
        return instance;
    }

    public SessionService getSessionService() {
        return sessionService;
    }

    public void updateDisplay() {
        this.profiler.startSection(i.q[0x3e5 & 0x27e7]);
        Display.update();
        this.profiler.endSection();
        this.checkResize();
    }

    public GameClient(LaunchConfig config) {
        this.frameTimer = new FrameTimer();
        this.lastTickTime = System.nanoTime();
        this.profiler = new SectionProfiler();
        this.rendererRegistry = new MetadataSectionManager();
        this.resourcePacks = Lists.newArrayList();
        this.scheduledTasks = Queues.newArrayDeque();
        this.gameThread = Thread.currentThread();
        this.running = true;
        this.initialized = true;
        this.lastFpsUpdate = GameClient.getSystemTime();
        this.profilerPath = q.q[~0x3801 & 0x2976];
        GameClient.instance = this;
        this.runDirectory = config.SD.SJ;
        this.gameDirCache = config.SD.SK;
        this.resourcePackDir = config.SD.SL;
        this.gameVersion = config.SE.SN;
        this.profileProperties = config.SC.SR;
        this.texturePack = new ClasspathResourcePack(
                (new ResourceIndex(config.SD.SK, config.SD.SM)).getFiles());
        this.proxy = config.SC.SS == null ? Proxy.NO_PROXY : config.SC.SS;
        this.sessionService = (new YggdrasilAuthenticationService(config.SC.SS,
                UUID.randomUUID().toString()))
                        .createSessionService();
        this.session = config.SC.SQ;
        LOGGER.info(i.q[~0x7c41 & 0x37fe] + this.session.getUsername());
        // Display size is at least 1. The raw configured values are kept apart for restoring
        // windowed mode.
        this.displayWidth = config.SB.SH > 0 ? config.SB.SH : 1;
        this.displayHeight = config.SB.SF > 0 ? config.SB.SF : 1;
        this.configuredWidth = config.SB.SH;
        this.configuredHeight = config.SB.SF;
        this.fullscreen = config.SB.SG;
        this.isSandboxed = detectSandbox();
        this.integratedServer = new LanServer(this);

        if (config.SA.SO != null) {
            this.connectHost = config.SA.SO;
            this.connectPort = config.SA.SP;
        }

        ImageIO.setUseCache(false);
        Bootstrap2.initialize();
    }

    /**
     * Called repeatedly from runGameLoop()
     */
    private void tickGame() {
        if (this.attackDelay > 0) {
            --attackDelay;
        }

        this.profiler.startSection(r.q[~0x685a & 0x239b]);
        this.context.reload();

        if (!this.gamePaused) {
            this.entitySelector.tickHud();
        }

        this.profiler.endSection();
        this.gameRenderer.updateCameraAndSettings(1.0F);
        this.profiler.startSection(u.q[0x29f & 0x2a9f]);

        if (!this.gamePaused && this.world != null) {
            this.playerController.updateController();
        }

        this.profiler.switchSection(t.q[0xaf4 & ~0x7fc3]);

        if (!this.gamePaused) {
            this.textureManager.refresh();
        }

        // With no screen open, death opens the death screen through setScreen(null), and sleeping
        // opens the sleep chat.
        if (this.currentScreen == null && this.player != null) {
            if (this.player.getHealth() <= 0.0F) {
                this.setScreen((BaseScreen) null);
            } else if (this.player.isSleeping() && this.world != null) {
                this.setScreen(new ChatScreen3());
            }
        } else if (this.currentScreen != null
                && this.currentScreen instanceof ChatScreen3
                && !this.player.isSleeping()) {
            this.setScreen((BaseScreen) null);
        }

        // Any open screen blocks attacks until the attack key is released, because handleAttack
        // only clears the cooldown when not attacking.
        if (this.currentScreen != null) {
            this.useCooldown = 10000;
        }

        if (this.currentScreen != null) {
            try {
                this.currentScreen.pollInput();
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.createFrom(throwable, i.q[0x3fd & 0x27ef]);
                report.addCategory(i.q[~0x7c11 & 0xffe])
                        .addSection(i.q[0x1237 & ~0x7cc2], new CrashDetailTileClass(this));
                throw new WrappedException(report);
            }

            if (this.currentScreen != null) {
                try {
                    this.currentScreen.updateScreen();
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.createFrom(throwable, i.q[~0x5410 & 0x13ef]);
                    report.addCategory(i.q[~0x7c11 & 0x7ef])
                            .addSection(i.q[0x235 & 0x7277], new CrashDetailTileClass(this));
                    throw new WrappedException(report);
                }
            }
        }

        if (this.currentScreen == null || this.currentScreen.dirty) {
            this.profiler.switchSection(i.q[0x1633 & ~0x3ccd]);

            while (Mouse.next()) {
                int button = Mouse.getEventButton();
                // Mouse buttons are stored at button - 100, so button 0 is -100. This keeps them
                // apart from keyboard codes.
                ItemType.setKeyState(button - 100,
                        Mouse.getEventButtonState());

                if (Mouse.getEventButtonState()) {
                    if (this.player.isSpectator() && button == 2) {
                        this.entitySelector.getSpectatorGui().show();
                    } else {
                        ItemType.onKeyPressed(button - 100);
                    }
                }

                // Wheel and screen mouse handling only happen if the previous tick ended within
                // 200 ms. setWorld sets lastInputTime to 0, which makes the first tick after a
                // world change drop these events.
                long sinceLastTick = getSystemTime() - this.lastInputTime;

                if (sinceLastTick <= 200L) {
                    int wheel = Mouse.getEventDWheel();

                    if (wheel != 0) {
                        if (this.player.isSpectator()) {
                            int direction = wheel < 0 ? -1 : 1;

                            if (this.entitySelector.getSpectatorGui().isVisible()) {
                                this.entitySelector.getSpectatorGui().scrollSelection(-direction);
                            } else {
                                // Each wheel notch changes fly speed by 0.005, kept within 0 to
                                // 0.2. For example, 0.05 becomes 0.055.
                                float flySpeed = MathHelper.clamp(
                                        this.player.abilities
                                                .getFlySpeed()
                                                + (float) direction * 0.005F,
                                        0.0F, 0.2F);
                                this.player.abilities.setFlySpeed(flySpeed);
                            }
                        } else if (!ZoomController.instance.updateZoom(wheel)) {
                            this.player.inventory.scrollSelected(wheel);
                        }
                    }

                    if (this.currentScreen == null) {
                        if (!this.mouseGrabbed && Mouse.getEventButtonState()) {
                            this.grabMouse();
                        }
                    } else {
                        this.currentScreen.handleMouseInput();
                    }
                }
            }

            // Counts down only while input is processed. An open screen has already set it to
            // 10000 this tick.
            if (this.useCooldown > 0) {
                --this.useCooldown;
            }

            this.profiler.switchSection(i.q[~0x140d & 0x3f4]);

            while (Keyboard.next()) {
                // Character-only events are offset by 256 so they cannot collide with real key
                // codes in the key-binding table.
                int key = Keyboard.getEventKey() == 0 ? Keyboard.getEventCharacter() + 256
                        : Keyboard.getEventKey();
                ItemType.setKeyState(key, Keyboard.getEventKeyState());

                if (Keyboard.getEventKeyState()) {
                    ItemType.onKeyPressed(key);
                }

                this.handleKeyInput();

                if (Keyboard.getEventKeyState()) {
                    // In LWJGL codes, 62 is F4, 61 F3, 59 F1 and 1 Escape. The F3 combinations
                    // below require F3 to be held.
                    if (key == 62 && this.gameRenderer != null) {
                        this.gameRenderer.toggleShaderOverlay();
                    }

                    if (this.currentScreen != null) {
                        this.currentScreen.handleKeyboardInput();
                    } else {
                        if (key == 1) {
                            this.openPauseMenu();
                        }

                        if (key == 32 && Keyboard.isKeyDown(61) && this.entitySelector != null) {
                            this.entitySelector.getChatGui().clearAll();
                        }

                        if (key == 31 && Keyboard.isKeyDown(61)) {
                            this.refreshResources();
                        }

                        if (key == 20 && Keyboard.isKeyDown(61)) {
                            this.refreshResources();
                        }

                        if (key == 33 && Keyboard.isKeyDown(61)) {
                            this.gameOptions.applyIntOption(GameSettingOption.RENDER_DISTANCE,
                                    (BaseScreen.isShiftKeyDown() ? -1 : 1));
                        }

                        if (key == 30 && Keyboard.isKeyDown(61)) {
                            this.renderUtil.reload();
                        }

                        if (key == 35 && Keyboard.isKeyDown(61)) {
                            this.gameOptions.advancedTooltips = !this.gameOptions.advancedTooltips;
                            this.gameOptions.saveOptions();
                        }

                        if (key == 48 && Keyboard.isKeyDown(61)) {
                            this.debugOverlayManager.setRenderHitboxes(!this.debugOverlayManager.isRenderHitboxes());
                        }

                        if (key == 25 && Keyboard.isKeyDown(61)) {
                            this.gameOptions.pauseOnLostFocus = !this.gameOptions.pauseOnLostFocus;
                            this.gameOptions.saveOptions();
                        }

                        if (key == 59) {
                            this.gameOptions.hideGui = !this.gameOptions.hideGui;
                        }

                        if (key == 61) {
                            this.gameOptions.showDebugInfo = !this.gameOptions.showDebugInfo;
                            this.gameOptions.showDebugProfilerChart = BaseScreen.isShiftKeyDown();
                            this.gameOptions.showLagometer = BaseScreen.isAltKeyDown();
                        }

                        if (this.gameOptions.keyTogglePerspective.isPressed()) {
                            // Cycles 0, 1, 2 and back to 0. Only the first-person and first
                            // third-person views change the entity shader.
                            this.gameOptions.thirdPersonView = this.gameOptions.thirdPersonView + 1;

                            if (this.gameOptions.thirdPersonView > 2) {
                                this.gameOptions.thirdPersonView = 0;
                            }

                            if (this.gameOptions.thirdPersonView == 0) {
                                this.gameRenderer.loadEntityShader(this.getCameraEntity());
                            } else if (this.gameOptions.thirdPersonView == 1) {
                                this.gameRenderer.loadEntityShader((Entity) null);
                            }

                            this.renderUtil.markEntitiesDirty();
                        }

                        if (this.gameOptions.keyNarrate.isPressed()) {
                            this.gameOptions.smoothCamera = !this.gameOptions.smoothCamera;
                        }
                    }

                    if (this.gameOptions.showDebugInfo && this.gameOptions.showDebugProfilerChart) {
                        // Key 11 goes up one level. Keys 2 to 10 select children 1 to 9.
                        if (key == 11) {
                            this.selectHotbarPath(0);
                        }

                        for (int digit = 0; digit < 9; ++digit) {
                            if (key == 2 + digit) {
                                this.selectHotbarPath(digit + 1);
                            }
                        }
                    }
                }
            }

            // Hotbar keys pick spectator menu slots in spectator mode and inventory slots
            // otherwise.
            for (int slot = 0; slot < 9; ++slot) {
                if (this.gameOptions.hotbarKeys[slot].isPressed()) {
                    if (this.player.isSpectator()) {
                        this.entitySelector.getSpectatorGui().selectSlot(slot);
                    } else {
                        this.player.inventory.selectedSlot = slot;
                    }
                }
            }

            boolean chatAllowed = this.gameOptions.spawnLocation != ChatVisibility.HIDDEN;

            // Each while loop drains every press queued since the last tick, so fast repeated
            // presses are not lost.
            while (this.gameOptions.keyInventory.isPressed()) {
                if (this.playerController.isRidingMount()) {
                    this.player.sendHorseInventory();
                } else {
                    this.getConnection().send(new ItemHolder(ClientStatus.OPEN_INVENTORY_ACHIEVEMENT));
                    this.setScreen(new GuiInventory(this.player));
                }
            }

            while (this.gameOptions.keyDrop.isPressed()) {
                if (!this.player.isSpectator()) {
                    this.player.dropOneItem(BaseScreen.isCtrlKeyDown());
                }
            }

            // Hidden chat visibility blocks opening chat. Pending presses then stay queued for
            // later ticks.
            while (this.gameOptions.keyChat.isPressed() && chatAllowed) {
                this.setScreen(new ChatScreen2());
            }

            if (this.context.renderer.controls.isFlagged()) {
                this.context.renderer.updateState();
            }

            if (this.gameOptions.keyDebug.isPressed()) {
                if (this.context.isClosing) {
                    this.entitySelector.getChatGui()
                            .addMessage(new TextComponentString(
                                    Formats.RED +
                                            i.q[0x53f1 & ~0x740e]));
                } else {
                    this.setScreen(new ModuleEditor(null));
                }
            }

            if (this.gameOptions.keyMouseRight.isPressed()) {
                this.setScreen(new EditorScreen(null));
            }

            if (this.gameOptions.keyMouseLeft.isPressed()) {
                if (!this.context.hasNativeSupport) {
                    this.entitySelector.getChatGui()
                            .addMessage(new TextComponentString(
                                    Formats.RED +
                                            i.q[0x3f6 & ~0x6c0d]));
                } else if (QuickActionModule.INSTANCE.isFlagged()) {
                    this.context.shaderManager.trigger();
                } else {
                    this.entitySelector.getChatGui()
                            .addMessage(new TextComponentString(
                                    Formats.RED +
                                            i.q[0x23f3 & ~0x600c]));
                }
            }

            if (this.gameOptions.keyMouseMiddle.isPressed()) {
                if (ExtraScreensModule.INSTANCE.isFlagged()) {
                    this.setScreen(new CacheMenuScreen());
                } else {
                    this.entitySelector.getChatGui()
                            .addMessage(new TextComponentString(
                                    Formats.RED +
                                            i.q[~0x540a & 0x3f4]));
                }
            }

            if (this.gameOptions.keySwapHands.isPressed()) {
                if (ExtraScreensModule.INSTANCE.isFlagged()) {
                    this.setScreen(new ProfileEditScreen(null));
                } else {
                    this.entitySelector.getChatGui()
                            .addMessage(new TextComponentString(
                                    Formats.RED +
                                            i.q[~0x7c03 & 0x37f6]));
                }
            }

            // Chat macros fire on the press edge only, tracked per entry. At most one message is
            // sent per tick because of the break, and the remaining entries keep their old state
            // until the next tick.
            if (this.currentScreen == null && !this.player.isRightClickHeld()) {
                ServerList macros = ServerList.instance;

                if (macros.isFlagged()) {
                    for (ServerEntry entry : macros.entries) {
                        if (entry.typeId != 0) {
                            boolean keyDown = SystemUtil.isKeyDown(entry.typeId);

                            if (keyDown != entry.changed) {
                                entry.changed = keyDown;

                                if (keyDown) {
                                    this.player.sendChatMessage(entry.label);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (this.currentScreen == null && this.gameOptions.keyCommand.isPressed() && chatAllowed) {
                this.setScreen(new ChatScreen2(q.q[~0xbf1 & 0x8a6]));
            }

            // While an item is in use, clicks are only counted. Pick-block presses are drained
            // without effect so they do not fire once use ends.
            if (this.player.isUsingItem()) {
                if (!this.gameOptions.keyUse.isKeyDown()) {
                    this.playerController.endUsing(this.player);
                }

                while (this.gameOptions.keyAttack.isPressed()) {
                    this.context.session.updateQueue.registerClick();
                }

                while (this.gameOptions.keyUse.isPressed()) {
                    this.context.session.renderQueue.registerClick();
                }

                while (this.gameOptions.keyPickItem.isPressed()) {
                    ;
                }
            } else {
                while (this.gameOptions.keyAttack.isPressed()) {
                    this.handleLeftClickIdle();
                    this.context.session.updateQueue.registerClick();
                }

                while (this.gameOptions.keyUse.isPressed()) {
                    this.useItemOnTarget();
                    this.context.session.renderQueue.registerClick();
                }

                while (this.gameOptions.keyPickItem.isPressed()) {
                    this.handleBlockInteraction();
                }
            }

            // Holding use repeats the action whenever attackDelay reaches 0. useItemOnTarget sets
            // it to 4, so it repeats every 4 ticks.
            if (this.gameOptions.keyUse.isKeyDown() && this.attackDelay == 0
                    && !this.player.isUsingItem()) {
                this.useItemOnTarget();
            }

            // Only an actual held attack with the mouse grabbed and no screen open counts.
            // Anything else resets the cooldown and stops block breaking.
            this.handleAttack(
                    this.currentScreen == null && this.gameOptions.keyAttack.isKeyDown()
                            && this.mouseGrabbed);
        }

        if (this.world != null) {
            if (this.player != null) {
                ++this.saveTickCounter;

                // Every 30 ticks the player is re-added to the world's surroundings.
                if (this.saveTickCounter == 30) {
                    this.saveTickCounter = 0;
                    this.world.joinEntityInSurroundings(this.player);
                }
            }

            this.profiler.switchSection(i.q[0x53f2 & 0x23e6]);

            if (!this.gamePaused) {
                this.gameRenderer.updateCamera();
            }

            this.profiler.switchSection(i.q[0x2bfd & 0x3f7]);

            if (!this.gamePaused) {
                this.renderUtil.tickClouds();
            }

            this.profiler.switchSection(u.q[~0x5bcf & 0x13fb]);

            if (!this.gamePaused) {
                // The lightning flash counter counts down to 0 and never goes below it.
                if (this.world.getLastLightningBolt() > 0) {
                    this.world.setLastLightningBolt(this.world.getLastLightningBolt() - 1);
                }

                this.world.tickEntities();
            }
        } else if (this.gameRenderer.isShaderEnabled()) {
            this.gameRenderer.clearShader();
        }

        if (!this.gamePaused) {
            this.particleSpawner.tick();
            this.soundHandler.tick();
        }

        if (this.world != null) {
            if (!this.gamePaused) {
                this.world.setAllowedSpawnTypes(this.world.getDifficulty() != Difficulty.PEACEFUL, true);

                try {
                    this.world.tick();
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.createFrom(throwable, i.q[~0x7809 & 0x43f6]);

                    // world can be set to null during the tick, for example by a disconnect. The
                    // report then records that instead of querying the world.
                    if (this.world == null) {
                        report.addCategory(t.q[0x4765 & 0x1134])
                                .addEntry(i.q[0x27f7 & 0x3ff],
                                        i.q[0x4bf8 & ~0x7c05]);
                    } else {
                        this.world.addCrashDetails(report);
                    }

                    throw new WrappedException(report);
                }
            }

            this.profiler.switchSection(i.q[0x4bf9 & 0x3fb]);

            if (!this.gamePaused && this.world != null) {
                if (this.context.session.worldState.ambientParticles.getBoolean()) {
                    this.world.spawnAmbientParticles(
                            MathHelper.floor(this.player.posX),
                            MathHelper.floor(this.player.posY),
                            MathHelper.floor(this.player.posZ));
                }
            }

            this.profiler.switchSection(i.q[0x2240 & 0xa60]);

            if (!this.gamePaused) {
                this.particleManager.tickAll();
            }
        } else if (this.networkManager != null) {
            this.profiler.switchSection(i.q[0x13fb & ~0x7801]);
            this.networkManager.flushOutboundQueue();
        }

        this.profiler.endSection();
        this.lastInputTime = getSystemTime();
    }

    public void setWorld(WorldRenderer newWorld) {
        this.setWorld(newWorld, q.q[0x4010 & 0x234]);
    }

    public Proxy getProxy() {
        return proxy;
    }

    /**
     * Creative with Ctrl held copies the block entity's data into the picked stack. Air, blocks
     * without an item, non-creative entity picks and unregistered spawn eggs do nothing.
     */
    private void handleBlockInteraction() {
        if (hitResult != null) {
            boolean creative = this.player.abilities.creativeMode;
            Item item;
            int metadata = 0;
            boolean hasSubtypes = false;
            TileEntity blockEntity = null;

            if (hitResult.type == EntityState.BLOCK) {
                GridVector pos = hitResult.getBlockPos();
                Block block = this.world.getBlockState(pos).getBlock();

                if (block.getMaterial() == Material.AIR) {
                    return;
                }

                item = block.createTileEntity(this.world, pos);

                if (item == null) {
                    return;
                }

                if (creative && BaseScreen.isCtrlKeyDown()) {
                    blockEntity = this.world.getTileEntity(pos);
                }

                // Block items map back to their block for metadata, except flower pots, which keep
                // the world block.
                block = item instanceof BlockItem && !block.isFlowerPot() ? Block
                        .getBlockOf(item) : block;
                metadata = block.getDirectPower(this.world, pos);
                hasSubtypes = item.hasSubtypes();
            } else {
                if (this.hitResult.type != EntityState.ENTITY
                        || this.hitResult.entity == null || !creative) {
                    return;
                }

                if (this.hitResult.entity instanceof Painting) {
                    item = Items.PAINTING;
                } else if (this.hitResult.entity instanceof LeashKnotEntity) {
                    item = Items.lead;
                } else if (this.hitResult.entity instanceof FlowerPot) {
                    ItemStack displayedStack = ((FlowerPot) this.hitResult.entity)
                            .getFlowerStack();

                    if (displayedStack == null) {
                        item = Items.ITEM_FRAME;
                    } else {
                        item = displayedStack.getItem();
                        metadata = displayedStack.getDamageValue();
                        hasSubtypes = true;
                    }
                } else if (this.hitResult.entity instanceof AbstractMinecart) {
                    AbstractMinecart minecart = (AbstractMinecart) this.hitResult.entity;

                    switch (minecart.getMinecartType()) {
                        case FURNACE:
                            item = Items.FURNACE_MINECART;
                            break;
                        case CHEST:
                            item = Items.CHEST_MINECART;
                            break;
                        case TNT:
                            item = Items.TNT_MINECART;
                            break;
                        case HOPPER:
                            item = Items.HOPPER_MINECART;
                            break;
                        case COMMAND_BLOCK:
                            item = Items.COMMAND_BLOCK_MINECART;
                            break;
                        default:
                            item = Items.minecart;
                    }
                } else if (this.hitResult.entity instanceof RowBoat) {
                    item = Items.BOAT;
                } else if (this.hitResult.entity instanceof SlottedEntity) {
                    item = Items.armorStand;
                } else {
                    item = Items.spawnEgg;
                    metadata = EntityList.getEntityId(this.hitResult.entity);
                    hasSubtypes = true;

                    // Only entity types with a registered spawn egg can be picked.
                    if (!EntityList.spawnEggs.containsKey(metadata)) {
                        return;
                    }
                }
            }

            Inventory inventory = this.player.inventory;

            if (blockEntity == null) {
                inventory.placeItem(item, metadata, hasSubtypes, creative);
            } else {
                ItemStack stack = this.createStackWithNbt(item, metadata, blockEntity);
                inventory.setInventorySlotContents(inventory.selectedSlot, stack);
            }

            if (creative) {
                // The hotbar is the last nine container slots. With 45 slots and hand slot 2, the
                // slot id is 38.
                int slotId = this.player.defaultInteraction.slots.size() - 9 +
                        inventory.selectedSlot;
                this.playerController.sendBlockEvent(inventory.getStackInSlot(inventory.selectedSlot), slotId);
            }
        }
    }

    public ServerData getServerData() {
        return serverData;
    }

    public boolean isInWorldLoading() {
        return this.worldLoaded;
    }

    public MobRenderer getMobRenderer() {
        return this.mobRenderer;
    }

    /**
     * Opens the in-game menu.
     */
    public void openPauseMenu() {
        if (this.currentScreen == null) {
            this.setScreen(new MainMenuScreen());
            if (this.isWorldLoaded() && !this.integratedServer.isLanOpen()) {
                this.soundHandler.pause();
            }
        }
    }

    public boolean isGamePaused() {
        return gamePaused;
    }

    public void setServerData(ServerData data) {
        this.serverData = data;
    }

    private ByteBuffer readImageBuffer(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        int[] pixels = image
                .getRGB(0, 0, image.getWidth(), image.getHeight(), null,
                        0, image.getWidth());
        // Four bytes per pixel. A 16x16 icon takes 1024 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(4 * pixels.length);

        for (int pixel : pixels) {
            // Converts ARGB to RGBA: shifting left by 8 moves RGB into the top three bytes, and
            // the alpha byte drops into the lowest one. For example, 0x80112233 becomes
            // 0x11223380.
            buffer.putInt(pixel << 8 | pixel >> 24 & 255);
        }

        // Flip so the buffer reads from position 0 up to the written length. Without it,
        // Display.setIcon would see an empty buffer.
        buffer.flip();
        return buffer;
    }

    /**
     * Creates the Display (frame) with the given details (title, size...)
     */
    private void createDisplay() throws LWJGLException {
        Display.setResizable(true);
        Display.setTitle(e.q[0x377 & 0x3fd]);

        try {
            // Requests a 24-bit depth buffer. If that fails, the fullscreen mode is set again and
            // a default pixel format is used; a second failure propagates to run().
            Display.create((new PixelFormat()).withDepthBits(24));
        } catch (LWJGLException lwjglexception) {
            LOGGER.error(i.q[0x6fd1 & ~0x7c26], (Throwable) lwjglexception);

            if (this.fullscreen) {
                this.setupFullscreenMode();
            }

            Display.create();
        }
    }

    public void stopRunning() {
        this.running = false;
    }

    /**
     * Returns the frame rate limit for the current state.
     */
    private int getTargetFps() {
        // The menu-only limit applies only when there is no world and a screen is open. Otherwise
        // the option value applies.
        return this.world == null
                && this.currentScreen != null ? this.context.session.worldState.menuFpsLimit.getInt()
                        : this.gameOptions.framerateLimit;
    }

    /**
     * Reloads all resource packs.
     */
    public void refreshResources() {
        // Pack order is the built-in packs, then the selected entries, then the server pack.
        List list = Lists.newArrayList(this.resourcePacks);
        Iterator iterator = this.resourceSet.getEntries().iterator();

        while (iterator.hasNext()) {
            TrackedObject entry = (TrackedObject) iterator.next();
            list.add(entry.getPack());
        }

        if (this.resourceSet.getActiveHandle() != null) {
            list.add(this.resourceSet.getActiveHandle());
        }

        try {
            this.reloadManager.reload(list);
        } catch (RuntimeException runtimeexception) {
            LOGGER.info(i.q[0x2fd9 & 0x43d8], (Throwable) runtimeexception);
            list.clear();
            list.addAll(this.resourcePacks);
            this.resourceSet.setSelected(Collections.emptyList());
            this.reloadManager.reload(list);
            this.gameOptions.resourcePacks.clear();
            this.gameOptions.serverBlacklist.clear();
            this.gameOptions.saveOptions();
        }

        this.soundManager.loadPacks(list);

        if (this.renderUtil != null) {
            this.renderUtil.reload();
        }
    }

    /**
     * Adds all the crash info to the report
     */
    public CrashReport addCrashSections(CrashReport crash) {
        crash.getRootCategory().addSection(i.q[0x23ff & 0x4fff],
                new CrashDetailMinecraftVersion(this));
        crash.getRootCategory().addSection(o.q[~0x3fb7 & 0x1b02],
                new CrashDetailLwjglVersion(this));
        crash.getRootCategory().addSection(o.q[0x801 & ~0x6dde],
                new CrashDetailOpenGl(this));
        crash.getRootCategory().addSection(o.q[0x92 & 0x2342],
                new CrashDetailOperatingSystem(this));
        crash.getRootCategory().addSection(o.q[0x80b & ~0x6fec],
                new CrashDetailJvmMode(this));
        crash.getRootCategory().addSection(t.q[0x129f & 0xadf],
                new CrashDetailSignature(this));
        crash.getRootCategory().addSection(q.q[0x41d7 & 0x1f3],
                new DefaultTextSupplier(this));
        crash.getRootCategory().addSection(o.q[0x10c & ~0x67fb],
                new ListTextSupplier(this));
        crash.getRootCategory().addSection(o.q[0x442d & ~0x75e8],
                new CrashDetailNetherState(this));
        crash.getRootCategory().addSection(e.q[~0x7f33 & 0x216c],
                new CrashDetailJavaVersion(this));
        crash.getRootCategory().addSection(w.q[0x2aa & 0x67e2],
                new CrashDetailLaunchArgs(this));

        if (this.world != null) {
            this.world.addCrashDetails(crash);
        }

        return crash;
    }

    /**
     * Drops the current world first. A missing save is created from the settings, and missing
     * settings are read from the save.
     */
    public void loadWorld(String id, String worldName, WorldSettings worldSettings) {
        this.setWorld((WorldRenderer) null);
        System.gc();
        CacheSource saveHandler = this.levelStorage.createSaveHandler(id, false);
        PlayerData worldInfo = saveHandler.getLevelData();

        if (worldInfo == null && worldSettings != null) {
            worldInfo = new PlayerData(worldSettings, id);
            saveHandler.storeMeta(worldInfo);
        }

        if (worldSettings == null) {
            worldSettings = new WorldSettings(worldInfo);
        }

        try {
            this.integratedServer = new LanServer(this, id, worldName, worldSettings);
            this.integratedServer.startServerThread();
            this.worldLoaded = true;
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.createFrom(throwable, i.q[0x2bff & 0x3fb]);
            DebugReport category = report.addCategory(i.q[0xbff & 0x23fb]);
            category.addEntry(i.q[0x23fc & 0x3fc], id);
            category.addEntry(i.q[0x23fd & ~0x7c02], worldName);
            throw new WrappedException(report);
        }

        this.loadingOverlay.setTitle(I18n.translate(e.q[0x223 & 0x54ab]));

        // Busy-waits on the game thread, updating the loading message, until the server's run loop
        // starts.
        while (!this.integratedServer.hasSpawnedWorld()) {
            String status = this.integratedServer.getCurrentTask();

            if (status != null) {
                this.loadingOverlay.setTitle(I18n.translate(status));
            } else {
                this.loadingOverlay.setTitle(q.q[~0x6a67 & 0x814]);
            }
        }

        this.setScreen(new StatusScreen());
        SocketAddress address = this.integratedServer.getResourceManager().bindLocal();
        NetworkManager connection = NetworkManager.connectLocal(address);
        connection.setPacketListener(
                (new EncryptionResponseHandler(connection, this, null)));
        // Logs in over a local channel using protocol version 47 and the login state.
        connection.sendPacket(new HandshakePacket(47, address.toString(), 0, ConnectionState.LOGIN));
        connection.sendPacket(new LoginStartPacket(this.getSession().getProfile()));
        this.networkManager = connection;
    }

    public PackList getSoundManager() {
        return soundManager;
    }

    /**
     * World teardown errors are swallowed so shutdown of the context and display still happens.
     * System.exit is skipped only when a crash is pending, leaving that exit to the crash path.
     */
    public void cleanUp() {
        try {
            LOGGER.info(i.q[0x13df & 0x7fb]);

            try {
                this.setWorld((WorldRenderer) null);
            } catch (Throwable throwable) {
                ;
            }

            this.soundHandler.stopAll();

            LOGGER.info(i.q[0x47dc & 0x23dc]);

            if (this.context.updater != null) {
                this.context.updater.close();
            }

            if (this.context.audioEngine != null) {
                this.context.audioEngine.stop(true);
            }

            this.context.shutdown();

            LOGGER.info(i.q[0x53dd & 0xbfd]);
        } finally {
            Display.destroy();

            if (!this.crashPending) {
                System.exit(0);
            }
        }
    }

    /**
     * Logs the GL error and the call site. Nothing is thrown, so rendering carries on.
     */
    private void checkGlError(String location) {
        int error = GL11.glGetError();

        if (error != 0) {
            String description = GLU.gluErrorString(error);
            LOGGER.error(i.q[0x53fb & 0x3dd]);
            LOGGER.error(i.q[0x3da & 0x23de] + location);
            LOGGER.error(error + q.q[0x1f9 & ~0x2ca2] + description);
        }
    }

    private ItemStack createStackWithNbt(Item item, int metadata, TileEntity blockEntity) {
        ItemStack stack = new ItemStack(item, 1, metadata);
        CompoundTag entityTag = new CompoundTag();
        blockEntity.writeData(entityTag);

        // Skulls store only the inner compound as the stack tag. Other blocks get the whole block
        // entity tag plus a lore-style list entry.
        if (item == Items.SKULL && entityTag.containsKey(e.q[~0x7a92 & 0x931])) {
            CompoundTag innerTag = entityTag.getCompound(e.q[0x2921 & ~0x7eda]);
            CompoundTag stackTag = new CompoundTag();
            stackTag.put(y.q[0x12ad & 0x680b], innerTag);
            stack.setTag(stackTag);
            return stack;
        } else {
            stack.putTagChild(w.q[0x3f7 & 0x7719], entityTag);
            CompoundTag extraTag = new CompoundTag();
            ListTag lines = new ListTag();
            lines.add(new NbtString(i.q[0x73ff & 0x7fe]));
            extraTag.put(i.q[~0x7cc1 & 0x3d7f], lines);
            stack.putTagChild(q.q[0x3d77 & ~0x7e8d], extraTag);
            return stack;
        }
    }
}
