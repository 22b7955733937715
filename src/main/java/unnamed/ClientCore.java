/*
 * ClientCore is a singleton that builds and holds the client's subsystems and is the entry point
 * for work the rest of the client hands to them. The constructor only publishes the instance.
 * initialize then creates each subsystem in a fixed order, reporting progress to a status screen
 * and the log, and creates the thread pools used by submitSkinTask, loadAssetAsync and
 * initNetwork. Per-frame and per-event calls such as update, reload, applyTexture and
 * queueStatusUpdate read fields that initialize assigns, so they depend on initialize having
 * finished. shutdown stops the pools and timers it started.
 */
package unnamed;

import com.google.gson.JsonParser;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;

public class ClientCore {

    /**
     * Overwritten by every constructor call, so getInstance returns the most recently built core,
     * or null before any exists.
     */
    private static ClientCore instance;

    public final GameClient gameContext;

    private final Logger log;

    private ModuleSettings options;

    public MotionController renderer;

    /**
     * Assigned only near the end of initialize; update reads it directly, so update relies on
     * initialize having run.
     */
    private ComboTracker stateMachine;
    public String versionName;

    private CpsModule frameRate;
    public String playerName;

    /**
     * sanitizeServerName compares these against a lowercased server address, so an entry matches
     * only through its lowercase characters.
     */
    private String[] blockedWords;


    public LagMonitor updater;

    public String platform;

    public boolean hasNativeSupport;

    public boolean isSupportedArch;

    public static final ResourceLocation ASSET_ROOT = new ResourceLocation(Strings.values[0x7947 & ~0x6680 & (~0x5820 & ~0x1a19)]);

    private ResolutionScaler hud;

    public FadeAnimator guiManager;

    public boolean hasAudio;

    public boolean isVirtualMachine;

    public boolean isReady;

    public SessionClient taskRunner;

    public List<String> loadedNames;

    public List<String> pendingNames;

    public ServerData serverEntry;

    /**
     * Sentinel that fetchVersionInfo returns on any failure; checkVersion tests it by identity, so
     * only this exact instance means "unknown".
     */
    private static final Version unknownVersion = new Version(Strings.values[0x21cf & 0x11cf & (0x135f & 0x2d57)]);

    public PortEncryptor modLoader;

    public RichPresenceThread audioEngine;

    public EntryStore inputHandler;

    public ContentRegistry textureLookup;

    public ExecutorService executor;

    public ItemLayerRenderer2 chunkManager;

    public boolean isLoggedIn;

    public FixedRateScheduler serverInfo;

    public CustomFontRenderer2 buttonTexture;

    public CustomFontRenderer2 panelTexture;

    public CustomFontRenderer2 titleTexture;

    /**
     * A copy-on-write set lets callers iterate while other threads add or remove entries, without
     * a ConcurrentModificationException.
     */
    public Set<Scroller> listeners;

    /**
     * Wall-clock milliseconds taken as the last step of initialize.
     */
    public long startTime;

    public ShaderManager shaderManager;

    public RenderUtil session;

    /** The pause menu's switches and sound player (MainMenuScreen). */
    public final MenuExtras menu = new MenuExtras();

    public ScheduledExecutorService scheduler;

    public boolean isClosing;

    /** Set when an add-on hook waits to run on the title screen's next frame (ClientHooks.runPending). */
    public boolean pendingHook;

    /**
     * Only the game context, the logger and the static instance are set here; every subsystem
     * field stays null until initialize runs.
     */
    public ClientCore(final GameClient mcBase) {
        this.gameContext = mcBase;
        log = LogManager.getLogger(getClass().getName());
        instance = this;
    }

    /**
     * All three renderers load from the same string table entry and differ only in size. The size
     * arguments are float products of about 24, 21 and 13.
     */
    private void initTextures() {
        String p = Strings.values[0x333f & ~0x42d1 & (~0x7251 & 0xf6e)];
        this.buttonTexture = new CustomFontRenderer2(gameContext, p, 0.26436782F * 90.78261F);
        this.panelTexture = new CustomFontRenderer2(gameContext, p, 4.6097565F * 4.5555553F);
        this.titleTexture = new CustomFontRenderer2(gameContext, p, 2.9433963F * 4.4166665F);


    }


