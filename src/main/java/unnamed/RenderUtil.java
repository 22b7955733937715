/*
 * Holds a single shared instance of client state, set in the constructor. This covers static fonts
 * and resource locations and, after initialize, an options container, a ModuleManager, two JSON
 * data files in a ModuleGroup, a fade controller and two click counters. initialize must run
 * before colorWithAlpha, getThemeColor or renderOverlays, since they read worldState and
 * hudRenderer. tick enables every module in the group that initialize left disabled.
 * renderOverlays draws HUD elements, each scaled around its own centre.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.lwjgl.opengl.GL11;

public class RenderUtil {
    private final GameClient client;
    public StatsFile worldRenderer;
    public JsonProgressStore entityTracker;
    public ModuleGroup tickScheduler;
    public Container2 worldState;
    public ModuleManager inputHandler;
    public final Logger logger;
    /**
     * This is set by each constructor call, so the last RenderUtil built is the one the static
     * helpers use. Before initialize, worldState is null and those helpers throw
     * NullPointerException.
     */
    public static RenderUtil instance;
    /**
     * This is built when the class loads through GameClient.getInstance(), so that instance must
     * exist before RenderUtil is first used.
     */
    public static final File cacheDirectory =
            new File(GameClient.getInstance().runDirectory, SharedStrings.strings[306]);
    public static final ResourceLocation iconLocation;
    public static final ResourceLocation guiLocation = new ResourceLocation(ResourceStrings.strings[0]);
    public static final ResourceLocation fontLocation = new ResourceLocation(ResourceStrings.strings[1]);
    /** The add-on's menu background image, drawn instead of the dirt background when its option is on. */
    public static final ResourceLocation CUSTOM_BACKGROUND = new ResourceLocation("'RenderUtil.CUSTOM_BACKGROUND'");
    public ClickCounter updateQueue;
    public ClickCounter renderQueue;
    /**
     * The three fonts are static but assigned in initialize, so each call replaces them for all
     * callers.
     */
    public static CustomFontRenderer2 bodyFont;
    public static CustomFontRenderer2 titleFont;
    public static CustomFontRenderer2 headerFont;
    public FadeController hudRenderer;
    /**
     * While set, EntitySelector draws editorOverlay over the HUD. Nothing in the add-on sets it.
     */
    public boolean editMode;
    public final EditorOverlay editorOverlay = new EditorOverlay();

    static {
        iconLocation = new ResourceLocation(ResourceStrings.strings[2]);
    }

    public RenderUtil(GameClient client) {
        instance = this;
        this.client = client;
        this.logger = (Logger) LogManager.getLogger(this.getClass());
    }

    public Logger getLogger() {
        return this.logger;
    }

    /**
     * The cache directory is made first. worldState comes next because later parts, such as the
     * static color helpers and renderOverlays, read its options.
     */
    public void initialize() {
        this.logger.info(ClientStrings.values[1011]);
        this.ensureCacheDirectory();
        this.logger.info(ClientStrings.values[1012]);

        this.worldState = new Container2();
        this.logger.info(ClientStrings.values[1013]);

        this.inputHandler = new ModuleManager();
        this.inputHandler.init();
        this.logger.info(ClientStrings.values[1014]);

        // The data files receive this, so they are built after the logger is set. The array order
        // fixes their order in the group: the StatsFile at 0, the JsonProgressStore at 1.
        JsonDataFile[] modules = new JsonDataFile[2];
        modules[0] = this.worldRenderer = new StatsFile(this);
        modules[1] = this.entityTracker = new JsonProgressStore(this);

        this.tickScheduler = new ModuleGroup(
                this,
                modules);
        // The group starts fully disabled, and only tick turns its modules on.
        this.tickScheduler.disableAll();
        this.logger.info(ClientStrings.values[1015]);

        this.hudRenderer = new FadeController(this.client);
        this.logger.info(ClientStrings.values[1016]);

        this.updateQueue = new ClickCounter();
        this.renderQueue = new ClickCounter();
        this.logger.info(ClientStrings.values[1017]);

        // Each of the three size products works out to about 16.
        this.bodyFont = new CustomFontRenderer2(this.client,
                ClientStrings.values[1018],
                13.977011F * 1.1447369F);

        this.titleFont = new CustomFontRenderer2(this.client,
                ClientStrings.values[1019],
                24.0F * 0.6666667F);

        this.headerFont = new CustomFontRenderer2(this.client,
                ClientStrings.values[1020],
                4.2352943F * 3.7777777F);
    }

    /**
     * Passes the index of the optionZeta option, together with the given value, to
     * ColorUtil.withAlpha.
     */
    public static int colorWithAlpha(int sizeBase) {
        return ColorUtil.withAlpha(
                instance.worldState.optionZeta.getIndex(),
                sizeBase);
    }

    /**
     * Same as colorWithAlpha, but uses the index of optionTint.
     */
    public static int getThemeColor(int sizeBase) {
        return ColorUtil.withAlpha(
                instance.worldState.optionTint.getIndex(),
                sizeBase);
    }

    /**
     * Each call enables every module again, and nothing here disables them.
     */
    public void tick() {
        this.tickScheduler.enableAll();
    }

    /**
     * Compiles the given text, wrapped and with parts replaced, into a
     * case-insensitive pattern.
     */
    public static Pattern compileGlob(String globPattern) {
        // Apart from the one replaced substring, characters in globPattern pass through unchanged,
        // and an invalid result makes Pattern.compile throw PatternSyntaxException.
        String regexPattern = ClientStrings.values[1021]
                + globPattern.replace(
                        SharedStrings.strings[332],
                        ClientStrings.values[1022]) + ClientStrings.values[1023];
        return Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
    }

    /**
     * Creates the cache directory and any missing parent directories when the directory is absent.
     */
    private void ensureCacheDirectory() {
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
    }

    public void renderOverlays(List<Element> elements) {
        // Returning here skips even the fade update while the GUI is hidden or the editor screen
        // is open.
        if (client.gameOptions.hideGui || client.currentScreen instanceof EditorScreen) {
            return;
        }

        // The fade progress advances before the debug check, so it keeps moving while the debug
        // view hides the elements.
        this.hudRenderer.updateProgress();

        if (this.client.gameOptions.showDebugInfo
                && this.worldState.optionBottom.getBoolean()) {
            return;
        }

        for (Element elem : elements) {
            float scale = elem.scale.getFloatValue();
            int baseX = (int) elem.getCenterX();
            int baseY = (int) elem.getCenterY();
            // Each element gets its own push/pop, so one element's scale never carries into the
            // next.
            GL11.glPushMatrix();
            // Translate, scale, then translate back scales around the centre. With scale 2 and
            // centre (100, 50), the point (110, 50) maps to 100 + 2*10 = 120.
            if (scale != 1.0f) {
                GL11.glTranslatef(baseX, baseY, 0.0f);
                GL11.glScalef(scale, scale, 0.0f);
                GL11.glTranslatef(-baseX, -baseY, 0.0f);
            }
            // Draw coordinates come from LayoutMath, applied to the centre with the element's
            // size.
            int renderX = LayoutMath.offsetX(elem, baseX, elem.getWidth());
            int renderY = LayoutMath.offsetY(elem, baseY, elem.getHeight());
            elem.render(renderX, renderY);
            GL11.glPopMatrix();
        }
    }
}
