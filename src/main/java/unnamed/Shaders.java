package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * Shader packs: the packs found in the shader pack folder, the one in use with its options, the
 * settings of the shader screen, and the render hooks the game renderer calls while a pack is
 * loaded.
 *
 * A pack is a folder or zip file whose program folder holds one program per render pass (a vertex
 * and a fragment source, named as ProgramConfigLoader reads them, see PASSES). While a pack is
 * loaded the world is drawn into a scene framebuffer at the render scale; each pass draws with its
 * program (passes without one keep the fixed pipeline), the DEFERRED program runs over the scene
 * before translucent blocks, the COMPOSITE program before the hand, and FINAL puts the scene on the
 * screen. The pack's options are the defines its sources declare; their values are written as
 * defines into every program and saved next to the pack.
 */
public class Shaders {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String SETTINGS_FILE = "'Shaders.settingsFile'";
    private static final String SHADER_PACKS_DIR = "'Shaders.shaderPacksDir'";
    /** The pack's program folder, as ProgramConfigLoader names it. */
    private static final String PROGRAM_DIR = ClientStringTable.strings[0x2fee & 0x40f7];
    private static final String PROPERTIES_FILE = "'Shaders.propertiesFile'";
    private static final String LANGUAGE_DIR = "'Shaders.languageDir'";
    private static final String ZIP_SUFFIX = "'Shaders.zipSuffix'";
    private static final String OPTIONS_SUFFIX = "'Shaders.optionsSuffix'";
    /** The render passes a pack may give a program; the index is the pass id. */
    private static final String[] PASSES = new String[] {"'Shaders.BASIC'", "'Shaders.TEXTURED'", "'Shaders.TEXTURED_LIT'", "'Shaders.SKY'", "'Shaders.TERRAIN'", "'Shaders.WATER'", "'Shaders.WEATHER'", "'Shaders.PARTICLES'", "'Shaders.LIT_PARTICLES'", "'Shaders.HAND'", "'Shaders.GLOWING_EYES'", "'Shaders.GLINT'", "'Shaders.DEFERRED'", "'Shaders.COMPOSITE'", "'Shaders.FINAL'"};
    private static final int BASIC = 0;
    private static final int TEXTURED = 1;
    private static final int TEXTURED_LIT = 2;
    private static final int SKY = 3;
    private static final int TERRAIN = 4;
    private static final int WATER = 5;
    private static final int WEATHER = 6;
    private static final int PARTICLES = 7;
    private static final int LIT_PARTICLES = 8;
    private static final int HAND = 9;
    private static final int GLOWING_EYES = 10;
    private static final int GLINT = 11;
    private static final int DEFERRED = 12;
    private static final int COMPOSITE = 13;
    private static final int FINAL = 14;
    private static final String U_TEXTURE = "'Shaders.U_TEXTURE'";
    private static final String U_LIGHTMAP = "'Shaders.U_LIGHTMAP'";
    private static final String U_NORMALS = "'Shaders.U_NORMALS'";
    private static final String U_SPECULAR = "'Shaders.U_SPECULAR'";
    private static final String U_SCENE = "'Shaders.U_SCENE'";
    private static final String U_FOG_MODE = "'Shaders.U_FOG_MODE'";
    private static final String U_FOG_COLOR = "'Shaders.U_FOG_COLOR'";
    private static final String U_ENTITY_COLOR = "'Shaders.U_ENTITY_COLOR'";
    private static final String U_VIEW_WIDTH = "'Shaders.U_VIEW_WIDTH'";
    private static final String U_VIEW_HEIGHT = "'Shaders.U_VIEW_HEIGHT'";
    private static final String U_FRAME_TIME = "'Shaders.U_FRAME_TIME'";
    private static final String U_CELESTIAL_ANGLE = "'Shaders.U_CELESTIAL_ANGLE'";
    private static final String U_SUN_PATH_ROTATION = "'Shaders.U_SUN_PATH_ROTATION'";
    private static final String U_RENDER_SCALE = "'Shaders.U_RENDER_SCALE'";
    /** The uniforms every program gets (see isKnownUniform). */
    private static final Set<String> UNIFORMS = Sets.newHashSet(U_TEXTURE, U_LIGHTMAP, U_NORMALS, U_SPECULAR, U_SCENE, U_FOG_MODE, U_FOG_COLOR, U_ENTITY_COLOR, U_VIEW_WIDTH, U_VIEW_HEIGHT, U_FRAME_TIME, U_CELESTIAL_ANGLE, U_SUN_PATH_ROTATION, U_RENDER_SCALE);
    /** Keys of the settings file. */
    private static final String KEY_PACK = "'Shaders.KEY_PACK'";
    private static final String KEY_MODE = "'Shaders.KEY_MODE'";
    private static final String KEY_FAST_RENDER = "'Shaders.KEY_FAST_RENDER'";
    private static final String KEY_DYNAMIC_LIGHTS = "'Shaders.KEY_DYNAMIC_LIGHTS'";
    private static final String KEY_RENDER_SCALE = "'Shaders.KEY_RENDER_SCALE'";
    private static final String KEY_SHADOW_RENDER_SCALE = "'Shaders.KEY_SHADOW_RENDER_SCALE'";
    private static final String KEY_BLUR_RADIUS = "'Shaders.KEY_BLUR_RADIUS'";
    private static final String KEY_FLAG_A = "'Shaders.KEY_FLAG_A'";
    private static final String KEY_FLAG_B = "'Shaders.KEY_FLAG_B'";
    private static final String KEY_FALLBACK_TOGGLE = "'Shaders.KEY_FALLBACK_TOGGLE'";
    private static final String KEY_PRESET_A = "'Shaders.KEY_PRESET_A'";
    private static final String KEY_PRESET_B = "'Shaders.KEY_PRESET_B'";
    private static final String KEY_MIN_FILTER = "'Shaders.KEY_MIN_FILTER'";
    private static final String KEY_MAG_FILTER = "'Shaders.KEY_MAG_FILTER'";
    private static final String KEY_VIGNETTE = "'Shaders.KEY_VIGNETTE'";
    private static final String KEY_AMBIENT_OCCLUSION = "'Shaders.KEY_AMBIENT_OCCLUSION'";
    /** Macros written into every program besides the pack's options. */
    private static final String RENDER_SCALE_MACRO = "'Shaders.RENDER_SCALE_MACRO'";
    private static final String SHADOW_SCALE_MACRO = "'Shaders.SHADOW_SCALE_MACRO'";
    /** The header line the defines follow, as ProgramConfigLoader finds it. */
    private static final Pattern VERSION_LINE = Pattern.compile(ClientStringTable.strings[0x13b & ~0x3260]);

