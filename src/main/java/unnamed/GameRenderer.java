/*
 * Renders the client's 3D world and screen every frame, and advances camera, lighting and weather
 * state once per tick through updateCamera. Each frame, updateRenderStateTick applies mouse
 * turning and then calls renderFrame. renderFrame rebuilds the lightmap, picks what lies under the
 * crosshair and calls renderPass. renderPass clears to the fog colour, sets up projection and
 * camera, then draws sky, clouds, terrain layers, entities, selection boxes, particles, weather,
 * translucent blocks and the hand in a fixed order. Fog, lightmap, brightness and post-processing
 * shader state live in fields shared by these methods. updateFogColor runs before
 * setupCameraPosition in each pass, so it reads the insideWall value from the previous frame.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Project;

/**
 * Registered on the client's event bus in the constructor so onEvent can fetch the zoom module;
 * onResourceManagerReload rebuilds the post-processing shader whenever resources change.
 */
public class GameRenderer implements EventListener, Renderer2 {
  private static final Logger logger = LogManager.getLogger();

  /**
   * Set in the static block and bound by renderPrecipitation for columns whose biome-provider
   * value is below 0.15.
   */
  private static final ResourceLocation waterTexture;
  /**
   * Bound by renderPrecipitation for columns whose biome-provider value is at least 0.15, which
   * get the faster-scrolling quads.
   */
  private static final ResourceLocation lavaTexture = new ResourceLocation(MessageStrings.strings[0x2a5c & ~0x3d34]);

  /**
   * Location under which lightmapTexture was registered; setupTerrainTexture binds it on texture
   * unit 1.
   */
  private final ResourceLocation lightmapLocation;
  private final ResourceContainer resourceManager;
  private boolean initialized;
  /**
   * Recomputed in setupCameraProjection as twice fogDistance, but never below 173, and fixed at
   * 256 in dimension 1; clouds use four times this value.
   */
  private float farPlaneDistance;
  /**
   * Shaders cycled by toggleShaderOverlay and reloaded by onResourceManagerReload.
   */
  private static final ResourceLocation[] shaderLocations;

  /**
   * Equals the length of shaderLocations and doubles as the shaderIndex value meaning no indexed
   * shader is active.
   */
  public static final int shaderCount;
  /**
   * Ranges over 0..shaderCount; it starts at shaderCount and returns there after clearShader or a
   * failed load.
   */
  private int shaderIndex;
  private final MapTextureCache lightmapRenderer;
  /**
   * Ten slots, but loadShaderForSlot only writes slots 2 and 4; they identify whether
   * currentShader came from that slot.
   */
  private final SpriteAtlas[] shaderHistory;

  /**
   * Set true by a successful loadShader and false by a failed one, and flipped by
   * toggleFogSetting; it gates the shader setTime call each frame and is what loadShaderForSlot
   * returns after loading.
   */
  private boolean showHandItem;
  /** Whether the first-person hand is drawn; the free-look camera turns it off while it runs. */
  public boolean renderHand = true;
  /**
   * Incremented once per updateCamera; it drives weather texture scrolling, the portal warp spin
   * and the particle random seed.
   */
  private int ticks;

  /**
   * Smooths the summed vertical mouse motion when smooth camera is on; updateCamera resets it when
   * smooth camera is off.
   */
  public SmoothedValue cameraSmoother;
  /**
   * Smooths the summed horizontal mouse motion, paired with cameraSmoother.
   */
  public SmoothedValue yawSmoother = new SmoothedValue();

  /**
   * Smoothed pitch speed per tick; updateRenderStateTick scales it by the fraction of the tick
   * that has elapsed since the last frame.
   */
  private float smoothedPitchDelta;
  private float smoothYawSpeed;

  /**
   * Horizontal mouse deltas summed between ticks in smooth-camera mode; updateCamera feeds them to
   * yawSmoother and zeroes the sum.
   */
  private float yawAccumulator;
  /**
   * Vertical mouse deltas summed between ticks, handled like yawAccumulator but fed to
   * cameraSmoother.
   */
  private float smoothPitchSpeed;
  /**
   * Partial tick of the previous frame; it is reset to 0 each tick, so the per-frame slices of
   * smoothed motion add up to one tick's worth.
   */
  private float smoothCamPartialTicks;

  /**
   * Passed to setupTerrain and post-incremented once per renderPass.
   */
  public int frameCounter;
  /**
   * World seen on the previous frame; a change resets the frame throttle in updateRenderState.
   */
  private World lastWorld;
  /**
   * Millisecond timestamp of the last throttle sample; 0 means sampling has not started.
   */
  private long lastFpsTime;
  /**
   * Reseeded before use in both renderPrecipitation and updateAmbientParticles, so its output is
   * repeatable for a given column or tick.
   */
  private final Random random = new Random();

  /**
   * Rain sound counter.
   */
  private int rainTimer;

  /**
   * Fog color buffers
   */
  private final FloatBuffer fogBuffer;

  /**
   * Fog colour written by updateFogColor; it becomes the clear colour and, through toFloatBuffer,
   * the GL fog colour in setupFog.
   */
  public float fogRed;
  public float fogGreen;
  public float fogBlue;

  private SpriteAtlas currentShader;

  /**
   * Constant third-person camera distance in blocks; thirdPerson is set to it every tick, so the
   * interpolated distance stays 4.
   */
  private final float thirdPersonDistance = 4.0F;

  /**
   * Render distance in blocks (chunks times 16), reduced by display-mode factors; it sets the far
   * plane and the end of linear fog.
   */
  private float fogDistance;

  /**
   * Set when the regular distance fog was applied.
   */
  public boolean fogActive;

  /**
   * Random walk that updateLightning nudges and decays by 0.9 each tick.
   */
  private float lightningTarget;
  /**
   * Follows lightningTarget and brightens block light in the lightmap by lightningFlash * 0.1.
   */
  private float lightningFlash;
  /**
   * Ramps between 0 and 1 to dim the lightmap and fog colour; prevDarkenFactor keeps the previous
   * tick's value so both can be interpolated by partial ticks.
   */
  private float darkenFactor;
  private float prevDarkenFactor;

  /**
   * 16x16 texture where x is block light and y is sky light; updateLightmap writes into its pixel
   * array and uploads it.
   */
  private final DynamicTexture lightmapTexture;
  /**
   * Pixel array taken from lightmapTexture, 256 ARGB entries indexed sky * 16 + block.
   */
  private final int[] lightmapColors;
  /**
   * Set after the first full rebuild; while the lightmap cache module is flagged, later rebuilds
   * are skipped.
   */
  private boolean lightmapUpdated;
  final GameClient minecraft;

  /**
   * Per-column direction tables for the weather quads, indexed (dz + 16) * 32 + (dx + 16) relative
   * to the viewer.
   */
  private final float[] cosTable;
  private final float[] sinTable;
  /**
   * fovScale from the previous tick, used by getFov to interpolate the speed-based field of view.
   */
  private float lastFovScale;
  /**
   * Third-person distance of the previous tick, interpolated towards thirdPersonDistance in
   * setupCameraPosition.
   */
  private float thirdPerson;
  /**
   * smoothedBrightness from the previous tick; updateFogColor interpolates between the two to
   * scale the fog colour.
   */
  private float lastBrightness;
  private float smoothedBrightness;
  /**
   * Last time the window was seen focused; staying unfocused for more than 500 ms opens the pause
   * menu.
   */
  private long systemTime;
  /**
   * Filled by onEvent once modules load; getFov dereferences it on every call, so the
   * modules-loaded event must come before the first frame.
   */
  private ZoomController fovModifier;

  static {
    // Weather texture locations are built once from the shared string table.
    waterTexture = new ResourceLocation(MessageStrings.strings[0x1a7b & 0x349]);
    shaderLocations = new ResourceLocation[] {new ResourceLocation(MessageStrings.strings[0x624a & 0x36a]), new ResourceLocation(MessageStrings.strings[0x2fb & 0x474b]), new ResourceLocation(MessageStrings.strings[~0x5d83 & 0x124d]), new ResourceLocation(MessageStrings.strings[0x24f & 0x57dd]), new ResourceLocation(MessageStrings.strings[0x23ce & 0x126e]), new ResourceLocation(MessageStrings.strings[0x24f & ~0x3db0]), new ResourceLocation(MessageStrings.strings[~0x4da6 & 0x650]), new ResourceLocation(MessageStrings.strings[~0x5da8 & 0xe51]), new ResourceLocation(MessageStrings.strings[0x776 & 0xad2]), new ResourceLocation(MessageStrings.strings[0x23f & 0x366f]), new ResourceLocation(MessageStrings.strings[0x525b & 0x2677]), new ResourceLocation(MessageStrings.strings[0xbd4 & 0x65f]), new ResourceLocation(MessageStrings.strings[0x6a57 & ~0x6daa]), new ResourceLocation(MessageStrings.strings[0xb56 & ~0x3929]), new ResourceLocation(MessageStrings.strings[0x36d7 & 0x4a57]), new ResourceLocation(MessageStrings.strings[0x65c & 0x1259]), new ResourceLocation(MessageStrings.strings[0x4759 & 0x27d]), new ResourceLocation(MessageStrings.strings[0x23da & 0xa7e]), new ResourceLocation(MessageStrings.strings[0x2ff & ~0x5ca4]), new ResourceLocation(MessageStrings.strings[0x25c & ~0x7580]), new ResourceLocation(MessageStrings.strings[~0x7982 & 0x4b5f]), new ResourceLocation(MessageStrings.strings[0x35f & ~0x3521]), new ResourceLocation(MessageStrings.strings[0x63f & 0x32d]), new ResourceLocation(MessageStrings.strings[~0x4dd1 & 0xa2e]),};
    // shaderCount is derived from the array, so adding a location extends the toggle cycle
    // automatically.
    shaderCount = shaderLocations.length;
  }

  public GameRenderer(GameClient minecraft, ResourceContainer resourceManager) {
    cameraSmoother = new SmoothedValue();
    thirdPerson = 4.0F;
    systemTime = GameClient.getSystemTime();
    sinTable = new float[1024];
    cosTable = new float[1024];
    fogBuffer = BufferUtil.createFloatBuffer(16);
    initialized = false;
    lastWorld = null;
    fogActive = false;
    farPlaneDistance = 128.0F;
    lastFpsTime = 0L;
    frameCount = 0;
    savedStep = 0;
    lastErrorCheckTime = 0L;
    // Only slots 2 and 4 of this array are written.
    shaderHistory = new SpriteAtlas[10];
    // Starting at the sentinel means no indexed shader is active until toggleShaderOverlay is
    // called.
    shaderIndex = shaderCount;
    showHandItem = false;
    frameCounter = 0;
    this.minecraft = minecraft;
    this.resourceManager = resourceManager;
    worldRenderer = minecraft.getHudHandler();
    lightmapRenderer = new MapTextureCache(minecraft.getTextureManager());
    lightmapTexture = new DynamicTexture(16, 16);
    // The generated texture is registered with the texture manager so it can be bound by location
    // like any other texture.
    lightmapLocation = minecraft.getTextureManager().registerGenerated(MessageStrings.strings[~0x69c3 & 0x62ae], lightmapTexture);
    // Writes into this array reach the texture on the next upload call.
    lightmapColors = lightmapTexture.getPixels();
    currentShader = null;
    // direction tables for the rain and snow quads around the viewer
    for (int i1 = 0; i1 < 32; i1++) {
      for (int i2 = 0; i2 < 32; i2++) {
        // Offsets of the column from the viewer, for example i1 = 16, i2 = 20 gives dx = 4, dz =
        // 0, length 4, sin entry 0, cos entry 1, so that quad lies along z and faces the viewer
        // along x.
        float f = i2 - 16;
        float f1 = i1 - 16;
        float length = MathHelper.sqrt(f * f + f1 * f1);
        // Storing (-dz, dx)/length gives a direction perpendicular to the line from the viewer,
        // which makes each weather quad face the camera.
        sinTable[i1 << 5 | i2] = -f1 / length;
        cosTable[i1 << 5 | i2] = f / length;
      }
    }
    // Registering the listener lets onEvent receive ModulesLoadedEvent and set fovModifier.
    this.minecraft.eventBus.addListener(this);
  }

