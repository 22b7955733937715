/*
 * Keeps the client's settings in public fields, reads them from two line-based text files and
 * writes them back. The constructor sets defaults and then calls loadOptions, which reads the main
 * file and ends by calling loadOptionsFromAltFile, so values from the second file are applied
 * last. Each stored line is a key, a delimiter and a value; key bindings, sound categories and
 * hidden panes use a key prefix plus their own names. Toggles and cycles go through
 * applyIntOption, which saves at once, and slider values through setValue. saveOptions writes both
 * files and then sends the client settings to the server through notifyChanged.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class GameOptions {
	public boolean invertMouse;
   /**
    * GUI scale from 1 to 5: applyOption steps it and wraps from 5 back to 1, and the second file's
    * loader clamps it to the same range.
    */
   public int guiScale;
   /**
    * Each key binding is an ItemType built in the constructor from a name, a default key code and
    * a category key; this one defaults to code 60. Bindings are listed in allKeyBindings, which
    * decides their order in the saved file.
    */
   public final ItemType keyScreenshot;
   public final ItemType keyMouseMiddle;
   public final ItemType keyFunction;
   public boolean showHudOverlay;
   public boolean hideGui;
   public int overrideWidth;
   public int overrideHeight;
   /**
    * Stored in the main file under a literal quoted key and read with Boolean.parseBoolean, as are
    * pauseOnLostFocus, showItemTooltips and the other flags down to hideAddress, except the five
    * fields from releaseOnEsc to cloudOpacity. A file with no such line leaves the field's
    * initializer value, so any text other than "true" reads as false.
    */
   public boolean advancedTooltips;
   public boolean pauseOnLostFocus = true;
   public boolean releaseOnEsc;
   public boolean recordDebug;
   public boolean debugRecorded;
   public float cloudOffset;
   public float cloudOpacity = 1.0F;
   public boolean showItemTooltips = true;
   public boolean showInventoryHint = true;
   public boolean dynamicLightViewEntity = true;
   public boolean dynamicLightInLiquid;
   public boolean rainSplash = true;
   public boolean dynamicFov = true;
   public boolean fireworkParticles = true;
   public boolean smartLeaves;
   public boolean multiTexture;
   public boolean customTextureBinding = true;
   public boolean resourceRemap = true;
   public boolean customAnimations = true;
   public boolean animateFirst = true;
   public boolean animateSecond = true;
   public boolean animateThird = true;
   public boolean animateFourth = true;
   public boolean animateTerrain = true;
   public boolean chatLinks = true;
   public boolean chatLinksPrompt = true;
   public boolean touchscreen;
   public boolean allowBlockAlternatives = true;
   public boolean useFbo = true;
   public boolean hideAddress;
   /**
    * Whether connections may use the native (epoll) transport (ThreadConnect); nothing sets it or
    * stores it, so connections keep the plain transport, as the server list pinger's do.
    */
   public boolean useNativeTransport;
   /**
    * Mirrored by BooleanSetting; nothing else reads or stores it, and what it switches is not
    * shown.
    */
   public boolean value;
   public final ItemType keyDebug;
   public boolean hudVisible;
   /**
    * Chat visibility from 0 to 2. applyIntOption steps it with (value + amount) % 3, and
    * loadOptions maps two fixed text tokens to 2 and 0 before falling back to Integer.parseInt.
    */
   public int chatVisibility;
   public boolean particleSoundsOn;
   public final ItemType keyMouseRight;
   public boolean smoothLighting;
   public boolean entityShadows;
   /**
    * Cycles 1, 2, 3 in applyOption, where 2 is skipped when DisplayManager.supportsPerspective()
    * is false; the second file's loader clamps it to 1..3, and buildDisplayString labels any other
    * value like 3.
    */
   public int perspective;
   public boolean viewBobbing;
   public boolean showCapes;
   /**
    * Label keys in the same order as shadowValues: buildDisplayString finds the index of
    * shadowMode in shadowValues and looks up the label at that index.
    */
   private static final String[] shadowNames;
   /**
    * Cycle order for ambientOcclusion, used by getNextInArray (0 to 1 to 4 to 2 and back to 0);
    * loadOptionsFromAltFile replaces any stored value not in this array with its first entry, 0.
    */
   private static final int[] ambientOcclusionValues;
   public boolean reducedDebugInfo;
   public boolean showDamageFlash;
   /**
    * Label keys for chatVisibility 0, 1 and 2, looked up by getNamedOption.
    */
   private static final String[] chatNames;
   /**
    * A three-way mode from 0 to 2 that syncGraphicsMode derives from guiMode and simplifiedHud,
    * and that getMipmapLevels returns when renderDistance is at least 4. applyIntOption steps it
    * with (value + amount) % 3.
    */
   public int cloudMode;
   public boolean simplifiedHud;
   public int thirdPersonView;
   public boolean useVbo;
   /**
    * The client these options act on: many setters reload renderers, refresh resources or send
    * packets through it, so it must be set before those methods run.
    */
   public GameClient game;
   /**
    * Main settings file, read by loadOptions and written by saveOptions; the constructor that
    * takes a directory places it there.
    */
   private File optionsFile;
   public static final int SETTING_OFF = 0;
   public final ItemType keyPickItem;
   /**
    * Read as everything after the first ':' (char 58) of its line rather than the split field, so
    * a name that itself contains the delimiter is kept whole.
    */
   public String username;
   public boolean showSoundDebug;
   private static final String[] cloudNames;
   /**
    * The constructor first raises RENDER_DISTANCE's slider maximum to 32 and then sets 8, and the
    * second file's loader clamps stored values to 2..32. notifyChanged sends it to the server.
    */
   public int renderDistance;
   public final ItemType keyPlayerList;
   public boolean showTouchHud;
   public boolean showCrosshair;
   public final ItemType keyRight;
   public final ItemType keyTogglePerspective;
   public float chatWidth;
   public final ItemType keyMouseLeft;
   /**
    * Nine bindings with default codes 2 to 10, which are the digit keys 1 to 9 in LWJGL's Keyboard
    * codes; they are appended after the fixed bindings in allKeyBindings.
    */
   public final ItemType[] hotbarKeys;
   public boolean tabCompletion;
   public boolean ambientOcclusionOn;
   public float masterVolume;
   public final ItemType keyForward;
   /**
    * Texture quality from 1 to 3: applyOption steps it with a wrap from 3 to 1 and refreshes
    * resources on every step except the one that lands on 2.
    */
   public int textureQuality;
   public static final int MAX_SETTING = 3;
   public final ItemType keySwapHands;
   public boolean vsync;
   public boolean showHunger;
   public final ItemType keyNarrate;
   public final ItemType keySpectatorOutlines;
   public float chatOpacity;
   public boolean showSun;
   public boolean showSubtitles;
   public final ItemType keySneak;
   /**
    * Added last to allKeyBindings by the directory constructor, and also written to and read from
    * the second file under its own key prefix; the no-argument constructor leaves it null.
    */
   public ItemType extraKey;
   /**
    * A four-way mode from 0 to 3; each change goes through syncGraphicsMode, which rewrites
    * cloudMode from it.
    */
   public int guiMode;
   public boolean showVsyncInfo2;
   public boolean fancyClouds;
   public boolean showDebugInfo;
   public final ItemType keyAttack;
   public final ItemType keyBack;
   public boolean showDebugProfilerChart;
   public boolean showLagometer;
   /**
    * Label keys for chunkUpdates 0, 1 and 2, looked up by getNamedOption.
    */
   private static final String[] chunkNames;
   public final ItemType keyCommand;
   /**
    * Serializes resourcePacks and serverBlacklist as JSON lists when saving and parses them back
    * with listType when loading.
    */
   private static final Gson GSON;
   /**
    * applyOption cycles it 0 to 2 and back, skipping 1, while the second file's loader accepts
    * 0..2, so 1 can only come from the file or setAllDetails never writes it either.
    */
   public int antiAliasLevel;
   public boolean unusedFlagK;
   public boolean enableResourcePacks;
   public int entityDetail;
   public boolean showWater;
   /**
    * Four label keys for rotationMode, which applyIntOption keeps in 0..3 by masking with 3.
    */
   private static final String[] rotationNames;
   public boolean showSky;
   public boolean unicodeFont;
   public boolean showBlockOutline;
   public boolean showScoreboard;
   public boolean reduceMotion;
   /**
    * Always one of ambientOcclusionValues after cycling or loading; buildDisplayString gives 1, 2
    * and 4 their own labels and everything else the default label.
    */
   public int ambientOcclusion;
   /**
    * Masked to 0..3 when stepped by applyIntOption; loadOptions reads it with no range check, and
    * getNamedOption shows the first label for values outside the array.
    */
   public int rotationMode;
   public boolean showChatColors;
   public boolean showRidingHud;
   public boolean showBossBars;
   /**
    * Three-way value from 0 to 2; setAllDetails sets 0 when enabling details and 2 when disabling.
    */
   public int chunkUpdates;
   public boolean showBlockEntities;
   /**
    * Cycles by multiplying by 10: 40, 400, 4000, 40000, and then 400000 exceeds 40000 and wraps to
    * 40. The second file's loader clamps to 40..40000, and buildDisplayString picks its label by
    * the thresholds 40, 400 and 4000.
    */
   public int entityDistanceLimit;
   public boolean showVsyncInfo;
   public float chatHeightFocused;
   public final ItemType keySprint;
   /**
    * Three-way value from 1 to 3; stepping past 3 wraps to 1 and reloads the renderer.
    */
   public int graphicsMode;
   /**
    * Three-way value from 0 to 2; applyOption maps 0 to 1, 1 to 2, and 2 or anything else to 0.
    */
   public int weatherMode;
   public boolean showActionBar;
   public float mouseSensitivity = 0.5F;
   /**
    * A ChatVisibility value whose id, 0 to 2, is saved, stepped modulo 3 by applyIntOption and
    * sent to the server by notifyChanged.
    */
   public ChatVisibility spawnLocation;
   /**
    * Every binding that loadOptions and saveOptions iterate over: the fixed bindings, then the
    * nine hotbar bindings, then extraKey when the directory constructor ran.
    */
   public ItemType[] allKeyBindings;
   /**
    * Four-way value from 0 to 3, clamped both when loaded and when set through applyFloatOption,
    * which also refreshes resources.
    */
   public int graphicsQuality;
   /**
    * Always one of shadowValues after cycling or loading; its default 3 is the first entry, so it
    * shows the first label in shadowNames.
    */
   public int shadowMode;
   public final ItemType keyDrop;
   public boolean showFog;
   public boolean showFps;
   public float musicVolume;
   public final ItemType keyLeft;
   public boolean showReflections;
   /**
    * EnumMap from SoundCategory to Float volume; a category with no entry reads as 1.0 through
    * getFloatSetting, and loadOptions clears the map before reading.
    */
   private final Map floatSettings;
   /**
    * HiddenPane values marked hidden; it starts with every pane. notifyChanged turns it into a
    * bitmask for the server, and outside code sees only the copy from getHiddenPanes.
    */
   private final Set hiddenPanes;
   public boolean showLeaves;
   public boolean showDebugOverlay;
   public boolean showTrees;
   public boolean showWeather;
   private static final Logger LOGGER = LogManager.getLogger();
   public boolean fancyFog;
   /**
    * Parsed from JSON by loadOptions, with a null result replaced by an empty list, and written
    * back as JSON by saveOptions.
    */
   public List serverBlacklist;
   /**
    * Set by the directory constructor to a third file in the same directory; no method here reads
    * or writes it.
    */
   public File auxiliaryFile;
   /**
    * Three-way value from 0 to 2 that applyOption steps and the second file's loader clamps.
    */
   public int cloudsMode;
   /**
    * Target type given to Gson when parsing resourcePacks and serverBlacklist.
    */
   private static final ParameterizedType listType;
   public boolean showMiniMap;
   public List resourcePacks;
   public boolean threadPriority;
   /**
    * Field of view in degrees. The main file stores it normalized as (fov - 70) / 40, so 90 is
    * written as 0.5 and 0.5 is read back as 0.5 * 40 + 70 = 90.
    */
   public float fov;
   public boolean showDecorations;
   public boolean showSnow;
   /**
    * Opacity stepped by 0.2 through 0.2, 0.4, 0.6 and 0.8; the next step gives about 1.0, which is
    * above 0.81 and wraps to 0.2. The limit 0.81 rather than 0.8 keeps rounding in the repeated
    * float sums from wrapping early.
    */
   public float overlayOpacity;
   public final ItemType keyInventory;
   public boolean fullscreenSetting;
   /**
    * Always a power of two from 1 to 16 after applyFloatOption; the second file's loader only
    * clamps to 1..16.
    */
   public int anisotropicLevels;
   public boolean showHealth;
   public boolean showNotifications;
   /**
    * Frame cap. A value of 0 or below, from the file or from setValue, is stored as
    * FRAMERATE_LIMIT's maximum with vsync on, and getValue reports that pair back as 0.
    */
   public int framerateLimit;
   /**
    * Mipmap level; setValue pushes a changed level to the renderer and schedules a follow-up task
    * on the client.
    */
   public int mipmapLevel;
   public boolean showScoreboard2;
   public int particleDensity;
   public boolean smoothCamera;
   public boolean showCompass;
   public Difficulty difficulty;
   /**
    * Language code read from the main file and sent to the server by notifyChanged.
    */
   public String languageCode;
   public int mipmapBias;
   public int anisotropicFiltering;
   public float renderScale;
   public final ItemType keyUse;
   public boolean showHearts;
   /**
    * Second settings file, written by saveAltOptions; loadOptionsFromAltFile reads it, or the main
    * file if it does not exist.
    */
   private File altOptionsFile;
   public boolean showItemFrame;
   public boolean showPlayerNames;
   public final ItemType keyHotbarPrev;
   public int particleLevel;
   public boolean showClouds;
   public final ItemType keyChat;
   public boolean debugCamera;
   public boolean showForceUnicode;
   public boolean showPumpkin;
   public final ItemType keyJump;
   public boolean showChatBackground;
   /**
    * One of 0, 2, 4, 6, 8, 12 or 16 after applyFloatOption rounds a request down to that list.
    */
   public int multisampleLevel;
   /**
    * Either a pack name from DisplayManager.getShaderPacks() or a fixed ValueText entry that
    * getValue maps to 0 and setValue stores when the slider index is out of range.
    */
   public String shaderPack;
   public float textBackgroundOpacity;
   public boolean showStars;
   private static final int[] shadowValues;
   public float gamma;
   /**
    * Three-way value from 0 to 2; buildDisplayString gives 1 and 2 their own labels and 0 the
    * default label.
    */
   public int itemFrameMode;
   /**
    * Unfocused chat height as a fraction; setValue stores it and refreshes the chat GUI.
    */
   public float chatHeightUnfocused;

   static {
      // Shared by every instance for the JSON list lines of both the save and load paths.
      GSON = new Gson();
      listType = new ServerListTypeToken();
      // Label keys are taken from shared string tables here and translated later by getNamedOption
      // each time a label is built.
      rotationNames = new String[]{OptionText.entries[0x1bdf & ~0x3d63], OptionText.entries[0x2add & ~0x7940], OptionText.entries[~0x3c61 & 0x32be], OptionText.entries[0x6f9f & 0x2df]};
      chunkNames = new String[]{OptionText.entries[~0x7d0d & 0x32a1], OptionText.entries[~0x5914 & 0x42a1], OptionText.entries[0x2b6 & 0x23ab]};
      chatNames = new String[]{OptionText.entries[0xab3 & 0x7e3], OptionText.entries[0x2aac & 0x7a4], OptionText.entries[0x6a5 & 0x4ae5]};
      cloudNames = new String[]{ExtraText.entries[0xbff & 0x43bb], OptionText.entries[~0x74cd & 0x532], OptionText.entries[~0x7cc8 & 0x53b]};
      // Order matters: getNextInArray steps through this array, so the cycle is 0, 1, 4, 2 and
      // back to 0.
      ambientOcclusionValues = new int[]{0, 1, 4, 2};
      // shadowMode cycles 3, 1, 2 and back to 3 through getNextInArray, and shadowNames must stay
      // in the same order.
      shadowValues = new int[]{3, 1, 2};
      shadowNames = new String[]{ExtraText.entries[0xbbb & 0x13ff], OptionText.entries[0x5b7 & ~0x7485], OptionText.entries[0x21b3 & ~0x3ec0]};
   }

   /**
    * Sends the language, render distance, chat visibility setting, notification flag and a pane
    * bitmask to the server. The mask ORs each hidden pane's getMask(); for example panes with
    * masks 1 and 4 give 5. With no player connected nothing is sent, so it is safe to call during
    * loading.
    */
   public void notifyChanged() {
      if (this.game.player != null) {
         int mask = 0;
         for (HiddenPane pane : (Set<HiddenPane>) this.hiddenPanes) {
            mask |= pane.getMask();
         }

         this.game.player.connection.send(new NamedSlot(this.languageCode, this.renderDistance, this.spawnLocation, this.showNotifications, mask));
      }
   }

   /**
    * Returns cloudMode only once renderDistance is at least 4 and 0 below that; with the defaults,
    * renderDistance 8 and cloudMode 2, it returns 2.
    */
   public int getMipmapLevels() {
      return this.renderDistance >= 4 ? this.cloudMode : 0;
   }

   /**
    * Reads the main settings file line by line and then always calls loadOptionsFromAltFile,
    * except when the file is missing.
    */
   public void loadOptions() {
      try {
         // Returning here also skips the loadOptionsFromAltFile call at the end, so with no main
         // file the second file is not read either.
         if (!this.optionsFile.exists()) {
            return;
         }

         BufferedReader reader = new BufferedReader(new FileReader(this.optionsFile));
         // Only sound volumes present in the file survive; any category without a line falls back
         // to 1.0 through getFloatSetting.
         this.floatSettings.clear();

         String line;
         while ((line = reader.readLine()) != null) {
            try {
               // Every key check below is a separate if rather than an else-if, so a line is
               // tested against every key; a line with no known key changes nothing. A line
               // without a value makes parts[1] throw, which the per-line catch logs before moving
               // on.
               String[] parts = line.split(DelimiterText.entries[~0x4e23 & 0x1fe]);
               if (parts[0].equals(OptionText.entries[0x15ab & 0x3ab])) {
                  // parseFloatOrBool also accepts two fixed tokens as 1.0 and 0.0, so a slider
                  // value saved as a word still loads.
                  this.mouseSensitivity = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x69ac & 0x1bc])) {
                  // Converts the normalized stored value back to degrees; a stored 1.0 gives 110.
                  this.fov = this.parseFloatOrBool(parts[1]) * 40.0F + 70.0F;
               }

               if (parts[0].equals(OptionText.entries[0x49bf & 0x5ed])) {
                  this.gamma = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(LegacyText.entries[0x62ad & 0x1ddf])) {
                  this.renderScale = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x6e51 & 0x5ee])) {
                  this.invertMouse = parts[1].equals(ValueText.entries[0x22ea & 0x5fa]);
               }

               if (parts[0].equals(OptionText.entries[0x41af & 0x31af])) {
                  this.renderDistance = Integer.parseInt(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x25f6 & 0x19b0])) {
                  this.rotationMode = Integer.parseInt(parts[1]);
               }

               if (parts[0].equals(AuxText.entries[0xf68 & 0x42c0])) {
                  this.chunkUpdates = Integer.parseInt(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x5f1 & 0x51b9])) {
                  this.smoothLighting = parts[1].equals(ValueText.entries[0x10fa & ~0x1d15]);
               }

               if (parts[0].equals(OptionText.entries[0x11b7 & 0x29b2])) {
                  // A stored value of 0 or below means vsync at the maximum frame cap; applyVSync
                  // pushes the vsync flag to the display at once, so the display follows the file
                  // while it is being read.
                  this.framerateLimit = Integer.parseInt(parts[1]);
                  this.vsync = false;
                  if (this.framerateLimit <= 0) {
                     this.framerateLimit = (int) GameSettingOption.FRAMERATE_LIMIT.getValueMax();
                     this.vsync = true;
                  }

                  this.applyVSync();
               }

               if (parts[0].equals(OptionText.entries[0x21f3 & 0x51b3])) {
                  this.tabCompletion = parts[1].equals(ValueText.entries[0x23ea & ~0x7304]);
               }

               if (parts[0].equals(ValueText.entries[0x772 & ~0x54dd])) {
                  // Stored as the difficulty's numeric id and resolved with Difficulty.byId.
                  this.difficulty = Difficulty.byId(Integer.parseInt(parts[1]));
               }

               if (parts[0].equals(OptionText.entries[0x45b4 & 0x13bc])) {
                  this.simplifiedHud = parts[1].equals(ValueText.entries[0x11ea & 0xea]);
                  // syncGraphicsMode rewrites cloudMode here, but saveOptions writes the cloudMode
                  // line after this one, so a saved cloudMode still wins; the guiMode line in the
                  // second file is applied later and rewrites cloudMode again.
                  this.syncGraphicsMode();
               }

               if (parts[0].equals(ValueText.entries[0x18fc & 0xcc])) {
                  // Two named tokens map to 2 and 0; anything else must be an integer or the line
                  // fails and is logged.
                  if (parts[1].equals(ValueText.entries[~0x7f15 & 0x48ea])) {
                     this.chatVisibility = 2;
                  } else if (parts[1].equals(ValueText.entries[~0x2e19 & 0xee6])) {
                     this.chatVisibility = 0;
                  } else {
                     this.chatVisibility = Integer.parseInt(parts[1]);
                  }
               }

               if (parts[0].equals(OptionText.entries[~0x2442 & 0x5b5])) {
                  // Three fixed tokens select 2, 0 or 1; any other value leaves cloudMode
                  // unchanged rather than failing.
                  if (parts[1].equals(ValueText.entries[0x50ee & ~0x7d15])) {
                     this.cloudMode = 2;
                  } else if (parts[1].equals(ValueText.entries[~0x3c09 & 0xe6])) {
                     this.cloudMode = 0;
                  } else if (parts[1].equals(ValueText.entries[0x3f7 & 0x45e7])) {
                     this.cloudMode = 1;
                  }
               }

               if (parts[0].equals(OptionText.entries[0xfb6 & ~0x3e40])) {
                  // Parses everything after the first ':' (char 58) instead of parts[1], so the
                  // whole JSON text is used even where split cut it into several parts. JSON null
                  // becomes an empty list below.
                  this.resourcePacks = (List) GSON.fromJson(line.substring(line.indexOf(58) + 1), listType);
                  if (this.resourcePacks == null) {
                     this.resourcePacks = Lists.newArrayList();
                  }
               }

               if (parts[0].equals(OptionText.entries[0x25b7 & 0x19b7])) {
                  this.serverBlacklist = (List) GSON.fromJson(line.substring(line.indexOf(58) + 1), listType);
                  if (this.serverBlacklist == null) {
                     this.serverBlacklist = Lists.newArrayList();
                  }
               }

               if (parts[0].equals(OptionText.entries[~0x6846 & 0x21fe]) && parts.length >= 2) {
                  // Needs a second field, so a line with an empty value leaves the default name.
                  this.username = line.substring(line.indexOf(58) + 1);
               }

               if (parts[0].equals(OptionText.entries[0x4db9 & 0x1fd]) && parts.length >= 2) {
                  this.languageCode = parts[1];
               }

               if (parts[0].equals(OptionText.entries[0x3fa & 0x5ba])) {
                  // Stored as the ChatVisibility id and resolved with ChatVisibility.byId.
                  this.spawnLocation = ChatVisibility.byId(Integer.parseInt(parts[1]));
               }

               if (parts[0].equals(OptionText.entries[0x7dbf & ~0x7e44])) {
                  this.showNotifications = parts[1].equals(ValueText.entries[0xfb & 0x69ee]);
               }

               if (parts[0].equals(OptionText.entries[0x41ff & 0xdbc])) {
                  this.showBlockEntities = parts[1].equals(ValueText.entries[0x2ea & 0xee]);
               }

               if (parts[0].equals(OptionText.entries[0x5dbd & 0x21fd])) {
                  this.showDamageFlash = parts[1].equals(ValueText.entries[~0x7d14 & 0x31fa]);
               }

               if (parts[0].equals(OptionText.entries[0x9fe & ~0x7c41])) {
                  this.textBackgroundOpacity = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x6000 & 0x21bf])) {
                  this.showCompass = parts[1].equals(ValueText.entries[0xef & 0x24ea]);
               }

               if (parts[0].equals(AuxText.entries[0x439b & ~0x7125])) {
                  this.fullscreenSetting = parts[1].equals(ValueText.entries[0x2eb & 0x11ee]);
               }

               if (parts[0].equals(OptionText.entries[0x15c4 & ~0x361f])) {
                  this.vsync = parts[1].equals(ValueText.entries[~0x5e11 & 0x40eb]);
                  this.applyVSync();
               }

               if (parts[0].equals(OptionText.entries[~0x663c & 0x25d1])) {
                  this.showVsyncInfo = parts[1].equals(ValueText.entries[~0x3d15 & 0x3cea]);
               }

               if (parts[0].equals(OptionText.entries[0x11eb & 0xdc2])) {
                  this.showDebugOverlay = parts[1].equals(ValueText.entries[0x50ee & 0x9ea]);
               }

               if (parts[0].equals(OptionText.entries[0x1df & ~0x581c])) {
                  this.showPumpkin = parts[1].equals(ValueText.entries[~0x3a15 & 0x22fa]);
               }

               if (parts[0].equals(OptionText.entries[0x3c5 & 0x9cc])) {
                  this.showLeaves = parts[1].equals(ValueText.entries[0x10ea & 0x44ee]);
               }

               if (parts[0].equals(OptionText.entries[0x3c5 & ~0x5e3a])) {
                  this.showRidingHud = parts[1].equals(ValueText.entries[0x20eb & 0xee]);
               }

               if (parts[0].equals(OptionText.entries[0x49c7 & 0x37c6])) {
                  this.mipmapBias = Integer.parseInt(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x21e7 & ~0x7238])) {
                  this.particleDensity = Integer.parseInt(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x6a27 & 0x69ca])) {
                  this.showChatBackground = parts[1].equals(ValueText.entries[0x4fb & 0xbea]);
               }

               if (parts[0].equals(OptionText.entries[0x9c9 & ~0x7a36])) {
                  this.chatHeightFocused = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x43da & 0x5ea])) {
                  this.chatHeightUnfocused = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x4e24 & 0x43cb])) {
                  this.chatOpacity = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x7603 & 0x11cc])) {
                  this.chatWidth = this.parseFloatOrBool(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x1fd & ~0x4e32])) {
                  this.ambientOcclusionOn = parts[1].equals(ValueText.entries[0x10ea & 0x40ea]);
               }

               if (parts[0].equals(OptionText.entries[0x1ce & 0x41cf])) {
                  this.mipmapLevel = Integer.parseInt(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x3cf & 0x45cf])) {
                  this.showForceUnicode = parts[1].equals(ValueText.entries[~0x5f05 & 0xeb]);
               }

               if (parts[0].equals(OptionText.entries[0x61dc & ~0x720c])) {
                  this.showTouchHud = parts[1].equals(ValueText.entries[0xea & 0x40ff]);
               }

               if (parts[0].equals(ExtraText.entries[~0x7da4 & 0x12c3])) {
                  this.showHudOverlay = parts[1].equals(ValueText.entries[0x2fa & 0x1ee]);
               }

               if (parts[0].equals(OptionText.entries[0x15d1 & 0x49db])) {
                  this.hudVisible = parts[1].equals(ValueText.entries[0x3ea & 0x74ea]);
               }

               if (parts[0].equals(OptionText.entries[~0x3a29 & 0x11d2])) {
                  this.showCapes = parts[1].equals(ValueText.entries[0xcea & ~0x3c15]);
               }

               if (parts[0].equals("'GameOptions.advancedTooltips'")) {
                  // Boolean.parseBoolean turns any text other than "true", ignoring case, into
                  // false, so a damaged value switches the flag off instead of failing.
                  this.advancedTooltips = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.pauseOnLostFocus'")) {
                  this.pauseOnLostFocus = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.showItemTooltips'")) {
                  this.showItemTooltips = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.showInventoryHint'")) {
                  this.showInventoryHint = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.dynamicLightViewEntity'")) {
                  this.dynamicLightViewEntity = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.dynamicLightInLiquid'")) {
                  this.dynamicLightInLiquid = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.rainSplash'")) {
                  this.rainSplash = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.dynamicFov'")) {
                  this.dynamicFov = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.fireworkParticles'")) {
                  this.fireworkParticles = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.smartLeaves'")) {
                  this.smartLeaves = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.multiTexture'")) {
                  this.multiTexture = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.customTextureBinding'")) {
                  this.customTextureBinding = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.resourceRemap'")) {
                  this.resourceRemap = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.customAnimations'")) {
                  this.customAnimations = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.animateFirst'")) {
                  this.animateFirst = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.animateSecond'")) {
                  this.animateSecond = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.animateThird'")) {
                  this.animateThird = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.animateFourth'")) {
                  this.animateFourth = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.animateTerrain'")) {
                  this.animateTerrain = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.chatLinks'")) {
                  this.chatLinks = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.chatLinksPrompt'")) {
                  this.chatLinksPrompt = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.touchscreen'")) {
                  this.touchscreen = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.allowBlockAlternatives'")) {
                  this.allowBlockAlternatives = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.useFbo'")) {
                  this.useFbo = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals("'GameOptions.hideAddress'")) {
                  this.hideAddress = Boolean.parseBoolean(parts[1]);
               }

               // Binding keys are a fixed prefix plus the binding's name; every binding is
               // compared with every line, and a match stores the integer key code.
               for (ItemType keyBinding : this.allKeyBindings) {
                  if (parts[0].equals(OptionText.entries[0x5d3 & ~0x2e2c] + keyBinding.getName())) {
                     keyBinding.setKeyCode(Integer.parseInt(parts[1]));
                  }
               }

               for (SoundCategory category : SoundCategory.values()) {
                  // A matching line sets that category's volume; categories missing from the file
                  // keep no entry and read as 1.0.
                  if (parts[0].equals(OptionText.entries[0xdd6 & 0x41d4] + category.getName())) {
                     this.floatSettings.put(category, this.parseFloatOrBool(parts[1]));
                  }
               }

               for (HiddenPane pane : HiddenPane.values()) {
                  if (parts[0].equals(OptionText.entries[~0x5222 & 0x51f5] + pane.getName())) {
                     // setPaneHidden calls notifyChanged for each pane line, which sends nothing
                     // while no player is connected.
                     this.setPaneHidden(pane, parts[1].equals(ValueText.entries[0x40ef & 0x33ea]));
                  }
               }
            } catch (Exception e) {
               // A failing line is logged with its text and skipped, so one bad value does not
               // stop the rest of the file.
               LOGGER.warn(OptionText.entries[0x41fe & 0x1d6] + line);
               e.printStackTrace();
            }
         }

         // Runs after every key code has been read so the bindings are refreshed once with their
         // final codes.
         ItemType.refreshAll();
         reader.close();
      } catch (Exception e) {
         // Covers failures opening or reading the file; the lines already applied stay applied.
         LOGGER.error(OptionText.entries[0x1d7 & 0x15df], e);
      }

      // Runs after the main file so overlapping values from the second file, such as
      // renderDistance, take effect last.
      this.loadOptionsFromAltFile();
   }

   /**
    * Pushes the volume to the sound handler first and then records it; it reaches disk only on the
    * next saveOptions.
    */
   public void setFloatSetting(SoundCategory category, float value) {
      this.game.getSoundHandler().setVolume(category, value);
      this.floatSettings.put(category, value);
   }

   /**
    * Handles the options that cycle or toggle on a button press; each option has its own if block,
    * and the first SHOW_CROSSHAIR branch can return early. Several branches also reload the
    * renderer, refresh resources or update static state in DisplayManager and other helpers so the
    * change is seen at once.
    */
   private void applyOption(GameSettingOption option, int amount) {
      if (option == GameSettingOption.PERSPECTIVE) {
         // Order is 1, 2, 3, then back to 1; when perspective is unsupported, 1 goes straight to
         // 3, and any unknown value restarts at 1.
         switch (this.perspective) {
            case 1:
               this.perspective = 2;
               if (!DisplayManager.supportsPerspective()) {
                  this.perspective = 3;
               }
               break;
            case 2:
               this.perspective = 3;
               break;
            case 3:
               this.perspective = 1;
               break;
            default:
               this.perspective = 1;
               break;
         }
      }

      if (option == GameSettingOption.OVERLAY_OPACITY) {
         this.overlayOpacity += 0.2F;
         if (this.overlayOpacity > 0.81F) {
            this.overlayOpacity = 0.2F;
         }
      }

      if (option == GameSettingOption.SHOW_FPS) {
         this.showFps = !this.showFps;
      }

      if (option == GameSettingOption.THREAD_PRIORITY) {
         this.threadPriority = !this.threadPriority;
         // Called after the flip so DisplayManager applies the new threadPriority value.
         DisplayManager.applyThreadPriority();
      }

      if (option == GameSettingOption.GUI_MODE) {
         // Wraps 0..3; syncGraphicsMode then derives cloudMode from the new mode before the
         // renderer reloads.
         ++this.guiMode;
         if (this.guiMode > 3) {
            this.guiMode = 0;
         }

         this.syncGraphicsMode();
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.AMBIENT_OCCLUSION) {
         // Steps to the next entry of ambientOcclusionValues, so 4 becomes 2 and 2 becomes 0.
         this.ambientOcclusion = getNextInArray(this.ambientOcclusion, ambientOcclusionValues);
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.CLOUDS_MODE) {
         ++this.cloudsMode;
         if (this.cloudsMode > 2) {
            this.cloudsMode = 0;
         }
      }

      if (option == GameSettingOption.PARTICLE_LEVEL) {
         ++this.particleLevel;
         if (this.particleLevel > 3) {
            this.particleLevel = 0;
         }
      }

      if (option == GameSettingOption.ANISOTROPIC_FILTERING) {
         // 1 is skipped, so the cycle is only 0 and 2: from 0 the increment gives 1 and is bumped
         // to 2, and from 2 it gives 3, which wraps to 0.
         ++this.anisotropicFiltering;
         if (this.anisotropicFiltering == 1) {
            ++this.anisotropicFiltering;
         }

         if (this.anisotropicFiltering > 2) {
            this.anisotropicFiltering = 0;
         }
      }

      if (option == GameSettingOption.ANTI_ALIAS) {
         // Same two-value cycle as anisotropicFiltering: 0 goes to 2 and 2 goes back to 0.
         ++this.antiAliasLevel;
         if (this.antiAliasLevel == 1) {
            ++this.antiAliasLevel;
         }

         if (this.antiAliasLevel > 2) {
            this.antiAliasLevel = 0;
         }
      }

      if (option == GameSettingOption.SHOW_BLOCK_OUTLINE) {
         this.showBlockOutline = !this.showBlockOutline;
      }

      if (option == GameSettingOption.FANCY_CLOUDS) {
         this.fancyClouds = !this.fancyClouds;
      }

      if (option == GameSettingOption.SHOW_CLOUDS) {
         this.showClouds = !this.showClouds;
      }

      if (option == GameSettingOption.SHOW_SKY) {
         this.showSky = !this.showSky;
      }

      if (option == GameSettingOption.SHOW_SUN) {
         this.showSun = !this.showSun;
      }

      if (option == GameSettingOption.SHOW_STARS) {
         this.showStars = !this.showStars;
      }

      if (option == GameSettingOption.SHOW_WEATHER) {
         this.showWeather = !this.showWeather;
      }

      if (option == GameSettingOption.VIEW_BOBBING) {
         this.viewBobbing = !this.viewBobbing;
      }

      if (option == GameSettingOption.SHOW_SNOW) {
         this.showSnow = !this.showSnow;
      }

      if (option == GameSettingOption.SHOW_TREES) {
         this.showTrees = !this.showTrees;
      }

      if (option == GameSettingOption.SHOW_DECORATIONS) {
         this.showDecorations = !this.showDecorations;
      }

      if (option == GameSettingOption.SHOW_FOG) {
         this.showFog = !this.showFog;
      }

      if (option == GameSettingOption.SHOW_REFLECTIONS) {
         this.showReflections = !this.showReflections;
      }

      if (option == GameSettingOption.SHOW_WATER) {
         this.showWater = !this.showWater;
      }

      if (option == GameSettingOption.FANCY_FOG) {
         this.fancyFog = !this.fancyFog;
      }

      if (option == GameSettingOption.REDUCED_DEBUG_INFO) {
         this.reducedDebugInfo = !this.reducedDebugInfo;
      }

      if (option == GameSettingOption.ENTITY_DISTANCE_LIMIT) {
         // Multiplies by 10 and wraps: 4000 becomes 40000, which is kept, and 40000 becomes
         // 400000, which resets to 40.
         this.entityDistanceLimit *= 10;
         if (this.entityDistanceLimit > 40000) {
            this.entityDistanceLimit = 40;
         }
      }

      if (option == GameSettingOption.GRAPHICS_MODE) {
         // Wraps 1..3 back to 1 rather than 0, matching the range the second file's loader clamps
         // to.
         ++this.graphicsMode;
         if (this.graphicsMode > 3) {
            this.graphicsMode = 1;
         }

         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.TEXTURE_QUALITY) {
         ++this.textureQuality;
         if (this.textureQuality > 3) {
            this.textureQuality = 1;
         }

         // Resources are refreshed when the cycle lands on 1 or 3 but not on 2.
         if (this.textureQuality != 2) {
            this.game.refreshResources();
         }
      }

      if (option == GameSettingOption.SHOW_CHAT_COLORS) {
         this.showChatColors = !this.showChatColors;
      }

      if (option == GameSettingOption.SHOW_HEALTH) {
         this.showHealth = !this.showHealth;
      }

      if (option == GameSettingOption.SHOW_SCOREBOARD) {
         this.showScoreboard = !this.showScoreboard;
      }

      if (option == GameSettingOption.SHOW_HUNGER) {
         this.showHunger = !this.showHunger;
      }

      if (option == GameSettingOption.ENTITY_DETAIL) {
         // Wraps 0..2.
         ++this.entityDetail;
         if (this.entityDetail > 2) {
            this.entityDetail = 0;
         }
      }

      if (option == GameSettingOption.GUI_SCALE) {
         // Wraps 1..5 back to 1.
         ++this.guiScale;
         if (this.guiScale > 5) {
            this.guiScale = 1;
         }
      }

      if (option == GameSettingOption.SHOW_PLAYER_NAMES) {
         this.showPlayerNames = !this.showPlayerNames;
      }

      if (option == GameSettingOption.ITEM_FRAME_MODE) {
         // Wraps 0..2.
         ++this.itemFrameMode;
         if (this.itemFrameMode > 2) {
            this.itemFrameMode = 0;
         }
      }

      if (option == GameSettingOption.ENABLE_RESOURCE_PACKS) {
         this.enableResourcePacks = !this.enableResourcePacks;
         // Applies the new packs at once and may flag DisplayManager that resources changed during
         // world loading.
         this.onResourcePacksChanged();
      }

      if (option == GameSettingOption.SHOW_HEARTS) {
         this.showHearts = !this.showHearts;
      }

      if (option == GameSettingOption.UNUSED_FLAG_K) {
         this.unusedFlagK = !this.unusedFlagK;
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.SHOW_ACTION_BAR) {
         this.showActionBar = !this.showActionBar;
         ColorMapManager.updateColorState();
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.SHOW_SOUND_DEBUG) {
         this.showSoundDebug = !this.showSoundDebug;
         ColorMapManager.updateColorState();
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.ENTITY_SHADOWS) {
         this.entityShadows = !this.entityShadows;
         // Both font renderers get the mode DisplayManager.getFontMode() returns after the flip.
         this.game.fontRenderer.setFontMode(DisplayManager.getFontMode());
         this.game.unicodeFontRenderer.setFontMode(DisplayManager.getFontMode());
      }

      if (option == GameSettingOption.SHOW_BOSS_BARS) {
         this.showBossBars = !this.showBossBars;
         ColorMapManager.reset();
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.SHOW_ITEM_FRAME) {
         this.showItemFrame = !this.showItemFrame;
         this.game.refreshResources();
      }

      if (option == GameSettingOption.SHOW_SUBTITLES) {
         this.showSubtitles = !this.showSubtitles;
         RuleRegistry.reload();
      }

      if (option == GameSettingOption.SHOW_SCOREBOARD2) {
         this.showScoreboard2 = !this.showScoreboard2;
      }

      if (option == GameSettingOption.SHOW_MINI_MAP) {
         this.showMiniMap = !this.showMiniMap;
         RotationLoader.reload();
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.UNICODE_FONT) {
         this.unicodeFont = !this.unicodeFont;
         // Mirrors the flag into the static MathHelper.unicodeEnabled, which the second file's
         // loader also sets.
         MathHelper.unicodeEnabled = this.unicodeFont;
      }

      if (option == GameSettingOption.SHOW_CROSSHAIR) {
         // Switching on is refused while isShaderPackLoaded() is true: a message is posted and the flag
         // stays off. The return skips the remaining branches here, but applyIntOption still
         // saves.
         if (!this.showCrosshair && DisplayManager.isShaderPackLoaded()) {
            DisplayManager.postMessage(TranslationLoader.translateKey(OptionText.entries[0x22d & 0x4e8d]), TranslationLoader.translateKey(OptionText.entries[0x22e & 0x420f]));
            return;
         }

         // Turning it on clears the game renderer's shader; either way the viewport is updated
         // afterwards.
         this.showCrosshair = !this.showCrosshair;
         if (this.showCrosshair) {
            this.game.gameRenderer.clearShader();
         }

         DisplayManager.updateViewport();
      }

      if (option == GameSettingOption.WEATHER_MODE) {
         // Any value other than 0 and 1 resets to 0, so a bad stored value still cycles.
         if (this.weatherMode == 0) {
            this.weatherMode = 1;
         } else if (this.weatherMode == 1) {
            this.weatherMode = 2;
         } else if (this.weatherMode == 2) {
            this.weatherMode = 0;
         } else {
            this.weatherMode = 0;
         }

         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.SHOW_VSYNC_INFO2) {
         this.showVsyncInfo2 = !this.showVsyncInfo2;
         // After the CPU count is detected the flag is forced off unless DisplayManager reports a
         // single core, so on a multi-core machine it always ends false.
         DisplayManager.detectCpuCount();
         if (!DisplayManager.isSingleCore()) {
            this.showVsyncInfo2 = false;
         }

         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.PARTICLE_SOUNDS) {
         this.particleSoundsOn = !this.particleSoundsOn;
      }

      if (option == GameSettingOption.SHADOW_MODE) {
         // Steps through shadowValues 3, 1, 2 and clears all dynamic lights held for the renderer.
         this.shadowMode = getNextInArray(this.shadowMode, shadowValues);
         DynamicLightManager.clearAll(this.game.renderUtil);
      }

      if (option == GameSettingOption.SHOW_CHAT_BACKGROUND) {
         this.showChatBackground = !this.showChatBackground;
      }
   }

   /**
    * Applies a slider value. applyFloatOption runs first for the volume, multisample, anisotropic
    * and graphics-quality sliders, and the ifs below handle the rest; nothing is saved here.
    */
   public void setValue(GameSettingOption option, float value) {
      this.applyFloatOption(option, value);
      if (option == GameSettingOption.MOUSE_SENSITIVITY) {
         this.mouseSensitivity = value;
      }

      if (option == GameSettingOption.FOV) {
         this.fov = value;
      }

      if (option == GameSettingOption.GAMMA) {
         this.gamma = value;
      }

      if (option == GameSettingOption.FRAMERATE_LIMIT) {
         // A slider value of 0 or below means vsync at the maximum cap, the same rule loadOptions
         // uses.
         this.framerateLimit = (int) value;
         this.vsync = false;
         if (this.framerateLimit <= 0) {
            this.framerateLimit = (int) GameSettingOption.FRAMERATE_LIMIT.getValueMax();
            this.vsync = true;
         }

         this.applyVSync();
      }

      if (option == GameSettingOption.TEXT_BACKGROUND_OPACITY) {
         this.textBackgroundOpacity = value;
         // Each chat slider refreshes the chat GUI so its size or opacity changes at once.
         this.game.entitySelector.getChatGui().refreshChat();
      }

      if (option == GameSettingOption.CHAT_HEIGHT_FOCUSED) {
         this.chatHeightFocused = value;
         this.game.entitySelector.getChatGui().refreshChat();
      }

      if (option == GameSettingOption.CHAT_HEIGHT_UNFOCUSED) {
         this.chatHeightUnfocused = value;
         this.game.entitySelector.getChatGui().refreshChat();
      }

      if (option == GameSettingOption.CHAT_WIDTH) {
         this.chatWidth = value;
         this.game.entitySelector.getChatGui().refreshChat();
      }

      if (option == GameSettingOption.CHAT_OPACITY) {
         this.chatOpacity = value;
         this.game.entitySelector.getChatGui().refreshChat();
      }

      if (option == GameSettingOption.MIPMAP_LEVEL) {
         int previous = this.mipmapLevel;
         this.mipmapLevel = (int) value;
         // The renderer, texture atlas and filters are touched only when the new level differs
         // from the old one.
         if (previous != value) {
            this.game.getRenderer().setMipmapLevel(this.mipmapLevel);
            this.game.getTextureManager().bindTexture(TextureAtlas.STITCH_EVENT);
            this.game.getRenderer().setFilter(false, this.mipmapLevel > 0);
            this.game.scheduleTask();
         }
      }

      if (option == GameSettingOption.SHOW_TOUCH_HUD) {
         // Flips the flag instead of storing the value, the same as the SHOW_TOUCH_HUD branch in
         // applyIntOption.
         this.showTouchHud = !this.showTouchHud;
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.RENDER_DISTANCE) {
         this.renderDistance = (int) value;
         // Entities are marked dirty so they are rechecked against the new distance.
         this.game.renderUtil.markEntitiesDirty();
      }

      if (option == GameSettingOption.SHADER_PACK) {
         // Slider 0 means no pack and 1..n pick packs[n - 1]; for example 3 selects packs[2]. A
         // value outside 1..packs.length stores the no-pack entry.
         int index = (int) value - 1;
         String[] packs = DisplayManager.getShaderPacks();
         if (index < 0 || index >= packs.length) {
            this.shaderPack = ValueText.entries[~0x3c12 & 0x1eb];
            return;
         }

         this.shaderPack = packs[index];
      }
   }

   /**
    * Writes the main file with every key, then always calls saveAltOptions and notifyChanged, even
    * when writing failed.
    */
   public void saveOptions() {
      try {
         PrintWriter writer = new PrintWriter(new FileWriter(this.optionsFile));
         writer.println(OptionText.entries[~0x7823 & 0x1f8] + this.invertMouse);
         writer.println(OptionText.entries[~0x7026 & 0x1db] + this.mouseSensitivity);
         // Stores fov normalized: 70 is written as 0.0 and 110 as 1.0.
         writer.println(OptionText.entries[~0x7c20 & 0x1da] + (this.fov - 70.0F) / 40.0F);
         writer.println(OptionText.entries[0x1fb & 0xfdf] + this.gamma);
         writer.println(OptionText.entries[0x9dc & 0x61ff] + this.renderScale);
         writer.println(OptionText.entries[0x21dd & 0xbdd] + this.renderDistance);
         writer.println(OptionText.entries[~0x7620 & 0x7fe] + this.rotationMode);
         writer.println(OptionText.entries[0x5df & ~0x6e20] + this.chunkUpdates);
         writer.println(OptionText.entries[0x21f0 & ~0x7a1f] + this.smoothLighting);
         writer.println(OptionText.entries[0x29f1 & 0x57e1] + this.framerateLimit);
         writer.println(OptionText.entries[~0x2c1d & 0x29f6] + this.tabCompletion);
         // Written as the difficulty's numeric id, which loadOptions turns back through
         // Difficulty.byId.
         writer.println(OptionText.entries[0x47e3 & 0x11fb] + this.difficulty.getId());
         writer.println(OptionText.entries[0x5f6 & 0x1e4] + this.simplifiedHud);
         writer.println(OptionText.entries[0x45ed & 0x3e5] + this.chatVisibility);
         // cloudMode is written as one of three whole fixed lines; a value outside 0..2 writes no
         // line, so the next load keeps the default.
         switch (this.cloudMode) {
            case 0:
               writer.println(OptionText.entries[0x31e6 & ~0x3e18]);
               break;
            case 1:
               writer.println(OptionText.entries[0x17ef & 0x1f7]);
               break;
            case 2:
               writer.println(OptionText.entries[0xbe9 & 0x1fc]);
               break;
            default:
               break;
         }

         // The list is written as JSON after the key so loadOptions can parse everything after the
         // first ':'.
         writer.println(OptionText.entries[0x1f9 & 0x11eb] + GSON.toJson(this.resourcePacks));
         writer.println(OptionText.entries[0x15ef & 0x41fa] + GSON.toJson(this.serverBlacklist));
         writer.println(OptionText.entries[0x63eb & 0x11fb] + this.username);
         writer.println(OptionText.entries[0x1ec & 0x71ec] + this.languageCode);
         writer.println(OptionText.entries[~0x7a02 & 0xbef] + this.spawnLocation.getId());
         writer.println(OptionText.entries[~0x7a11 & 0x41fe] + this.showNotifications);
         writer.println(OptionText.entries[0x45ef & 0x11ef] + this.showBlockEntities);
         writer.println(OptionText.entries[0x21f2 & 0x3f0] + this.showDamageFlash);
         writer.println(OptionText.entries[0x19f3 & ~0x7a0e] + this.textBackgroundOpacity);
         writer.println(OptionText.entries[~0x7605 & 0x1f2] + this.showCompass);
         writer.println(OptionText.entries[0x13f3 & ~0x320c] + this.fullscreenSetting);
         writer.println(OptionText.entries[~0x7a09 & 0x11f5] + this.vsync);
         writer.println(OptionText.entries[0x23f5 & ~0x3e00] + this.showVsyncInfo);
         writer.println(OptionText.entries[0x9f6 & 0x21fe] + this.showDebugOverlay);
         writer.println(OptionText.entries[0x3f7 & ~0x3e08] + this.showPumpkin);
         writer.println(OptionText.entries[0x3f8 & 0x61f8] + this.showLeaves);
         writer.println(OptionText.entries[0x53f9 & ~0x5a00] + this.showRidingHud);
         writer.println(OptionText.entries[~0x7205 & 0x1fe] + this.particleDensity);
         writer.println(OptionText.entries[0x7bfb & 0x5fb] + this.mipmapBias);
         writer.println(OptionText.entries[0x2ffd & 0x41fc] + this.showChatBackground);
         writer.println(OptionText.entries[0x25fd & ~0x7c02] + this.chatHeightFocused);
         writer.println(OptionText.entries[0x5fe & 0x33ff] + this.chatHeightUnfocused);
         writer.println(OptionText.entries[0x4bff & ~0x7a00] + this.chatOpacity);
         writer.println(OptionText.entries[0x5211 & ~0x75f7] + this.chatWidth);
         writer.println(OptionText.entries[~0x39ce & 0x201] + this.ambientOcclusionOn);
         writer.println(OptionText.entries[0x4372 & ~0x5571] + this.mipmapLevel);
         writer.println(OptionText.entries[0x220b & 0x1633] + this.showForceUnicode);
         writer.println(OptionText.entries[0x2664 & 0x528c] + this.showTouchHud);
         writer.println(OptionText.entries[0x5a05 & 0x265] + this.showHudOverlay);
         writer.println(OptionText.entries[0x1226 & 0x246] + this.hudVisible);
         writer.println(OptionText.entries[0x1257 & 0x4a27] + this.showCapes);
         // Quoted keys are joined to their values with the same delimiter entry, matching the
         // split in loadOptions.
         writer.println("'GameOptions.advancedTooltips'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.advancedTooltips);
         writer.println("'GameOptions.pauseOnLostFocus'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.pauseOnLostFocus);
         writer.println("'GameOptions.showItemTooltips'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.showItemTooltips);
         writer.println("'GameOptions.showInventoryHint'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.showInventoryHint);
         writer.println("'GameOptions.dynamicLightViewEntity'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.dynamicLightViewEntity);
         writer.println("'GameOptions.dynamicLightInLiquid'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.dynamicLightInLiquid);
         writer.println("'GameOptions.rainSplash'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.rainSplash);
         writer.println("'GameOptions.dynamicFov'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.dynamicFov);
         writer.println("'GameOptions.fireworkParticles'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.fireworkParticles);
         writer.println("'GameOptions.smartLeaves'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.smartLeaves);
         writer.println("'GameOptions.multiTexture'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.multiTexture);
         writer.println("'GameOptions.customTextureBinding'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.customTextureBinding);
         writer.println("'GameOptions.resourceRemap'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.resourceRemap);
         writer.println("'GameOptions.customAnimations'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.customAnimations);
         writer.println("'GameOptions.animateFirst'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.animateFirst);
         writer.println("'GameOptions.animateSecond'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.animateSecond);
         writer.println("'GameOptions.animateThird'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.animateThird);
         writer.println("'GameOptions.animateFourth'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.animateFourth);
         writer.println("'GameOptions.animateTerrain'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.animateTerrain);
         writer.println("'GameOptions.chatLinks'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.chatLinks);
         writer.println("'GameOptions.chatLinksPrompt'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.chatLinksPrompt);
         writer.println("'GameOptions.touchscreen'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.touchscreen);
         writer.println("'GameOptions.allowBlockAlternatives'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.allowBlockAlternatives);
         writer.println("'GameOptions.useFbo'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.useFbo);
         writer.println("'GameOptions.hideAddress'" + DelimiterText.entries[~0x3600 & 0x1dc] + this.hideAddress);

         // One line per binding in allKeyBindings order: prefix, name, delimiter and integer key
         // code.
         for (ItemType keyBinding : this.allKeyBindings) {
            writer.println(OptionText.entries[~0x7e2c & 0x3fdf] + keyBinding.getName() + DelimiterText.entries[~0x3600 & 0x1dc] + keyBinding.getKeyCode());
         }

         for (SoundCategory category : SoundCategory.values()) {
            // Volumes come through getFloatSetting, so a category with no stored value is written
            // as 1.0.
            writer.println(OptionText.entries[~0x7e23 & 0x71f4] + category.getName() + DelimiterText.entries[0x1dd & 0x55dc] + this.getFloatSetting(category));
         }

         for (HiddenPane pane : HiddenPane.values()) {
            // Written for every pane as true or false, so a later load can both hide and show
            // panes.
            writer.println(OptionText.entries[0x43fd & 0x25d5] + pane.getName() + DelimiterText.entries[~0x6822 & 0x49dc] + this.hiddenPanes.contains(pane));
         }

         writer.close();
      } catch (Exception e) {
         // A failure is only logged; the second file is still written and the server still
         // notified below.
         LOGGER.error(OptionText.entries[0x428c & ~0x75f5], e);
      }

      this.saveAltOptions();
      this.notifyChanged();
   }

   /**
    * Linear search that returns the first index holding value, or -1 when absent.
    */
   private static int indexOf(int value, int[] values) {
      for (int i = 0; i < values.length; ++i) {
         if (values[i] == value) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Key codes below 0 are mouse buttons, shown through a translated pattern with keyCode + 101,
    * so -100 shows button 1 and -99 button 2. Codes 0..255 use LWJGL's key names, and codes from
    * 256 up are turned into the character keyCode - 256, formatted and upper-cased.
    */
   public static String getKeyDisplayName(int keyCode) {
      return keyCode < 0 ? I18n.translate(OptionText.entries[0x23df & 0x119f], Integer.valueOf(keyCode + 101))
            : keyCode < 256 ? Keyboard.getKeyName(keyCode)
            : String.format(OptionText.entries[0x51a0 & 0x3b1], Character.valueOf((char) (keyCode - 256))).toUpperCase();
   }

   /**
    * Reads the second settings file, clamping most values to their ranges; its lines override
    * anything loadOptions already set.
    */
   public void loadOptionsFromAltFile() {
      try {
         // Falls back to the main options file when the second file does not exist yet
         File file = this.altOptionsFile;
         if (!file.exists()) {
            file = this.optionsFile;
         }

         // Neither file exists, so every field keeps its current value.
         if (!file.exists()) {
            return;
         }

         BufferedReader reader = new BufferedReader(new FileReader(file));

         String line;
         while ((line = reader.readLine()) != null) {
            try {
               // Every key check below also requires a value field, so a line with only a key is
               // ignored instead of failing.
               String[] parts = line.split(DelimiterText.entries[0x11fd & 0x21dc]);
               if (parts[0].equals(OptionText.entries[0x22a & ~0x54cd]) && parts.length >= 2) {
                  this.renderDistance = Integer.parseInt(parts[1]);
                  // A stored 40 becomes 32 and a stored 1 becomes 2.
                  this.renderDistance = DisplayManager.clampInt(this.renderDistance, 2, 32);
               }

               if (parts[0].equals(OptionText.entries[0x6a23 & 0x1227]) && parts.length >= 2) {
                  this.perspective = Integer.parseInt(parts[1]);
                  this.perspective = DisplayManager.clampInt(this.perspective, 1, 3);
               }

               if (parts[0].equals(OptionText.entries[0x36e & 0x3234]) && parts.length >= 2) {
                  this.overlayOpacity = Float.parseFloat(parts[1]);
                  // Values below 0.2 become 0.2 and values above 0.81 become 0.8, so 0.805 is kept
                  // while 0.9 is cut to 0.8.
                  if (this.overlayOpacity < 0.2F) {
                     this.overlayOpacity = 0.2F;
                  }

                  if (this.overlayOpacity > 0.81F) {
                     this.overlayOpacity = 0.8F;
                  }
               }

               if (parts[0].equals(OptionText.entries[0x2b5 & 0x3a27]) && parts.length >= 2) {
                  this.graphicsQuality = Integer.parseInt(parts[1]);
                  this.graphicsQuality = DisplayManager.clampInt(this.graphicsQuality, 0, 3);
               }

               if (parts[0].equals(OptionText.entries[0x636 & 0x32e]) && parts.length >= 2) {
                  this.useVbo = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x1b37 & 0x227]) && parts.length >= 2) {
                  this.threadPriority = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0xa28 & 0x3fa]) && parts.length >= 2) {
                  this.masterVolume = Float.parseFloat(parts[1]);
                  this.masterVolume = DisplayManager.clampFloat(this.masterVolume, 0.0F, 1.0F);
               }

               if (parts[0].equals(OptionText.entries[~0x7dd2 & 0x27eb]) && parts.length >= 2) {
                  this.guiMode = Integer.parseInt(parts[1]);
                  this.guiMode = DisplayManager.clampInt(this.guiMode, 0, 3);
                  // syncGraphicsMode runs here too, so cloudMode read from the main file is
                  // rewritten from this guiMode.
                  this.syncGraphicsMode();
               }

               if (parts[0].equals(OptionText.entries[0x462a & 0x223a]) && parts.length >= 2) {
                  this.musicVolume = Float.parseFloat(parts[1]);
                  this.musicVolume = DisplayManager.clampFloat(this.musicVolume, 0.0F, 1.0F);
               }

               if (parts[0].equals(OptionText.entries[0x52ab & 0xf3b]) && parts.length >= 2) {
                  this.ambientOcclusion = Integer.parseInt(parts[1]);
                  // getNextInArray2 keeps a value found in ambientOcclusionValues and replaces any
                  // other with 0; for example 3 becomes 0 while 4 is kept.
                  this.ambientOcclusion = getNextInArray2(this.ambientOcclusion, ambientOcclusionValues);
               }

               if (parts[0].equals(OptionText.entries[0x22e & ~0x6d02]) && parts.length >= 2) {
                  this.cloudsMode = Integer.parseInt(parts[1]);
                  this.cloudsMode = DisplayManager.clampInt(this.cloudsMode, 0, 2);
               }

               if (parts[0].equals(OptionText.entries[0x1ead & 0x623d]) && parts.length >= 2) {
                  this.particleLevel = Integer.parseInt(parts[1]);
                  this.particleLevel = DisplayManager.clampInt(this.particleLevel, 0, 3);
               }

               if (parts[0].equals(OptionText.entries[0x36e & 0x22ae]) && parts.length >= 2) {
                  this.anisotropicFiltering = Integer.parseInt(parts[1]);
                  this.anisotropicFiltering = DisplayManager.clampInt(this.anisotropicFiltering, 0, 2);
               }

               if (parts[0].equals(OptionText.entries[0x422f & 0x32f]) && parts.length >= 2) {
                  this.antiAliasLevel = Integer.parseInt(parts[1]);
                  this.antiAliasLevel = DisplayManager.clampInt(this.antiAliasLevel, 0, 2);
               }

               if (parts[0].equals(OptionText.entries[0x32b6 & ~0x79ce]) && parts.length >= 2) {
                  this.showBlockOutline = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x3fd & ~0x71ce]) && parts.length >= 2) {
                  this.fancyClouds = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x1bb2 & 0x4672]) && parts.length >= 2) {
                  this.showClouds = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0xa3f & 0x633]) && parts.length >= 2) {
                  this.showSky = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x7f5 & ~0x2dc9]) && parts.length >= 2) {
                  this.showSun = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x223f & ~0x74ca]) && parts.length >= 2) {
                  this.showStars = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0xbb6 & 0x1236]) && parts.length >= 2) {
                  this.showWeather = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x2140 & 0x2237]) && parts.length >= 2) {
                  this.viewBobbing = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x7d06 & 0x2238]) && parts.length >= 2) {
                  this.showSnow = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x739 & 0x2ab9]) && parts.length >= 2) {
                  this.showTrees = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x23f & ~0x6d85]) && parts.length >= 2) {
                  this.showDecorations = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x127b & 0x423b]) && parts.length >= 2) {
                  this.showFog = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0xafc & 0x623d]) && parts.length >= 2) {
                  this.showReflections = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x3bf & 0x63d]) && parts.length >= 2) {
                  this.showWater = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x4a3e & ~0x4dc1]) && parts.length >= 2) {
                  this.fancyFog = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x6bf & ~0x7dc0]) && parts.length >= 2) {
                  this.reducedDebugInfo = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x1ae8 & 0x4240]) && parts.length >= 2) {
                  this.entityDistanceLimit = Integer.parseInt(parts[1]);
                  // Clamped to 40..40000, so a stored 0 cannot leave applyOption multiplying zero
                  // forever.
                  this.entityDistanceLimit = DisplayManager.clampInt(this.entityDistanceLimit, 40, 40000);
               }

               if (parts[0].equals(OptionText.entries[0x6b57 & ~0x7db6]) && parts.length >= 2) {
                  this.graphicsMode = Integer.parseInt(parts[1]);
                  this.graphicsMode = DisplayManager.clampInt(this.graphicsMode, 1, 3);
               }

               if (parts[0].equals(OptionText.entries[0x247 & 0x4362]) && parts.length >= 2) {
                  this.textureQuality = Integer.parseInt(parts[1]);
                  this.textureQuality = DisplayManager.clampInt(this.textureQuality, 1, 3);
               }

               if (parts[0].equals(OptionText.entries[0x35f & 0xac3]) && parts.length >= 2) {
                  this.showChatColors = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x42ec & ~0x5dba]) && parts.length >= 2) {
                  this.showHealth = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x7d9a & 0x4f45]) && parts.length >= 2) {
                  this.showScoreboard = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x6418 & 0x2656]) && parts.length >= 2) {
                  this.showHunger = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x1647 & ~0x5c98]) && parts.length >= 2) {
                  this.entityDetail = Integer.parseInt(parts[1]);
                  this.entityDetail = DisplayManager.clampInt(this.entityDetail, 0, 2);
               }

               if (parts[0].equals(OptionText.entries[0x426d & 0x12ca]) && parts.length >= 2) {
                  this.guiScale = Integer.parseInt(parts[1]);
                  this.guiScale = DisplayManager.clampInt(this.guiScale, 1, 5);
               }

               if (parts[0].equals(OptionText.entries[~0x79b0 & 0x2249]) && parts.length >= 2) {
                  this.showPlayerNames = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x34e & 0x62ca]) && parts.length >= 2) {
                  this.itemFrameMode = Integer.parseInt(parts[1]);
                  this.itemFrameMode = DisplayManager.clampInt(this.itemFrameMode, 0, 2);
               }

               if (parts[0].equals(OptionText.entries[0x424b & 0x26b]) && parts.length >= 2) {
                  this.enableResourcePacks = Boolean.parseBoolean(parts[1]);
                  // Resource packs are applied while the file is read, not after loading finishes.
                  this.onResourcePacksChanged();
               }

               if (parts[0].equals(OptionText.entries[0x164e & 0x424d]) && parts.length >= 2) {
                  this.multisampleLevel = Integer.parseInt(parts[1]);
                  this.multisampleLevel = DisplayManager.clampInt(this.multisampleLevel, 0, 16);
               }

               if (parts[0].equals(OptionText.entries[0x134f & ~0x7d12]) && parts.length >= 2) {
                  this.anisotropicLevels = Integer.parseInt(parts[1]);
                  this.anisotropicLevels = DisplayManager.clampInt(this.anisotropicLevels, 1, 16);
               }

               if (parts[0].equals(OptionText.entries[0x16cf & 0x224e]) && parts.length >= 2) {
                  this.showHearts = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x474f & 0x2df]) && parts.length >= 2) {
                  this.unusedFlagK = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x32d6 & ~0x75a7]) && parts.length >= 2) {
                  this.showActionBar = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x5259 & ~0x598c]) && parts.length >= 2) {
                  this.showSoundDebug = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x750d & 0x1652]) && parts.length >= 2) {
                  this.entityShadows = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x7d24 & 0x5a73]) && parts.length >= 2) {
                  this.showBossBars = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x657 & ~0x658b]) && parts.length >= 2) {
                  this.showItemFrame = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0xed5 & ~0x2d82]) && parts.length >= 2) {
                  this.showSubtitles = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x4276 & ~0x5ca9]) && parts.length >= 2) {
                  this.showScoreboard2 = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x69a0 & 0x357]) && parts.length >= 2) {
                  this.showMiniMap = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0xf78 & 0x725b]) && parts.length >= 2) {
                  this.showVsyncInfo2 = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x25f & 0x2f9]) && parts.length >= 2) {
                  this.particleSoundsOn = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[~0x54a4 & 0x12fe]) && parts.length >= 2) {
                  this.shadowMode = Integer.parseInt(parts[1]);
                  // A value not in shadowValues becomes 3, the first entry.
                  this.shadowMode = getNextInArray2(this.shadowMode, shadowValues);
               }

               if (parts[0].equals(OptionText.entries[0x265f & 0xbdb]) && parts.length >= 2) {
                  // Kept as read; an unknown pack name later shows as itself in buildDisplayString
                  // and as slider 0 in getValue.
                  this.shaderPack = parts[1];
               }

               if (parts[0].equals(OptionText.entries[~0x7d82 & 0x465c]) && parts.length >= 2) {
                  this.unicodeFont = Boolean.parseBoolean(parts[1]);
                  // Sets the static MathHelper.unicodeEnabled along with the field, as applyOption
                  // does.
                  MathHelper.unicodeEnabled = this.unicodeFont;
               }

               if (parts[0].equals(OptionText.entries[~0x7da2 & 0x1add]) && parts.length >= 2) {
                  this.showCrosshair = Boolean.parseBoolean(parts[1]);
               }

               if (parts[0].equals(OptionText.entries[0x637e & 0xadf]) && parts.length >= 2) {
                  this.weatherMode = Integer.parseInt(parts[1]);
                  this.weatherMode = DisplayManager.clampInt(this.weatherMode, 0, 2);
               }

               // Only extraKey is read here, under the same prefix-plus-name form as the main
               // file's bindings.
               if (parts[0].equals(OptionText.entries[0x25fb & ~0x7e2c] + this.extraKey.getName())) {
                  this.extraKey.setKeyCode(Integer.parseInt(parts[1]));
               }
            } catch (Exception e) {
               // A failing line is logged with its text and skipped.
               DisplayManager.logInfo(OptionText.entries[0x2fde & ~0x7e29] + line);
               e.printStackTrace();
            }
         }

         // Refreshes every binding after extraKey's code may have changed.
         ItemType.refreshAll();
         reader.close();
      } catch (Exception e) {
         DisplayManager.logWarning(OptionText.entries[0x43d7 & ~0x6e20]);
         e.printStackTrace();
      }
   }

   /**
    * Builds a button label: buildDisplayString's text wins when it returns one, otherwise the
    * label is the translated option name plus a delimiter plus a value picked by option kind.
    */
   public String getDisplayString(GameSettingOption option) {
      String custom = this.buildDisplayString(option);
      if (custom != null) {
         return custom;
      }

      String prefix = I18n.translate(option.getTranslationKey()) + DelimiterText.entries[0x35d & 0x2159];
      // For sliders, normalized is the value mapped by option.normalizeValue. Mouse sensitivity
      // shows its two end labels at 0 and 1 and otherwise normalized * 200, so 0.5 shows 100.
      // Gamma shows normalized * 100, and text background opacity shows normalized * 90 + 10, so
      // 0.5 shows 55. Any other slider shows an off label at 0 and normalized * 100 otherwise.
      if (option.isFloatOption()) {
         float value = this.getValue(option);
         float normalized = option.normalizeValue(value);
         return option == GameSettingOption.MOUSE_SENSITIVITY
               ? normalized == 0.0F ? prefix + I18n.translate(OptionText.entries[0x45f5 & ~0x5c5c])
               : normalized == 1.0F ? prefix + I18n.translate(OptionText.entries[~0x345d & 0x1a6]) : prefix + (int) (normalized * 200.0F) + SuffixText.entries[~0x384d & 0xbb3]
               : option == GameSettingOption.FOV
               ? value == 70.0F ? prefix + I18n.translate(OptionText.entries[0x1ab & 0x67e3])
               : value == 110.0F ? prefix + I18n.translate(OptionText.entries[~0x5253 & 0x13f5]) : prefix + (int) value
               : option == GameSettingOption.FRAMERATE_LIMIT
               ? value == option.valueMax ? prefix + I18n.translate(OptionText.entries[~0x7e4a & 0x2de7]) : prefix + (int) value + ValueText.entries[~0x580c & 0x51fa]
               : option == GameSettingOption.CLOUD_MODE ? value == option.valueMin ? prefix + I18n.translate(OptionText.entries[0x1be6 & 0x1bf]) : prefix + ((int) value + 128)
               : option == GameSettingOption.GAMMA
               ? normalized == 0.0F ? prefix + I18n.translate(OptionText.entries[0x1e7 & ~0x5240])
               : normalized == 1.0F ? prefix + I18n.translate(OptionText.entries[0x21fa & ~0x7456])
               : prefix + OptionText.entries[~0x7456 & 0x65ab] + (int) (normalized * 100.0F) + SuffixText.entries[0x23be & ~0x3c4c]
               : option == GameSettingOption.RENDER_SCALE ? prefix + (int) (normalized * 400.0F) + SuffixText.entries[0x6bb7 & 0x13ba]
               : option == GameSettingOption.TEXT_BACKGROUND_OPACITY ? prefix + (int) (normalized * 90.0F + 10.0F) + SuffixText.entries[0x43b2 & 0x13f2]
               : option == GameSettingOption.CHAT_HEIGHT_UNFOCUSED ? prefix + ChatGui.scaledHeight(normalized) + OptionText.entries[0x49aa & 0x25ea]
               : option == GameSettingOption.CHAT_HEIGHT_FOCUSED ? prefix + ChatGui.scaledHeight(normalized) + OptionText.entries[0x33ab & ~0x3e05]
               : option == GameSettingOption.CHAT_WIDTH ? prefix + ChatGui.scaledWidth(normalized) + OptionText.entries[~0x3255 & 0x3ba]
               : option == GameSettingOption.RENDER_DISTANCE ? prefix + (int) value + KeyText.entries[~0x12de & 0x12b]
               : option == GameSettingOption.MIPMAP_LEVEL ? value == 0.0F ? prefix + I18n.translate(ExtraText.entries[0x4bbb & 0x3bf]) : prefix + (int) value
               : normalized == 0.0F ? prefix + I18n.translate(ExtraText.entries[~0x3c44 & 0xfbb]) : prefix + (int) (normalized * 100.0F) + SuffixText.entries[~0x3c0d & 0xbbe];
      }

      if (option.isBooleanOption()) {
         // Boolean options read their state through getBooleanOption and show one of two
         // translated labels.
         return this.getBooleanOption(option) ? prefix + I18n.translate(ExtraText.entries[~0x7445 & 0x43ba]) : prefix + I18n.translate(ExtraText.entries[0x43fb & 0x23bb]);
      }

      if (option == GameSettingOption.ROTATION_MODE) {
         // getNamedOption shows the first label when the stored value is outside the names array.
         return prefix + getNamedOption(rotationNames, this.rotationMode);
      }

      if (option == GameSettingOption.SPAWN_LOCATION) {
         return prefix + I18n.translate(this.spawnLocation.getTranslationKey());
      }

      if (option == GameSettingOption.CHUNK_UPDATES) {
         return prefix + getNamedOption(chunkNames, this.chunkUpdates);
      }

      if (option == GameSettingOption.CHAT_VISIBILITY) {
         return prefix + getNamedOption(chatNames, this.chatVisibility);
      }

      if (option == GameSettingOption.CLOUD_MODE) {
         return prefix + getNamedOption(cloudNames, this.cloudMode);
      }

      if (option == GameSettingOption.SIMPLIFIED_HUD) {
         if (this.simplifiedHud) {
            return prefix + I18n.translate(OptionText.entries[0x333 & ~0x32c0]);
         }

         String alternativeKey = OptionText.entries[0x4133 & ~0x7e45];
         return prefix + I18n.translate(OptionText.entries[0x1736 & 0x21f3]);
      }

      // Options with no branch above get just the name and delimiter.
      return prefix;
   }

   public boolean isHudVisible() {
      return this.hudVisible;
   }

   /**
    * Saving right away writes both files and notifies the server through saveOptions.
    */
   public void setKeyCode(ItemType keyBinding, int keyCode) {
      keyBinding.setKeyCode(keyCode);
      this.saveOptions();
   }

   /**
    * Returns a finished label for the options it knows and null for all others, which makes
    * getDisplayString use its generic branches. On/off options here show
    * TranslationLoader.getStatusText() when the flag is set and getTooltip() when it is clear.
    */
   private String buildDisplayString(GameSettingOption option) {
      String prefix = I18n.translate(option.getTranslationKey()) + DelimiterText.entries[0x215b & 0x779];
      // Picks the highest of the tiers 2, 4, 8, 16 and 32 not above the distance and appends an
      // extra suffix when renderDistance is above that tier; for example 12 uses the tier 8 label,
      // 12 - 8 = 4 is above 0, so the suffix is added.
      if (option == GameSettingOption.RENDER_DISTANCE) {
         int distance = (int) this.getValue(option);
         String label = I18n.translate(OptionText.entries[0x2a8f & 0x121f]);
         int threshold = 2;
         if (distance >= 4) {
            label = I18n.translate(OptionText.entries[0x22d8 & 0x5311]);
            threshold = 4;
         }

         if (distance >= 8) {
            label = I18n.translate(OptionText.entries[0x6351 & 0x1a95]);
            threshold = 8;
         }

         if (distance >= 16) {
            label = I18n.translate(OptionText.entries[0x2b12 & ~0x79ec]);
            threshold = 16;
         }

         if (distance >= 32) {
            label = TranslationLoader.translateKey(OptionText.entries[0x465b & 0x1b17]);
            threshold = 32;
         }

         int extra = this.renderDistance - threshold;
         String text = label;
         if (extra > 0) {
            text = label + OptionText.entries[0x43b9 & 0x9af];
         }

         return prefix + distance + DelimiterText.entries[0x40cd & 0xb49] + text;
      }

      if (option == GameSettingOption.PERSPECTIVE) {
         // Values 1, 2 and 3 have their own text; any other value shows the same text as 3.
         switch (this.perspective) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            case 3:
               return prefix + TranslationLoader.getTooltip();
            default:
               return prefix + TranslationLoader.getTooltip();
         }
      }

      if (option == GameSettingOption.OVERLAY_OPACITY) {
         // Shows the raw float, for example 0.8.
         return prefix + this.overlayOpacity;
      }

      if (option == GameSettingOption.GRAPHICS_QUALITY) {
         // Values outside 0..3 show a fixed untranslated entry.
         switch (this.graphicsQuality) {
            case 0:
               return prefix + TranslationLoader.translateKey(OptionText.entries[0x4314 & 0x2e15]);
            case 1:
               return prefix + TranslationLoader.translateKey(OptionText.entries[0x335 & 0xed5]);
            case 2:
               return prefix + TranslationLoader.translateKey(OptionText.entries[0x12b6 & 0x2217]);
            case 3:
               return prefix + TranslationLoader.translateKey(OptionText.entries[0x237 & ~0x5da8]);
            default:
               return prefix + OptionText.entries[0x616 & ~0x3c03];
         }
      }

      if (option == GameSettingOption.SHOW_FPS) {
         return this.showFps ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.THREAD_PRIORITY) {
         return this.threadPriority ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.GUI_MODE) {
         switch (this.guiMode) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            case 3:
               return prefix + TranslationLoader.getTooltip();
            default:
               return prefix + TranslationLoader.getLabel();
         }
      }

      if (option == GameSettingOption.AMBIENT_OCCLUSION) {
         // Only 1, 2 and 4 have their own text; 0 and any other value show the default label.
         switch (this.ambientOcclusion) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            case 4:
               return prefix + TranslationLoader.translateKey(OptionText.entries[~0x5947 & 0x21a]);
            default:
               return prefix + TranslationLoader.getLabel();
         }
      }

      if (option == GameSettingOption.CLOUDS_MODE) {
         switch (this.cloudsMode) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            default:
               return prefix + TranslationLoader.getLabel();
         }
      }

      if (option == GameSettingOption.PARTICLE_LEVEL) {
         switch (this.particleLevel) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            case 3:
               return prefix + TranslationLoader.getTooltip();
            default:
               return prefix + TranslationLoader.getLabel();
         }
      }

      if (option == GameSettingOption.ANISOTROPIC_FILTERING) {
         // 0 shows getStatusText(), 1 a translated key, and 2 getTooltip(); applyOption only ever
         // produces 0 or 2.
         switch (this.anisotropicFiltering) {
            case 1:
               return prefix + TranslationLoader.translateKey(OptionText.entries[~0x75e6 & 0x731b]);
            case 2:
               return prefix + TranslationLoader.getTooltip();
            default:
               return prefix + TranslationLoader.getStatusText();
         }
      }

      if (option == GameSettingOption.ANTI_ALIAS) {
         switch (this.antiAliasLevel) {
            case 1:
               return prefix + TranslationLoader.translateKey(OptionText.entries[0x219 & 0x379]);
            case 2:
               return prefix + TranslationLoader.getTooltip();
            default:
               return prefix + TranslationLoader.getStatusText();
         }
      }

      if (option == GameSettingOption.SHOW_BLOCK_OUTLINE) {
         return this.showBlockOutline ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.FANCY_CLOUDS) {
         return this.fancyClouds ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_CLOUDS) {
         return this.showClouds ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_SKY) {
         return this.showSky ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_SUN) {
         return this.showSun ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_STARS) {
         return this.showStars ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_WEATHER) {
         return this.showWeather ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.VIEW_BOBBING) {
         return this.viewBobbing ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_SNOW) {
         return this.showSnow ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_TREES) {
         return this.showTrees ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_DECORATIONS) {
         return this.showDecorations ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_FOG) {
         return this.showFog ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_REFLECTIONS) {
         return this.showReflections ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_WATER) {
         return this.showWater ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.FANCY_FOG) {
         return this.fancyFog ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.REDUCED_DEBUG_INFO) {
         return this.reducedDebugInfo ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.ENTITY_DISTANCE_LIMIT) {
         // Chosen by thresholds: up to 40, up to 400, up to 4000, and everything above.
         return this.entityDistanceLimit <= 40 ? prefix + TranslationLoader.translateKey(OptionText.entries[~0x5d24 & 0x461a])
               : this.entityDistanceLimit <= 400 ? prefix + TranslationLoader.translateKey(OptionText.entries[0xf1f & 0x429b])
               : this.entityDistanceLimit <= 4000 ? prefix + TranslationLoader.translateKey(OptionText.entries[0x2a5d & ~0x2d63]) : prefix + TranslationLoader.translateKey(OptionText.entries[0x23d & 0x2a5d]);
      }

      if (option == GameSettingOption.GRAPHICS_MODE) {
         switch (this.graphicsMode) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            default:
               return prefix + TranslationLoader.getTooltip();
         }
      }

      if (option == GameSettingOption.TEXTURE_QUALITY) {
         switch (this.textureQuality) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            default:
               return prefix + TranslationLoader.getTooltip();
         }
      }

      if (option == GameSettingOption.SHOW_CHAT_COLORS) {
         return this.showChatColors ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_HEALTH) {
         return this.showHealth ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_SCOREBOARD) {
         return this.showScoreboard ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_HUNGER) {
         return this.showHunger ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.ENTITY_DETAIL) {
         switch (this.entityDetail) {
            case 1:
               return prefix + TranslationLoader.getHint();
            case 2:
               return prefix + TranslationLoader.getTitle();
            default:
               return prefix + TranslationLoader.getLabel();
         }
      }

      if (option == GameSettingOption.GUI_SCALE) {
         return prefix + this.guiScale;
      }

      if (option == GameSettingOption.SHOW_PLAYER_NAMES) {
         return this.showPlayerNames ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.ITEM_FRAME_MODE) {
         return this.itemFrameMode == 1 ? prefix + TranslationLoader.translateKey(OptionText.entries[~0x2da1 & 0x31e]) : this.itemFrameMode == 2 ? prefix + TranslationLoader.translateKey(OptionText.entries[0x21f & 0x4b9f]) : prefix + TranslationLoader.getLabel();
      }

      if (option == GameSettingOption.ENABLE_RESOURCE_PACKS) {
         return this.enableResourcePacks ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.MULTISAMPLE_LEVEL) {
         // A suffix built from two delimiter entries around a translated key is added whenever the
         // stored level differs from the sample count the display currently has.
         String suffix = DelimiterText.entries[0x899 & 0x454];
         if (this.multisampleLevel != DisplayManager.getSampleCountCurrent()) {
            suffix = DelimiterText.entries[~0x7bf8 & 0x117] + TranslationLoader.translateKey(OptionText.entries[0x23a & 0x265]) + DelimiterText.entries[~0x6588 & 0x4f];
         }

         // Level 0 shows getTooltip() instead of a number.
         return this.multisampleLevel == 0 ? prefix + TranslationLoader.getTooltip() + suffix : prefix + this.multisampleLevel + suffix;
      }

      if (option == GameSettingOption.ANISOTROPIC_LEVELS) {
         // Level 1 shows getTooltip(); higher levels show the number.
         return this.anisotropicLevels == 1 ? prefix + TranslationLoader.getTooltip() : prefix + this.anisotropicLevels;
      }

      if (option == GameSettingOption.SHOW_HEARTS) {
         return this.showHearts ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.UNUSED_FLAG_K) {
         return this.unusedFlagK ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_ACTION_BAR) {
         return this.showActionBar ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_SOUND_DEBUG) {
         return this.showSoundDebug ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.ENTITY_SHADOWS) {
         return this.entityShadows ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_BOSS_BARS) {
         return this.showBossBars ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_SUBTITLES) {
         return this.showSubtitles ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_SCOREBOARD2) {
         return this.showScoreboard2 ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_ITEM_FRAME) {
         return this.showItemFrame ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_MINI_MAP) {
         return this.showMiniMap ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.UNICODE_FONT) {
         return this.unicodeFont ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHOW_CROSSHAIR) {
         return this.showCrosshair ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.WEATHER_MODE) {
         return this.weatherMode == 1 ? prefix + TranslationLoader.getHint() : this.weatherMode == 2 ? prefix + TranslationLoader.getTitle() : prefix + TranslationLoader.getLabel();
      }

      if (option == GameSettingOption.SHOW_VSYNC_INFO2) {
         return this.showVsyncInfo2 ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.PARTICLE_SOUNDS) {
         return this.particleSoundsOn ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.SHADOW_MODE) {
         // indexOf gives -1 for a value missing from shadowValues, and getNamedOption then shows
         // the first label.
         int index = indexOf(this.shadowMode, shadowValues);
         return prefix + getNamedOption(shadowNames, index);
      }

      if (option == GameSettingOption.SHADER_PACK) {
         // The no-pack entry shows the default label; any other value shows the pack name itself.
         return this.shaderPack.equals(ValueText.entries[0x3fd & 0x61e9]) ? prefix + TranslationLoader.getLabel() : prefix + this.shaderPack;
      }

      if (option == GameSettingOption.SHOW_CHAT_BACKGROUND) {
         return this.showChatBackground ? prefix + TranslationLoader.getStatusText() : prefix + TranslationLoader.getTooltip();
      }

      if (option == GameSettingOption.FRAMERATE_LIMIT) {
         float value = this.getValue(option);
         // getValue reports 0 for vsync at the maximum cap, which gets its own translated label;
         // the maximum without vsync gets another, and anything else is the number plus a suffix,
         // for example 60 with vsync off.
         return value == 0.0F ? prefix + TranslationLoader.translateKey(OptionText.entries[0xea9 & 0x1231])
               : value == option.valueMax ? prefix + I18n.translate(OptionText.entries[0xfa7 & ~0x4e5a]) : prefix + (int) value + ValueText.entries[0xff3 & ~0x5e0d];
      }

      return null;
   }

   /**
    * A category never set falls back to full volume, 1.0.
    */
   public float getFloatSetting(SoundCategory category) {
      return this.floatSettings.containsKey(category) ? ((Float) this.floatSettings.get(category)).floatValue() : 1.0F;
   }

   /**
    * Handles button presses: applyOption runs first, then the ifs below, and saveOptions runs at
    * the end every time, including after the SHOW_CROSSHAIR refusal in applyOption.
    */
   public void applyIntOption(GameSettingOption option, int amount) {
      this.applyOption(option, amount);
      if (option == GameSettingOption.SHOW_PLAYER_INFO) {
         this.invertMouse = !this.invertMouse;
      }

      if (option == GameSettingOption.ROTATION_MODE) {
         // Addition binds before the mask, so this is (rotationMode + amount) & 3: 3 + 1 gives 0,
         // and 0 - 1 gives 3 because -1 & 3 is 3.
         this.rotationMode = this.rotationMode + amount & 3;
      }

      if (option == GameSettingOption.CHUNK_UPDATES) {
         // Steps with wraparound by 3, so 2 + 1 gives 0.
         this.chunkUpdates = (this.chunkUpdates + amount) % 3;
      }

      if (option == GameSettingOption.SMOOTH_LIGHTING) {
         this.smoothLighting = !this.smoothLighting;
      }

      if (option == GameSettingOption.CLOUD_MODE) {
         this.cloudMode = (this.cloudMode + amount) % 3;
      }

      if (option == GameSettingOption.FORCE_UNICODE) {
         this.showForceUnicode = !this.showForceUnicode;
         // The font renderer uses unicode when getSoundManager().isUnicode() is true or the flag
         // is set.
         this.game.fontRenderer.setUnicodeFlag(this.game.getSoundManager().isUnicode() || this.showForceUnicode);
      }

      if (option == GameSettingOption.TAB_COMPLETION) {
         this.tabCompletion = !this.tabCompletion;
      }

      if (option == GameSettingOption.REDUCE_MOTION) {
         this.reduceMotion = !this.reduceMotion;
      }

      if (option == GameSettingOption.SIMPLIFIED_HUD) {
         this.simplifiedHud = !this.simplifiedHud;
         // cloudMode is recomputed from guiMode and the new flag before the renderer reloads.
         this.syncGraphicsMode();
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.CHAT_VISIBILITY) {
         this.chatVisibility = (this.chatVisibility + amount) % 3;
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.SPAWN_LOCATION) {
         // Steps the ChatVisibility id modulo 3 and resolves it back through ChatVisibility.byId.
         this.spawnLocation = ChatVisibility.byId((this.spawnLocation.getId() + amount) % 3);
      }

      if (option == GameSettingOption.SHOW_NOTIFICATIONS) {
         this.showNotifications = !this.showNotifications;
      }

      if (option == GameSettingOption.SHOW_BLOCK_ENTITIES) {
         this.showBlockEntities = !this.showBlockEntities;
      }

      if (option == GameSettingOption.SHOW_DAMAGE_FLASH) {
         this.showDamageFlash = !this.showDamageFlash;
      }

      if (option == GameSettingOption.SHOW_COMPASS) {
         this.showCompass = !this.showCompass;
      }

      if (option == GameSettingOption.SHOW_RIDING_HUD) {
         this.showRidingHud = !this.showRidingHud;
      }

      if (option == GameSettingOption.FULLSCREEN) {
         this.fullscreenSetting = !this.fullscreenSetting;
         // The window is toggled only when its actual state differs from the new flag, so a
         // setting that is already in effect causes no second switch.
         if (this.game.isFullscreen() != this.fullscreenSetting) {
            this.game.toggleFullscreen();
         }
      }

      if (option == GameSettingOption.VSYNC) {
         this.vsync = !this.vsync;
         // Pushed straight to LWJGL's Display, as applyVSync does.
         Display.setVSyncEnabled(this.vsync);
      }

      if (option == GameSettingOption.SHOW_VSYNC_INFO) {
         this.showVsyncInfo = !this.showVsyncInfo;
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.SHOW_TOUCH_HUD) {
         // Toggled here and also in setValue, and both paths reload the renderer.
         this.showTouchHud = !this.showTouchHud;
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.SHOW_HUD_OVERLAY) {
         this.showHudOverlay = !this.showHudOverlay;
      }

      if (option == GameSettingOption.SHOW_CAPES) {
         this.showCapes = !this.showCapes;
      }

      if (option == GameSettingOption.CHAT_LINKS) {
         this.chatLinks = !this.chatLinks;
      }

      if (option == GameSettingOption.CHAT_LINKS_PROMPT) {
         this.chatLinksPrompt = !this.chatLinksPrompt;
      }

      if (option == GameSettingOption.TOUCHSCREEN) {
         this.touchscreen = !this.touchscreen;
      }

      this.saveOptions();
   }

   /**
    * Writes the second file: one key-and-value line per field in a fixed order, then extraKey's
    * binding last. A failure is logged through DisplayManager and the stack trace printed, and
    * nothing is rethrown.
    */
   public void saveAltOptions() {
      try {
         PrintWriter writer = new PrintWriter(new FileWriter(this.altOptionsFile));
         writer.println(OptionText.entries[0x235f & ~0x7920] + this.renderDistance);
         writer.println(OptionText.entries[0xe62 & 0x4368] + this.perspective);
         writer.println(OptionText.entries[0x12f3 & 0xb6d] + this.overlayOpacity);
         writer.println(OptionText.entries[~0x2c1c & 0x266] + this.graphicsQuality);
         writer.println(OptionText.entries[0x373 & 0x663] + this.useVbo);
         writer.println(OptionText.entries[0x26c & 0x7367] + this.threadPriority);
         writer.println(OptionText.entries[0x6e7f & 0x3e5] + this.masterVolume);
         writer.println(OptionText.entries[~0x7099 & 0x1267] + this.guiMode);
         writer.println(OptionText.entries[0x2bef & 0x5267] + this.musicVolume);
         writer.println(OptionText.entries[0x2ec & ~0x3997] + this.ambientOcclusion);
         writer.println(OptionText.entries[0x2fd & 0x6b6b] + this.cloudsMode);
         writer.println(OptionText.entries[0x26a & 0x26e] + this.particleLevel);
         writer.println(OptionText.entries[0x176b & 0x6aeb] + this.anisotropicFiltering);
         writer.println(OptionText.entries[0x1a6c & 0x266e] + this.antiAliasLevel);
         writer.println(OptionText.entries[0x476d & 0x26d] + this.showBlockOutline);
         writer.println(OptionText.entries[0x26f & 0x3ee] + this.fancyClouds);
         writer.println(OptionText.entries[0x226f & ~0x2180] + this.showClouds);
         writer.println(OptionText.entries[~0x150f & 0x1670] + this.showSky);
         writer.println(OptionText.entries[~0x5880 & 0x12f1] + this.showSun);
         writer.println(OptionText.entries[~0x3809 & 0x3272] + this.showStars);
         writer.println(OptionText.entries[0x2af7 & 0x1273] + this.showWeather);
         writer.println(OptionText.entries[~0x7d8b & 0x374] + this.viewBobbing);
         writer.println(OptionText.entries[0x277 & ~0x4d8a] + this.showSnow);
         writer.println(OptionText.entries[0x767e & 0x3f7] + this.showTrees);
         writer.println(OptionText.entries[~0x7d88 & 0x7377] + this.showDecorations);
         writer.println(OptionText.entries[0x4679 & ~0x4d83] + this.showFog);
         writer.println(OptionText.entries[~0x7c82 & 0x1efb] + this.showReflections);
         writer.println(OptionText.entries[0x27a & 0x127b] + this.showWater);
         writer.println(OptionText.entries[0x267b & 0x27b] + this.fancyFog);
         writer.println(OptionText.entries[0x27e & ~0x7183] + this.reducedDebugInfo);
         writer.println(OptionText.entries[0x427d & ~0x7882] + this.entityDistanceLimit);
         writer.println(OptionText.entries[0x1b7e & 0x427e] + this.graphicsMode);
         writer.println(OptionText.entries[0x537f & 0x67f] + this.textureQuality);
         writer.println(OptionText.entries[0x72c8 & 0x380] + this.showChatColors);
         writer.println(OptionText.entries[0x2c1 & ~0x797e] + this.showHealth);
         writer.println(OptionText.entries[0x12a2 & ~0x1d30] + this.showScoreboard);
         writer.println(OptionText.entries[0x283 & ~0x704c] + this.showHunger);
         writer.println(OptionText.entries[0x62c4 & 0x1a84] + this.entityDetail);
         writer.println(OptionText.entries[0x287 & ~0x1d3a] + this.guiScale);
         writer.println(OptionText.entries[0xace & ~0x7d79] + this.showPlayerNames);
         writer.println(OptionText.entries[0x16c7 & 0xba7] + this.itemFrameMode);
         writer.println(OptionText.entries[0x2ace & 0x1389] + this.enableResourcePacks);
         writer.println(OptionText.entries[~0x6d46 & 0x63c9] + this.multisampleLevel);
         writer.println(OptionText.entries[~0x7d75 & 0x1ece] + this.anisotropicLevels);
         writer.println(OptionText.entries[0x178b & ~0x7d34] + this.showHearts);
         writer.println(OptionText.entries[0x38c & 0x2cc] + this.unusedFlagK);
         writer.println(OptionText.entries[0x29f & ~0x5072] + this.showActionBar);
         writer.println(OptionText.entries[0x428e & 0x2ae] + this.showSoundDebug);
         writer.println(OptionText.entries[0x2ef & 0x328f] + this.entityShadows);
         writer.println(OptionText.entries[~0x80f & 0xa94] + this.showBossBars);
         writer.println(OptionText.entries[~0x656e & 0x3d5] + this.showItemFrame);
         writer.println(OptionText.entries[0x42b2 & 0xb9a] + this.showSubtitles);
         writer.println(OptionText.entries[0x2adf & 0x7b3] + this.showScoreboard2);
         writer.println(OptionText.entries[0x22b6 & ~0x752b] + this.showMiniMap);
         writer.println(OptionText.entries[0x6ed5 & 0x295] + this.showVsyncInfo2);
         writer.println(OptionText.entries[~0x5548 & 0x4696] + this.particleSoundsOn);
         writer.println(OptionText.entries[0x1b97 & 0x29f] + this.shadowMode);
         writer.println(OptionText.entries[0xade & ~0x2c67] + this.shaderPack);
         writer.println(OptionText.entries[~0x5566 & 0x52db] + this.unicodeFont);
         writer.println(OptionText.entries[0x29e & 0x329a] + this.showCrosshair);
         writer.println(OptionText.entries[~0x2c64 & 0x269b] + this.weatherMode);
         // extraKey's line uses the same prefix-name-delimiter-code form that
         // loadOptionsFromAltFile matches.
         writer.println(OptionText.entries[0x1ff & 0x3dd3] + this.extraKey.getName() + DelimiterText.entries[0x41dd & 0x31dc] + this.extraKey.getKeyCode());
         writer.close();
      } catch (Exception e) {
         DisplayManager.logWarning(OptionText.entries[~0x9f6 & 0x308]);
         e.printStackTrace();
      }
   }

   /**
    * Order matters: defaults and bindings are set first, the files next, then loadOptions so
    * stored values override the defaults, and DisplayManager.init runs last with the loaded
    * options.
    */
   public GameOptions(GameClient game, File directory) {
      this.renderDistance = -1;
      this.smoothLighting = true;
      this.tabCompletion = true;
      // Overwritten later in this constructor with FRAMERATE_LIMIT's maximum.
      this.framerateLimit = 120;
      this.cloudMode = 2;
      this.simplifiedHud = true;
      this.chatVisibility = 2;
      this.resourcePacks = Lists.newArrayList();
      this.serverBlacklist = Lists.newArrayList();
      this.spawnLocation = ChatVisibility.FULL;
      this.showNotifications = true;
      this.showBlockEntities = true;
      this.showDamageFlash = true;
      this.textBackgroundOpacity = 1.0F;
      this.showCompass = true;
      this.vsync = true;
      this.showVsyncInfo = SystemUtil.isMacOs();
      this.showTouchHud = true;
      this.showHudOverlay = false;
      this.showLeaves = true;
      // Every pane starts out hidden until the file says otherwise.
      this.hiddenPanes = Sets.newHashSet(HiddenPane.values());
      this.showChatBackground = true;
      this.chatOpacity = 1.0F;
      this.chatWidth = 1.0F;
      this.chatHeightUnfocused = 0.44366196F;
      this.chatHeightFocused = 1.0F;
      this.ambientOcclusionOn = true;
      this.mipmapLevel = 4;
      this.floatSettings = Maps.newEnumMap(SoundCategory.class);
      this.hudVisible = true;
      this.showCapes = true;
      // ItemType arguments are a name, a default key code and a category key; negative defaults
      // such as -100, -99 and -98 below are mouse buttons 0, 1 and 2 under isKeyDown's offset of
      // 100, and 0 means unbound.
      this.keyDebug = new ItemType(OptionText.entries[0x2373 & 0x4573], 48, KeyText.entries[0x77b & 0x125f]);
      this.keyMouseRight = new ItemType(OptionText.entries[0x417c & ~0x6889], 54, KeyText.entries[~0x7ca4 & 0x327b]);
      this.keyMouseLeft = new ItemType(OptionText.entries[0x5b77 & 0x257d], 184, KeyText.entries[0x43db & ~0x59a4]);
      this.keyMouseMiddle = new ItemType(OptionText.entries[~0x7e88 & 0x31f6], 56, KeyText.entries[0x2a5f & 0x165b]);
      this.keySwapHands = new ItemType(OptionText.entries[0x4177 & ~0x6088], 50, KeyText.entries[~0x50a0 & 0x27b]);
      this.keyHotbarPrev = new ItemType(OptionText.entries[0x15f9 & ~0x5485], 49, KeyText.entries[~0x7524 & 0x475f]);
      this.keyForward = new ItemType(OptionText.entries[~0x4286 & 0x417b], 17, OptionText.entries[0x17f & 0x137a]);
      this.keyLeft = new ItemType(OptionText.entries[0x17b & 0x457b], 30, OptionText.entries[~0x7281 & 0x17b]);
      this.keyBack = new ItemType(OptionText.entries[0x417e & 0x2d7d], 31, OptionText.entries[0x41fb & 0x17e]);
      this.keyRight = new ItemType(OptionText.entries[0x1fd & 0x637d], 32, OptionText.entries[0x4b7b & ~0x7a01]);
      this.keyJump = new ItemType(OptionText.entries[0x31fe & 0x97e], 57, OptionText.entries[0x7ff & 0x17a]);
      this.keySneak = new ItemType(OptionText.entries[~0x2e80 & 0x5ff], 42, OptionText.entries[~0x7a05 & 0x237a]);
      this.keySprint = new ItemType(OptionText.entries[0x182 & 0x2380], 29, OptionText.entries[0x157f & 0x61fa]);
      this.keyInventory = new ItemType(OptionText.entries[~0x7e7c & 0x15dd], 18, OptionText.entries[~0x5c75 & 0x4d83]);
      this.keyUse = new ItemType(OptionText.entries[~0x7870 & 0x31a3], -99, OptionText.entries[0x184 & 0x51fe]);
      this.keyDrop = new ItemType(OptionText.entries[0x185 & 0x5b5], 16, OptionText.entries[~0x7a4a & 0x4184]);
      this.keyAttack = new ItemType(OptionText.entries[0x4187 & 0xdf6], -100, OptionText.entries[0x41be & 0x184]);
      this.keyPickItem = new ItemType(OptionText.entries[0x21c7 & 0x45bf], -98, OptionText.entries[~0x3a38 & 0x3a4]);
      this.keyChat = new ItemType(OptionText.entries[0x45a8 & 0x198], 20, OptionText.entries[0x389 & 0x5cd]);
      this.keyPlayerList = new ItemType(OptionText.entries[~0x6611 & 0x19b], 15, OptionText.entries[0x5db & 0x138d]);
      this.keyCommand = new ItemType(OptionText.entries[0x11db & 0x41ab], 53, OptionText.entries[0xfc9 & ~0x3e72]);
      this.keyScreenshot = new ItemType(OptionText.entries[0x19e & ~0x1852], 60, OptionText.entries[~0x1e72 & 0xb8d]);
      this.keyTogglePerspective = new ItemType(OptionText.entries[~0x7e40 & 0x58e], 63, OptionText.entries[0x5d8d & ~0x7e52]);
      this.keySpectatorOutlines = new ItemType(OptionText.entries[~0x3240 & 0x3cf], 0, OptionText.entries[0x1ad & 0x218d]);
      this.keyFunction = new ItemType(OptionText.entries[0x1bc & 0x990], 87, OptionText.entries[0x118d & 0x238f]);
      this.keyNarrate = new ItemType(OptionText.entries[0x49d3 & 0x1791], 0, OptionText.entries[0x1dd & ~0x3672]);
      this.hotbarKeys = new ItemType[]{new ItemType(OptionText.entries[0x1bb6 & 0x192], 2, OptionText.entries[0x582 & 0x43aa]),
            new ItemType(OptionText.entries[~0x6028 & 0x2193], 3, OptionText.entries[0x5da & ~0x7e7d]),
            new ItemType(OptionText.entries[~0x6a63 & 0x41d5], 4, OptionText.entries[~0x7e39 & 0x11a2]),
            new ItemType(OptionText.entries[0x1df & 0x1995], 5, OptionText.entries[~0x5e49 & 0x582]),
            new ItemType(OptionText.entries[0x49b6 & 0x3596], 6, OptionText.entries[0x382 & 0x49ae]),
            new ItemType(OptionText.entries[0x1df & 0x2397], 7, OptionText.entries[0x3d3 & ~0x267d]),
            new ItemType(OptionText.entries[0x19c & ~0x4e45], 8, OptionText.entries[0x1182 & 0x4387]),
            new ItemType(OptionText.entries[0x299b & ~0x6c62], 9, OptionText.entries[0x9c6 & 0x582]),
            new ItemType(OptionText.entries[0x19a & ~0x6e65], 10, OptionText.entries[0x4183 & 0x186])};
      this.perspective = 1;
      this.overlayOpacity = 0.8F;
      this.graphicsQuality = 0;
      this.useVbo = false;
      this.showFps = false;
      // Both flags default to true only when DisplayManager reports a single core.
      this.threadPriority = DisplayManager.isSingleCore();
      this.showVsyncInfo2 = DisplayManager.isSingleCore();
      this.masterVolume = 1.0F;
      this.multisampleLevel = 0;
      this.anisotropicLevels = 1;
      this.guiMode = 0;
      this.musicVolume = 0.0F;
      this.ambientOcclusion = 0;
      this.particleLevel = 0;
      this.cloudsMode = 0;
      this.graphicsMode = 3;
      this.entityDistanceLimit = 4000;
      this.showHearts = false;
      this.reducedDebugInfo = false;
      this.showChatColors = true;
      this.showHealth = true;
      this.showScoreboard = true;
      this.showHunger = true;
      this.entityDetail = 0;
      this.guiScale = 1;
      this.showPlayerNames = false;
      this.itemFrameMode = 0;
      this.enableResourcePacks = false;
      this.unusedFlagK = false;
      this.shaderPack = ValueText.entries[0x41eb & ~0x7e06];
      this.showActionBar = true;
      this.showSoundDebug = true;
      this.entityShadows = true;
      this.showBossBars = true;
      this.showSubtitles = true;
      this.showScoreboard2 = true;
      this.textureQuality = 2;
      this.showItemFrame = true;
      this.showMiniMap = false;
      this.unicodeFont = false;
      this.showCrosshair = true;
      this.weatherMode = 0;
      this.particleSoundsOn = true;
      this.shadowMode = 3;
      this.anisotropicFiltering = 0;
      this.antiAliasLevel = 0;
      this.showBlockOutline = true;
      this.fancyClouds = true;
      this.showClouds = true;
      this.showSky = true;
      this.showSun = true;
      this.showStars = true;
      this.showWeather = true;
      this.viewBobbing = true;
      this.fancyFog = true;
      this.showSnow = true;
      this.showTrees = true;
      this.showDecorations = true;
      this.showFog = true;
      this.showReflections = true;
      this.showWater = true;
      // Fixed bindings first, then the hotbar bindings; this order is the order of binding lines
      // in the saved file.
      this.allKeyBindings = (ItemType[]) ArrayUtils.addAll(new ItemType[]{this.keyAttack, this.keyUse, this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump, this.keySneak, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat, this.keyPlayerList, this.keyPickItem,
            this.keyCommand, this.keyScreenshot, this.keyTogglePerspective, this.keySpectatorOutlines, this.keyFunction, this.keyNarrate, this.keyDebug, this.keyMouseRight, this.keyMouseLeft, this.keyMouseMiddle, this.keySwapHands, this.keyHotbarPrev}, this.hotbarKeys);
      this.difficulty = Difficulty.NORMAL;
      this.username = DelimiterText.entries[~0x7ded & 0x3078];
      this.fov = 70.0F;
      this.languageCode = ExtraText.entries[~0x6ed6 & 0x36b];
      this.showForceUnicode = false;
      this.game = game;
      this.optionsFile = new File(directory, OptionText.entries[0x49bf & ~0x7c64]);
      this.altOptionsFile = new File(directory, OptionText.entries[~0x4622 & 0x419e]);
      this.auxiliaryFile = new File(directory, OptionText.entries[0x25df & 0x199d]);
      // Replaces the 120 set above, so a fresh install starts at the maximum cap with vsync on.
      this.framerateLimit = (int) GameSettingOption.FRAMERATE_LIMIT.getValueMax();
      this.extraKey = new ItemType(OptionText.entries[0x11be & 0x1df], 46, OptionText.entries[0x55dd & ~0x7e70]);
      // Appended after the others so it is saved last and also read by the main-file loop.
      this.allKeyBindings = (ItemType[]) ArrayUtils.add(this.allKeyBindings, this.extraKey);
      // Changes a static limit on the RENDER_DISTANCE option for every user of it, and must come
      // before loading so sliders allow up to 32.
      GameSettingOption.RENDER_DISTANCE.setValueMax(32.0F);
      // Replaces the -1 set at the top before the file is read.
      this.renderDistance = 8;
      this.loadOptions();
      DisplayManager.init(this);
   }

   /**
    * Applies the selected resource packs; while the client is loading a world with an integrated
    * server, it also sets DisplayManager.resourcesChanged.
    */
   private void onResourcePacksChanged() {
      if (this.game.isInWorldLoading() && this.game.getIntegratedServer() != null) {
         DisplayManager.resourcesChanged = true;
      }

      ResourcePackHelper.apply(this, this.game.getResourceSet());
   }

   /**
    * Keeps value when it appears in values and otherwise returns the first entry; unlike
    * getNextInArray it does not advance.
    */
   private static int getNextInArray2(int value, int[] values) {
      return indexOf(value, values) < 0 ? values[0] : value;
   }

   /**
    * Gives the current value of a slider option as a float, or 0 for any option it does not
    * handle.
    */
   public float getValue(GameSettingOption option) {
      if (option == GameSettingOption.MUSIC_VOLUME) {
         return this.musicVolume;
      }

      if (option == GameSettingOption.MASTER_VOLUME) {
         return this.masterVolume;
      }

      if (option == GameSettingOption.MULTISAMPLE_LEVEL) {
         return this.multisampleLevel;
      }

      if (option == GameSettingOption.ANISOTROPIC_LEVELS) {
         return this.anisotropicLevels;
      }

      if (option == GameSettingOption.GRAPHICS_QUALITY) {
         return this.graphicsQuality;
      }

      if (option == GameSettingOption.FRAMERATE_LIMIT) {
         // vsync at the maximum cap is reported as 0, the same value setValue and loadOptions
         // treat as "use vsync".
         return this.framerateLimit == GameSettingOption.FRAMERATE_LIMIT.getValueMax() && this.vsync ? 0.0F : this.framerateLimit;
      }

      if (option == GameSettingOption.FOV) {
         return this.fov;
      }

      if (option == GameSettingOption.GAMMA) {
         return this.gamma;
      }

      if (option == GameSettingOption.RENDER_SCALE) {
         return this.renderScale;
      }

      if (option == GameSettingOption.MOUSE_SENSITIVITY) {
         return this.mouseSensitivity;
      }

      if (option == GameSettingOption.TEXT_BACKGROUND_OPACITY) {
         return this.textBackgroundOpacity;
      }

      if (option == GameSettingOption.CHAT_HEIGHT_FOCUSED) {
         return this.chatHeightFocused;
      }

      if (option == GameSettingOption.CHAT_HEIGHT_UNFOCUSED) {
         return this.chatHeightUnfocused;
      }

      if (option == GameSettingOption.CHAT_OPACITY) {
         return this.chatOpacity;
      }

      if (option == GameSettingOption.CHAT_WIDTH) {
         return this.chatWidth;
      }

      if (option == GameSettingOption.MIPMAP_LEVEL) {
         return this.mipmapLevel;
      }

      if (option == GameSettingOption.RENDER_DISTANCE) {
         return this.renderDistance;
      }

      if (option == GameSettingOption.SHADER_PACK) {
         if (this.shaderPack.equals(ValueText.entries[0xbfb & 0x1e9])) {
            return 0.0F;
         }

         // A pack name no longer present in the list reads as 0, the no-pack position.
         int index = Arrays.asList(DisplayManager.getShaderPacks()).indexOf(this.shaderPack);
         return index < 0 ? 0.0F : index + 1;
      }

      return 0.0F;
   }

   /**
    * Returns the entry after value in values, wrapping from the last entry to the first; a value
    * missing from values returns the first entry, so {3, 1, 2} maps 2 to 3 and 5 to 3.
    */
   private static int getNextInArray(int value, int[] values) {
      int index = indexOf(value, values);
      if (index < 0) {
         return values[0];
      }

      ++index;
      if (index >= values.length) {
         index = 0;
      }

      return values[index];
   }

   /**
    * An out-of-range index falls back to the first label instead of throwing.
    */
   private static String getNamedOption(String[] names, int index) {
      if (index < 0 || index >= names.length) {
         index = 0;
      }

      return I18n.translate(names[index]);
   }

   /**
    * Same defaults as the directory constructor, but game, the file fields and extraKey stay null,
    * nothing is loaded, renderDistance stays -1 and framerateLimit 120; methods that use the
    * client or the files need the other constructor.
    */
   public GameOptions() {
      this.renderDistance = -1;
      this.smoothLighting = true;
      this.tabCompletion = true;
      this.framerateLimit = 120;
      this.cloudMode = 2;
      this.simplifiedHud = true;
      this.chatVisibility = 2;
      this.resourcePacks = Lists.newArrayList();
      this.serverBlacklist = Lists.newArrayList();
      this.spawnLocation = ChatVisibility.FULL;
      this.showNotifications = true;
      this.showBlockEntities = true;
      this.showDamageFlash = true;
      this.textBackgroundOpacity = 1.0F;
      this.showCompass = true;
      this.vsync = true;
      this.showVsyncInfo = SystemUtil.isMacOs();
      this.showTouchHud = true;
      this.showHudOverlay = false;
      this.showLeaves = true;
      this.hiddenPanes = Sets.newHashSet(HiddenPane.values());
      this.showChatBackground = true;
      this.chatOpacity = 1.0F;
      this.chatWidth = 1.0F;
      this.chatHeightUnfocused = 0.44366196F;
      this.chatHeightFocused = 1.0F;
      this.ambientOcclusionOn = true;
      this.mipmapLevel = 4;
      this.floatSettings = Maps.newEnumMap(SoundCategory.class);
      this.hudVisible = true;
      this.showCapes = true;
      this.keyDebug = new ItemType(OptionText.entries[0x177 & 0x597b], 48, KeyText.entries[~0x5984 & 0x425b]);
      this.keyMouseRight = new ItemType(OptionText.entries[0x17c & ~0xc8b], 54, KeyText.entries[0x42fb & 0x35b]);
      this.keyMouseLeft = new ItemType(OptionText.entries[0x575 & ~0x6e8a], 184, KeyText.entries[0x267b & ~0x7c24]);
      this.keyMouseMiddle = new ItemType(OptionText.entries[0x176 & 0x11f7], 56, KeyText.entries[~0x5984 & 0x25b]);
      this.keySwapHands = new ItemType(OptionText.entries[0x577 & 0x1977], 50, KeyText.entries[0x427b & 0x265f]);
      this.keyHotbarPrev = new ItemType(OptionText.entries[0x4bfc & 0x1578], 49, KeyText.entries[0x25b & 0x1a7f]);
      this.keyForward = new ItemType(OptionText.entries[0x4179 & 0x1179], 17, OptionText.entries[~0x6c05 & 0x6d7a]);
      this.keyLeft = new ItemType(OptionText.entries[~0x6c84 & 0x457b], 30, OptionText.entries[~0x3a05 & 0x217b]);
      this.keyBack = new ItemType(OptionText.entries[0x137d & 0x57e], 31, OptionText.entries[0x237a & ~0x3e85]);
      this.keyRight = new ItemType(OptionText.entries[0x437d & ~0x7a82], 32, OptionText.entries[0xbfa & 0x17e]);
      this.keyJump = new ItemType(OptionText.entries[0x117f & ~0x3e81], 57, OptionText.entries[0x117f & ~0x7e85]);
      this.keySneak = new ItemType(OptionText.entries[~0x7400 & 0x217f], 42, OptionText.entries[0x97a & 0x3fa]);
      this.keySprint = new ItemType(OptionText.entries[0x2196 & 0x781], 29, OptionText.entries[~0x7c05 & 0x57a]);
      this.keyInventory = new ItemType(OptionText.entries[0x2da1 & 0x11c9], 18, OptionText.entries[0x6993 & 0x1aa]);
      this.keyUse = new ItemType(OptionText.entries[0x583 & 0x993], -99, OptionText.entries[~0x603a & 0x4186]);
      this.keyDrop = new ItemType(OptionText.entries[0x5a5 & 0x2195], 16, OptionText.entries[0x1c6 & 0x184]);
      this.keyAttack = new ItemType(OptionText.entries[0x2586 & 0x51a6], -100, OptionText.entries[0x438d & 0x986]);
      this.keyPickItem = new ItemType(OptionText.entries[0x4187 & 0x58f], -98, OptionText.entries[0x9a5 & 0x23c4]);
      this.keyChat = new ItemType(OptionText.entries[0x5dad & 0x2188], 20, OptionText.entries[~0x7c76 & 0x6589]);
      this.keyPlayerList = new ItemType(OptionText.entries[~0x7e55 & 0x118f], 15, OptionText.entries[0xb99 & ~0x7e56]);
      this.keyCommand = new ItemType(OptionText.entries[0x2f9b & ~0x3e14], 53, OptionText.entries[0x55cb & 0x989]);
      this.keyScreenshot = new ItemType(OptionText.entries[~0x7e71 & 0x18c], 60, OptionText.entries[0x218d & ~0x7c62]);
      this.keyTogglePerspective = new ItemType(OptionText.entries[~0x3a71 & 0x118e], 63, OptionText.entries[0x38d & ~0x5e72]);
      this.keySpectatorOutlines = new ItemType(OptionText.entries[0x18f & 0x15cf], 0, OptionText.entries[0x18d & 0x13ad]);
      this.keyFunction = new ItemType(OptionText.entries[0x41f0 & 0x2794], 87, OptionText.entries[~0x7a72 & 0x499d]);
      this.keyNarrate = new ItemType(OptionText.entries[~0x762e & 0x1191], 0, OptionText.entries[0x21cd & 0x99d]);
      this.hotbarKeys = new ItemType[]{new ItemType(OptionText.entries[0x3d6 & ~0x7e45], 2, OptionText.entries[0x1f82 & 0x1b6]),
            new ItemType(OptionText.entries[0x993 & 0x279b], 3, OptionText.entries[0x1e2 & 0x2b96]),
            new ItemType(OptionText.entries[0x1b5 & 0x63d4], 4, OptionText.entries[~0x5e30 & 0xd82]),
            new ItemType(OptionText.entries[0x79b5 & 0x195], 5, OptionText.entries[0x2b86 & 0x4192]),
            new ItemType(OptionText.entries[0x596 & ~0x2e69], 6, OptionText.entries[0x1186 & ~0x786c]),
            new ItemType(OptionText.entries[0x11d7 & 0xf97], 7, OptionText.entries[0x45a6 & ~0x5c3c]),
            new ItemType(OptionText.entries[0x339b & 0x1f8], 8, OptionText.entries[0x11a6 & 0x19b]),
            new ItemType(OptionText.entries[~0x7666 & 0x3f9], 9, OptionText.entries[~0x3c7d & 0x298a]),
            new ItemType(OptionText.entries[0x159a & 0x3be], 10, OptionText.entries[0x5182 & 0x1c3])};
      this.perspective = 1;
      this.overlayOpacity = 0.8F;
      this.graphicsQuality = 0;
      this.useVbo = false;
      this.showFps = false;
      this.threadPriority = DisplayManager.isSingleCore();
      this.showVsyncInfo2 = DisplayManager.isSingleCore();
      this.masterVolume = 1.0F;
      this.multisampleLevel = 0;
      this.anisotropicLevels = 1;
      this.guiMode = 0;
      this.musicVolume = 0.0F;
      this.ambientOcclusion = 0;
      this.particleLevel = 0;
      this.cloudsMode = 0;
      this.graphicsMode = 3;
      this.entityDistanceLimit = 4000;
      this.showHearts = false;
      this.reducedDebugInfo = false;
      this.showChatColors = true;
      this.showHealth = true;
      this.showScoreboard = true;
      this.showHunger = true;
      this.entityDetail = 0;
      this.guiScale = 1;
      this.showPlayerNames = false;
      this.itemFrameMode = 0;
      this.enableResourcePacks = false;
      this.unusedFlagK = false;
      this.shaderPack = ValueText.entries[0x65e9 & 0x1ef];
      this.showActionBar = true;
      this.showSoundDebug = true;
      this.entityShadows = true;
      this.showBossBars = true;
      this.showSubtitles = true;
      this.showScoreboard2 = true;
      this.textureQuality = 2;
      this.showItemFrame = true;
      this.showMiniMap = false;
      this.unicodeFont = false;
      this.showCrosshair = true;
      this.weatherMode = 0;
      this.particleSoundsOn = true;
      this.shadowMode = 3;
      this.anisotropicFiltering = 0;
      this.antiAliasLevel = 0;
      this.showBlockOutline = true;
      this.fancyClouds = true;
      this.showClouds = true;
      this.showSky = true;
      this.showSun = true;
      this.showStars = true;
      this.showWeather = true;
      this.viewBobbing = true;
      this.fancyFog = true;
      this.showSnow = true;
      this.showTrees = true;
      this.showDecorations = true;
      this.showFog = true;
      this.showReflections = true;
      this.showWater = true;
      this.allKeyBindings = (ItemType[]) ArrayUtils.addAll(new ItemType[]{this.keyAttack, this.keyUse, this.keyForward, this.keyLeft, this.keyBack, this.keyRight, this.keyJump, this.keySneak, this.keySprint, this.keyDrop, this.keyInventory, this.keyChat, this.keyPlayerList, this.keyPickItem,
            this.keyCommand, this.keyScreenshot, this.keyTogglePerspective, this.keySpectatorOutlines, this.keyFunction, this.keyNarrate, this.keyDebug, this.keyMouseRight, this.keyMouseLeft, this.keyMouseMiddle, this.keySwapHands, this.keyHotbarPrev}, this.hotbarKeys);
      this.difficulty = Difficulty.NORMAL;
      this.username = DelimiterText.entries[0x4c53 & 0x14];
      this.fov = 70.0F;
      this.languageCode = ExtraText.entries[~0x3ad6 & 0x21a9];
      this.showForceUnicode = false;
   }

   /**
    * Two fixed text tokens give 1.0 and 0.0; any other text goes to Float.parseFloat, whose
    * NumberFormatException reaches the caller's per-line catch.
    */
   private float parseFloatOrBool(String text) {
      return text.equals(ValueText.entries[0x2fa & 0xcea]) ? 1.0F : text.equals(ValueText.entries[0xce6 & ~0x7f19]) ? 0.0F : Float.parseFloat(text);
   }

   /**
    * Checks membership on the copy from getHiddenPanes but changes the live set, then notifies the
    * server.
    */
   public void togglePaneHidden(HiddenPane pane) {
      if (!this.getHiddenPanes().contains(pane)) {
         this.hiddenPanes.add(pane);
      } else {
         this.hiddenPanes.remove(pane);
      }

      this.notifyChanged();
   }

   /**
    * Derives cloudMode from guiMode: 1 gives 1, 2 gives 2, 3 gives 0, and 0 or any other value
    * gives 2 when simplifiedHud is set and 1 otherwise.
    */
   private void syncGraphicsMode() {
      switch (this.guiMode) {
         case 1:
            this.cloudMode = 1;
            break;
         case 2:
            this.cloudMode = 2;
            break;
         case 3:
            this.cloudMode = 0;
            break;
         default:
            if (this.simplifiedHud) {
               this.cloudMode = 2;
               break;
            }

            this.cloudMode = 1;
            break;
      }
   }

   public static boolean isKeyDown(ItemType keyBinding) {
      int keyCode = keyBinding.getKeyCode();
      // Negative codes are mouse buttons offset by 100
      return keyCode >= -100 && keyCode <= 255 && keyBinding.getKeyCode() != 0
            && (keyBinding.getKeyCode() < 0 ? Mouse.isButtonDown(keyBinding.getKeyCode() + 100) : Keyboard.isKeyDown(keyBinding.getKeyCode()));
   }

   /**
    * An immutable copy, so changes must go through setPaneHidden or togglePaneHidden, which also
    * notify the server.
    */
   public Set getHiddenPanes() {
      return ImmutableSet.copyOf(this.hiddenPanes);
   }

   /**
    * Enabling sets both filtering levels and chunkUpdates to 0 and every listed flag on; disabling
    * sets them to 2 and the flags off. Nothing is reloaded or saved here.
    */
   public void setAllDetails(boolean enabled) {
      int level = enabled ? 0 : 2;
      this.anisotropicFiltering = level;
      this.antiAliasLevel = level;
      this.showBlockOutline = enabled;
      this.fancyClouds = enabled;
      this.showClouds = enabled;
      this.showSky = enabled;
      this.showSun = enabled;
      this.showStars = enabled;
      this.showWeather = enabled;
      this.viewBobbing = enabled;
      this.fancyFog = enabled;
      this.showSnow = enabled;
      this.showTrees = enabled;
      this.showDecorations = enabled;
      this.chunkUpdates = enabled ? 0 : 2;
      this.showFog = enabled;
      this.showReflections = enabled;
      this.showWater = enabled;
   }

   /**
    * Pushes the current vsync flag to LWJGL's Display; loadOptions, setValue and resetSettings
    * call it after changing vsync.
    */
   public void applyVSync() {
      Display.setVSyncEnabled(this.vsync);
   }

   /**
    * Only the options listed have a field here; any other option reads as false.
    */
   public boolean getBooleanOption(GameSettingOption option) {
      switch (option) {
         case SHOW_PLAYER_INFO:
            return this.invertMouse;
         case SMOOTH_LIGHTING:
            return this.smoothLighting;
         case REDUCE_MOTION:
            return this.reduceMotion;
         case TAB_COMPLETION:
            return this.tabCompletion;
         case SHOW_NOTIFICATIONS:
            return this.showNotifications;
         case SHOW_BLOCK_ENTITIES:
            return this.showBlockEntities;
         case SHOW_DAMAGE_FLASH:
            return this.showDamageFlash;
         case SHOW_COMPASS:
            return this.showCompass;
         case FULLSCREEN:
            return this.fullscreenSetting;
         case VSYNC:
            return this.vsync;
         case SHOW_VSYNC_INFO:
            return this.showVsyncInfo;
         case SHOW_RIDING_HUD:
            return this.showRidingHud;
         case FORCE_UNICODE:
            return this.showForceUnicode;
         case SHOW_TOUCH_HUD:
            return this.showTouchHud;
         case SHOW_HUD_OVERLAY:
            return this.showHudOverlay;
         case SHOW_CAPES:
            return this.showCapes;
         case CHAT_LINKS:
            return this.chatLinks;
         case CHAT_LINKS_PROMPT:
            return this.chatLinksPrompt;
         case TOUCHSCREEN:
            return this.touchscreen;
         default:
            return false;
      }
   }

   /**
    * Multisample levels above 0 and anisotropic levels above 1 are refused while isShaderPackLoaded()
    * is true: a message is posted and the stored level is left unchanged.
    */
   private void applyFloatOption(GameSettingOption option, float value) {
      if (option == GameSettingOption.MUSIC_VOLUME) {
         this.musicVolume = value;
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.MASTER_VOLUME) {
         this.masterVolume = value;
         this.game.renderUtil.reload();
      }

      if (option == GameSettingOption.MULTISAMPLE_LEVEL) {
         int requested = (int) value;
         if (requested > 0 && DisplayManager.isShaderPackLoaded()) {
            DisplayManager.postMessage(TranslationLoader.translateKey(OptionText.entries[0xa09 & 0x2c9]), TranslationLoader.translateKey(OptionText.entries[~0x7c71 & 0x464a]));
            return;
         }

         // The request is rounded down to the highest listed level not above it: 10 gives 8, 1
         // gives 0 and 20 gives 16.
         int[] levels = {0, 2, 4, 6, 8, 12, 16};
         this.multisampleLevel = 0;
         for (int level : levels) {
            if (requested >= level) {
               this.multisampleLevel = level;
            }
         }

         this.multisampleLevel = DisplayManager.clampInt(this.multisampleLevel, 0, 16);
      }

      if (option == GameSettingOption.ANISOTROPIC_LEVELS) {
         int requested = (int) value;
         if (requested > 1 && DisplayManager.isShaderPackLoaded()) {
            DisplayManager.postMessage(TranslationLoader.translateKey(OptionText.entries[0x2a8b & ~0x3dc4]), TranslationLoader.translateKey(OptionText.entries[0xe0d & 0x132c]));
            return;
         }

         // Largest power of two not above the requested level
         this.anisotropicLevels = 1;
         // For example a request of 10 doubles 1 to 2, 4 and 8 and stops because 16 is above 10; a
         // request of 0 or 1 leaves 1.
         while (this.anisotropicLevels * 2 <= requested) {
            this.anisotropicLevels *= 2;
         }

         this.anisotropicLevels = DisplayManager.clampInt(this.anisotropicLevels, 1, 16);
         // Resources are refreshed after every accepted anisotropic change, even when the level
         // did not change.
         this.game.refreshResources();
      }

      if (option == GameSettingOption.GRAPHICS_QUALITY) {
         this.graphicsQuality = DisplayManager.clampInt((int) value, 0, 3);
         this.game.refreshResources();
      }
   }

   /**
    * A Set, so hiding an already hidden pane or showing a visible one changes nothing but still
    * notifies the server.
    */
   public void setPaneHidden(HiddenPane pane, boolean hidden) {
      if (hidden) {
         this.hiddenPanes.add(pane);
      } else {
         this.hiddenPanes.remove(pane);
      }

      this.notifyChanged();
   }

   /**
    * Restores most display and graphics settings to defaults, resets the preset manager, reapplies
    * resource packs, refreshes resources and saves. Some values differ from the constructor
    * defaults: vsync, showCrosshair and showVsyncInfo end false here. Key bindings, sound volumes,
    * the JSON lists and the quoted-key flags are left as they are.
    */
   public void resetSettings() {
      this.renderDistance = 8;
      this.smoothLighting = true;
      this.reduceMotion = false;
      this.framerateLimit = (int) GameSettingOption.FRAMERATE_LIMIT.getValueMax();
      this.vsync = false;
      this.applyVSync();
      this.mipmapLevel = 4;
      this.simplifiedHud = true;
      this.chatVisibility = 2;
      this.cloudMode = 2;
      this.fov = 70.0F;
      this.gamma = 0.0F;
      this.rotationMode = 0;
      this.chunkUpdates = 0;
      this.showChatBackground = true;
      this.showVsyncInfo = false;
      this.showTouchHud = true;
      this.showForceUnicode = false;
      this.perspective = 1;
      this.overlayOpacity = 0.8F;
      this.graphicsQuality = 0;
      this.useVbo = false;
      this.showFps = false;
      // The CPU count is detected again so the two core-dependent flags below use a fresh result.
      DisplayManager.detectCpuCount();
      this.threadPriority = DisplayManager.isSingleCore();
      this.showVsyncInfo2 = DisplayManager.isSingleCore();
      this.unicodeFont = false;
      this.showCrosshair = false;
      this.weatherMode = 0;
      this.particleSoundsOn = true;
      this.shadowMode = 3;
      this.masterVolume = 1.0F;
      this.multisampleLevel = 0;
      this.anisotropicLevels = 1;
      this.guiMode = 0;
      this.musicVolume = 0.0F;
      this.ambientOcclusion = 0;
      this.particleLevel = 0;
      this.graphicsMode = 3;
      this.entityDistanceLimit = 4000;
      this.reducedDebugInfo = false;
      this.showHearts = false;
      this.showChatColors = true;
      this.showHealth = true;
      this.showScoreboard = true;
      this.showHunger = true;
      this.entityDetail = 0;
      this.guiScale = 1;
      this.showPlayerNames = false;
      this.itemFrameMode = 0;
      this.enableResourcePacks = false;
      this.unusedFlagK = false;
      this.shaderPack = ValueText.entries[0x2df9 & 0x11ed];
      this.showActionBar = true;
      this.showSoundDebug = true;
      this.entityShadows = true;
      this.showBossBars = true;
      this.showItemFrame = true;
      this.showSubtitles = true;
      this.showScoreboard2 = true;
      this.textureQuality = 2;
      this.showMiniMap = false;
      this.anisotropicFiltering = 0;
      this.antiAliasLevel = 0;
      this.showBlockOutline = true;
      this.fancyClouds = true;
      this.showClouds = true;
      this.showSky = true;
      this.showSun = true;
      this.showStars = true;
      this.showWeather = true;
      this.viewBobbing = true;
      this.fancyFog = true;
      this.showSnow = true;
      this.showTrees = true;
      this.showDecorations = true;
      this.showFog = true;
      this.showReflections = true;
      this.showWater = true;
      // The preset is selected, its index reset to 0, then saved and applied, in that order.
      PresetManager.selectPreset(PresetManager.DEFAULT_PRESET);
      PresetManager.presetIndex = 0;
      PresetManager.saveState();
      PresetManager.applyState();
      this.onResourcePacksChanged();
      this.game.refreshResources();
      // Saving last writes the reset values to both files and notifies the server.
      this.saveOptions();
   }

   public boolean isNativeTransportEnabled() {
      return this.useNativeTransport;
   }
}