    public static final String noneShaderName = "'Shaders.noneShaderName'";
    public static final String defaultShaderName = "'Shaders.defaultShaderName'";
    /** Opened (relative to the game folder) by the documentation button. */
    public static final String documentationFile = SHADER_PACKS_DIR;
    /** Directional face shading is left to the pack's programs. */
    public static final float VANILLA_DOWN_SHADE = 1.0F;
    public static final float VANILLA_NORTH_SOUTH_SHADE = 1.0F;
    public static final float VANILLA_WEST_EAST_SHADE = 1.0F;
    /** Vertex attribute slots bound to the extra per-vertex data of terrain. */
    public static final int entityAttrib = 10;
    public static final int midTexCoordAttrib = 11;
    public static final int tangentAttrib = 12;

    public static File shaderPacksDir;
    /** The pack in use, or null when shaders are off. */
    public static ResourceSource shaderPack;
    public static String currentShaderPack = noneShaderName;
    public static boolean shadersEnabled;
    public static String versionString = "";
    public static String rendererName = "";
    public static String vendorName = "";

    // Settings of the shader screen.
    public static int mode;
    public static boolean fastRender;
    public static boolean dynamicLights;
    public static float renderScale = 1.0F;
    public static float shadowRenderScale = 1.0F;
    public static float blurRadius = 0.125F;
    public static boolean flagA;
    public static boolean flagB;
    public static boolean fallbackToggle;
    public static final Preset presetA = new Preset();
    public static final Preset presetB = new Preset();
    /** The min filters of the atlas, its normal map and its specular map (indexes into minFilterModes). */
    public static int aaMode;
    public static int aaModeTarget;
    public static int aaModeActive;
    public static final String[] aaModeNames = new String[] {"'Shaders.aaModeNames.0'", "'Shaders.aaModeNames.1'", "'Shaders.aaModeNames.2'"};
    /** The mag filter of the atlas (index into magFilterModes). */
    public static int hdrMode;
    public static int vignetteMode;
    public static final String[] onOffNames = new String[] {"'Shaders.onOffNames.0'", "'Shaders.onOffNames.1'"};
    public static boolean ambientOcclusion;

    // Texture filtering of the atlas and its normal and specular maps.
    public static final int[] minFilterModes = new int[] {GL11.GL_NEAREST, GL11.GL_NEAREST_MIPMAP_NEAREST, GL11.GL_NEAREST_MIPMAP_LINEAR};
    public static final int[] magFilterModes = new int[] {GL11.GL_NEAREST, GL11.GL_LINEAR};
    public static int normalMagFilter;
    public static int specularMagFilter;
    public static boolean normalMapEnabled;
    public static boolean specularMapEnabled;
    public static boolean overlayBindingEnabled;
    public static int atlasRevision;
    public static int atlasLoadedCount;

    // State of the frame.
    public static boolean shadowPass;
    public static boolean isShadowPass;
    public static boolean skipShadows;
    public static boolean noHandRender;
    /** The post-processing effect slot the game renderer keeps. */
    public static int shaderSlot;
    /** The angle (degrees) the sun's path is tilted by. */
    public static float pitchDegrees;
    public static final float[] modelViewMatrix = new float[16];
    public static final float[] projectionMatrix = new float[16];
    /** The direction of the sun or moon light, for shadow culling. */
    public static final float[] clipDirection = new float[] {0.0F, 1.0F, 0.0F, 0.0F};

    private static boolean initialized;
    private static ConfigOption[] packOptions = new ConfigOption[0];
    private static Map<String, ConfigOption[]> optionScreens;
    private static final Properties translations = new Properties();
    private static final int[] programs = new int[PASSES.length];
    private static int activeProgram = -1;
    private static int currentPass = BASIC;
    private static int passBeforeShaderPass = BASIC;
    private static Framebuffer sceneBuffer;
    private static Framebuffer spareBuffer;
    private static float fogMode = GL11.GL_LINEAR;
    private static final float[] fogColor = new float[3];
    private static final float[] entityColor = new float[4];
    private static float frameTime;
    private static long lastFrameNanos;
    private static float celestialAngle;
    private static final FloatBuffer MATRIX_BUFFER = BufferUtils.createFloatBuffer(16);

