package unnamed;

/**
 * The add-on's general settings: one holder that RenderUtil builds (as worldState) before the
 * module manager exists, so it does not register itself as a module. Callers reach it as
 * GameClient.context.session.worldState (ClientCore.session is the RenderUtil), RenderUtil.instance
 * .worldState, or ClientCore.getInstance().session.worldState. StatsFile saves and loads every
 * setting here (observers) in one file.
 * Names shown in the settings list are not in the project's tables: placeholders.
 */
public class Container2 extends Structure {
    /** Theme colours of the add-on's screens (RenderUtil.colorWithAlpha / getThemeColor). */
    public final SettingBuilder optionZeta;
    public final SettingBuilder optionTint;
    /** While on, the add-on's HUD elements hide together with the game HUD. */
    public final SettingBuilder optionBottom;
    /** Runs per second of the status check task (ClientCore.serverInfo). */
    public final SettingBuilder schedulerOption;
    /** Starts and closes the client's LagMonitor (ClientCore.updater). */
    public final SettingBuilder updaterToggle;
    /** Mirrored into GlobalFlags.enabled; refuses to turn on without framebuffer support. */
    public final SettingBuilder framebufferEnabled;
    public final SettingBuilder blockHitParticles;
    public final SettingBuilder borderlessFullscreen;
    public final SettingBuilder skipGcOnWorldChange;
    public final SettingBuilder achievementToasts;
    public final SettingBuilder smoothFpsCounter;
    public final SettingBuilder inactiveFpsLimit;
    public final SettingBuilder menuFpsLimit;
    public final SettingBuilder noHitDelay;
    public final SettingBuilder ambientParticles;
    /** Most particles kept per particle layer (ParticleManager evicts the oldest past it). */
    public final SettingBuilder particleLimit;
    /** Use ClientCore.getHud() (rebuilt each tick) instead of a new ResolutionScaler per frame. */
    public final SettingBuilder customScaling;
    public final SettingBuilder cameraBob;
    public final SettingBuilder hudHidden;
    /** The add-on icon next to the names of the main player and add-on users (tab list, name tags). */
    public final SettingBuilder showPlayerIcon;
    public final SettingBuilder showLabelBackground;
    public final SettingBuilder showOwnNameTag;
    public final SettingBuilder showFire;
    public final SettingBuilder showGradients;
    public final SettingBuilder loadingScreen;
    /** Blur transition (RenderUtil.hudRenderer) behind the add-on's screens and containers. */
    public final SettingBuilder backgroundBlur;
    public final SettingBuilder showFrames;
    public final SettingBuilder mouseHotbar;
    /** The add-on's background image instead of the dirt background. */
    public final SettingBuilder customBackground;
    public final SettingBuilder buttonStyle;
    public final SettingBuilder disablePlayerBob;
    public final SettingBuilder customSkins;
    public final SettingBuilder showCape;
    public final SettingBuilder enchantGlint;
    public final SettingBuilder stuckArrows;
    /** 0 for none, or 1 to 5 for a pause of 15 to 200 ms before each chunk build task is taken. */
    public final SettingBuilder chunkBuildDelay;
    /** Colour of the hurt flash over living entities (RGBA). */
    public final SettingBuilder hurtColor;
    /** While on, blinking hearts do not draw their highlight. */
    public final SettingBuilder noHeartBlink;
    /** Look of the scrolling lists of the add-on's screens. */
    public final SettingBuilder legacyRendering;
    public final SettingBuilder compactMode;
    public final SettingBuilder flatScrollbar;
    public final SettingBuilder hideBackground;
    /** Off: the blocks BlockRenderManager lists as foliage are not rendered. */
    public final SettingBuilder foliage;
    public final SettingBuilder cacheFontWidths;
    /** While on, the player starts sprinting whenever it walks forward fast enough. */
    public final SettingBuilder autoSprint;

