package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GLContext;

/**
 * Static helpers of the render add-ons: the feature switches read from the game options, the
 * resource packs in use, GL and machine facts, and small parsing, array and logging utilities.
 * The options are handed over by init, which the options constructor calls.
 */
public class DisplayManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static GameOptions options;
    private static int cpuCount = 1;
    private static boolean splashShown;
    private static GameVersion glVersion;
    private static GameVersion glslVersion;
    /** Raised when the packs change while an integrated server runs. */
    public static boolean resourcesChanged;
    /** GL renderer name, read once the context exists (startGame). */
    public static String glRenderer;

    public static void init(GameOptions settings) {
        options = settings;
        detectCpuCount();
    }

    public static GameClient getGame() {
        return GameClient.getInstance();
    }

    public static GameOptions getOptions() {
        return options;
    }

    public static TextureManager getTextureManager() {
        return getGame().getTextureManager();
    }

    public static TextureAtlas getRenderer() {
        return getGame().getRenderer();
    }

    public static ResourceContainer getResourceManager() {
        return getGame().getResourceManager();
    }

    /**
     * Reads the GL facts; runs on the GL thread once the context is current.
     */
    public static void startGame() {
        glRenderer = GL11.glGetString(GL11.GL_RENDERER);
        glVersion = parseVersion(GL11.glGetString(GL11.GL_VERSION));
        glslVersion = parseVersion(GL11.glGetString(GL20.GL_SHADING_LANGUAGE_VERSION));
    }

    public static GameVersion getGlVersionInfo() {
        if (glVersion == null) {
            glVersion = parseVersion(GL11.glGetString(GL11.GL_VERSION));
        }

        return glVersion;
    }

    public static GameVersion getGlslVersion() {
        if (glslVersion == null) {
            glslVersion = parseVersion(GL11.glGetString(GL20.GL_SHADING_LANGUAGE_VERSION));
        }

        return glslVersion;
    }

    /**
     * Reads "major.minor[.patch]" from the start of a GL version text; the rest after a space is
     * the suffix. Example: "4.5 (Compatibility Team2)" gives 4.5.0.
     */
    private static GameVersion parseVersion(String text) {
        if (text == null) {
            return new GameVersion(0, 0);
        }

        String number = text.trim();
        String suffix = null;
        int space = number.indexOf(' ');
        if (space >= 0) {
            suffix = number.substring(space);
            number = number.substring(0, space);
        }

        String[] parts = splitTokens(number, String.valueOf('.'));
        int major = parts.length > 0 ? parseIntOr(parts[0], 0) : 0;
        int minor = parts.length > 1 ? parseIntOr(parts[1], 0) : 0;
        int patch = parts.length > 2 ? parseIntOr(parts[2], 0) : 0;
        return new GameVersion(major, minor, patch, suffix);
    }

    /** The feature release of the running Java, such as 17. */
    public static int getJavaVersionCode() {
        return Runtime.version().feature();
    }

    /** The sample count of the current framebuffer; 0 when it is not multisampled. */
    public static int getSampleCountCurrent() {
        return GL11.glGetInteger(GL13.GL_SAMPLES);
    }

    public static void detectCpuCount() {
        cpuCount = Runtime.getRuntime().availableProcessors();
    }

    public static int getCpuCount() {
        return cpuCount;
    }

    public static boolean isSingleCore() {
        return cpuCount <= 1;
    }

    // Feature switches. Each reads the option that the settings screens toggle for it.

    /** A shader pack is loaded. */
    public static boolean isShaderPackLoaded() {
        return Shaders.shaderPack != null;
    }

    /** Shadow skipping applies only with a shader pack loaded. */
    public static boolean isEnabled() {
        return isShaderPackLoaded();
    }

    public static String[] getShaderPacks() {
        List packs = Shaders.getShaderPacks();
        return (String[]) packs.toArray(new String[packs.size()]);
    }

    /** Custom colours (colour maps, text, potion and experience colours). */
    public static boolean isCustomColors() {
        return options.showBossBars;
    }

    public static boolean isCustomColorsEnabled() {
        return isCustomColors();
    }

    public static boolean isEnabledFlagE() {
        return isCustomColors();
    }

    public static boolean isColorOverrideEnabled() {
        return isCustomColors();
    }

    public static boolean isSwampColors() {
        return options.showActionBar;
    }

    /** BiomeId colours averaged over the neighbouring columns. */
    public static boolean isVsync() {
        return options.showSoundDebug;
    }

    /** Connected textures: 1 fast, 2 fancy, 3 off. */
    public static boolean isNotDoubleBuffered() {
        return options.textureQuality != 3;
    }

    /** Connected textures in fancy mode also match the diagonals. */
    public static boolean isStrictMode() {
        return options.textureQuality == 2;
    }

    /** Randomly rotated block textures. */
    public static boolean isDepthTest() {
        return options.showMiniMap;
    }

    /** Per-type texture rules. */
    public static boolean isVerticalSync() {
        return options.showSubtitles;
    }

    /** Custom item textures and glints. */
    public static boolean isDoubleBuffer() {
        return options.showItemFrame;
    }

    /** Grass sides: 1 fast, 2 fancy, 3 off. */
    public static boolean isNotAuto() {
        return options.graphicsMode != 3;
    }

    public static boolean isBufferMode() {
        return options.graphicsMode == 2;
    }

    /** Snow layers drawn over the blocks beside them. */
    public static boolean isExtraModelLayerEnabled() {
        return options.unusedFlagK;
    }

    public static boolean getFontMode() {
        return options.entityShadows;
    }

    /** Dynamic lights: 1 fast, 2 fancy, 3 off. */
    public static boolean isNotShadowMode() {
        return options.shadowMode != 3;
    }

    public static boolean isDrawStrict() {
        return options.shadowMode == 1;
    }

    public static boolean isRenderable() {
        return options.dynamicLightViewEntity;
    }

    public static boolean isAutoResize() {
        return options.dynamicLightInLiquid;
    }

    /** Fog: 1 fast, 2 fancy (needs GL_NV_fog_distance), 3 off. */
    public static boolean isInGameMode() {
        return options.perspective == 2;
    }

    public static boolean isOpenGL2Mode() {
        return options.perspective == 1;
    }

    public static boolean supportsPerspective() {
        return GLContext.getCapabilities().GL_NV_fog_distance;
    }

    /** Fog start as a fraction of the fog end. */
    public static float getAlphaScale() {
        return options.overlayOpacity;
    }

    public static boolean isHighPriority() {
        return options.threadPriority;
    }

    public static void applyThreadPriority() {
        updateThreadPriority();
    }

    public static void updateThreadPriority() {
        Thread.currentThread().setPriority(isHighPriority() && isSingleCore() ? Thread.MAX_PRIORITY : Thread.NORM_PRIORITY);
    }

    /** Fast rendering; it cannot be combined with a shader pack. */
    public static boolean isSmoothShade() {
        return options.showCrosshair;
    }

    public static boolean isLimited() {
        return isSmoothShade();
    }

    public static boolean isRestricted() {
        return options.multisampleLevel > 0;
    }

    public static boolean isSuspended() {
        return getSampleCountCurrent() > 0;
    }

    public static boolean isMultisampled() {
        return getSampleCountCurrent() > 0;
    }

    public static boolean isLocked() {
        return options.anisotropicLevels > 1;
    }

    public static boolean isAnisotropicOn() {
        return options.anisotropicLevels > 1;
    }

    public static boolean hasAntialias() {
        return options.antiAliasLevel > 0;
    }

    public static boolean isMipmapOn() {
        return options.mipmapLevel > 0;
    }

    /** Mipmap filter 0..3: GL_NEAREST_MIPMAP_NEAREST, LINEAR_MIPMAP_NEAREST, NEAREST_MIPMAP_LINEAR, LINEAR_MIPMAP_LINEAR. */
    public static int getMinFilter() {
        return GL11.GL_NEAREST_MIPMAP_NEAREST + clampInt(options.graphicsQuality, 0, 3);
    }

    public static float getGammaOrDefault() {
        return options.gamma;
    }

    public static boolean isClearWater() {
        return options.showWater;
    }

    /** Clouds are turned off. */
    public static boolean isClientMode() {
        return !options.showClouds;
    }

    /** Rain and snow are turned off. */
    public static boolean isMemoryMode() {
        return !options.showWeather;
    }

    public static boolean isLightingOn() {
        return options.showSky;
    }

    public static boolean isAllowedPack() {
        return options.showSun;
    }

    public static boolean isStarsEnabled() {
        return options.showStars;
    }

    public static boolean isAlwaysOnTop() {
        return options.rainSplash;
    }

    public static boolean isTrueColor() {
        return options.dynamicFov;
    }

    public static boolean isDebugGl() {
        return options.fireworkParticles;
    }

    public static boolean isSoftwareRender() {
        return options.smartLeaves;
    }

    public static boolean isMultiSampleOrMultiCore() {
        return options.multiTexture;
    }

    public static boolean isCustomBindingEnabled() {
        return options.customTextureBinding;
    }

    public static boolean isResourceRemapEnabled() {
        return options.resourceRemap;
    }

    /** Custom texture animations. */
    public static boolean isAlphaTest() {
        return options.customAnimations;
    }

    // Animated sprite groups of the block atlas.

    public static boolean isNotSecondPass() {
        return options.animateFirst;
    }

    public static boolean isNotFourthMode() {
        return options.animateSecond;
    }

    public static boolean isFlagAX() {
        return options.animateThird;
    }

    public static boolean isCompressed() {
        return options.animateFourth;
    }

    public static boolean isShadersOn() {
        return options.animateTerrain;
    }

    /** Follows the fullscreen option once the window exists. */
    public static void applyFullscreen() {
        if (Display.isCreated() && options.fullscreenSetting != Display.isFullscreen()) {
            getGame().toggleFullscreen();
        }
    }

    /**
     * Re-creates the game's framebuffer at the display size, as a window resize does: whether it
     * is a framebuffer object depends on the fast-render option that the caller has just switched.
     */
    public static void updateViewport() {
        GameClient game = getGame();
        game.getFramebuffer().resize(game.displayWidth, game.displayHeight);
        game.gameRenderer.onResize(game.displayWidth, game.displayHeight);
    }

    public static boolean isSplashShown() {
        return splashShown;
    }

    public static void showSplash() {
        splashShown = true;
    }

    /**
     * Shows a title and a message over the current screen; its button returns there.
     */
    public static void showMessage(String title, String message) {
        GameClient game = getGame();
        game.setScreen(new DisconnectScreen(game.currentScreen, title, message));
    }

    public static void postMessage(String title, String message) {
        showMessage(title, message);
    }

    public static String resolveText(String text) {
        return text == null ? "" : text;
    }

    public static String wrapText(String text) {
        return text == null ? "" : text;
    }

    // Resource packs. Later packs in the list win over earlier ones; the default pack comes last.

    public static ResourcePack[] getPackList() {
        List<ResourcePack> packs = new ArrayList<ResourcePack>();
        DownloadManager repository = getGame().getResourceSet();
        for (TrackedObject entry : repository.getSelected()) {
            packs.add(entry.getPack());
        }

        if (repository.getActiveHandle() != null) {
            packs.add(repository.getActiveHandle());
        }

        return packs.toArray(new ResourcePack[packs.size()]);
    }

    public static ResourcePack getDefaultPackInstance() {
        return getGame().texturePack;
    }

    public static String getPackNames() {
        ResourcePack[] packs = getPackList();
        if (packs.length == 0) {
            return getDefaultPackInstance().getName5();
        }

        String[] names = new String[packs.length];
        for (int i = 0; i < packs.length; ++i) {
            names[i] = packs[i].getName5();
        }

        return joinObjects(names);
    }

    /**
     * The pack that serves the location: the last pack of the list holding it, else the default
     * pack if it holds it, else null.
     */
    public static ResourcePack getPackForResource(ResourceLocation location) {
        ResourcePack[] packs = getPackList();
        for (int i = packs.length - 1; i >= 0; --i) {
            if (packs[i].resourceExists(location)) {
                return packs[i];
            }
        }

        ResourcePack defaultPack = getDefaultPackInstance();
        return defaultPack.resourceExists(location) ? defaultPack : null;
    }

    /** True when the location is served by the default pack. */
    public static boolean isDefaultPack(ResourceLocation location) {
        ResourcePack pack = getPackForResource(location);
        return pack != null && pack == getDefaultPackInstance();
    }

    public static boolean resourceExists(ResourceLocation location) {
        return getPackForResource(location) != null;
    }

    public static boolean hasResource(ResourceLocation location) {
        return resourceExists(location);
    }

    public static boolean hasResource(ResourceContainer manager, ResourceLocation location) {
        // The managers report a missing resource with a FileNotFoundException that their
        // signature does not declare, so any exception counts as missing.
        try {
            return manager.getResource(location) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Null when no pack holds the location. */
    public static InputStream openResourceStream(ResourceLocation location) throws IOException {
        ResourcePack pack = getPackForResource(location);
        return pack == null ? null : pack.getInputStream(location);
    }

    /** Null when the manager has no such resource. */
    public static InputStream openStream(ResourceContainer manager, ResourceLocation location) throws IOException {
        try {
            return manager.getResource(location).getInputStream();
        } catch (Exception e) {
            return null;
        }
    }

    /** Null when the resource is missing. */
    public static Resource findResource(ResourceLocation location) {
        try {
            return getResourceManager().getResource(location);
        } catch (Exception e) {
            return null;
        }
    }

    // Streams

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }

        in.close();
        return out.toByteArray();
    }

    public static String readText(InputStream in) throws IOException {
        return new String(readAllBytes(in), StandardCharsets.UTF_8);
    }

    /** Lines of the text, split at \n with a trailing \r removed. */
    public static String[] readAllLines(InputStream in) throws IOException {
        String text = readText(in);
        List<String> lines = new ArrayList<String>();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }

            String line = text.substring(start, end);
            if (line.endsWith(String.valueOf('\r'))) {
                line = line.substring(0, line.length() - 1);
            }

            lines.add(line);
            start = end + 1;
        }

        return lines.toArray(new String[lines.size()]);
    }

    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // Logging

    public static void logInfo(String message) {
        LOGGER.info(message);
    }

    public static void logMessage(String message) {
        LOGGER.info(message);
    }

    public static void logWarning(String message) {
        LOGGER.warn(message);
    }

    // Parsing, arrays and numbers

    /** The trimmed text as an int, or the fallback when it is null or not a number. */
    public static int parseIntOr(String text, int fallback) {
        if (text == null) {
            return fallback;
        }

        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        if (text == null) {
            return fallback;
        }

        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Splits at any of the delimiter characters; empty tokens are dropped. */
    public static String[] splitTokens(String text, String delimiters) {
        if (text == null || text.length() <= 0) {
            return new String[0];
        }

        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        List<String> tokens = new ArrayList<String>();
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }

        return tokens.toArray(new String[tokens.size()]);
    }

    public static String joinObjects(Object[] values) {
        if (values == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            if (i > 0) {
                builder.append(", ");
            }

            builder.append(values[i]);
        }

        return builder.toString();
    }

    public static String joinInts(int[] values) {
        if (values == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            if (i > 0) {
                builder.append(", ");
            }

            builder.append(values[i]);
        }

        return builder.toString();
    }

    /** A copy of the array, of the same element type, with the element added at the end. */
    public static Object[] appendElement(Object[] array, Object element) {
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, result, 0, array.length);
        result[array.length] = element;
        return result;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return clampFloat(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clampUnit(float value) {
        return clampFloat(value, 0.0F, 1.0F);
    }

    /** Spreads the bits of an int (the 32-bit finalizer of MurmurHash3). */
    public static int hashMix(int value) {
        value ^= value >>> 16;
        value *= 0x85ebca6b;
        value ^= value >>> 13;
        value *= 0xc2b2ae35;
        value ^= value >>> 16;
        return value;
    }

    /** A hash of a block position and a face index, the same for the same inputs. */
    public static int hashWithFields(GridVector pos, int face) {
        int hash = hashMix(pos.getX());
        hash = hashMix(hash + pos.getY());
        hash = hashMix(hash + pos.getZ());
        return hashMix(hash + face);
    }
}