    /**
     * Reads the settings, the GL facts and the pack named in the settings. Runs once.
     */
    public static void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        GameClient game = GameClient.getInstance();
        shaderPacksDir = new File(game.runDirectory, SHADER_PACKS_DIR);
        shaderPacksDir.mkdirs();
        versionString = String.valueOf(GL11.glGetString(GL11.GL_VERSION));
        rendererName = String.valueOf(GL11.glGetString(GL11.GL_RENDERER));
        vendorName = String.valueOf(GL11.glGetString(GL11.GL_VENDOR));
        Arrays.fill(programs, 0);
        loadSettings();
        loadShaderPack(currentShaderPack, null);
    }

    // ---- packs ----

    /**
     * The none entry, the built-in pack, then every folder with a program folder and every zip file
     * in the shader pack folder, sorted by name.
     */
    public static List<String> getShaderPacks() {
        List<String> packs = Lists.newArrayList(noneShaderName, defaultShaderName);
        File[] files = shaderPacksDir == null ? null : shaderPacksDir.listFiles();
        if (files != null) {
            List<String> found = Lists.newArrayList();

            for (File file : files) {
                if (file.isDirectory() && new File(file, PROGRAM_DIR).isDirectory() || file.isFile() && file.getName().toLowerCase().endsWith(ZIP_SUFFIX)) {
                    found.add(file.getName());
                }
            }

            Collections.sort(found);
            packs.addAll(found);
        }

        return packs;
    }

    /**
     * Switches to the named pack (noneShaderName unloads). The renderers are reloaded so chunks are
     * rebuilt with the pack's vertex layout.
     */
    public static void loadShaderPack(String name, SubScreen screen) {
        unloadPrograms();
        if (shaderPack != null) {
            shaderPack.close();
        }

        shaderPack = openPack(name);
        currentShaderPack = shaderPack == null ? noneShaderName : name;
        shadersEnabled = shaderPack != null;
        normalMapEnabled = shadersEnabled;
        specularMapEnabled = shadersEnabled;
        overlayBindingEnabled = shadersEnabled;
        reloadOptions();
        GameClient game = GameClient.getInstance();
        if (game.world != null) {
            game.renderUtil.reload();
        }
    }

    private static ResourceSource openPack(String name) {
        if (name == null || noneShaderName.equals(name)) {
            return null;
        } else if (defaultShaderName.equals(name)) {
            return new ClasspathSource();
        }

        File file = new File(shaderPacksDir, name);
        if (file.isDirectory()) {
            return new FolderSource(file);
        } else if (file.isFile()) {
            try {
                return new ZipSource(new ZipFile(file));
            } catch (IOException e) {
                LOGGER.warn("Cannot open shader pack " + name, e);
            }
        }

        return null;
    }

    /**
     * A file of the pack in use (textures it replaces), or null without a pack or such a file.
     */
    public static InputStream openResource(String path) {
        if (shaderPack == null) {
            return null;
        }

        return shaderPack.openStream(path);
    }

    // ---- settings and options ----

    private static File settingsFile() {
        return new File(GameClient.getInstance().runDirectory, SETTINGS_FILE);
    }

    private static void loadSettings() {
        Properties props = new Properties();
        File file = settingsFile();
        if (file.isFile()) {
            InputStream in = null;

            try {
                in = new FileInputStream(file);
                props.load(in);
            } catch (IOException e) {
                LOGGER.warn("Cannot read " + file, e);
            } finally {
                IOUtils.closeQuietly(in);
            }
        }

        currentShaderPack = props.getProperty(KEY_PACK, noneShaderName);
        mode = parseInt(props.getProperty(KEY_MODE), 0);
        fastRender = Boolean.parseBoolean(props.getProperty(KEY_FAST_RENDER, "false"));
        dynamicLights = Boolean.parseBoolean(props.getProperty(KEY_DYNAMIC_LIGHTS, "false"));
        renderScale = parseFloat(props.getProperty(KEY_RENDER_SCALE), 1.0F);
        shadowRenderScale = parseFloat(props.getProperty(KEY_SHADOW_RENDER_SCALE), 1.0F);
        blurRadius = parseFloat(props.getProperty(KEY_BLUR_RADIUS), 0.125F);
        flagA = Boolean.parseBoolean(props.getProperty(KEY_FLAG_A, "false"));
        flagB = Boolean.parseBoolean(props.getProperty(KEY_FLAG_B, "false"));
        fallbackToggle = Boolean.parseBoolean(props.getProperty(KEY_FALLBACK_TOGGLE, "false"));
        presetA.value = parseInt(props.getProperty(KEY_PRESET_A), 0);
        presetB.value = parseInt(props.getProperty(KEY_PRESET_B), 0);
        aaMode = aaModeTarget = aaModeActive = parseInt(props.getProperty(KEY_MIN_FILTER), 0);
        hdrMode = parseInt(props.getProperty(KEY_MAG_FILTER), 0);
        vignetteMode = parseInt(props.getProperty(KEY_VIGNETTE), 0);
        ambientOcclusion = Boolean.parseBoolean(props.getProperty(KEY_AMBIENT_OCCLUSION, "true"));
    }

    /**
     * Writes the settings of the shader screen and the pack in use.
     */
    public static void saveSettings() {
        Properties props = new Properties();
        props.setProperty(KEY_PACK, currentShaderPack);
        props.setProperty(KEY_MODE, String.valueOf(mode));
        props.setProperty(KEY_FAST_RENDER, String.valueOf(fastRender));
        props.setProperty(KEY_DYNAMIC_LIGHTS, String.valueOf(dynamicLights));
        props.setProperty(KEY_RENDER_SCALE, String.valueOf(renderScale));
        props.setProperty(KEY_SHADOW_RENDER_SCALE, String.valueOf(shadowRenderScale));
        props.setProperty(KEY_BLUR_RADIUS, String.valueOf(blurRadius));
        props.setProperty(KEY_FLAG_A, String.valueOf(flagA));
        props.setProperty(KEY_FLAG_B, String.valueOf(flagB));
        props.setProperty(KEY_FALLBACK_TOGGLE, String.valueOf(fallbackToggle));
        props.setProperty(KEY_PRESET_A, String.valueOf(presetA.value));
        props.setProperty(KEY_PRESET_B, String.valueOf(presetB.value));
        props.setProperty(KEY_MIN_FILTER, String.valueOf(aaMode));
        props.setProperty(KEY_MAG_FILTER, String.valueOf(hdrMode));
        props.setProperty(KEY_VIGNETTE, String.valueOf(vignetteMode));
        props.setProperty(KEY_AMBIENT_OCCLUSION, String.valueOf(ambientOcclusion));
        store(props, settingsFile());
    }

    private static File optionsFile() {
        return new File(shaderPacksDir, currentShaderPack + OPTIONS_SUFFIX);
    }

    /**
     * Writes the values of the pack's options that differ from their defaults next to the pack.
     */
    public static void saveOptions() {
        if (shaderPack == null) {
            return;
        }

        Properties props = new Properties();

        for (ConfigOption option : packOptions) {
            if (option.isModified()) {
                props.setProperty(option.getName(), option.getValue());
            }
        }

        store(props, optionsFile());
    }

    public static void resetOptions() {
        for (ConfigOption option : packOptions) {
            option.resetToDefault();
        }
    }

    /**
     * Reads the pack's options (from its program sources), their screens (from its properties),
     * the saved values and the pack's translations, then rebuilds the programs with the values.
     */
    public static void reloadOptions() {
        packOptions = new ConfigOption[0];
        optionScreens = null;
        translations.clear();
        if (shaderPack != null) {
            packOptions = ProgramConfigLoader.loadDefinitions(shaderPack, PASSES, Collections.<Integer>emptyList());
            Properties packProperties = new Properties();
            load(packProperties, shaderPack.openStream(PROPERTIES_FILE));
            optionScreens = ProgramConfigLoader.buildBindings(packProperties, ProgramConfigLoader.parseGroups(packProperties, packOptions), packOptions);
            Properties saved = new Properties();
            File file = optionsFile();
            if (file.isFile()) {
                try {
                    load(saved, new FileInputStream(file));
                } catch (IOException e) {
                    LOGGER.warn("Cannot read " + file, e);
                }
            }

            for (ConfigOption option : packOptions) {
                String value = saved.getProperty(option.getName());
                if (value != null) {
                    option.setValue(value);
                }
            }

            String language = GameClient.getInstance().gameOptions.languageCode;
            load(translations, shaderPack.openStream(LANGUAGE_DIR + ContainerKeys.strings[297] + ContainerKeys.strings[298]));
            if (language != null) {
                load(translations, shaderPack.openStream(LANGUAGE_DIR + language + ContainerKeys.strings[298]));
            }
        }

        if (initialized) {
            loadPrograms();
        }
    }

    /**
     * The options of a screen of the pack's option menu (null: the top screen). Without screens in
     * the pack's properties the top screen lists every option.
     */
    public static ConfigOption[] getOptions(String screen) {
        if (optionScreens == null) {
            return screen == null ? packOptions : null;
        }

        return optionScreens.get(screen == null ? StringTable4.strings[0x363 & ~0x2cd8] : StringTable2.strings[0x787 & ~0x7f69] + screen);
    }

    public static Collection<ConfigOption[]> getOptionGroups() {
        if (optionScreens == null) {
            return Collections.singletonList(packOptions);
        }

        return optionScreens.values();
    }

    /**
     * Every option of the screens once (screens list placeholders as null).
     */
    public static ConfigOption[] collectOptions(Collection<ConfigOption[]> groups) {
        Set<ConfigOption> options = Sets.newLinkedHashSet();

        for (ConfigOption[] group : groups) {
            for (ConfigOption option : group) {
                if (option != null && option.getValue() != null) {
                    options.add(option);
                }
            }
        }

        return options.toArray(new ConfigOption[options.size()]);
    }

    /**
     * The pack's translation of a key, or the fallback text.
     */
    public static String shadeText(String key, String fallback) {
        return translations.getProperty(key, fallback);
    }

    public static String translateOrDefault(String key, String fallback) {
        return shadeText(key, fallback);
    }

    /**
     * The value text of a shader screen setting that has no label of its own.
     */
    public static String getOptionText(StatType stat) {
        switch (stat) {
            case AA_MODE:
                return aaModeNames[aaMode];
            case HDR_MODE:
                return onOffNames[hdrMode];
            case VIGNETTE:
                return onOffNames[vignetteMode];
            case AMBIENT_OCCLUSION:
                return SubScreen.getToggleLabel(ambientOcclusion);
            case TEX_MAG_FIL_N:
                return onOffNames[normalMagFilter];
            case TEX_MAG_FIL_S:
                return onOffNames[specularMagFilter];
            case SHADER_PACK:
                return currentShaderPack;
            default:
                return "";
        }
    }

    // ---- screen settings that change the pipeline ----

    public static void applyRenderScale() {
        resizeBuffers();
    }

    public static void applyShadowScale() {
        // No shadow map is drawn by this pipeline; the scale is kept for the packs' defines.
        reloadOptions();
    }

    public static void applyPreset() {
        reloadOptions();
    }

    public static float getRenderDistance() {
        return (float) (GameClient.getInstance().gameOptions.renderDistance * 16);
    }

    public static boolean shouldRenderClouds(GameOptions options) {
        return !shadowPass && options.cloudsMode != 0;
    }

    public static boolean isKnownUniform(String name) {
        return UNIFORMS.contains(name);
    }

    /**
     * Logs a GL error raised since the last check, naming where it was noticed.
     */
    public static int checkGlError(String location) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            LOGGER.error("OpenGL error " + error + " at " + location);
        }

        return error;
    }

    // ---- programs ----

    private static void loadPrograms() {
        unloadPrograms();
        if (shaderPack == null) {
            return;
        }

        String defines = buildDefines();

        for (int pass = 0; pass < PASSES.length; ++pass) {
            programs[pass] = loadProgram(PASSES[pass], defines);
        }

        checkGlError("load programs");
    }

    private static void unloadPrograms() {
        useProgram(0);

        for (int pass = 0; pass < programs.length; ++pass) {
            if (programs[pass] != 0) {
                GL20.glDeleteProgram(programs[pass]);
                programs[pass] = 0;
            }
        }
    }

    /**
     * The option values as defines: "true" defines the name, "false" leaves it out, any other value
     * defines the name as that value.
     */
    private static String buildDefines() {
        StringBuilder defines = new StringBuilder();

        for (ConfigOption option : packOptions) {
            String value = option.getValue();
            if (value == null || "false".equals(value)) {
                continue;
            }

            defines.append(ClientStringTable.strings[0x731 & 0x2194]).append(option.getName());
            if (!"true".equals(value)) {
                defines.append(' ').append(value);
            }

            defines.append('\n');
        }

        defines.append(ClientStringTable.strings[0x731 & 0x2194]).append(ShaderHeader.getMacroPrefix()).append(RENDER_SCALE_MACRO).append(' ').append(renderScale).append('\n');
        defines.append(ClientStringTable.strings[0x731 & 0x2194]).append(ShaderHeader.getMacroPrefix()).append(SHADOW_SCALE_MACRO).append(' ').append(shadowRenderScale).append('\n');
        return defines.toString();
    }

    private static int loadProgram(String name, String defines) {
        String vertex = readSource(PROGRAM_DIR + StringTable2.strings[~0x1cd9 & 0x846] + name + ContainerKeys.strings[0x40f6 & ~0x4ec9], defines);
        String fragment = readSource(PROGRAM_DIR + StringTable2.strings[0x8b6 & ~0x7db9] + name + ContainerKeys.strings[0x3ab7 & 0x4577], defines);
        if (vertex == null || fragment == null) {
            return 0;
        }

        int vertexShader = compile(GL20.GL_VERTEX_SHADER, vertex, name);
        int fragmentShader = compile(GL20.GL_FRAGMENT_SHADER, fragment, name);
        if (vertexShader == 0 || fragmentShader == 0) {
            GL20.glDeleteShader(vertexShader);
            GL20.glDeleteShader(fragmentShader);
            return 0;
        }

        int program = GL20.glCreateProgram();
        GL20.glAttachShader(program, vertexShader);
        GL20.glAttachShader(program, fragmentShader);
        GL20.glBindAttribLocation(program, entityAttrib, "'Shaders.entityAttrib'");
        GL20.glBindAttribLocation(program, midTexCoordAttrib, "'Shaders.midTexCoordAttrib'");
        GL20.glBindAttribLocation(program, tangentAttrib, "'Shaders.tangentAttrib'");
        GL20.glLinkProgram(program);
        GL20.glDetachShader(program, vertexShader);
        GL20.glDetachShader(program, fragmentShader);
        GL20.glDeleteShader(vertexShader);
        GL20.glDeleteShader(fragmentShader);
        if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            LOGGER.error("Cannot link program " + name + ": " + GL20.glGetProgramInfoLog(program, 32768));
            GL20.glDeleteProgram(program);
            return 0;
        }

        return program;
    }

    /**
     * The source with its includes expanded and the defines put after the version line.
     */
    private static String readSource(String path, String defines) {
        InputStream in = shaderPack.openStream(path);
        if (in == null) {
            return null;
        }

        try {
            BufferedReader reader = ProgramConfigLoader.expandIncludes(new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII)), path, shaderPack, 0, Lists.<String>newArrayList(), 1);
            StringBuilder source = new StringBuilder();
            boolean definesWritten = false;
            String line;

            while ((line = reader.readLine()) != null) {
                source.append(line).append('\n');
                if (!definesWritten && VERSION_LINE.matcher(line).matches()) {
                    source.append(defines);
                    definesWritten = true;
                }
            }

            if (!definesWritten) {
                source.insert(0, defines);
            }

            return source.toString();
        } catch (IOException e) {
            LOGGER.error("Cannot read " + path + ": " + e.getMessage());
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    private static int compile(int type, String source, String name) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            LOGGER.error("Cannot compile " + name + ": " + GL20.glGetShaderInfoLog(shader, 32768));
            GL20.glDeleteShader(shader);
            return 0;
        }

        return shader;
    }

    /**
     * Uses the program of the pass (none when the pack has none for it) and gives it the uniforms.
     */
    private static void usePass(int pass) {
        currentPass = pass;
        useProgram(shadersEnabled ? programs[pass] : 0);
    }

    private static void useProgram(int program) {
        if (program == activeProgram) {
            return;
        }

        activeProgram = program;
        GL20.glUseProgram(program);
        if (program != 0) {
            setUniform1i(program, U_TEXTURE, 0);
            setUniform1i(program, U_LIGHTMAP, 1);
            setUniform1i(program, U_NORMALS, 2);
            setUniform1i(program, U_SPECULAR, 3);
            setUniform1i(program, U_SCENE, 0);
            setUniform1f(program, U_FOG_MODE, fogMode);
            int location = GL20.glGetUniformLocation(program, U_FOG_COLOR);
            if (location >= 0) {
                GL20.glUniform3f(location, fogColor[0], fogColor[1], fogColor[2]);
            }

            location = GL20.glGetUniformLocation(program, U_ENTITY_COLOR);
            if (location >= 0) {
                GL20.glUniform4f(location, entityColor[0], entityColor[1], entityColor[2], entityColor[3]);
            }

            setUniform1f(program, U_VIEW_WIDTH, (float) (sceneBuffer == null ? GameClient.getInstance().displayWidth : sceneBuffer.width));
            setUniform1f(program, U_VIEW_HEIGHT, (float) (sceneBuffer == null ? GameClient.getInstance().displayHeight : sceneBuffer.height));
            setUniform1f(program, U_FRAME_TIME, frameTime);
            setUniform1f(program, U_CELESTIAL_ANGLE, celestialAngle);
            setUniform1f(program, U_SUN_PATH_ROTATION, pitchDegrees);
            setUniform1f(program, U_RENDER_SCALE, renderScale);
        }
    }

    private static void setUniform1i(int program, String name, int value) {
        int location = GL20.glGetUniformLocation(program, name);
        if (location >= 0) {
            GL20.glUniform1i(location, value);
        }
    }

    private static void setUniform1f(int program, String name, float value) {
        int location = GL20.glGetUniformLocation(program, name);
        if (location >= 0) {
            GL20.glUniform1f(location, value);
        }
    }

    // ---- render hooks ----

    /**
     * Frame start: times and the sun angle.
     */
    public static void beginFrame(GameClient game, float partialTicks) {
        long now = System.nanoTime();
        if (lastFrameNanos != 0L) {
            frameTime += (float) (now - lastFrameNanos) / 1.0E9F;
            frameTime %= 3600.0F;
        }

        lastFrameNanos = now;
        if (game.world != null) {
            celestialAngle = game.world.getCelestialAngle(partialTicks);
            float angle = celestialAngle * (float) Math.PI * 2.0F;
            float tilt = pitchDegrees * (float) Math.PI / 180.0F;
            clipDirection[0] = -MathHelper.sin(angle);
            clipDirection[1] = MathHelper.cos(angle) * MathHelper.cos(tilt);
            clipDirection[2] = MathHelper.cos(angle) * MathHelper.sin(tilt);
        }
    }

    /**
     * The world is drawn into the scene framebuffer from here on.
     */
    public static void beginRender() {
        resizeBuffers();
        FramebufferOverride.framebuffer = sceneBuffer;
        FramebufferOverride.active = true;
        sceneBuffer.bind(true);
        usePass(BASIC);
    }

    private static void resizeBuffers() {
        GameClient game = GameClient.getInstance();
        int width = Math.max(1, (int) ((float) game.displayWidth * renderScale));
        int height = Math.max(1, (int) ((float) game.displayHeight * renderScale));
        if (sceneBuffer == null) {
            sceneBuffer = new Framebuffer(width, height, true);
            spareBuffer = new Framebuffer(width, height, true);
        } else if (sceneBuffer.width != width || sceneBuffer.height != height) {
            sceneBuffer.resize(width, height);
            spareBuffer.resize(width, height);
        }
    }

    public static void setViewport() {
        GlStateManager.viewport(0, 0, sceneBuffer.width, sceneBuffer.height);
    }

    public static void clearRenderBuffer() {
        GlStateManager.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    public static void setClearColor(float red, float green, float blue, float alpha) {
        GlStateManager.clearColor(red, green, blue, alpha);
        if (sceneBuffer != null) {
            sceneBuffer.setClearColor(red, green, blue, alpha);
        }
    }

    /**
     * Keeps the camera matrices of the frame (shadow culling reads them).
     */
    public static void setCamera(float partialTicks) {
        MATRIX_BUFFER.clear();
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, MATRIX_BUFFER);
        MATRIX_BUFFER.get(modelViewMatrix);
        MATRIX_BUFFER.clear();
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, MATRIX_BUFFER);
        MATRIX_BUFFER.get(projectionMatrix);
    }

    public static void setFogMode(int fogModeValue) {
        GlStateManager.fogMode(fogModeValue);
        fogMode = (float) fogModeValue;
        if (activeProgram > 0) {
            setUniform1f(activeProgram, U_FOG_MODE, fogMode);
        }
    }

    public static void setFogColor(float red, float green, float blue) {
        fogColor[0] = red;
        fogColor[1] = green;
        fogColor[2] = blue;
    }

    /**
     * The hurt or flash tint of the entity being drawn (alpha 0: none).
     */
    public static void setTextureColor(float red, float green, float blue, float alpha) {
        entityColor[0] = red;
        entityColor[1] = green;
        entityColor[2] = blue;
        entityColor[3] = alpha;
        if (activeProgram > 0) {
            int location = GL20.glGetUniformLocation(activeProgram, U_ENTITY_COLOR);
            if (location >= 0) {
                GL20.glUniform4f(location, red, green, blue, alpha);
            }
        }
    }

    public static void beginSky() {
        usePass(SKY);
    }

    public static void endSky() {
        usePass(TEXTURED);
    }

    public static void beginTerrain() {
        usePass(TERRAIN);
    }

    public static void endTerrain() {
        usePass(TEXTURED);
    }

    public static void beginWater() {
        usePass(WATER);
    }

    public static void endWater() {
        usePass(TEXTURED);
    }

    public static void beginWeather() {
        usePass(WEATHER);
    }

    public static void endWeather() {
        usePass(TEXTURED);
    }

    public static void beginParticles() {
        usePass(PARTICLES);
    }

    public static void endParticles() {
        usePass(TEXTURED);
    }

    public static void beginLitParticles() {
        usePass(LIT_PARTICLES);
    }

    /**
     * Full-bright eyes and glow layers: the glowing-eyes program until endGlowingEyes restores the
     * pass before.
     */
    public static void beginGlowingEyes() {
        passBeforeShaderPass = currentPass;
        usePass(GLOWING_EYES);
    }

    public static void endGlowingEyes() {
        usePass(passBeforeShaderPass);
    }

    /**
     * The enchantment glint drawn over items and armour: the glint program until endEnchantGlint
     * restores the pass before.
     */
    public static void beginEnchantGlint() {
        passBeforeShaderPass = currentPass;
        usePass(GLINT);
    }

    public static void endEnchantGlint() {
        usePass(passBeforeShaderPass);
    }

    /**
     * The hand uses its own projection; nothing of the world pass must be active for it.
     */
    public static void beginHandProjection() {
        usePass(BASIC);
    }

    public static void beginHand() {
        usePass(HAND);
    }

    /**
     * Untextured lines drawn between world passes (leashes, outlines): the basic program until
     * endShaderPass restores the pass before.
     */
    public static void beginShaderPass() {
        passBeforeShaderPass = currentPass;
        usePass(BASIC);
    }

    public static void endShaderPass() {
        usePass(passBeforeShaderPass);
    }

    public static void enableTexture2D() {
        GlStateManager.enableTexture2D();
        if (currentPass == BASIC) {
            usePass(TEXTURED);
        }
    }

    public static void disableTexture2D() {
        GlStateManager.disableTexture2D();
        if (currentPass == TEXTURED || currentPass == TEXTURED_LIT) {
            usePass(BASIC);
        }
    }

    public static void enableLightmap() {
        if (currentPass == TEXTURED) {
            usePass(TEXTURED_LIT);
        }
    }

    public static void disableLightmap() {
        if (currentPass == TEXTURED_LIT) {
            usePass(TEXTURED);
        }
    }

    /**
     * Runs a full-screen pass over the scene: the scene goes through the program into the spare
     * buffer, which then becomes the scene. Packs without the program skip it.
     */
    private static void runScenePass(int pass) {
        if (!shadersEnabled || programs[pass] == 0 || sceneBuffer == null) {
            return;
        }

        spareBuffer.bind(true);
        drawScene(programs[pass]);
        Framebuffer drawn = spareBuffer;
        spareBuffer = sceneBuffer;
        sceneBuffer = drawn;
        // The depth of the world stays where it was drawn: copy it so later passes keep testing
        // against it.
        RenderHelper.bindFramebuffer(org.lwjgl.opengl.GL30.GL_READ_FRAMEBUFFER, spareBuffer.framebufferId);
        RenderHelper.bindFramebuffer(org.lwjgl.opengl.GL30.GL_DRAW_FRAMEBUFFER, sceneBuffer.framebufferId);
        org.lwjgl.opengl.GL30.glBlitFramebuffer(0, 0, spareBuffer.width, spareBuffer.height, 0, 0, sceneBuffer.width, sceneBuffer.height, GL11.GL_DEPTH_BUFFER_BIT, GL11.GL_NEAREST);
        FramebufferOverride.framebuffer = sceneBuffer;
        sceneBuffer.bind(true);
        usePass(TEXTURED);
    }

    /**
     * Draws the texture of the other scene buffer over the whole bound buffer with the program.
     */
    private static void drawScene(int program) {
        Framebuffer source = sceneBuffer;
        useProgram(program);
        GlStateManager.disableDepth();
        GlStateManager.depthMask(false);
        GlStateManager.disableBlend();
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        GlStateManager.ortho(0.0D, 1.0D, 0.0D, 1.0D, -1.0D, 1.0D);
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        GlStateManager.bindTexture(source.texture);
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex(0.0D, 0.0D, 0.0D).putUV(0.0D, 0.0D).beginVertex();
        buffer.vertex(1.0D, 0.0D, 0.0D).putUV(1.0D, 0.0D).beginVertex();
        buffer.vertex(1.0D, 1.0D, 0.0D).putUV(1.0D, 1.0D).beginVertex();
        buffer.vertex(0.0D, 1.0D, 0.0D).putUV(0.0D, 1.0D).beginVertex();
        tessellator.upload();
        GlStateManager.popMatrix();
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.popMatrix();
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.depthMask(true);
        GlStateManager.enableDepth();
    }

    /**
     * After the opaque world: the pack's deferred program.
     */
    public static void runDeferred() {
        runScenePass(DEFERRED);
    }

    public static void endDeferred() {
        usePass(TEXTURED);
    }

    /**
     * Before the hand: the pack's composite program.
     */
    public static void runComposite() {
        runScenePass(COMPOSITE);
    }

    /**
     * Frame end: the scene goes to the screen through the final program (or as it is).
     */
    public static void endRender() {
        FramebufferOverride.active = false;
        Framebuffer main = GameClient.getInstance().getFramebuffer();
        GameClient game = GameClient.getInstance();
        main.bind(true);
        drawScene(programs[FINAL]);
        useProgram(0);
        currentPass = BASIC;
        GlStateManager.viewport(0, 0, game.displayWidth, game.displayHeight);
        checkGlError("end of frame");
    }

    // ---- helpers ----

    private static void load(Properties props, InputStream in) {
        if (in == null) {
            return;
        }

        try {
            props.load(in);
        } catch (IOException e) {
            LOGGER.warn("Cannot read shader pack properties: " + e.getMessage());
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    private static void store(Properties props, File file) {
        OutputStream out = null;

        try {
            out = new FileOutputStream(file);
            props.store(out, null);
        } catch (IOException e) {
            LOGGER.warn("Cannot write " + file, e);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static float parseFloat(String text, float fallback) {
        try {
            return text == null ? fallback : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A pack path without the leading prefix that the project's resource sources strip.
     */
    private static String stripPrefix(String path) {
        return StringMatcher.removePrefix(path, StringTable2.strings[0x5d7 & 0x20e]);
    }

    /**
     * A three-way screen setting: the pack's default, on or off.
     */
    public static class Preset {
        int value;

        /**
         * Steps to the next value (what a click on its button does): default, on, off, default.
         */
        public void reset() {
            this.value = (this.value + 1) % 3;
        }

        public boolean isDefault() {
            return this.value == 0;
        }

        public boolean isOn() {
            return this.value == 1;
        }

        public String getDisplayName() {
            return this.value == 0 ? StringTable.strings[489 & 0xffff] : SubScreen.getToggleLabel(this.value == 1);
        }
    }

    /** The built-in pack, read from the class path. */
    private static class ClasspathSource implements ResourceSource {
        public InputStream openStream(String path) {
            return Shaders.class.getResourceAsStream("/" + stripPrefix(path));
        }

        public URL findUrl(String path) {
            return Shaders.class.getResource("/" + stripPrefix(path));
        }

        public boolean hasResource(String path) {
            return this.findUrl(path) != null;
        }

        public void close() {
        }

        public String getName() {
            return defaultShaderName;
        }
    }

    /** A pack unpacked in a folder. */
    private static class FolderSource implements ResourceSource {
        private final File folder;

        FolderSource(File folder) {
            this.folder = folder;
        }

        public InputStream openStream(String path) {
            File file = new File(this.folder, stripPrefix(path));
            try {
                return file.isFile() ? new FileInputStream(file) : null;
            } catch (IOException e) {
                return null;
            }
        }

        public URL findUrl(String path) {
            File file = new File(this.folder, stripPrefix(path));
            try {
                return file.isFile() ? file.toURI().toURL() : null;
            } catch (IOException e) {
                return null;
            }
        }

        public boolean hasResource(String path) {
            return new File(this.folder, stripPrefix(path)).isFile();
        }

        public void close() {
        }

        public String getName() {
            return this.folder.getName();
        }
    }

    /** A pack in a zip file. */
    private static class ZipSource implements ResourceSource {
        private final ZipFile zip;

        ZipSource(ZipFile zip) {
            this.zip = zip;
        }

        public InputStream openStream(String path) {
            ZipEntry entry = this.zip.getEntry(stripPrefix(path));
            try {
                return entry == null ? null : this.zip.getInputStream(entry);
            } catch (IOException e) {
                return null;
            }
        }

        public URL findUrl(String path) {
            return null;
        }

        public boolean hasResource(String path) {
            return this.zip.getEntry(stripPrefix(path)) != null;
        }

        public void close() {
            IOUtils.closeQuietly(this.zip);
        }

        public String getName() {
            return new File(this.zip.getName()).getName();
        }
    }
}