    public Container2() {
        // Built by RenderUtil before its ModuleManager exists, so it is not registered as a module.
        super("'Container2'", -1, false);
        this.optionZeta = new SettingBuilder(this, "'Container2.optionZeta'").setIntPair(0xFFFFFF, 0);
        this.optionTint = new SettingBuilder(this, "'Container2.optionTint'").setIntPair(0xFFFFFF, 0);
        this.optionBottom = new SettingBuilder(this, "'Container2.optionBottom'").setBoolean(true);
        this.schedulerOption = new SettingBuilder(this, "'Container2.schedulerOption'").setNumber(Integer.valueOf(20)).setRgb(1, 20, 1)
                .setChangeListener(setting -> {
                    ClientCore core = ClientCore.getInstance();
                    if (core != null && core.serverInfo != null) {
                        core.serverInfo.setRate(((SettingBuilder) setting).getInt());
                    }
                });
        this.updaterToggle = new ToggleSetting(this, this, "'Container2.updaterToggle'").setBoolean(false);
        this.framebufferEnabled = new FlagOption(this, this, "'Container2.framebufferEnabled'").setBoolean(false);
        this.blockHitParticles = new SettingBuilder(this, "'Container2.blockHitParticles'").setBoolean(true);
        this.borderlessFullscreen = new SettingBuilder(this, "'Container2.borderlessFullscreen'").setBoolean(false);
        this.skipGcOnWorldChange = new SettingBuilder(this, "'Container2.skipGcOnWorldChange'").setBoolean(false);
        this.achievementToasts = new SettingBuilder(this, "'Container2.achievementToasts'").setBoolean(true);
        this.smoothFpsCounter = new SettingBuilder(this, "'Container2.smoothFpsCounter'").setBoolean(false);
        this.inactiveFpsLimit = new SettingBuilder(this, "'Container2.inactiveFpsLimit'").setNumber(Integer.valueOf(30)).setRgb(5, 260, 5);
        this.menuFpsLimit = new SettingBuilder(this, "'Container2.menuFpsLimit'").setNumber(Integer.valueOf(30)).setRgb(5, 260, 5);
        this.noHitDelay = new SettingBuilder(this, "'Container2.noHitDelay'").setBoolean(false);
        this.ambientParticles = new SettingBuilder(this, "'Container2.ambientParticles'").setBoolean(true);
        this.particleLimit = new SettingBuilder(this, "'Container2.particleLimit'").setNumber(Integer.valueOf(4000)).setRgb(100, 16000, 100);
        this.customScaling = new SettingBuilder(this, "'Container2.customScaling'").setBoolean(false);
        this.cameraBob = new SettingBuilder(this, "'Container2.cameraBob'").setBoolean(true);
        this.hudHidden = new SettingBuilder(this, "'Container2.hudHidden'").setBoolean(false);
        this.showPlayerIcon = new SettingBuilder(this, "'Container2.showPlayerIcon'").setBoolean(true);
        this.showLabelBackground = new SettingBuilder(this, "'Container2.showLabelBackground'").setBoolean(true);
        this.showOwnNameTag = new SettingBuilder(this, "'Container2.showOwnNameTag'").setBoolean(false);
        this.showFire = new SettingBuilder(this, "'Container2.showFire'").setBoolean(true);
        this.showGradients = new SettingBuilder(this, "'Container2.showGradients'").setBoolean(true);
        this.loadingScreen = new SettingBuilder(this, "'Container2.loadingScreen'").setBoolean(true);
        this.backgroundBlur = new SettingBuilder(this, "'Container2.backgroundBlur'").setBoolean(false);
        this.showFrames = new SettingBuilder(this, "'Container2.showFrames'").setBoolean(false);
        this.mouseHotbar = new SettingBuilder(this, "'Container2.mouseHotbar'").setBoolean(false);
        this.customBackground = new SettingBuilder(this, "'Container2.customBackground'").setBoolean(false);
        this.buttonStyle = new SettingBuilder(this, "'Container2.buttonStyle'").setNumber(Integer.valueOf(0)).setRgb(0, 2, 1);
        this.disablePlayerBob = new SettingBuilder(this, "'Container2.disablePlayerBob'").setBoolean(false);
        this.customSkins = new SettingBuilder(this, "'Container2.customSkins'").setBoolean(true);
        this.showCape = new SettingBuilder(this, "'Container2.showCape'").setBoolean(true);
        this.enchantGlint = new SettingBuilder(this, "'Container2.enchantGlint'").setBoolean(true);
        this.stuckArrows = new SettingBuilder(this, "'Container2.stuckArrows'").setBoolean(true);
        this.chunkBuildDelay = new SettingBuilder(this, "'Container2.chunkBuildDelay'").setNumber(Integer.valueOf(0)).setRgb(0, 5, 1);
        this.hurtColor = new SettingBuilder(this, "'Container2.hurtColor'").setIntPair(0x4DFF0000, 0);
        this.noHeartBlink = new SettingBuilder(this, "'Container2.noHeartBlink'").setBoolean(false);
        this.legacyRendering = new SettingBuilder(this, "'Container2.legacyRendering'").setBoolean(false);
        this.compactMode = new SettingBuilder(this, "'Container2.compactMode'").setBoolean(false);
        this.flatScrollbar = new SettingBuilder(this, "'Container2.flatScrollbar'").setBoolean(false);
        this.hideBackground = new SettingBuilder(this, "'Container2.hideBackground'").setBoolean(false);
        this.foliage = new ChildCallback(this, this, "'Container2.foliage'").setBoolean(true);
        this.cacheFontWidths = new CacheClearingProcessor(this, this, "'Container2.cacheFontWidths'").setBoolean(true);
        this.autoSprint = new SettingBuilder(this, "'Container2.autoSprint'").setBoolean(false);
    }
}