  /**
   * Updates the entity renderer.
   */
  public void updateCamera() {
    // The shader linker is created lazily, the first time programmable FBOs are ready.
    if (RenderHelper.programmableFboReady && ShaderProgramLinker.getInstance() == null) {
      ShaderProgramLinker.initialize();
    }
    // FOV smoothing and lightning advance first, so later frames interpolate between this tick's
    // and the previous tick's values.
    updateFovSmoothing();
    updateLightning();
    // Keeps the previous tick's brightness so updateFogColor can interpolate it with partial
    // ticks.
    lastBrightness = smoothedBrightness;
    thirdPerson = thirdPersonDistance;
    if (minecraft.gameOptions.smoothCamera) {
      // Sensitivity curve: a sensitivity of 0.5 gives 0.5, cubed 0.125, times 8 gives 1.0, and the
      // smoothing rate becomes 0.05.
      float var1 = minecraft.gameOptions.mouseSensitivity * 0.6F + 0.2F;
      float var2 = var1 * var1 * var1 * 8.0F;
      smoothYawSpeed = yawSmoother.update(yawAccumulator, 0.05F * var2);
      smoothedPitchDelta = cameraSmoother.update(smoothPitchSpeed, 0.05F * var2);
      // Resetting the stored partial tick and both sums means updateRenderStateTick starts slicing
      // a new tick's smoothed speed.
      smoothCamPartialTicks = 0.0F;
      yawAccumulator = 0.0F;
      smoothPitchSpeed = 0.0F;
    } else {
      // With smooth camera off, the speeds and both smoothers are cleared so turning them on later
      // starts from rest.
      smoothYawSpeed = 0.0F;
      smoothedPitchDelta = 0.0F;
      yawSmoother.reset();
      cameraSmoother.reset();
    }
    // Falls back to the local player so the position reads below always have a camera entity.
    if (minecraft.getCameraEntity() == null) {
      minecraft.setCameraEntity(minecraft.player);
    }
    Entity entity = minecraft.getCameraEntity();
    double var3 = entity.posX;
    double var5 = entity.posY + entity.getEyeHeight();
    double var7 = entity.posZ;
    float var9 = minecraft.world.getLightBrightness(new GridVector(var3, var5, var7));
    // viewRange is render distance in chunks over 16, clamped to 0..1, for example 8 chunks gives
    // 0.5.
    float viewRange = MathHelper.clamp(minecraft.gameOptions.renderDistance / 16.0F, 0.0F, 1.0F);
    // Raises dark readings towards 1 by viewRange, for example light 0.2 with viewRange 0.5 gives
    // 0.2 * 0.5 + 0.5 = 0.6.
    var9 = var9 * (1.0F - viewRange) + viewRange;
    // Moves smoothedBrightness 10 % of the way towards the new reading each tick.
    smoothedBrightness += (var9 - smoothedBrightness) * 0.1F;
    ++ticks;
    worldRenderer.tick();
    updateAmbientParticles();
    prevDarkenFactor = darkenFactor;
    // DisplayConfig.fullscreen works as a one-shot request that is cleared here; each request
    // raises darkenFactor by 0.05 up to 1, and otherwise it falls by 0.0125 per tick, so 80 ticks
    // take it from 1 to 0.
    if (DisplayConfig.fullscreen) {
      darkenFactor += 0.05F;
      if (darkenFactor > 1.0F) {
        darkenFactor = 1.0F;
      }
      DisplayConfig.fullscreen = false;
    } else if (darkenFactor > 0.0F) {
      darkenFactor -= 0.0125F;
    }
  }

  /**
   * Obtained from the client in the constructor; it is ticked each tick and draws the first-person
   * item and overlays.
   */
  public HudHandler worldRenderer;

  /**
   * Set by updateLightning every tick and cleared by updateLightmap after an upload, so the
   * lightmap is rebuilt at most once per tick.
   */
  public boolean needsFogUpdate;

  /**
   * Night-vision strength: more than 200 ticks left gives 1; below that it oscillates as 0.7 + 0.3
   * * sin((duration - partial) * 0.2 * pi), a 10-tick cycle between 0.4 and 1.0; for example 100
   * ticks and partial 0 gives 0.7.
   */
  public float getDarkenFactor(LivingEntity var1, float var2) {
    int var3 = var1.getActivePotionEffect(KeyMapping.nightVisionEffect).getDuration();
    return var3 > 200 ? 1.0F : 0.7F + MathHelper.sin(((float) var3 - var2) * 3.1415927F * 0.2F) * 0.3F;
  }

  private void updateLightning() {
    // Adds (a - b) * c * d from four uniform draws, a step in (-1, 1) biased towards small values.
    this.lightningTarget = (float) ((double) this.lightningTarget + (Math.random() - Math.random()) * Math.random() * Math.random());
    this.lightningTarget = (float) ((double) this.lightningTarget * 0.9D);
    // Adding the whole difference makes lightningFlash equal lightningTarget.
    this.lightningFlash += this.lightningTarget - this.lightningFlash;
    // Requests a lightmap rebuild every tick, because the lightning value changes every tick.
    this.needsFogUpdate = true;
  }

  /**
   * Slots 2 and 4 load a numbered shader; any other slot removes the current one.
   */
  public boolean loadShaderForSlot(int slot) {
    if (!RenderHelper.isFboAvailable()) return false;
    // Only acts when there is no shader or the current one came from slot 2 or 4; a shader chosen
    // by toggle or camera entity is left in place and true is returned.
    if (currentShader == null || currentShader == shaderHistory[2] || currentShader == shaderHistory[4]) {
      // Any slot other than 2 or 4 disposes the slot shader and reports success.
      if (slot != 2 && slot != 4) {
        if (currentShader != null) {
          currentShader.dispose();
          currentShader = null;
        }
        return true;
      }
      // Returns early when the shader for this slot is already active, so frames do not reload it.
      if (currentShader != null && currentShader == shaderHistory[slot]) {
        return true;
      }
      // Without a world nothing is loaded yet; returning true keeps the slot selected until a
      // world exists.
      if (minecraft.world == null) {
        return true;
      }
      // The shader name is the slot number placed between two table strings, so slots 2 and 4 each
      // map to their own file.
      ResourceLocation location = new ResourceLocation(MessageStrings.strings[~0x4d20 & 0x746] + slot + MessageStrings.strings[0x267 & ~0x1530]);
      loadShader(location);
      // Recorded after loading so the identity check above recognises it on later frames; on a
      // failed load this stores whatever currentShader held.
      shaderHistory[slot] = currentShader;
      // Returns false when the load failed, which makes updateRenderState reset the slot to 0.
      return this.showHandItem;
    }
    return true;
  }

  public void setupTerrainTexture() {
    // Works on texture unit 1, which carries the lightmap, and switches back to unit 0 at the end.
    GlStateManager.activeTexture(RenderHelper.texture1Enum);
    GlStateManager.matrixMode(5890);
    GlStateManager.loadIdentity();
    // Texture matrix maps a light coordinate c to (c + 8) / 256; for the 16-texel lightmap, 0
    // lands on 8/256, the centre of the first texel, and 240 lands on 248/256, the centre of the
    // last.
    float var2 = 0.00390625F;
    GlStateManager.scale(var2, var2, var2);
    GlStateManager.translate(8.0F, 8.0F, 8.0F);
    GlStateManager.matrixMode(5888);
    this.minecraft.getTextureManager().bindTexture(this.lightmapLocation);
    // Linear min and mag filtering with clamped wrapping, so light values blend between texels
    // without wrapping around at the edges.
    GL11.glTexParameteri(3553, 10241, 9729);
    GL11.glTexParameteri(3553, 10240, 9729);
    GL11.glTexParameteri(3553, 10242, 10496);
    GL11.glTexParameteri(3553, 10243, 10496);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.enableTexture2D();
    GlStateManager.activeTexture(RenderHelper.texture0Enum);
    if (DisplayManager.isShaderPackLoaded()) Shaders.enableLightmap();
  }

  private void renderHandSway(float partialTick) {
    if (this.minecraft.getCameraEntity() instanceof EntityPlayer) {
      EntityPlayer var2 = (EntityPlayer) this.minecraft.getCameraEntity();
      // Progress is interpolated by partial ticks and negated; amount and the camera pitch are
      // interpolated the same way.
      float var3 = var2.swingProgress - var2.prevSwingProgress;
      float var4 = -(var2.swingProgress + var3 * partialTick);
      float var5 = var2.prevSwingAmount + (var2.swingAmount - var2.prevSwingAmount) * partialTick;
      float var6 = var2.prevCameraPitch + (var2.cameraPitch - var2.prevCameraPitch) * partialTick;
      // The sideways offset follows sin(pi * progress) and the vertical offset is -|cos|, both
      // scaled by amount; for example progress -0.5 gives a full sideways shift of -0.5 * amount
      // and no vertical drop.
      GlStateManager.translate(MathHelper.sin(var4 * 3.1415927F) * var5 * 0.5F, -Math.abs(MathHelper.cos(var4 * 3.1415927F) * var5), 0.0F);
      GlStateManager.rotate(MathHelper.sin(var4 * 3.1415927F) * var5 * 3.0F, 0.0F, 0.0F, 1.0F);
      GlStateManager.rotate(Math.abs(MathHelper.cos(var4 * 3.1415927F - 0.2F) * var5) * 5.0F, 1.0F, 0.0F, 0.0F);
      // Adds the interpolated camera pitch after the sway rotations.
      GlStateManager.rotate(var6, 1.0F, 0.0F, 0.0F);
    }
  }

  /**
   * Sleeps a little each frame while the integrated server falls behind.
   */
  private void updateFpsThrottle() {
    // Throttling only applies in high-priority single-core mode; otherwise sampling state is reset
    // so it restarts cleanly.
    if (!DisplayManager.isHighPriority() || !DisplayManager.isSingleCore()) {
      this.lastFpsTime = 0L;
      this.frameCount = 0;
      return;
    }
    // Only runs while the client reports world loading and has an integrated server.
    if (!this.minecraft.isInWorldLoading()) return;
    final LanServer server = this.minecraft.getIntegratedServer();
    if (server == null) return;
    // A paused game or loading screen resets the samples; the loading screen also sleeps 20 ms per
    // frame.
    if (this.minecraft.isGamePaused() || this.minecraft.currentScreen instanceof LoadingScreen) {
      if (this.minecraft.currentScreen instanceof LoadingScreen) {
        DisplayManager.sleepMillis(20L);
      }
      this.lastFpsTime = 0L;
      this.frameCount = 0;
      return;
    }
    // Sleeps the currently learned number of milliseconds every frame before sampling.
    if (this.savedStep > 0) DisplayManager.sleepMillis(this.savedStep);
    // Nanoseconds divided by 1000000 give milliseconds.
    final long currentNano = System.nanoTime() / 1000000L;
    // The first sample only records the time and server tick count.
    if (this.lastFpsTime == 0L || this.frameCount == 0) {
      this.lastFpsTime = currentNano;
      this.frameCount = server.getTickCount();
      return;
    }
    long delta = currentNano - this.lastFpsTime;
    // If the clock went backwards, the sample restarts from now.
    if (delta < 0L) {
      this.lastFpsTime = currentNano;
      delta = 0L;
    }
    // Server progress is checked at most every 50 ms, the length of one server tick.
    if (delta < 50L) return;
    this.lastFpsTime = currentNano;
    final int newStart = server.getTickCount();
    int diff = newStart - this.frameCount;
    // A drop in the server tick count is treated as no progress.
    if (diff < 0) {
      this.frameCount = newStart;
      diff = 0;
    }
    // No server tick in the window lengthens the sleep by 2 ms, one that stops growing at 100 or
    // more; more than one tick shortens it by 1 ms, and exactly one leaves it unchanged.
    if (diff < 1 && this.savedStep < 100) this.savedStep += 2;
    if (diff > 1 && this.savedStep > 0) --this.savedStep;
    this.frameCount = newStart;
  }