    /**
     * Opens a URL taken from the string table, parses the body as a JSON object, reads one string
     * member and wraps it in a Version. The call blocks the caller's thread. If the body throws, a
     * failure in close is attached as suppressed and does not replace it. Any Throwable, including
     * a missing member (null from get), is logged and turned into unknownVersion.
     */
    private Version fetchVersionInfo() {
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(new URL(Strings.values[0x11bf & 0x41be & (0x2778 & 0x6778)]).openStream()));
            Throwable primary = null;
            try {
                Version v = new Version(new JsonParser().parse(r).getAsJsonObject().get(Strings.values[0xffb & 0x65bb & (~0x1cc2 & ~0x46c6)]).getAsString());
                return v;
            } catch (Throwable t) {
                primary = t;
                throw t;
            } finally {
                if (r != null) {
                    if (primary != null) {
                        try {
                            r.close();
                        } catch (Throwable suppressed) {
                            primary.addSuppressed(suppressed);
                        }
                    } else {
                        r.close();
                    }
                }
            }
        } catch (Throwable e) {
            getLogger().info(Strings.values[0x5bba & 0x4bba & (~0x7e80 & ~0x5cc1)], e);
        }
        return unknownVersion;
    }


    /**
     * Depends on scheduler and session already existing, which is why initialize calls it only
     * after both are built. The pruner's initial delay and period are constant expressions in
     * milliseconds.
     */
    private void initNetwork() {

        scheduler.scheduleAtFixedRate(new NullEntryPruner(this), 0x4951ea265249a041L & 0xb6ae15d980804811L, 0x730684b712421001L & 0x20888a61L, TimeUnit.MILLISECONDS);
        // The scheduler's rate comes from the world-state option read at this moment; later
        // changes to the option do not reach this instance.
        this.serverInfo = new FixedRateScheduler(gameContext, session.worldState.schedulerOption.getInt());

    }

    public static ClientCore getInstance() {
        return instance;
    }

    /**
     * Created lazily here, but initialize and reload also replace it outright, so callers should
     * not keep the returned object across a reload.
     */
    public ResolutionScaler getHud() {
        if (hud == null)
            hud = new ResolutionScaler(gameContext);
        return hud;
    }

    /**
     * Runs three independent checks on one hit result; each module acts only when its flag is set.
     */
    public void update(final HitResult info) {

        if (frameRate.isFlagged()) {
            // The value passed is the distance, in world units, from the hit point to the camera
            // entity's eye position at partial tick 1.0.
            double clicks = info.hitVec.distanceTo(gameContext.getCameraEntity().getPositionEyes(1.0f));
            frameRate.setClicksPerSecond(clicks);
        }

        if (stateMachine.isFlagged()) {
            stateMachine.onStateChange(this.gameContext.player, info.entity);
        }

        // updater exists only if the world-state toggle was on during initialize, hence the null
        // check before isEnabled.
        if (this.updater != null && this.updater.isEnabled())
            this.updater.sample(info);

    }

    /**
     * The order is load-bearing. session must be built and initialized before its worldState is
     * read for the updater and initNetwork. executor and scheduler must exist before initNetwork
     * schedules on them. The module singletons are captured before ModulesLoadedEvent is
     * dispatched. isReady is set last.
     */
    public void initialize(final StatusScreen statusScreen) {
        statusScreen.setStatus(Strings.values[~0x4b00 & ~0xb01 & (0x19fe & 0x9ff)]);
        log.info(Strings.values[0x3ff & ~0x4b00 & (~0x3b00 & ~0x2700)]);

        // Version vars
        this.versionName = Strings.values[0x1911 & ~0x36db & (~0xe69 & ~0x20e9)];
        this.playerName = Strings.values[0x5579 & ~0x22ce & (~0x7272 & 0x1b0d)];
        this.platform = Strings.values[0x476f & 0x10b & (~0x6a49 & ~0x6ae8)];

        // Fixed by a constant expression; nothing here checks an actual login.
        this.isLoggedIn = (0x42e3 & 0x3815) != 0;
        String title = String.format(Strings.values[~0xaa0 & 0x571f & (~0x5278 & ~0x565c)],
                this.versionName,
                this.playerName,
                this.platform);


        log.info(Strings.values[0x15a4 & 0xdf4 & (~0x38b0 & ~0x7671)], title);
        // Sets the LWJGL window title to the same formatted string that was just logged.
        Display.setTitle(title);

        statusScreen.setStatus(Strings.values[~0x60c8 & ~0x4c48 & (~0x822 & 0x698f)]);
        log.info(Strings.values[0x2526 & 0x2d26 & (~0x3e28 & ~0x7eb8)]);

        this.modLoader = new PortEncryptor(this.gameContext);


        log.info(Strings.values[~0x4ef8 & ~0x6a38 & (0x2b47 & ~0x66b0)] + RenderHelper.getCpuInfo());
        log.info(Strings.values[~0x52a0 & 0x2988 & (0x59f & ~0x3af3)] + MemoryUtil.getTotalMemoryText());

        String glvendor = DisplayManager.glRenderer;
        log.info(Strings.values[~0x5ad4 & ~0x1254 & (0x111b & 0x7139)] + glvendor);

        // Each branch is a constant, so the result depends only on whether the detected OS is
        // Windows.
        boolean bit2 = (SystemUtil.detectOs() == OperatingSystem.WINDOWS) ? (0x155 & ~0x6bfe) != 0 : (0 & ~0x7ddb) != 0;
        this.isSupportedArch = bit2;
        if (!bit2) {
            log.warn(Strings.values[~0x7a75 & 0x159a & (0x414f & 0x234f)]);
        }

        // Like isSupportedArch, this depends only on the platform check, which here goes through
        // Platform.getPlatform rather than SystemUtil.detectOs.
        this.hasAudio = Platform.getPlatform() == OperatingSystem.WINDOWS ? (0xae5 & 0x1001) != 0 : (0x5a4a & 1) != 0;
        // A case-sensitive substring test against the GL renderer string.
        this.isVirtualMachine = glvendor.contains(Strings.values[~0x4e34 & 0x351f & (~0x3064 & ~0x2a54)]);
        if (isVirtualMachine)
            log.warn(Strings.values[~0x1a33 & ~0x24f1 & (0x53ec & 0x19bd)]);


        statusScreen.setStatus(Strings.values[0x632f & 0x15ef & (0x2bcd & 0x33ad)]);
        log.info(Strings.values[0x13be & ~0x4a21 & (~0x3010 & 0x453e)]);
        int bit = 0;
        // Read with an empty default so the equals checks below never see null.
        String name = System.getProperty(Strings.values[~0x7470 & 0x7b3f & (~0x1a10 & ~0x870)], "");
        log.info(Strings.values[0x538 & 0x6137 & (~0x1a2f & 0x4bb1)] + name +
                Strings.values[~0x1818 & ~0x1f70 & (~0x62a0 & 0x59bf)]
                + System.getProperty(Strings.values[0x5753 & ~0x4e68 & (~0x1c84 & 0x37b1)])
                + Strings.values[~0x508 & 0x5ec7 & (0x977 & ~0x7f10)]);
        // bit becomes -1 only when the property matches none of the three table entries and the
        // renderer check did not flag a VM; otherwise it stays 0.
        if (
                !name.equals(Strings.values[0x279b & 0x37b & (~0x5eed & ~0x5e28)])
                        && !name.equals(Strings.values[~0xe40 & 0x2b9b & (~0x6e8c & ~0x2ca4)])
                        && !name.equals(Strings.values[0x2914 & 0x6916 & (0x15bf & 0x473d)])
                        && !this.isVirtualMachine
        )
            bit = -1;
        // Maps 0 and -1 to two different constants, and hasNativeSupport follows from the chosen
        // one. textureLookup and shaderManager exist only on the true path, and applyTexture uses
        // textureLookup without a check.
        bit = bit == 0 ? 0x4238 & 0x1106 : 0x2081 & 0x1103;
        this.hasNativeSupport = bit != 0;
        if (bit != 0) {
            this.textureLookup = new ContentRegistry(this);
            log.info(Strings.values[~0x1ce8 & ~0x3ce8 & (0x291d & 0x4d97)]);
            this.shaderManager = new ShaderManager(this.gameContext);
            log.info(Strings.values[~0x42e1 & 0x3b1f & (~0x3641 & 0x6597)]);

        } else {
            log.warn(Strings.values[0x2937 & 0x137 & (~0x32e8 & ~0x10e8)]);
        }

        statusScreen.setStatus(Strings.values[0x3dbb & 0x7fdf & (~0x6ae3 & ~0x7ee0)]);
        log.info(Strings.values[~0x5c46 & ~0x52e4 & (0x731d & ~0x6660)]);
        // initialize() must follow construction before worldState is read further down this
        // method.
        this.session = new RenderUtil(this.gameContext);
        this.session.initialize();
        statusScreen.setStatus(Strings.values[0x13fb & 0x513f & (0x379a & 0x67db)]);
        log.info(Strings.values[~0x3244 & 0x7ddb & (0x11db & 0x797b)]);


        // The presence thread is started only when hasAudio is true; otherwise audioEngine stays
        // null.
        if (this.hasAudio) {
            this.audioEngine = new RichPresenceThread(this.gameContext);
            this.audioEngine.start();
            log.info(Strings.values[0x119e & ~0x56e1 & (0x7f7d & 0x571c)]);
        } else {
            log.warn(Strings.values[~0x7c00 & 0x133f & (0x4d5d & 0x4f5d)]);
        }

        this.hud = new ResolutionScaler(this.gameContext);
        this.renderer = new MotionController(this.gameContext);
        this.guiManager = new FadeAnimator(this.gameContext);

        this.inputHandler = new EntryStore(this.gameContext);
        statusScreen.setStatus(Strings.values[~0x5440 & ~0x1c00 & (~0x56a1 & 0x9de)]);
        log.info(Strings.values[0x235f & ~0x1ea0 & (~0x3c60 & 0x7f1f)]);

        this.chunkManager = new ItemLayerRenderer2(this.gameContext);
        statusScreen.setStatus(Strings.values[0x56c & ~0x62d2 & (0x1720 & ~0x641e)]);
        log.info(Strings.values[0x36b & 0x3f3 & (0x41f1 & 0x2723)]);


        this.loadedNames = new ArrayList<>();
        this.pendingNames = new ArrayList<>();

        // Both pools are sized to the CPU count reported by DisplayManager; this executor serves
        // submitSkinTask and loadAssetAsync.
        this.executor = Executors.newFixedThreadPool(DisplayManager.getCpuCount());
        this.scheduler = Executors.newScheduledThreadPool(DisplayManager.getCpuCount());
        this.listeners = new CopyOnWriteArraySet();

        log.info(Strings.values[~0x3ccd & 0x4b6e & (0x557f & ~0x6084)], this.gameContext.getVersion());
        UpdateChecker.scheduleListLoad(this.gameContext);
        statusScreen.setStatus(Strings.values[0x5f3f & ~0x6810 & (~0x5414 & ~0x361c)]);
        log.info(Strings.values[~0x5cd3 & 0x324 & (0x392e & 0x79e4)]);

        initTextures();

        statusScreen.setStatus(Strings.values[~0x4e1a & 0x21a5 & (~0x24a & ~0x248a)]);
        log.info(Strings.values[~0x72d8 & ~0x4c8 & (0x15ee & 0x17b7)]);
        // Started here so that queueStatusUpdate, which sends through it, has a running client.
        this.taskRunner = new SessionClient(this.gameContext);
        this.taskRunner.start();

        // When the toggle is off, updater stays null, which update and getDisplayName allow for.
        if (this.session.worldState.updaterToggle.getBoolean()) {
            this.updater = new LagMonitor(this);
            this.updater.start();
        }

        initNetwork();
        log.info(Strings.values[0x5367 & 0x5b27 & (0x21e7 & 0x21f7)]);
        // reload and update read these singletons, so neither can run before this point.
        options = ModuleSettings.instance;
        frameRate = CpsModule.instance;
        stateMachine = ComboTracker.INSTANCE;

        blockedWords = new String[]{Strings.values[0x29ab & ~0x256 & (~0x7a15 & 0x5d28)], Strings.values[0x532d & ~0x64c6 & (~0x4a06 & ~0x3a02)], Strings.values[~0x7814 & 0x65ba & (0x33ab & ~0xed4)], Strings.values[~0x6844 & ~0x40d0 & (0x29af & ~0x7084)]};

        GlobalFlags.init();

        log.info(Strings.values[0x4bee & 0x4dfe & (0x13bd & 0x12d)]);
        // Dispatched only after every subsystem and module reference above is set, so listeners
        // can rely on them.
        this.gameContext.eventBus.dispatch(new ModulesLoadedEvent());

        this.startTime = System.currentTimeMillis();
        this.isReady = (0x4a1 & ~0x5dfe) != 0;
        log.info(Strings.values[~0x1c92 & ~0x3492 & (0x1ef & ~0x6a52)]);
    }

    /**
     * Null, empty or pattern-rejected names are dropped silently. Accepted ones are loaded on the
     * executor, so this needs initialize to have created it.
     */
    public void submitSkinTask(final String cp, final PlayerInfo ni) {
        if ((cp == null) || (cp.isEmpty()) || !(PatternValidator.matches2(cp)))
            return;
        executor.submit(() -> {
            loadSkin(cp, ni);

        });

    }

    /**
     * The texture id uses a fixed namespace plus only the file's base name, so "…/a/cape.png" and
     * "…/b/cape.png" both map to the id path "cape" and share one texture. A finished load is
     * never retried: success calls back at once, and failure returns without a callback.
     */
    private void fetchAsset(final String location, final AvailabilityListener cb) {

        ResourceLocation id = new ResourceLocation(Strings.values[~0x5809 & 0xb73 & (0x733e & ~0x6e41)], FilenameUtils.getBaseName(location));
        TextureManager texmgr = this.gameContext.getTextureManager();
        Texture tex = texmgr.getTexture(id);
        if (tex instanceof RemoteImageTexture) {
            RemoteImageTexture rit = (RemoteImageTexture) tex;
            if (rit.loaded != null) { // load already finished
                if (rit.loaded) {
                    cb.available(id);
                }
                return;
            }
        }

        ImageLoadCallback imgcb = new ImageCallback(this, cb, id);
        RemoteImageTexture rit = new RemoteImageTexture(null, location, null, imgcb);
        // Constant expression, so every asset load here uses the same proxy setting.
        rit.useProxy = (0x14b5 & ~0x7ef6) != 0;
        texmgr.loadTexture(id, rit);
    }

    /**
     * Any exception, such as no desktop support or a malformed URI, is logged and shown in a
     * HintScreen over the current screen. The hint has two lines: one wrapping the URL and one
     * with the exception message.
     */
    public void openBrowser(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception t) {
            this.log.warn(Strings.values[~0x1a00 & ~0x4a00 & (0x413f & ~0x3e00)] + t.getMessage());
            this.gameContext.setScreen(
                    new HintScreen(
                            this.gameContext.currentScreen,
                            new String[]{
                                    Strings.values[0x577 & 0x5dc & (~0x2c84 & ~0x6c98)]
                                            + url
                                            + Strings.values[~0x3a1a & ~0x6e8a & (0x67db & 0x67ef)],
                                    Strings.values[0x5f46 & 0x636e & (~0x6ea4 & 0x297b)] + t.getMessage()
                            }
                    )
            );
        }

    }

    /**
     * Every branch returns a constant. The outcome is chosen by isLoggedIn and then by exact,
     * case-sensitive matches of the game version against two table entries.
     */
    public boolean checkLoginState() {
        if (!this.isLoggedIn) {
            getLogger().info(Strings.values[0x516f & 0x136f & (~0x3a40 & ~0x3680)]);
            return (0x4001 & 0x2423) != 0;
        }
        String version = this.gameContext.getVersion();

        if (version.equals(Strings.values[0x63f7 & 0x45fd & (~0x72c5 & ~0x6843)])) {
            getLogger().info(Strings.values[0x273b & ~0xec0 & (0x13f5 & 0x7371)]);
            return (0x95 & ~0x7f9f) != 0;
        }
        if (version.equals(Strings.values[~0x4a8d & 0x377a & (~0x7c89 & 0xb3b)])) {
            getLogger().info(Strings.values[~0x1488 & ~0x7208 & (0x6537 & ~0x7ecc)]);
            return (0x4b00 & ~0x5bf8) != 0;
        }
        return (0xad3 & 0x121) != 0;
    }

    /**
     * Blocks while fetchVersionInfo downloads. If that fails, the unknownVersion branch returns
     * early. Otherwise the local versionName is compared three ways (equal, newer, older), and
     * only the older case logs the remote version string.
     */
    public boolean checkVersion() {
        Version latest = fetchVersionInfo();
        if (latest == unknownVersion) {
            return (0x59a7 & 0x51) != 0;
        }

        Version current = new Version(versionName);
        if (current.equalsVersion(latest)) {
            log.info(Strings.values[~0x1e09 & 0x65fc & (~0x604b & ~0x6689)]);
            return (0x6c61 & ~0x6e6c) != 0;
        } else if (current.isNewerThan(latest)) {
            log.info(Strings.values[0x31b7 & 0x6bf7 & (~0x604a & ~0x6cc8)]);
            return (0x4121 & ~0x7dbe) != 0;
        } else {
            log.info(Strings.values[0x13fe & 0x313f & (0x6b36 & 0x6f36)] + latest.getVersionString() + Strings.values[0x9ff & 0xfbf & (~0x1ec8 & ~0x56c0)]);
            return (0x1230 & ~0x5fbf) != 0;


        }
    }

    /**
     * Moves fetchAsset onto the executor. For an already loaded texture, the callback runs on that
     * pool thread; otherwise it runs later through ImageCallback.onReady.
     */
    public void loadAssetAsync(final String location, final AvailabilityListener callback) {
        executor.submit(() -> {
            fetchAsset(location, callback);

        });
    }

    /**
     * The URL is a table prefix, the cloak value and a table suffix. The id is a table prefix plus
     * the URL's base name. The cached-success path repeats SkinLoadCallback's pixel test, so
     * cached and fresh loads pick fallbackName the same way. It also sets customTexture at once,
     * because no onReady will follow.
     */
    public void loadSkin(final String cloak, final PlayerInfo info) {

        String skinUrl = Strings.values[0xb4b & 0x614f & (~0xe98 & 0x65e7)] + cloak + Strings.values[~0x2a03 & ~0x7e21 & (0x7547 & ~0x4e08)];
        String name = FilenameUtils.getBaseName(skinUrl);

        ResourceLocation id = new ResourceLocation(Strings.values[~0x4600 & ~0x3e30 & (~0x64aa & 0x54d)] + name);
        TextureManager texmgr = gameContext.getTextureManager();
        Texture tex = texmgr.getTexture(id);
        if (tex instanceof RemoteImageTexture) {
            RemoteImageTexture rit = (RemoteImageTexture) tex;
            if (rit.loaded != null) { // load already finished
                if (rit.loaded) {
                    // getRGB returns packed ARGB, so it equals 0 only for a fully transparent
                    // black pixel.
                    boolean slim = rit.image.getRGB(0x2137 & ~0x7f89, 0x501c & 0x594) == 0;
                    boolean bit = slim ? (0x4419 & 0x205) != 0 : (0x181 & 0x1458) != 0;
                    info.fallbackName = bit ? Strings.values[0x23fe & 0xfe & (0x22f7 & ~0x6f09)] : Strings.values[0x4ff7 & 0xeff & (~0x7d08 & ~0x6e00)];
                    info.customTexture = id;
                }
                return;
            }
        }

        ImageLoadCallback img = new SkinLoadCallback(this, info, id);
        RemoteImageTexture rit = new RemoteImageTexture(null, skinUrl, null, img);
        rit.useProxy = (0x13d1 & 0x2b) != 0;
        texmgr.loadTexture(id, rit);
    }


    /**
     * hud is rebuilt on every call. Animations then advance one step each, only when the game is
     * unpaused, a world is loaded and speedSetting is on. options is set late in initialize, so
     * this must not run before it.
     */
    public void reload() {
        this.hud = new ResolutionScaler(gameContext);
        if (!this.gameContext.isGamePaused())
            if (gameContext.world != null)
                if (options.speedSetting.getBoolean())
                    for (TextureAnimation frame : this.chunkManager.frameSets.values())
                        frame.advance();
    }

    /**
     * Empties the chat, sent history included; called when the connection to a world or server
     * ends (ClientPacketHandler2).
     */
    public void clearChat() {
        this.gameContext.entitySelector.getChatGui().clearAll();
    }

    /**
     * session.tick runs before the pools stop. shutdownNow interrupts running tasks and discards
     * queued ones, so pending skin or asset loads are abandoned.
     */
    public void shutdown() {

        this.session.tick();

        this.executor.shutdownNow();
        this.scheduler.shutdownNow();
        this.serverInfo.stop();
        SessionClient.scheduler.shutdownNow();
    }

    public Logger getLogger() {
        return log;
    }

    public String sanitizeServerName(final ServerData sref) {
        // A null sref skips the check. Otherwise the address is lowercased first, so with a
        // blocked entry "abc", an address "X.ABC.net" becomes "x.abc.net" and matches.
        boolean bad = sref != null && Arrays.stream(blockedWords).anyMatch(bw -> sref.ip.toLowerCase().contains(bw));
        return bad ? Strings.values[0x5b7f & 0x197f & (~0x5200 & ~0x1842)] : getDisplayName();
    }

    /**
     * Two formats: a prefix and the player name when the updater is present and enabled, otherwise
     * a different prefix, the name and a suffix.
     */
    public String getDisplayName() {
        return (this.updater != null) && this.updater.isEnabled() ?
                Strings.values[~0xc84 & 0x6dbf & (~0x2044 & ~0x60c0)] + this.playerName : Strings.values[0x637f & ~0x3040 & (~0x5a84 & 0x697f)] +
                this.playerName + Strings.values[0x4b7d & ~0x4280 & (~0x1840 & 0x657c)];
    }

    /**
     * Resolves the numeric id to a name through namesById, then the name to an Emitter through
     * entriesByName. It does nothing if the player, the holder or the id is missing. A name absent
     * from the second map hands null to setTarget.
     */
    public void applyTexture(String name, int id) {
        EntityPlayer player = this.gameContext.world.getPlayerByName(name);
        if ((player != null) && (player.viewDistanceHolder != null)) {
            String tex = this.textureLookup.namesById.get(id);
            if (tex != null) {
                Emitter hd = this.textureLookup.entriesByName.get(tex);
                player.viewDistanceHolder.setTarget(player, hd);
            }
        }
    }

    /**
     * With a world loaded, the packet carries a table string; otherwise it carries the server
     * address. With neither a world nor server data, nothing is sent. The packet takes the
     * username first and the type second.
     */
    public void queueStatusUpdate() {

        String type;
        String params;
        if (this.gameContext.isWorldLoaded()) {
            type = Strings.values[~0x16c0 & 0x297f & (0x67be & 0x47fe)];
            params = this.gameContext.getSession().getUsername();
        } else if (this.gameContext.getServerData() == null) {
            return;
        } else {
            type = this.gameContext.getServerData().ip;
            params = this.gameContext.getSession().getUsername();
        }

        taskRunner.send(new StringPairAltPacket(params, type));
    }
}