  private void renderCloudsAndEffects(RenderGlobal var1, float var2, int var3) {
    // Skipped below 4 chunks of render distance, in client mode, or when the shader setup turns
    // clouds off.
    if (this.minecraft.gameOptions.renderDistance < 4 || DisplayManager.isClientMode() || !Shaders.shouldRenderClouds(this.minecraft.gameOptions)) {
      return;
    }
    this.minecraft.profiler.switchSection(StringTable.strings[~0x5208 & 0x1e5]);
    GlStateManager.matrixMode(5889);
    GlStateManager.loadIdentity();
    // Clouds get a projection whose far plane is four times farPlaneDistance, so they stay visible
    // beyond the terrain.
    Project.gluPerspective(this.getFov(var2, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.farPlaneDistance * 4.0F);
    GlStateManager.matrixMode(5888);
    GlStateManager.pushMatrix();
    // Clouds use the non-sky fog setting and turn fog off afterwards.
    this.setupFog(0, var2);
    var1.renderClouds(var2, var3);
    GlStateManager.disableFog();
    GlStateManager.popMatrix();
    GlStateManager.matrixMode(5889);
    GlStateManager.loadIdentity();
    // Restores the normal far plane so later passes project as before.
    Project.gluPerspective(this.getFov(var2, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
    GlStateManager.matrixMode(5888);
  }

  /**
   * Server tick count at the last throttle sample.
   */
  private int frameCount;

  /**
   * Milliseconds that updateFpsThrottle sleeps each frame.
   */
  private int savedStep;

  /**
   * Last time glGetError was checked, for the 10-second interval in checkGlError.
   */
  private long lastErrorCheckTime;

  /**
   * Computed at the end of setupCameraPosition; it selects the dense fog and cloud colour in
   * setupFog and updateFogColor.
   */
  private boolean insideWall;

  public void onResize(final int paramInt1, final int paramInt2) {
    // Resizing only matters when FBOs are in use; the shader and the render utility both resize
    // their buffers.
    if (RenderHelper.programmableFboReady) {
      if (currentShader != null) {
        currentShader.resize(paramInt1, paramInt2);
      }
      minecraft.renderUtil.onResize(paramInt1, paramInt2);
    }
  }

  public void toggleFogSetting() {
    // Only flips showHandItem, the same flag loadShader sets.
    this.showHandItem = !this.showHandItem;
  }

  /**
   * var1 is -1 for the sky, which starts linear fog at 0; any other value uses the normal start.
   */
  private void setupFog(int var1, float var2) {
    Entity var3 = this.minecraft.getCameraEntity();
    // Cleared here and set only in the default branch, so it reports whether regular distance fog
    // is in effect.
    this.fogActive = false;
    // The fog colour is taken from fields that updateFogColor filled earlier in the pass.
    GL11.glFog(2918, this.toFloatBuffer(this.fogRed, this.fogGreen, this.fogBlue, 1.0F));
    GL11.glNormal3f(0.0F, -1.0F, 0.0F);
    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    Block block = ActiveRenderInfo.getActiveBlock(this.minecraft.world, var3, var2);
    // With this effect the fog closes to 5 blocks; in its last 20 ticks it widens towards
    // fogDistance, for example 10 ticks left gives 5 + (fogDistance - 5) * 0.5.
    if (var3 instanceof LivingEntity && ((LivingEntity) var3).isPotionActive(KeyMapping.resistanceEffect)) {
      float visibility = 5.0F;
      int duration = ((LivingEntity) var3).getActivePotionEffect(KeyMapping.resistanceEffect).getDuration();
      if (duration < 20) {
        visibility = 5.0F + (this.fogDistance - 5.0F) * (1.0F - (float) duration / 20.0F);
      }
      if (DisplayManager.isShaderPackLoaded()) {
        Shaders.setFogMode(9729);
      } else {
        GlStateManager.fogMode(9729);
      }
      // The sky gets fog from 0 to 80 % of the visibility, other geometry from 25 % to 100 %.
      if (var1 == -1) {
        GlStateManager.fogStart(0.0F);
        GlStateManager.fogEnd(visibility * 0.8F);
      } else {
        GlStateManager.fogStart(visibility * 0.25F);
        GlStateManager.fogEnd(visibility);
      }
      // Radial fog distance is requested when the driver offers the NV fog distance extension.
      if (GLContext.getCapabilities().GL_NV_fog_distance && DisplayManager.isInGameMode()) {
        GL11.glFogi(34138, 34139);
      }
    } else if (this.insideWall) {
      if (DisplayManager.isShaderPackLoaded()) {
        Shaders.setFogMode(2048);
      } else {
        GlStateManager.fogMode(2048);
      }
      GlStateManager.fogDensity(0.1F);
    } else if (block.getMaterial() == Material.WATER) {
      if (DisplayManager.isShaderPackLoaded()) {
        Shaders.setFogMode(2048);
      } else {
        GlStateManager.fogMode(2048);
      }
      if (var3 instanceof LivingEntity && ((LivingEntity) var3).isPotionActive(KeyMapping.waterBreathingEffect)) {
        GlStateManager.fogDensity(0.01F);
      } else {
        GlStateManager.fogDensity(0.1F - (float) EnchantmentHelper.getRespirationLevel(var3) * 0.03F);
      }
      if (DisplayManager.isClearWater()) GlStateManager.fogDensity(0.02F);
    } else if (block.getMaterial() == Material.LAVA) {
      if (DisplayManager.isShaderPackLoaded()) {
        Shaders.setFogMode(2048);
      } else {
        GlStateManager.fogMode(2048);
      }
      GlStateManager.fogDensity(2.0F);
    } else {
      // Default linear fog ends at fogDistance and starts at fogDistance times the configured
      // alpha scale.
      float fogEnd = this.fogDistance;
      this.fogActive = true;
      if (DisplayManager.isShaderPackLoaded()) {
        Shaders.setFogMode(9729);
      } else {
        GlStateManager.fogMode(9729);
      }
      if (var1 == -1) {
        GlStateManager.fogStart(0.0F);
        GlStateManager.fogEnd(fogEnd);
      } else {
        GlStateManager.fogStart(fogEnd * DisplayManager.getAlphaScale());
        GlStateManager.fogEnd(fogEnd);
      }
      if (GLContext.getCapabilities().GL_NV_fog_distance) {
        if (DisplayManager.isInGameMode()) {
          GL11.glFogi(34138, 34139);
        }
        // In OpenGL 2 mode, the plane-distance mode is set after the radial one and replaces it.
        if (DisplayManager.isOpenGL2Mode()) {
          GL11.glFogi(34138, 34140);
        }
      }
      // Where the provider reports this column, fog starts at 5 % of the distance, so it reaches
      // closer to the camera.
      if (this.minecraft.world.provider.shouldMapChunk((int) var3.posX, (int) var3.posZ)) {
        GlStateManager.fogStart(fogEnd * 0.05F);
        GlStateManager.fogEnd(fogEnd);
      }
    }
    // Fog and colour material are enabled for every branch.
    GlStateManager.enableFog();
    GlStateManager.enableColorMaterial();
    GlStateManager.colorMaterial(1028, 4608);
  }

  private void checkGlError() {
    // Runs at most every 10 seconds while a world is loaded and posts any GL error as a translated
    // chat message.
    if (this.minecraft.world != null) {
      long var1 = System.currentTimeMillis();
      if (var1 > this.lastErrorCheckTime + 10000L) {
        this.lastErrorCheckTime = var1;
        int var3 = GL11.glGetError();
        if (var3 != 0) {
          String var4 = GLU.gluErrorString(var3);
          TextComponentString var5 = new TextComponentString(I18n.translate(MessageStrings.strings[0x3afd & ~0x38b8], var3, var4));
          this.minecraft.entitySelector.getChatGui().addMessage(var5);
        }
      }
    }
  }

  public void renderFrame(float partialTicks, long sliceNanos) {
    // The lightmap is rebuilt before any drawing, so every pass in this frame uses the same light
    // colours.
    updateLightmap(partialTicks);
    if (this.minecraft.getCameraEntity() == null) {
      this.minecraft.setCameraEntity(this.minecraft.player);
    }
    // Crosshair picking runs before rendering, so selection boxes and the HUD use this frame's
    // hit.
    updateCameraAndSettings(partialTicks);
    if (DisplayManager.isShaderPackLoaded()) Shaders.beginFrame(this.minecraft, partialTicks);
    GlStateManager.enableDepth();
    GlStateManager.enableAlpha();
    // Alpha test keeps fragments with alpha greater than 0.1.
    GlStateManager.alphaFunc(516, 0.1F);
    this.minecraft.profiler.startSection(StringTable5.strings[~0x5a90 & 0x9f6]);
    // Pass 2 is the one that also updates chunk builds within the sliceNanos deadline.
    renderPass(2, partialTicks, sliceNanos);
    this.minecraft.profiler.endSection();
  }

  protected void renderPrecipitation(float param1) {
    float var2 = this.minecraft.world.getRainStrength(param1);
    // Nothing is drawn when it is not raining or in memory mode.
    if (var2 > 0.0F) {
      if (DisplayManager.isMemoryMode()) return;
      // Weather quads sample the lightmap, so it is bound first and disabled again at the end.
      this.setupTerrainTexture();
      Entity var4 = this.minecraft.getCameraEntity();
      WorldRenderer var5 = this.minecraft.world;
      int var6 = MathHelper.floor(var4.posX);
      int var7 = MathHelper.floor(var4.posY);
      int var8 = MathHelper.floor(var4.posZ);
      BufferedRenderer var9 = BufferedRenderer.getDefault();
      VertexBuilder var10 = var9.getBuffer();
      GlStateManager.disableCull();
      GL11.glNormal3f(0.0F, 1.0F, 0.0F);
      GlStateManager.enableBlend();
      GlStateManager.blendFunc(770, 771, 1, 0);
      GlStateManager.alphaFunc(516, 0.1F);
      // Camera position interpolated by partial ticks; the buffer offset below makes world-space
      // vertices relative to it.
      double var11 = var4.lastTickPosX + (var4.posX - var4.lastTickPosX) * param1;
      double var13 = var4.lastTickPosY + (var4.posY - var4.lastTickPosY) * param1;
      double var15 = var4.lastTickPosZ + (var4.posZ - var4.lastTickPosZ) * param1;
      int var17 = MathHelper.floor(var13);
      // Columns within 5 blocks of the viewer on each axis get weather, or within 10 with
      // mipmapping on.
      int var18 = 5;
      if (DisplayManager.isMipmapOn()) {
        var18 = 10;
      }
      // Tracks the open batch: -1 none, 0 the lavaTexture batch, 1 the waterTexture batch.
      int var19 = -1;
      float var20 = (float) this.ticks + param1;
      var10.setOffset(-var11, -var13, -var15);
      if (DisplayManager.isMipmapOn()) {
        var18 = 10;
      }
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      BlockPosSet var21 = new BlockPosSet();
      for (int var22 = var8 - var18; var22 <= var8 + var18; ++var22) {
        for (int var23 = var6 - var18; var23 <= var6 + var18; ++var23) {
          // Table index for this column, for example dx = -5, dz = 0 gives 16 * 32 + 11 = 523,
          // whose entries make the quad span z by plus or minus 0.5.
          int var24 = (var22 - var8 + 16) * 32 + var23 - var6 + 16;
          double var25 = this.sinTable[var24] * 0.5D;
          double var27 = this.cosTable[var24] * 0.5D;
          var21.set(var23, 0, var22);
          BiomeId var29 = var5.getBiome(var21);
          if (var29.canSpawnRain() || var29.isSnowCovered()) {
            // The top block height of the column is where weather stops falling.
            int var30 = var5.getTopBlockPos(var21).getY();
            int var31 = var7 - var18;
            int var32 = var7 + var18;
            // The quad runs from max(viewer Y - radius, top) to max(viewer Y + radius, top); with
            // viewer Y 64, radius 5 and top 70, both ends are 70 and the column is skipped.
            if (var31 < var30) {
              var31 = var30;
            }
            if (var32 < var30) {
              var32 = var30;
            }
            int var34 = var30;
            // Light is sampled at the higher of the top block and the camera's floored Y.
            if (var30 < var17) {
              var34 = var17;
            }
            if (var31 == var32) continue;
            // Seeding from the column coordinates gives each column the same random offsets every
            // frame, so the quads do not flicker.
            this.random.setSeed((long) var23 * var23 * 3121L + var23 * 45238971L ^ (long) var22 * var22 * 418711L + var22 * 13761L);
            var21.set(var23, var31, var22);
            float var35 = var29.getTemperature(var21);
            if (var5.getBiomeProvider().passThrough(var35, var30) >= 0.15F) {
              // Switching texture uploads the open batch before starting a new quad batch, so each
              // batch holds one texture.
              if (var19 != 0) {
                if (var19 >= 0) {
                  var9.upload();
                }
                var19 = 0;
                this.minecraft.getTextureManager().bindTexture(lavaTexture);
                var10.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
              }
              // Vertical scroll mixes ticks with a per-column hash masked to 0..31, divided by 32
              // and multiplied by a speed from 3 to 4.
              double var36 = ((double) (this.ticks + var23 * var23 * 3121 + var23 * 45238971 + var22 * var22 * 418711 + var22 * 13761 & 31) + param1) / 32.0D * (3.0D + this.random.nextDouble());
              double var38 = (double) ((float) var23 + 0.5F) - var4.posX;
              double var40 = (double) ((float) var22 + 0.5F) - var4.posZ;
              // Distance from the viewer over the radius: at the centre alpha is the full
              // strength, at the radius edge it is half.
              float var42 = MathHelper.sqrt(var38 * var38 + var40 * var40) / (float) var18;
              float var43 = ((1.0F - var42 * var42) * 0.5F + 0.5F) * var2;
              var21.set(var23, var34, var22);
              // The packed light holds sky light in the high 16 bits and block light in the low 16
              // bits, passed as lightmap coordinates.
              int var44 = var5.getCombinedLight(var21, 0);
              int var45 = var44 >> 16 & '\uffff';
              int var46 = var44 & '\uffff';
              var10.vertex((double) var23 - var25 + 0.5D, var31, (double) var22 - var27 + 0.5D).putUV(0.0D, (double) var31 * 0.25D + var36).color(1.0F, 1.0F, 1.0F, var43).putRawUV(var45, var46).beginVertex();
              var10.vertex((double) var23 + var25 + 0.5D, var31, (double) var22 + var27 + 0.5D).putUV(1.0D, (double) var31 * 0.25D + var36).color(1.0F, 1.0F, 1.0F, var43).putRawUV(var45, var46).beginVertex();
              var10.vertex((double) var23 + var25 + 0.5D, var32, (double) var22 + var27 + 0.5D).putUV(1.0D, (double) var32 * 0.25D + var36).color(1.0F, 1.0F, 1.0F, var43).putRawUV(var45, var46).beginVertex();
              var10.vertex((double) var23 - var25 + 0.5D, var32, (double) var22 - var27 + 0.5D).putUV(0.0D, (double) var32 * 0.25D + var36).color(1.0F, 1.0F, 1.0F, var43).putRawUV(var45, var46).beginVertex();
            } else {
              if (var19 != 1) {
                if (var19 >= 0) {
                  var9.upload();
                }
                var19 = 1;
                this.minecraft.getTextureManager().bindTexture(waterTexture);
                var10.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
              }
              // Scrolls slowly over a 512-tick cycle, and random offsets that grow with time
              // spread the texture sideways.
              double var36 = (double) ((float) (this.ticks & 511) + param1) / 512.0F;
              double var38 = this.random.nextDouble() + var20 * 0.01D * (float) this.random.nextGaussian();
              double var40 = this.random.nextDouble() + var20 * (float) this.random.nextGaussian() * 0.001D;
              double var42 = (double) ((float) var23 + 0.5F) - var4.posX;
              double var47 = (double) ((float) var22 + 0.5F) - var4.posZ;
              float var49 = MathHelper.sqrt(var42 * var42 + var47 * var47) / (float) var18;
              float var50 = ((1.0F - var49 * var49) * 0.3F + 0.5F) * var2;
              var21.set(var23, var34, var22);
              // Averages the real light 3 to 1 with 15728880, which is 240 in both 16-bit halves,
              // so these quads read brighter than the block light.
              int var51 = (var5.getCombinedLight(var21, 0) * 3 + 15728880) / 4;
              int var52 = var51 >> 16 & '\uffff';
              int var53 = var51 & '\uffff';
              var10.vertex((double) var23 - var25 + 0.5D, var31, (double) var22 - var27 + 0.5D).putUV(0.0D + var38, (double) var31 * 0.25D + var36 + var40).color(1.0F, 1.0F, 1.0F, var50).putRawUV(var52, var53).beginVertex();
              var10.vertex((double) var23 + var25 + 0.5D, var31, (double) var22 + var27 + 0.5D).putUV(1.0D + var38, (double) var31 * 0.25D + var36 + var40).color(1.0F, 1.0F, 1.0F, var50).putRawUV(var52, var53).beginVertex();
              var10.vertex((double) var23 + var25 + 0.5D, var32, (double) var22 + var27 + 0.5D).putUV(1.0D + var38, (double) var32 * 0.25D + var36 + var40).color(1.0F, 1.0F, 1.0F, var50).putRawUV(var52, var53).beginVertex();
              var10.vertex((double) var23 - var25 + 0.5D, var32, (double) var22 - var27 + 0.5D).putUV(0.0D + var38, (double) var32 * 0.25D + var36 + var40).color(1.0F, 1.0F, 1.0F, var50).putRawUV(var52, var53).beginVertex();
            }
          }
        }
      }
      // Uploads the last open batch, if any quads were added.
      if (var19 >= 0) {
        var9.upload();
      }
      // Offset, culling, blending and the lightmap are restored for the passes that follow.
      var10.setOffset(0.0D, 0.0D, 0.0D);
      GlStateManager.enableCull();
      GlStateManager.disableBlend();
      GlStateManager.alphaFunc(516, 0.1F);
      this.disableLightmap();
    }
  }

  /**
   * Gets the active post-processing shader, if any.
   *
   * @return the FBO shader, or null
   */
  public SpriteAtlas getCurrentShader() {
    return this.currentShader;
  }

  private void applyCameraBob(float partialTicks) {
    // Only applies to living camera entities when the session's bobbing flag is on.
    if (this.minecraft.getCameraEntity() instanceof LivingEntity && this.minecraft.context.session.worldState.cameraBob.getBoolean()) {
      LivingEntity var2 = (LivingEntity) this.minecraft.getCameraEntity();
      float var3 = (float) var2.hurtTime - partialTicks;
      if (var2.getHealth() <= 0.0F) {
        // Death roll of 40 - 8000 / (age + 200) degrees: 0 at age 0, rising towards 40 as the
        // entity ages.
        float var6 = 8000.0F / ((float) var2.ticksExisted + partialTicks + 200.0F);
        GlStateManager.rotate(40.0F - var6, 0.0F, 0.0F, 1.0F);
      }
      // Hurt shake: remaining hurt time over maxHurtTime gives t, and the roll is 14 * sin(t^4 *
      // pi) degrees around the direction the hit came from.
      if (var3 >= 0.0F) {
        var3 /= (float) var2.maxHurtTime;
        float var4 = MathHelper.sin(var3 * var3 * var3 * var3 * 3.1415927F);
        float var5 = var2.attackedAtYaw;
        // Rotates to the attack yaw, rolls, then rotates back, so the roll axis follows the hit
        // direction.
        GlStateManager.rotate(-var5, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-var4 * 14.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(var5, 0.0F, 1.0F, 0.0F);
      }
    }
  }

  /**
   * Returns true if a shader is loaded and programmable FBOs are ready.
   */
  public boolean isShaderEnabled() {
    return RenderHelper.programmableFboReady && currentShader != null;
  }

  public void setupCameraProjection(float partialTick) {
    // Fog distance is render distance in chunks times 16, reduced by display-mode factors; for
    // example 8 chunks gives 128, and in game mode 121.6.
    fogDistance = minecraft.gameOptions.renderDistance * 16;
    if (DisplayManager.isInGameMode()) {
      fogDistance *= 0.95F;
    }
    if (DisplayManager.isOpenGL2Mode()) {
      fogDistance *= 0.83F;
    }
    GlStateManager.matrixMode(5889);
    GlStateManager.loadIdentity();
    // Far plane is twice the fog distance, at least 173; dimension 1 always uses 256.
    farPlaneDistance = fogDistance * 2.0F;
    if (farPlaneDistance < 173.0F) farPlaneDistance = 173.0F;
    if (this.minecraft.world.provider.getDimensionId() == 1) {
      farPlaneDistance = 256.0F;
    }
    Project.gluPerspective(getFov(partialTick, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, farPlaneDistance);
    GlStateManager.matrixMode(5888);
    GlStateManager.loadIdentity();
    // Model-view order is hurt shake, view bob, portal warp, then camera placement.
    applyCameraBob(partialTick);
    if (this.minecraft.gameOptions.viewBobbing)
      if (!this.minecraft.context.session.worldState.hudHidden.getBoolean())
        renderHandSway(partialTick);
    // Interpolated portal time; a positive value warps the view.
    final float sqrt = this.minecraft.player.prevPortalTime + (this.minecraft.player.portalTime - this.minecraft.player.prevPortalTime) * partialTick;
    if (sqrt > 0.0f) {
      // Spin speed in degrees per tick, lowered from 20 to 7 under this effect.
      int ticks = 20;
      if (this.minecraft.player.isPotionActive(KeyMapping.healingEffect)) {
        ticks = 7;
      }
      // Example: portal time 1 gives 5 / 6 - 0.04 = 0.793, squared 0.629, so x is stretched by
      // about 1.59.
      final float var4 = 5.0f / (sqrt * sqrt + 5.0f) - sqrt * 0.04f;
      final float scale = var4 * var4;
      // Rotating, stretching and rotating back stretches along a spinning axis, not just the fixed
      // x axis.
      GlStateManager.rotate((this.ticks + partialTick) * ticks, 0.0f, 1.0f, 1.0f);
      GlStateManager.scale(1.0f / scale, 1.0f, 1.0f);
      GlStateManager.rotate(-(this.ticks + partialTick) * ticks, 0.0f, 1.0f, 1.0f);
    }
    setupCameraPosition(partialTick);
  }

  private void renderWorldPass(float param1) {
    // Draws both the first-person item and the overlays, with the shader-hook flag off.
    renderWorld(param1, true, true, false);
  }

  /**
   * renderChunks draws the first-person item, required draws overlays, and required1 is passed
   * through to the shader hook.
   */
  public void renderWorld(float partialTicks, boolean renderChunks, boolean required, boolean required1) {
    GlStateManager.matrixMode(5889);
    GlStateManager.loadIdentity();
    if (DisplayManager.isShaderPackLoaded()) Shaders.beginHandProjection();
    // Hand projection uses getFov without the option FOV, so the base is 70, and twice the fog
    // distance for the far plane.
    Project.gluPerspective(getFov(partialTicks, false), (float) minecraft.displayWidth / (float) minecraft.displayHeight, 0.05F, fogDistance * 2.0F);
    GlStateManager.matrixMode(5888);
    GlStateManager.loadIdentity();
    int var4 = 0;
    if (renderChunks) {
      GlStateManager.pushMatrix();
      applyCameraBob(partialTicks);
      if (minecraft.gameOptions.viewBobbing) {
        renderHandSway(partialTicks);
      }
      // Sleeping in bed hides the item and overlays.
      var4 = minecraft.getCameraEntity() instanceof LivingEntity && ((LivingEntity) minecraft.getCameraEntity()).isSleeping() ? 1 : 0;
      // The item is only drawn in first person, awake, with the GUI visible and not spectating.
      if (minecraft.gameOptions.thirdPersonView == 0 && var4 == 0 && !minecraft.gameOptions.hideGui && !minecraft.playerController.isSpectator()) {
        setupTerrainTexture();
        if (DisplayManager.isShaderPackLoaded()) {
          ShaderRenderHooks.renderItemFirstPerson(worldRenderer, partialTicks, required1);
        } else {
          worldRenderer.renderItemInFirstPerson(partialTicks);
        }
        disableLightmap();
      }
      GlStateManager.popMatrix();
    }
    if (required) {
      // The lightmap is disabled before overlays because they do not sample it.
      disableLightmap();
      if (minecraft.gameOptions.thirdPersonView == 0 && var4 == 0) {
        worldRenderer.renderOverlays(partialTicks);
        applyCameraBob(partialTicks);
      }
      if (minecraft.gameOptions.viewBobbing) {
        renderHandSway(partialTicks);
      }
    }
  }

  private void updateRenderState() {
    // One-time startup call on the first frame.
    if (!this.initialized) {
      DisplayManager.startGame();
      this.initialized = true;
    }
    DisplayManager.applyFullscreen();
    final WorldRenderer var1 = this.minecraft.world;
    // A world change raises thread priority and restarts throttle sampling.
    if (this.lastWorld != var1) {
      DisplayManager.updateThreadPriority();
      this.lastFpsTime = 0L;
      this.frameCount = 0;
      this.lastWorld = var1;
    }
    // A failed slot shader load turns the slot off, so it is not retried every frame.
    if (!this.loadShaderForSlot(Shaders.shaderSlot)) Shaders.shaderSlot = 0;
  }

  @Override
  public void onEvent(final Event event) {
    // Caches the zoom module from the module map once modules have loaded.
    if (event instanceof ModulesLoadedEvent) {
      fovModifier = (ZoomController) minecraft.context.session.inputHandler.getModuleMap().get(ZoomController.class);
    }
  }

  /**
   * Rebuilds the 16x16 lightmap from sky and block light levels.
   */
  private void updateLightmap(float partialTicks) {
    // After one full build, while the cache module is flagged the lightmap is never rebuilt.
    if (this.lightmapUpdated && LightmapCacheModule.INSTANCE.isFlagged()) return;
    // Rebuilds only when updateLightning has requested it since the last upload.
    if (!this.needsFogUpdate) return;
    this.minecraft.profiler.startSection(MessageStrings.strings[~0x1586 & 0x1335]);
    final WorldRenderer world = this.minecraft.world;
    if (world == null) return;
    // Custom colour maps can fill the pixels themselves; in that case the built-in formula is
    // skipped.
    if (DisplayManager.isCustomColorsEnabled() && ColorMapManager.buildFadeColors(world, this.lightningFlash, this.lightmapColors, this.minecraft.player.isPotionActive(KeyMapping.nightVisionEffect))) {
      this.lightmapTexture.upload();
      this.needsFogUpdate = false;
      this.minecraft.profiler.endSection();
      return;
    }
    final float sunBrightness = world.getSunBrightness(1.0f);
    // Sky light scales with sun brightness, with a floor of 0.05 at night.
    float n2 = sunBrightness * 0.95f + 0.05f;
    for (int i = 0; i < 256; ++i) {
      // Index i is sky * 16 + block, for example i = 37 is sky level 2 and block level 5.
      float n3 = world.provider.getLightBrightnessTable()[i / 16] * n2;
      // Block light is boosted by 1.5 plus the lightning flash term before the brightness table
      // lookup.
      float n4 = world.provider.getLightBrightnessTable()[i % 16] * (this.lightningFlash * 0.1f + 1.5f);
      // While a lightning bolt is active, sky light ignores the sun factor.
      if (world.getLastLightningBolt() > 0) {
        n3 = world.provider.getLightBrightnessTable()[i / 16];
      }
      final float n5 = n3 * (sunBrightness * 0.65f + 0.35f);
      final float n6 = n3 * (sunBrightness * 0.65f + 0.35f);
      // Block light is warm: green is damped less at bright levels and blue much more at dim ones.
      final float n7 = n4 * ((n4 * 0.6f + 0.4f) * 0.6f + 0.4f);
      final float n8 = n4 * (n4 * n4 * 0.6f + 0.4f);
      float n9 = n5 + n4;
      float n10 = n6 + n7;
      float n11 = n3 + n8;
      // Each channel is mapped into 0.03..0.99 before the darkening steps.
      float n12 = n9 * 0.96f + 0.03f;
      float n13 = n10 * 0.96f + 0.03f;
      float n14 = n11 * 0.96f + 0.03f;
      if (this.darkenFactor > 0.0f) {
        // darkenFactor interpolated by partial ticks reduces red to 70 % and green and blue to 60
        // % at full strength.
        final float n15 = this.prevDarkenFactor + (this.darkenFactor - this.prevDarkenFactor) * partialTicks;
        n12 = n12 * (1.0f - n15) + n12 * 0.7f * n15;
        n13 = n13 * (1.0f - n15) + n13 * 0.6f * n15;
        n14 = n14 * (1.0f - n15) + n14 * 0.6f * n15;
      }
      // Dimension 1 replaces the result with a fixed base tint plus 75 % of the block light.
      if (world.provider.getDimensionId() == 1) {
        n12 = 0.22f + n4 * 0.75f;
        n13 = 0.28f + n7 * 0.75f;
        n14 = 0.25f + n8 * 0.75f;
      }
      // Night vision scales all three channels so the brightest one reaches 1; for example (0.5,
      // 0.4, 0.25) gives scale 2 and (1, 0.8, 0.5) at full strength.
      if (this.minecraft.player.isPotionActive(KeyMapping.nightVisionEffect)) {
        final float darkenFactor2 = getDarkenFactor(this.minecraft.player, partialTicks);
        float n16 = 1.0f / n12;
        if (n16 > 1.0f / n13) {
          n16 = 1.0f / n13;
        }
        if (n16 > 1.0f / n14) {
          n16 = 1.0f / n14;
        }
        n12 = n12 * (1.0f - darkenFactor2) + n12 * n16 * darkenFactor2;
        n13 = n13 * (1.0f - darkenFactor2) + n13 * n16 * darkenFactor2;
        n14 = n14 * (1.0f - darkenFactor2) + n14 * n16 * darkenFactor2;
      }
      if (n12 > 1.0f) {
        n12 = 1.0f;
      }
      if (n13 > 1.0f) {
        n13 = 1.0f;
      }
      if (n14 > 1.0f) {
        n14 = 1.0f;
      }
      // Gamma blends each channel towards 1 - (1 - x)^4; for example x = 0.5 at gamma 1 becomes
      // 0.9375.
      final float lightCurve = this.minecraft.gameOptions.gamma;
      final float n17 = 1.0f - n12;
      final float n18 = 1.0f - n13;
      final float n19 = 1.0f - n14;
      final float n20 = 1.0f - n17 * n17 * n17 * n17;
      final float n21 = 1.0f - n18 * n18 * n18 * n18;
      final float n22 = 1.0f - n19 * n19 * n19 * n19;
      n12 = n12 * (1.0f - lightCurve) + n20 * lightCurve;
      n13 = n13 * (1.0f - lightCurve) + n21 * lightCurve;
      n14 = n14 * (1.0f - lightCurve) + n22 * lightCurve;
      n12 = n12 * 0.96f + 0.03f;
      n13 = n13 * 0.96f + 0.03f;
      n14 = n14 * 0.96f + 0.03f;
      // Channels are clamped to 0..1 so the byte packing below cannot overflow into other
      // channels.
      if (n12 > 1.0f) {
        n12 = 1.0f;
      }
      if (n13 > 1.0f) {
        n13 = 1.0f;
      }
      if (n14 > 1.0f) {
        n14 = 1.0f;
      }
      if (n12 < 0.0f) {
        n12 = 0.0f;
      }
      if (n13 < 0.0f) {
        n13 = 0.0f;
      }
      if (n14 < 0.0f) {
        n14 = 0.0f;
      }
      // Packed as opaque ARGB with alpha 0xFF in the top byte.
      this.lightmapColors[i] = (-16777216 | (int) (n12 * 255.0f) << 16 | (int) (n13 * 255.0f) << 8 | (int) (n14 * 255.0f));
    }
    this.lightmapTexture.upload();
    this.needsFogUpdate = false;
    this.minecraft.profiler.endSection();
    this.lightmapUpdated = true;
  }

  public void toggleShaderOverlay() {
    // Only works when FBOs are ready and the camera entity is a player.
    if (RenderHelper.programmableFboReady && this.minecraft.getCameraEntity() instanceof EntityPlayer) {
      if (this.currentShader != null) {
        this.currentShader.dispose();
      }
      // Cycles shaderIndex over 0..shaderCount inclusive, for example with 24 locations 23 goes to
      // 24, meaning no shader, and 24 wraps to 0.
      this.shaderIndex = (this.shaderIndex + 1) % (shaderLocations.length + 1);
      if (this.shaderIndex != shaderCount) {
        this.loadShader(shaderLocations[this.shaderIndex]);
      } else {
        this.currentShader = null;
      }
    }
  }

  /**
   * Sets up an orthographic projection for 2D rendering.
   */
  public void setupOverlayProjection() {
    // The session's custom scaling, when on, supplies the HUD scaler instead of a new one.
    ResolutionScaler scaler = this.minecraft.context.session.worldState.customScaling.getBoolean() ? this.minecraft.context.getHud() : new ResolutionScaler(this.minecraft);
    // Only the depth buffer is cleared, so the 2D layer draws over the world.
    GlStateManager.clear(256);
    GlStateManager.matrixMode(5889);
    GlStateManager.loadIdentity();
    // Orthographic projection with y = 0 at the top, depth 1000..3000, and a -2000 translation to
    // put 2D geometry in the middle of that range.
    GlStateManager.ortho(0.0D, scaler.getScaledWidth(), scaler.getScaledHeight(), 0.0D, 1000.0D, 3000.0D);
    GlStateManager.matrixMode(5888);
    GlStateManager.loadIdentity();
    GlStateManager.translate(0.0F, 0.0F, -2000.0F);
  }

  private void setupCameraPosition(float partialTicks) {
    Entity entity = this.minecraft.getCameraEntity();
    // Position interpolated by partial ticks at eye height; these are the ray start points for the
    // third-person collision probes.
    float eyeHeight = entity.getEyeHeight();
    double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
    double y = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks + eyeHeight;
    double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
    // Sleeping entities: the eye rises by 1 and the view turns to match the bed's facing plus the
    // entity's yaw and pitch.
    if (entity instanceof LivingEntity && ((LivingEntity) entity).isSleeping()) {
      eyeHeight = (float) (eyeHeight + 1.0);
      GlStateManager.translate(0.0F, 0.3F, 0.0F);
      if (!this.minecraft.gameOptions.debugCamera) {
        GridVector pos = new GridVector(entity);
        BlockState2 state = this.minecraft.world.getBlockState(pos);
        if (state.getBlock() == Blocks.BED) {
          GlStateManager.rotate(state.getValue(AbstractBlockBase.HALF).getHorizontalIndex() * 90, 0.0F, 1.0F, 0.0F);
        }
        GlStateManager.rotate(this.minecraft.context.renderer.getOffsetX(entity.prevRotationYaw) + (this.minecraft.context.renderer.getOffsetX(entity.rotationYaw) - this.minecraft.context.renderer.getOffsetX(entity.prevRotationYaw)) * partialTicks + 180.0F, 0.0F, -1.0F, 0.0F);
        GlStateManager.rotate(this.minecraft.context.renderer.getOffsetY(entity.prevRotationPitch) + (this.minecraft.context.renderer.getOffsetY(entity.rotationPitch) - this.minecraft.context.renderer.getOffsetY(entity.prevRotationPitch)) * partialTicks, -1.0F, 0.0F, 0.0F);
      }
    } else if (this.minecraft.gameOptions.thirdPersonView > 0) {
      // Interpolates between the last and current distance; both are 4, so the result is 4.
      double distance = thirdPerson + (thirdPersonDistance - thirdPerson) * partialTicks;
      if (this.minecraft.gameOptions.debugCamera) {
        GlStateManager.translate(0.0F, 0.0F, (float) -distance);
      } else {
        float yaw = this.minecraft.context.renderer.getOffsetX(entity.rotationYaw);
        float pitch = this.minecraft.context.renderer.getOffsetY(entity.rotationPitch);
        // Front view (mode 2) flips pitch by 180 degrees and adds a 180-degree yaw turn below.
        if (this.minecraft.gameOptions.thirdPersonView == 2) {
          pitch += 180.0F;
        }
        // Offset from the eye to where the camera would sit at this distance, from yaw and pitch
        // in degrees.
        double offsetX = -MathHelper.sin(yaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * distance;
        double offsetZ = MathHelper.cos(yaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * distance;
        double offsetY = -MathHelper.sin(pitch / 180.0F * 3.1415927F) * distance;
        // pull the camera in when any corner of a small box around it hits a block
        for (int corner = 0; corner < 8; corner++) {
          // Each corner's bits choose minus or plus 0.1 on each axis, for example corner 5 (binary
          // 101) gives x +0.1, y -0.1, z +0.1.
          float cornerX = (corner & 1) * 2 - 1;
          float cornerY = (corner >> 1 & 1) * 2 - 1;
          float cornerZ = (corner >> 2 & 1) * 2 - 1;
          cornerX = cornerX * 0.1F;
          cornerY = cornerY * 0.1F;
          cornerZ = cornerZ * 0.1F;
          HitResult hit = this.minecraft.world.rayTraceBlocks(new Vec3(x + cornerX, y + cornerY, z + cornerZ),
              new Vec3(x - offsetX + cornerX + cornerZ, y - offsetY + cornerY, z - offsetZ + cornerZ));
          if (hit != null) {
            double hitDistance = hit.hitVec.distanceTo(new Vec3(x, y, z));
            // The shortest hit distance over all corners becomes the camera distance, so the
            // camera stops in front of the blocking block.
            if (hitDistance < distance) {
              distance = hitDistance;
            }
          }
        }
        if (this.minecraft.gameOptions.thirdPersonView == 2) {
          GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        }
        // Rotates into the orbit frame, steps back by the distance, then rotates out again, so
        // only the position changes.
        GlStateManager.rotate(this.minecraft.context.renderer.getOffsetY(entity.rotationPitch) - pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(this.minecraft.context.renderer.getOffsetX(entity.rotationYaw) - yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(0.0F, 0.0F, (float) -distance);
        GlStateManager.rotate(yaw - this.minecraft.context.renderer.getOffsetX(entity.rotationYaw), 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(pitch - this.minecraft.context.renderer.getOffsetY(entity.rotationPitch), 1.0F, 0.0F, 0.0F);
      }
    } else {
      // First person steps the camera 0.1 blocks back.
      GlStateManager.translate(0.0F, 0.0F, -0.1F);
    }
    // The debug camera skips the view rotation; otherwise it uses the interpolated pitch and, for
    // living entities, the head yaw.
    if (!this.minecraft.gameOptions.debugCamera) {
      GlStateManager.rotate(this.minecraft.context.renderer.getOffsetY(entity.prevRotationPitch) + (this.minecraft.context.renderer.getOffsetY(entity.rotationPitch) - this.minecraft.context.renderer.getOffsetY(entity.prevRotationPitch)) * partialTicks, 1.0F, 0.0F, 0.0F);
      if (entity instanceof LivingEntity) {
        LivingEntity animal = (LivingEntity) entity;
        GlStateManager.rotate(animal.prevRotationYawHead + (animal.rotationYawHead - animal.prevRotationYawHead) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
      } else {
        GlStateManager.rotate(this.minecraft.context.renderer.getOffsetX(entity.prevRotationYaw) + (this.minecraft.context.renderer.getOffsetX(entity.rotationYaw) - this.minecraft.context.renderer.getOffsetX(entity.prevRotationYaw)) * partialTicks + 180.0F, 0.0F, 1.0F,
            0.0F);
      }
    }
    // Moves the world down by eye height so the camera sits at the eyes.
    GlStateManager.translate(0.0F, -eyeHeight, 0.0F);
    double cameraX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
    double cameraY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks + eyeHeight;
    double cameraZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
    // Stored for the next updateFogColor and for setupFog calls in this pass.
    this.insideWall = this.minecraft.renderUtil.hasCloudFog(cameraX, cameraY, cameraZ, partialTicks);
  }

  private float getFov(float partialTicks, boolean adjustWeapon) {
    Entity entity = this.minecraft.getCameraEntity();
    // Without adjustWeapon the base is a fixed 70 degrees, which the hand projection uses.
    float fov = 70.0F;
    if (adjustWeapon) {
      fov = this.minecraft.gameOptions.fov;
      // In true-colour mode the option FOV is scaled by the interpolated speed factor.
      if (DisplayManager.isTrueColor()) fov *= lastFovScale + (fovScale - lastFovScale) * partialTicks;
    }
    // While the zoom module is flagged, the extra key controls zoom and the zoomed FOV replaces
    // the value.
    if (fovModifier.isFlagged()) {
      fovModifier.setActive(this.minecraft.gameOptions.extraKey.isKeyDown());
      fov = fovModifier.applyZoom(fov, partialTicks);
    }
    if (entity instanceof LivingEntity && ((LivingEntity) entity).getHealth() <= 0.0F) {
      float var5 = (float) ((LivingEntity) entity).ticksExisted + partialTicks;
      // Dead entities: FOV divided by (1 - 500 / (t + 500)) * 2 + 1, for example t = 0 gives /1
      // and t = 500 gives /2, approaching /3.
      fov /= (1.0F - 500.0F / (var5 + 500.0F)) * 2.0F + 1.0F;
    }
    Block block = ActiveRenderInfo.getActiveBlock(this.minecraft.world, entity, partialTicks);
    if (block.getMaterial() == Material.WATER) {
      // Underwater, the FOV shrinks by 60/70.
      fov = fov * 60.0F / 70.0F;
    }
    return fov;
  }

  /**
   * Convert 4 floats to a float buffer.
   *
   * @param red   the red component (0.0 to 1.0)
   * @param green the green component (0.0 to 1.0)
   * @param blue  the blue component (0.0 to 1.0)
   * @param alpha the alpha component (0.0 to 1.0)
   *
   * @return a FloatBuffer containing the RGBA values
   */
  private FloatBuffer toFloatBuffer(float red, float green, float blue, float alpha) {
    // Shader packs get the fog colour as well.
    if (DisplayManager.isShaderPackLoaded()) Shaders.setFogColor(red, green, blue);
    // clear, put and flip leave position 0 and limit 4, ready for glFog to read.
    this.fogBuffer.clear();
    this.fogBuffer.put(red).put(green).put(blue).put(alpha);
    this.fogBuffer.flip();
    return this.fogBuffer;
  }

  @Override
  public void onResourceManagerReload(ResourceContainer resourceManager) {
    // The old shader is released; then the indexed shader is reloaded, or with none indexed the
    // camera entity picks one.
    if (currentShader != null) {
      currentShader.dispose();
    }
    currentShader = null;
    if (shaderIndex != shaderCount) {
      loadShader(shaderLocations[shaderIndex]);
    } else {
      loadEntityShader(minecraft.getCameraEntity());
    }
  }

  public void loadEntityShader(final Entity param1) {
    if (RenderHelper.programmableFboReady) {
      if (currentShader != null) {
        currentShader.dispose();
      }
      currentShader = null;
      // Creepers, spiders and the teleporting monster each get their own shader; any other entity
      // leaves no shader.
      if (param1 instanceof Creeper) {
        loadShader(new ResourceLocation(MessageStrings.strings[0x2ad & 0x776d]));
      } else if (param1 instanceof Spider) {
        loadShader(new ResourceLocation(MessageStrings.strings[0x127e & 0xeae]));
      } else if (param1 instanceof TeleportingMonster) {
        loadShader(new ResourceLocation(MessageStrings.strings[0xaaf & 0x762f]));
      }
    }
  }

  /**
   * Finds the block or entity under the crosshair.
   */
  public void updateCameraAndSettings(final float n) {
    Entity entity = this.minecraft.getCameraEntity();
    if (entity != null && this.minecraft.world != null) {
      this.minecraft.profiler.startSection(MessageStrings.strings[0x630 & 0x2ab5]);
      // Cleared first, so it stays null unless a living entity or flower pot is picked below.
      this.minecraft.cameraEntityHolder = null;
      double reach = this.minecraft.playerController.getBlockReachDistance();
      // Block ray trace out to the controller's reach.
      this.minecraft.hitResult = entity.rayTrace(reach, n);
      double blockDistance = reach;
      Vec3 eyes = entity.getPositionEyes(n);
      int farReach = 0;
      // Creative mode forces a reach of 6; in other modes a reach above 3 marks farReach.
      if (this.minecraft.playerController.isCreative()) {
        reach = 6.0;
        blockDistance = 6.0;
      } else if (reach > 3.0) {
        farReach = 1;
      }
      // A block hit shortens the distance an entity must beat.
      if (this.minecraft.hitResult != null) {
        blockDistance = this.minecraft.hitResult.hitVec.distanceTo(eyes);
      }
      Vec3 look = entity.getLook(n);
      Vec3 end = eyes.addVector(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach);
      Entity pointed = null;
      Vec3 pointedHit = null;
      float grow = 1.0F;
      // Candidates are entities within the camera entity's box stretched along the look vector by
      // reach and grown by 1, excluding creative players and entities the predicate rejects.
      List list = this.minecraft.world.getEntitiesWithinAABBExcludingEntity(entity, entity.getBoundingBox().stretch(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach).grow(grow, grow, grow),
          Predicates.and(Predicates2.NOT_CREATIVE_PLAYER, new ValidTargetPredicate(this)));
      double closest = blockDistance;
      for (Entity candidate : (List<Entity>) list) {
        float border = candidate.getCollisionBorderSize();
        BoundingBox box = candidate.getBoundingBox().grow(border, border, border);
        HitResult intercept = box.clip(eyes, end);
        // An entity whose box contains the eyes wins at distance 0, unless one was already taken
        // at 0.
        if (box.contains(eyes)) {
          if (closest >= 0.0) {
            pointed = candidate;
            pointedHit = intercept == null ? eyes : intercept.hitVec;
            closest = 0.0;
          }
          continue;
        }
        if (intercept != null) {
          double distance = eyes.distanceTo(intercept.hitVec);
          // A hit is skipped unless it is closer, but once an entity is taken at 0, every later
          // intercepting candidate is considered.
          if (!(distance < closest) && closest != 0.0) {
            continue;
          }
          // The entity being ridden is only picked when closest is 0, so it does not hide other
          // targets.
          if (candidate == entity.ridingEntity) {
            if (closest == 0.0) {
              pointed = candidate;
              pointedHit = intercept.hitVec;
            }
            continue;
          }
          pointed = candidate;
          pointedHit = intercept.hitVec;
          closest = distance;
        }
      }
      // With farReach, entity hits more than 3 blocks away become a miss result at the hit point.
      if (pointed != null && farReach != 0 && eyes.distanceTo(pointedHit) > 3.0) {
        pointed = null;
        this.minecraft.hitResult = new HitResult(EntityState.MISS, pointedHit, null, new GridVector(pointedHit));
      }
      // The entity wins when it is closer than the block hit or there was no block hit.
      if (pointed != null && (closest < blockDistance || this.minecraft.hitResult == null)) {
        this.minecraft.hitResult = new HitResult(pointed, pointedHit);
        if (pointed instanceof LivingEntity || pointed instanceof FlowerPot) {
          this.minecraft.cameraEntityHolder = pointed;
        }
      }
      this.minecraft.profiler.endSection();
    }
  }

  /**
   * Returns true if the selection outline should be drawn for the block under the crosshair.
   */
  private boolean isTargetingInteractable() {
    Entity entity = this.minecraft.getCameraEntity();
    // Only players with the GUI shown can get the outline; the cast in renderPass relies on this.
    boolean canInteract = entity instanceof EntityPlayer && !this.minecraft.gameOptions.hideGui;
    // Players without edit permission need a block hit that their held item can break or be placed
    // on, or, in spectator mode, a container block with an inventory tile entity.
    if (canInteract && !((EntityPlayer) entity).abilities.allowEdit) {
      ItemStack heldItem = ((EntityPlayer) entity).getHeldItem();
      if (this.minecraft.hitResult != null && this.minecraft.hitResult.type == EntityState.BLOCK) {
        GridVector pos = this.minecraft.hitResult.getBlockPos();
        BlockState2 state = this.minecraft.world.getBlockState(pos);
        Block block = state.getBlock();
        if (this.minecraft.playerController.getGameType() == GameMode.SPECTATOR) {
          canInteract = state.getBlock().isContainer() && this.minecraft.world.getTileEntity(pos) instanceof ItemInventory;
        } else {
          canInteract = heldItem != null && (heldItem.canDestroy(block) || heldItem.canPlaceOn(block));
        }
      }
    }
    return canInteract;
  }

  public void updateRenderStateTick(float partialTickFrame, long sliceNanos) {
    updateRenderState();
    boolean active = Display.isActive();
    // Losing focus with pause-on-lost-focus opens the pause menu after 500 ms, unless
    // release-on-escape is set and the right button is held.
    if (!active && this.minecraft.gameOptions.pauseOnLostFocus && (!this.minecraft.gameOptions.releaseOnEsc || !Mouse.isButtonDown(1))) {
      if (GameClient.getSystemTime() - this.systemTime > 500L) this.minecraft.openPauseMenu();
    } else {
      this.systemTime = GameClient.getSystemTime();
    }
    this.minecraft.profiler.startSection(MessageStrings.strings[~0x61cd & 0x332]);
    // On macOS the grabbed cursor is released, centred and re-grabbed if it has left the window.
    if (active && GameClient.isMacOs && this.minecraft.mouseGrabbed && !Mouse.isInsideWindow()) {
      Mouse.setGrabbed(false);
      Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
      Mouse.setGrabbed(true);
    }
    if (this.minecraft.mouseGrabbed && active && this.minecraft.context.renderer.updateOffsets()) {
      this.minecraft.mouseHelper.poll();
      // Same sensitivity curve as updateCamera: 0.5 sensitivity gives a factor of 1.0.
      float var4 = this.minecraft.gameOptions.mouseSensitivity * 0.6F + 0.2F;
      float var5 = var4 * var4 * var4 * 8.0F;
      float var6 = this.minecraft.mouseHelper.deltaX * var5;
      float var7 = this.minecraft.mouseHelper.deltaY * var5;
      int var8 = 1;
      if (this.minecraft.gameOptions.invertMouse) {
        var8 = -1;
      }
      // Smooth camera adds raw motion to the sums and turns by the smoothed speed times the
      // partial tick elapsed since the last frame, for example 0.3 to 0.7 applies 0.4 of a tick.
      if (this.minecraft.gameOptions.smoothCamera) {
        this.yawAccumulator += var6;
        this.smoothPitchSpeed += var7;
        float var9 = partialTickFrame - smoothCamPartialTicks;
        this.smoothCamPartialTicks = partialTickFrame;
        var6 = this.smoothYawSpeed * var9;
        var7 = this.smoothedPitchDelta * var9;
        // Inverted mouse only flips the pitch sign.
        this.minecraft.player.turn(var6, var7 * var8);
      } else {
        this.yawAccumulator = 0.0F;
        this.smoothPitchSpeed = 0.0F;
        this.minecraft.player.turn(var6, var7 * var8);
      }
    }
    this.minecraft.profiler.endSection();
    if (!this.minecraft.worldRenderPaused) {
      ResolutionScaler var13 = this.minecraft.context.session.worldState.customScaling.getBoolean() ? this.minecraft.context.getHud() : new ResolutionScaler(this.minecraft);
      int var14 = var13.getWidth();
      int var16 = var13.getHeight();
      // Mouse to scaled GUI coordinates, with y flipped because the mouse counts from the bottom;
      // for example display height 480, scaled height 240 and mouse y 0 gives 239.
      int var17 = Mouse.getX() * var14 / this.minecraft.displayWidth;
      int var18 = var16 - Mouse.getY() * var16 / this.minecraft.displayHeight - 1;
      int var19 = this.minecraft.gameOptions.framerateLimit;
      if (this.minecraft.world != null) {
        this.minecraft.profiler.startSection(ClientStringTable.strings[0x2571 & 0x4ab6]);
        // Target fps is the smaller of the measured fps and the limit, but at least 60.
        var19 = Math.max(Math.min(GameClient.getFps(), var19), 60);
        long var10 = System.nanoTime() - sliceNanos;
        // Chunk-update deadline is a quarter frame minus time already spent, never negative; at 60
        // fps that is 4,166,666 ns minus the elapsed time.
        long var22 = Math.max(1000000000 / var19 / 4 - var10, 0L);
        renderFrame(partialTickFrame, System.nanoTime() + var22);
        if (RenderHelper.programmableFboReady) {
          this.minecraft.renderUtil.renderEntityOutlineFramebuffer();
          // With a shader active and showHandItem set, the shader time is set inside a pushed
          // texture matrix.
          if (this.currentShader != null && this.showHandItem) {
            GlStateManager.matrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.loadIdentity();
            this.currentShader.setTime(partialTickFrame);
            GlStateManager.popMatrix();
          }
          // Rebinds the main framebuffer for the GUI.
          this.minecraft.getFramebuffer().bind(true);
        }
        this.minecraft.profiler.switchSection(ProfilerStrings.strings[0x3a5 & 0x1383]);
        // GUI and screen drawing is skipped when hideGui is on, unless a screen is open.
        if (!this.minecraft.gameOptions.hideGui || this.minecraft.currentScreen != null) {
          GlStateManager.alphaFunc(516, 0.1F);
          GlobalFlags.render(this, this.minecraft.entitySelector, partialTickFrame);
          if (this.minecraft.gameOptions.showDebugInfo && !this.minecraft.gameOptions.showDebugProfilerChart) {
            DisplayManager.showSplash();
          }
        }
        this.minecraft.profiler.endSection();
      } else {
        // Without a world only the viewport and 2D projection are set up for menus.
        GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        GlStateManager.matrixMode(5889);
        GlStateManager.loadIdentity();
        GlStateManager.matrixMode(5888);
        GlStateManager.loadIdentity();
        this.setupOverlayProjection();
        TileEntityRendererDispatcher.instance.textureManager = this.minecraft.getTextureManager();
      }
      if (this.minecraft.currentScreen != null) {
        // Depth is cleared so the screen draws over anything rendered before.
        GlStateManager.clear(256);
        try {
          this.minecraft.currentScreen.drawScreen(var17, var18, partialTickFrame);
        } catch (Throwable var21) {
          CrashReport var15 = CrashReport.createFrom(var21, MessageStrings.strings[0xab3 & 0x6233]);
          DebugReport category = var15.addCategory(MessageStrings.strings[0x637c & 0x2b7]);
          category.addSection(MessageStrings.strings[0x1b35 & ~0x39ca], new CurrentScreenDetail(this));
          category.addSection(MessageStrings.strings[~0x7889 & 0x123e], new MousePositionDetail(this, var17, var18));
          category.addSection(MessageStrings.strings[~0x35c0 & 0x337], new ScreenSizeDetail(this, var13));
          throw new WrappedException(var15);
        }
      }
    }
    // GL error checks and throttling run after everything has drawn.
    checkGlError();
    updateFpsThrottle();
    if (this.minecraft.gameOptions.recordDebug) this.minecraft.gameOptions.debugRecorded = true;
  }

  public void disableLightmap() {
    // Undoes setupTerrainTexture: texture unit 1 off, then back to unit 0.
    GlStateManager.activeTexture(RenderHelper.texture1Enum);
    GlStateManager.disableTexture2D();
    GlStateManager.activeTexture(RenderHelper.texture0Enum);
    if (DisplayManager.isShaderPackLoaded()) Shaders.disableLightmap();
  }

  /**
   * Speed-based FOV multiplier, kept within 0.1..1.5 by updateFovSmoothing.
   */
  private float fovScale;

  /**
   * Computes the fog and clear colour for this frame.
   */
  private void updateFogColor(float param1) {
    WorldRenderer world = this.minecraft.world;
    Entity entity = this.minecraft.getCameraEntity();
    // Blend towards sky colour shrinks as render distance grows: 8 chunks gives 1 - 0.4375^0.25,
    // about 0.19, and 32 chunks gives 0.
    float distanceBlend = 1.0F - (float) Math.pow(0.25F + 0.75F * this.minecraft.gameOptions.renderDistance / 32.0F, 0.25);
    Vec3 skyColor = ColorMapManager.getWaterColor(world.getSkyColor(this.minecraft.getCameraEntity(), param1), (World) world, this.minecraft.getCameraEntity());
    float skyRed = (float) skyColor.xCoord;
    float skyGreen = (float) skyColor.yCoord;
    float skyBlue = (float) skyColor.zCoord;
    Vec3 fogColor = ColorMapManager.getWeatherColor(world.getFogColor(param1), world, this.minecraft.getCameraEntity());
    this.fogRed = (float) fogColor.xCoord;
    this.fogGreen = (float) fogColor.yCoord;
    this.fogBlue = (float) fogColor.zCoord;
    if (this.minecraft.gameOptions.renderDistance >= 4) {
      // The sun direction is -X or +X depending on the sign of sin of the celestial angle; looking
      // towards it mixes in sunrise colours by their alpha.
      Vec3 sunDirection = MathHelper.sin(world.getCelestialAngleRadians(param1)) > 0.0F ? new Vec3(-1.0, 0.0, 0.0) : new Vec3(1.0, 0.0, 0.0);
      float facing = (float) entity.getLook(param1).dotProduct(sunDirection);
      if (facing < 0.0F) {
        facing = 0.0F;
      }
      if (facing > 0.0F) {
        float[] sunsetColors = world.provider.calcSunriseColors(world.getCelestialAngle(param1), param1);
        if (sunsetColors != null) {
          float blend = facing * sunsetColors[3];
          this.fogRed = this.fogRed * (1.0F - blend) + sunsetColors[0] * blend;
          this.fogGreen = this.fogGreen * (1.0F - blend) + sunsetColors[1] * blend;
          this.fogBlue = this.fogBlue * (1.0F - blend) + sunsetColors[2] * blend;
        }
      }
    }
    // Pulls the fog colour towards the sky colour by distanceBlend.
    this.fogRed += (skyRed - this.fogRed) * distanceBlend;
    this.fogGreen += (skyGreen - this.fogGreen) * distanceBlend;
    this.fogBlue += (skyBlue - this.fogBlue) * distanceBlend;
    float rain = world.getRainStrength(param1);
    // Full rain scales red and green by 0.5 and blue by 0.6; full thunder then halves all three.
    if (rain > 0.0F) {
      float redGreen = 1.0F - rain * 0.5F;
      float blue = 1.0F - rain * 0.4F;
      this.fogRed *= redGreen;
      this.fogGreen *= redGreen;
      this.fogBlue *= blue;
    }
    float thunder = world.getThunderStrength(param1);
    if (thunder > 0.0F) {
      float dim = 1.0F - thunder * 0.5F;
      this.fogRed *= dim;
      this.fogGreen *= dim;
      this.fogBlue *= dim;
    }
    Block block = ActiveRenderInfo.getActiveBlock(this.minecraft.world, entity, param1);
    // Inside a wall the fog takes the cloud colour; underwater it is blue lightened by respiration
    // unless the colour map supplies one; lava is fixed orange.
    if (this.insideWall) {
      Vec3 cloudColor = world.getCloudColour(param1);
      this.fogRed = (float) cloudColor.xCoord;
      this.fogGreen = (float) cloudColor.yCoord;
      this.fogBlue = (float) cloudColor.zCoord;
    } else if (block.getMaterial() == Material.WATER) {
      float respiration = EnchantmentHelper.getRespirationLevel(entity) * 0.2F;
      if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(KeyMapping.waterBreathingEffect)) {
        respiration = respiration * 0.3F + 0.6F;
      }
      this.fogRed = 0.02F + respiration;
      this.fogGreen = 0.02F + respiration;
      this.fogBlue = 0.2F + respiration;
      Vec3 underwaterColor = ColorMapManager.getFoliageColorVec(this.minecraft.world, this.minecraft.getCameraEntity().posX, this.minecraft.getCameraEntity().posY + 1.0, this.minecraft.getCameraEntity().posZ);
      if (underwaterColor != null) {
        this.fogRed = (float) underwaterColor.xCoord;
        this.fogGreen = (float) underwaterColor.yCoord;
        this.fogBlue = (float) underwaterColor.zCoord;
      }
    } else if (block.getMaterial() == Material.LAVA) {
      this.fogRed = 0.6F;
      this.fogGreen = 0.1F;
      this.fogBlue = 0.0F;
    }
    // Scaled by interpolated smoothed brightness from updateCamera.
    float brightness = this.lastBrightness + (this.smoothedBrightness - this.lastBrightness) * param1;
    this.fogRed *= brightness;
    this.fogGreen *= brightness;
    this.fogBlue *= brightness;
    double voidFactor = world.provider.getMovementFactor();
    // Camera height times the provider's movement factor; below 1 it darkens the colour by its
    // square, for example 0.5 gives 0.25.
    double voidFog = (entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * param1) * voidFactor;
    // This effect suppresses the void darkening entirely, fading back in over its last 20 ticks.
    if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(KeyMapping.resistanceEffect)) {
      int duration = ((LivingEntity) entity).getActivePotionEffect(KeyMapping.resistanceEffect).getDuration();
      if (duration < 20) {
        voidFog *= (double) (1.0F - duration / 20.0F);
      } else {
        voidFog = 0.0;
      }
    }
    if (voidFog < 1.0) {
      if (voidFog < 0.0) {
        voidFog = 0.0;
      }
      double squared = voidFog * voidFog;
      this.fogRed = (float) (this.fogRed * squared);
      this.fogGreen = (float) (this.fogGreen * squared);
      this.fogBlue = (float) (this.fogBlue * squared);
    }
    // Same darkening as the lightmap: 70 % red, 60 % green and blue at full strength.
    if (this.darkenFactor > 0.0F) {
      float darken = this.prevDarkenFactor + (this.darkenFactor - this.prevDarkenFactor) * param1;
      this.fogRed = this.fogRed * (1.0F - darken) + this.fogRed * 0.7F * darken;
      this.fogGreen = this.fogGreen * (1.0F - darken) + this.fogGreen * 0.6F * darken;
      this.fogBlue = this.fogBlue * (1.0F - darken) + this.fogBlue * 0.6F * darken;
    }
    // Same night-vision brightening as the lightmap: the brightest channel scales towards 1.
    if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(KeyMapping.nightVisionEffect)) {
      float nightVision = getDarkenFactor((LivingEntity) entity, param1);
      float scale = 1.0F / this.fogRed;
      if (scale > 1.0F / this.fogGreen) {
        scale = 1.0F / this.fogGreen;
      }
      if (scale > 1.0F / this.fogBlue) {
        scale = 1.0F / this.fogBlue;
      }
      this.fogRed = this.fogRed * (1.0F - nightVision) + this.fogRed * scale * nightVision;
      this.fogGreen = this.fogGreen * (1.0F - nightVision) + this.fogGreen * scale * nightVision;
      this.fogBlue = this.fogBlue * (1.0F - nightVision) + this.fogBlue * scale * nightVision;
    }
    // The fog colour becomes the clear colour, with alpha 0.
    Shaders.setClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0F);
  }

  private void updateFovSmoothing() {
    float target = 1.0F;
    // Player cameras supply a speed factor; other entities aim for 1.
    if (this.minecraft.getCameraEntity() instanceof ClientPlayer) {
      target = ((ClientPlayer) this.minecraft.getCameraEntity()).getSpeedFactor();
    }
    this.lastFovScale = this.fovScale;
    // Halves the gap each tick, for example from 1.0 to a target of 1.2 gives 1.1, then 1.15.
    this.fovScale += (target - this.fovScale) * 0.5F;
    if (this.fovScale > 1.5F) {
      this.fovScale = 1.5F;
    }
    if (this.fovScale < 0.1F) {
      this.fovScale = 0.1F;
    }
  }

  public void loadShader(ResourceLocation location) {
    if (RenderHelper.isFboAvailable()) {
      try {
        // On success the shader is resized to the display and showHandItem is set.
        this.currentShader = new SpriteAtlas(this.minecraft.getTextureManager(), this.resourceManager, this.minecraft.getFramebuffer(), location);
        this.currentShader.resize(this.minecraft.displayWidth, this.minecraft.displayHeight);
        this.showHandItem = true;
      } catch (IOException | JsonSyntaxException var3) {
        logger.warn(ClientStringTable.strings[~0x3c91 & 0x36f] + location, var3);
        this.shaderIndex = shaderCount;
        this.showHandItem = false;
      }
    }
  }

  public MapTextureCache getLightmapRenderer() {
    return this.lightmapRenderer;
  }

  private void renderPass(int particles, float partialTicks, long sliceNanos) {
    boolean shaders = DisplayManager.isShaderPackLoaded();
    if (shaders) Shaders.beginRender();
    final RenderGlobal ms = this.minecraft.renderUtil;
    final ParticleManager particleManager = this.minecraft.particleManager;
    // Computed once before drawing; it is true only for a player camera, which makes the
    // EntityPlayer casts below hold.
    boolean canInteract = this.isTargetingInteractable();
    GlStateManager.enableCull();
    this.minecraft.profiler.switchSection(SectionStrings.strings[0xffa & ~0x7d0d]);
    if (shaders) Shaders.setViewport();
    else GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
    // Fog colour is computed before the clear because it also sets the clear colour.
    this.updateFogColor(partialTicks);
    // Clears colour and depth.
    GlStateManager.clear(16640);
    if (shaders) Shaders.clearRenderBuffer();
    this.minecraft.profiler.switchSection(ClientStringTable.strings[0xf7f & 0x1377]);
    this.setupCameraProjection(partialTicks);
    if (shaders) Shaders.setCamera(partialTicks);
    ActiveRenderInfo.updateRenderInfo(this.minecraft.player, this.minecraft.gameOptions.thirdPersonView == 2);
    this.minecraft.profiler.switchSection(MessageStrings.strings[0xaf9 & 0x323e]);
    ClippingHelper.getInstance();
    this.minecraft.profiler.switchSection(ClientStringTable.strings[0x6f79 & 0x379]);
    // Frustum placed at the camera's interpolated position for terrain and entity culling.
    final FrustumCuller ag = new FrustumCuller();
    final Entity renderViewEntity = this.minecraft.getCameraEntity();
    final double double1 = renderViewEntity.lastTickPosX + (renderViewEntity.posX - renderViewEntity.lastTickPosX) * partialTicks;
    final double double2 = renderViewEntity.lastTickPosY + (renderViewEntity.posY - renderViewEntity.lastTickPosY) * partialTicks;
    final double double3 = renderViewEntity.lastTickPosZ + (renderViewEntity.posZ - renderViewEntity.lastTickPosZ) * partialTicks;
    if (shaders) ShaderRenderHooks.setFrustumPosition(ag, double1, double2, double3);
    else ag.setPosition(double1, double2, double3);
    // The sky is drawn with sky fog only when one of these display settings is on and the shader
    // does not suppress the hand pass.
    if (!DisplayManager.isLightingOn() && !DisplayManager.isAllowedPack() && !DisplayManager.isStarsEnabled() || Shaders.noHandRender) {
      GlStateManager.disableBlend();
    } else {
      this.setupFog(-1, partialTicks);
      this.minecraft.profiler.switchSection(MessageStrings.strings[~0x6dc0 & 0x2a39]);
      GlStateManager.matrixMode(5889);
      GlStateManager.loadIdentity();
      Project.gluPerspective(this.getFov(partialTicks, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
      GlStateManager.matrixMode(5888);
      if (shaders) Shaders.beginSky();
      ms.renderSky(partialTicks, particles);
      if (shaders) Shaders.endSky();
      GlStateManager.matrixMode(5889);
      GlStateManager.loadIdentity();
      Project.gluPerspective(this.getFov(partialTicks, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
      GlStateManager.matrixMode(5888);
    }
    this.setupFog(0, partialTicks);
    GlStateManager.shadeModel(7425);
    // Clouds are drawn before terrain when the eye is below cloud height (128 + 128 *
    // cloudOffset), and after translucent blocks otherwise.
    if (renderViewEntity.posY + renderViewEntity.getEyeHeight() < 128.0 + this.minecraft.gameOptions.cloudOffset * 128.0F) {
      this.renderCloudsAndEffects(ms, partialTicks, particles);
    }
    this.minecraft.profiler.switchSection(MessageStrings.strings[0xbbe & 0x527b]);
    this.setupFog(0, partialTicks);
    this.minecraft.getTextureManager().bindTexture(TextureAtlas.LOCATION);
    GlLighting.disableItemLighting();
    this.minecraft.profiler.switchSection(MessageStrings.strings[0x27b & 0x533b]);
    // The frame counter is post-incremented so each pass gives setupTerrain a new value.
    if (shaders) ShaderRenderHooks.setupTerrain(ms, renderViewEntity, partialTicks, ag, this.frameCounter++, this.minecraft.player.isSneaking());
    else ms.setupTerrain(renderViewEntity, partialTicks, ag, this.frameCounter++, this.minecraft.player.isSneaking());
    // Chunk builds run only in passes 0 and 2, bounded by sliceNanos.
    if (particles == 0 || particles == 2) {
      this.minecraft.profiler.switchSection(MessageStrings.strings[~0x1cc1 & 0xafd]);
      this.minecraft.renderUtil.updateChunks(sliceNanos);
    }
    this.minecraft.profiler.switchSection(MessageStrings.strings[~0x5d00 & 0x1a3d]);
    GlStateManager.matrixMode(5888);
    GlStateManager.pushMatrix();
    // Solid blocks draw without alpha test; cutout layers turn it back on.
    GlStateManager.disableAlpha();
    if (shaders) ShaderRenderHooks.beginSolid();
    ms.renderBlockLayer(EnumBlockRenderType.SOLID, partialTicks, particles, renderViewEntity);
    GlStateManager.enableAlpha();
    if (shaders) ShaderRenderHooks.beginCutout();
    ms.renderBlockLayer(EnumBlockRenderType.CUTOUT, partialTicks, particles, renderViewEntity);
    // The atlas filter is changed for the mipped cutout layer and restored right after.
    this.minecraft.getTextureManager().getTexture(TextureAtlas.LOCATION).setFilter(false, false);
    if (shaders) ShaderRenderHooks.beginCutoutMipped();
    ms.renderBlockLayer(EnumBlockRenderType.CUTOUT_MIPPED, partialTicks, particles, renderViewEntity);
    this.minecraft.getTextureManager().getTexture(TextureAtlas.LOCATION).reapplyFilter();
    if (shaders) ShaderRenderHooks.endTerrain();
    GlStateManager.shadeModel(7424);
    GlStateManager.alphaFunc(516, 0.1F);
    GlStateManager.matrixMode(5888);
    GlStateManager.popMatrix();
    GlStateManager.pushMatrix();
    // Entities draw with item lighting inside their own matrix push.
    GlLighting.setupLighting();
    this.minecraft.profiler.switchSection(ContainerKeys.strings[0x418c & 0x1d2e]);
    ms.renderEntities(renderViewEntity, ag, partialTicks);
    GlLighting.disableItemLighting();
    this.disableLightmap();
    GlStateManager.matrixMode(5888);
    GlStateManager.popMatrix();
    GlStateManager.pushMatrix();
    // Underwater, the selection box is drawn inside a pushed matrix; above water it is drawn
    // afterwards, so at most one of the two runs.
    if (this.minecraft.hitResult != null && renderViewEntity.isInsideOfMaterial(Material.WATER) && canInteract) {
      final EntityPlayer player = (EntityPlayer) renderViewEntity;
      GlStateManager.disableAlpha();
      this.minecraft.profiler.switchSection(StringTable.strings[~0x6c90 & 0x27cf]);
      if (!this.minecraft.gameOptions.hideGui) {
        ms.drawSelectionBox(player, this.minecraft.hitResult, partialTicks);
      }
      GlStateManager.enableAlpha();
    }
    GlStateManager.matrixMode(5888);
    GlStateManager.popMatrix();
    if (canInteract && this.minecraft.hitResult != null && !renderViewEntity.isInsideOfMaterial(Material.WATER)) {
      final EntityPlayer player = (EntityPlayer) renderViewEntity;
      GlStateManager.disableAlpha();
      this.minecraft.profiler.switchSection(StringTable.strings[~0x5c20 & 0x34f]);
      if (!this.minecraft.gameOptions.hideGui) {
        ms.drawSelectionBox(player, this.minecraft.hitResult, partialTicks);
      }
      GlStateManager.enableAlpha();
    }
    // Block breaking textures are drawn with additive blending and the same filter change.
    if (!ms.damagedBlocks.isEmpty()) {
      this.minecraft.profiler.switchSection(MessageStrings.strings[~0x7d81 & 0x723e]);
      GlStateManager.enableBlend();
      GlStateManager.blendFunc(770, 1, 1, 0);
      this.minecraft.getTextureManager().getTexture(TextureAtlas.LOCATION).setFilter(false, false);
      ms.drawBlockDamageTexture(BufferedRenderer.getDefault(), BufferedRenderer.getDefault().getBuffer(), renderViewEntity, partialTicks);
      this.minecraft.getTextureManager().getTexture(TextureAtlas.LOCATION).reapplyFilter();
      GlStateManager.disableBlend();
    }
    GlStateManager.blendFunc(770, 771, 1, 0);
    GlStateManager.disableBlend();
    // Lit particles sample the lightmap, so it is bound first.
    this.setupTerrainTexture();
    this.minecraft.profiler.switchSection(MessageStrings.strings[0xe7f & 0x733f]);
    if (shaders) Shaders.beginLitParticles();
    particleManager.renderLitParticles(renderViewEntity, partialTicks);
    GlLighting.disableItemLighting();
    this.setupFog(0, partialTicks);
    this.minecraft.profiler.switchSection(MessageStrings.strings[0x4a45 & 0x2d2]);
    if (shaders) Shaders.beginParticles();
    particleManager.renderAll(renderViewEntity, partialTicks);
    if (shaders) Shaders.endParticles();
    this.disableLightmap();
    // Depth writes are off for weather, so rain quads do not hide what is behind them.
    GlStateManager.depthMask(false);
    GlStateManager.enableCull();
    this.minecraft.profiler.switchSection(StringTable5.strings[0x9df & 0x214f]);
    if (shaders) Shaders.beginWeather();
    this.renderPrecipitation(partialTicks);
    if (shaders) Shaders.endWeather();
    GlStateManager.depthMask(true);
    // World border draws with depth writes back on.
    ms.renderWorldBorder(renderViewEntity, partialTicks);
    if (shaders) {
      ShaderRenderHooks.renderDeferred(this, partialTicks);
      Shaders.endDeferred();
    }
    GlStateManager.disableBlend();
    GlStateManager.enableCull();
    GlStateManager.blendFunc(770, 771, 1, 0);
    GlStateManager.alphaFunc(516, 0.1F);
    this.setupFog(0, partialTicks);
    GlStateManager.enableBlend();
    // Translucent blocks draw last among the world layers, blended and without depth writes.
    GlStateManager.depthMask(false);
    this.minecraft.getTextureManager().bindTexture(TextureAtlas.LOCATION);
    GlStateManager.shadeModel(7425);
    this.minecraft.profiler.switchSection(MessageStrings.strings[0x16c7 & 0x2241]);
    if (shaders) Shaders.beginWater();
    ms.renderBlockLayer(EnumBlockRenderType.TRANSLUCENT, partialTicks, particles, renderViewEntity);
    if (shaders) Shaders.endWater();
    GlStateManager.shadeModel(7424);
    GlStateManager.depthMask(true);
    GlStateManager.enableCull();
    GlStateManager.disableBlend();
    GlStateManager.disableFog();
    if (renderViewEntity.posY + renderViewEntity.getEyeHeight() >= 128.0 + this.minecraft.gameOptions.cloudOffset * 128.0F) {
      this.minecraft.profiler.switchSection(MessageStrings.strings[0x524a & 0x2ac3]);
      this.renderCloudsAndEffects(ms, partialTicks, particles);
    }
    // Extra entity layers render when the layer module is flagged, using the client timer's
    // partial ticks.
    if (LayerRenderModule.INSTANCE.isFlagged()) {
      for (final CacheEntry3 entityLayer : this.minecraft.context.inputHandler.getFilteredEntries()) {
        this.minecraft.context.inputHandler.renderEntry(entityLayer, this.minecraft.tickTimer.partialTicks);
      }
    }
    this.minecraft.profiler.switchSection(MessageStrings.strings[0x5f4b & ~0x7dac]);
    // Depth is cleared before the hand so it is never hidden by world geometry.
    if (this.renderHand && !Shaders.noHandRender) {
      if (shaders) {
        ShaderRenderHooks.renderHandFirstPass(this, partialTicks);
        Shaders.beginHand();
      }
      GlStateManager.clear(256);
      if (shaders) ShaderRenderHooks.renderHandSecondPass(this, partialTicks);
      else this.renderWorldPass(partialTicks);
    }
    if (shaders) Shaders.endRender();
  }

  /**
   * Spawns rain splash and smoke particles around the viewer and plays the rain sound.
   */
  private void updateAmbientParticles() {
    float var3 = this.minecraft.world.getRainStrength(1.0F);
    // Without mipmapping, the particle rate is halved.
    if (!DisplayManager.isMipmapOn()) {
      var3 /= 2.0F;
    }
    if (var3 != 0.0F && DisplayManager.isAlwaysOnTop()) {
      // Seeding from ticks makes positions repeatable within a tick.
      this.random.setSeed((long) this.ticks * 312987231L);
      final Entity var4 = this.minecraft.getCameraEntity();
      final WorldRenderer var5 = this.minecraft.world;
      final GridVector gridPos = new GridVector(var4);
      final int var7 = 10;
      double var8 = 0.0D;
      double var10 = 0.0D;
      double var12 = 0.0D;
      int var14 = 0;
      // Particle count is 100 times strength squared, for example 100 at full rain; density 1
      // halves it and density 2 disables it.
      int var15 = (int) (100.0F * var3 * var3);
      if (this.minecraft.gameOptions.particleDensity == 1) {
        var15 >>= 1;
      } else if (this.minecraft.gameOptions.particleDensity == 2) {
        var15 = 0;
      }
      for (int var16 = 0; var16 < var15; ++var16) {
        // Each sample picks a column within -9..9 blocks on x and z and takes its top block.
        GridVector var17 = var5.getTopBlockPos(gridPos.offset(this.random.nextInt(var7) - this.random.nextInt(var7), 0, this.random.nextInt(var7) - this.random.nextInt(var7)));
        BiomeId var18 = var5.getBiome(var17);
        GridVector var19 = var17.down();
        Block var20 = var5.getBlockState(var19).getBlock();
        // Only within 10 blocks vertically, in rain biomes, and at a temperature of at least 0.15.
        if (var17.getY() <= gridPos.getY() + var7 && var17.getY() >= gridPos.getY() - var7 && var18.canSpawnRain() && var18.getTemperature(var17) >= 0.15F) {
          double var21 = this.random.nextDouble();
          double var23 = this.random.nextDouble();
          // Lava below the column gives smoke; any other non-air block gets a drop and counts as a
          // splash.
          if (var20.getMaterial() == Material.LAVA) {
            this.minecraft.world.spawnParticle(ParticleType.SMOKE_NORMAL, var17.getX() + var21, var17.getY() + 0.1F - var20.getMinY(), var17.getZ() + var23, 0.0D, 0.0D, 0.0D, new int[0]);
          } else if (var20.getMaterial() != Material.AIR) {
            var20.onNeighborChange((IBlockAccess) var5, var19);
            ++var14;
            // Keeps each splash position with probability 1/count, so the sound position is a
            // uniform pick among splashes.
            if (this.random.nextInt(var14) == 0) {
              var8 = var19.getX() + var21;
              var10 = var19.getY() + 0.1F + var20.getMaxY() - 1.0D;
              var12 = var19.getZ() + var23;
            }
            this.minecraft.world.spawnParticle(ParticleType.WATER_DROP, var19.getX() + var21, var19.getY() + 0.1F + var20.getMaxY(), var19.getZ() + var23, 0.0D, 0.0D, 0.0D, new int[0]);
          }
        }
      }
      // The sound plays when a random 0..2 is below the counter, then the counter resets, so plays
      // are spaced out over ticks.
      if (var14 > 0 && this.random.nextInt(3) < this.rainTimer++) {
        this.rainTimer = 0;
        // A sound above the viewer while the column overhead is covered uses the quieter,
        // lower-pitch variant.
        if (var10 > gridPos.getY() + 1 && var5.getTopBlockPos(gridPos).getY() > MathHelper.floor(gridPos.getY())) {
          this.minecraft.world.playSound(var8, var10, var12, MessageStrings.strings[0xe4c & 0x4355], 0.1F, 0.5F, false);
        } else {
          this.minecraft.world.playSound(var8, var10, var12, MessageStrings.strings[~0x3c3b & 0x245], 0.2F, 1.0F, false);
        }
      }
    }
  }

  /**
   * Disposes any shader and returns shaderIndex to the sentinel, so toggling starts from the first
   * location.
   */
  public void clearShader() {
    if (this.currentShader != null) {
      this.currentShader.dispose();
    }
    this.currentShader = null;
    this.shaderIndex = shaderCount;
  }
}
