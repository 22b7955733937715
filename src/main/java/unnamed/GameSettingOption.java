package unnamed;

/**
 * The game options that the settings screens show. A float option is a slider over
 * valueMin..valueMax, snapped to valueStep when that is above 0; a boolean option is an on/off
 * button; the others cycle through named values. The order gives the ids, which are also the
 * button ids of the option buttons.
 */
public enum GameSettingOption {
    AMBIENT_OCCLUSION(false, false),
    ANISOTROPIC_FILTERING(false, false),
    ANISOTROPIC_LEVELS(true, false, 1.0F, 16.0F, 1.0F),
    ANTI_ALIAS(false, false),
    CHAT_HEIGHT_FOCUSED(true, false, 0.0F, 1.0F, 0.0F),
    CHAT_HEIGHT_UNFOCUSED(true, false, 0.0F, 1.0F, 0.0F),
    CHAT_OPACITY(true, false, 0.0F, 1.0F, 0.0F),
    CHAT_VISIBILITY(false, false),
    CHAT_WIDTH(true, false, 0.0F, 1.0F, 0.0F),
    CHUNK_UPDATES(false, false),
    CLOUDS_MODE(false, false),
    CLOUD_MODE(false, false),
    ENABLE_RESOURCE_PACKS(false, false),
    ENTITY_DETAIL(false, false),
    ENTITY_DISTANCE_LIMIT(false, false),
    ENTITY_SHADOWS(false, false),
    FANCY_CLOUDS(false, false),
    FANCY_FOG(false, false),
    FORCE_UNICODE(false, true),
    FOV(true, false, 30.0F, 110.0F, 1.0F),
    FRAMERATE_LIMIT(true, false, 0.0F, 260.0F, 10.0F),
    FULLSCREEN(false, true),
    GAMMA(true, false, 0.0F, 1.0F, 0.0F),
    GRAPHICS_MODE(false, false),
    GRAPHICS_QUALITY(true, false, 0.0F, 3.0F, 1.0F),
    GUI_MODE(false, false),
    GUI_SCALE(false, false),
    ITEM_FRAME_MODE(false, false),
    MASTER_VOLUME(true, false, 0.0F, 1.0F, 0.0F),
    MIPMAP_LEVEL(true, false, 0.0F, 4.0F, 1.0F),
    MOUSE_SENSITIVITY(true, false, 0.0F, 1.0F, 0.0F),
    MULTISAMPLE_LEVEL(true, false, 0.0F, 16.0F, 1.0F),
    MUSIC_VOLUME(true, false, 0.0F, 1.0F, 0.0F),
    OVERLAY_OPACITY(false, false),
    PARTICLE_LEVEL(false, false),
    PARTICLE_SOUNDS(false, false),
    PERSPECTIVE(false, false),
    REDUCED_DEBUG_INFO(false, false),
    REDUCE_MOTION(false, true),
    RENDER_DISTANCE(true, false, 2.0F, 16.0F, 1.0F),
    RENDER_SCALE(true, false, 0.0F, 4.0F, 0.0F),
    ROTATION_MODE(false, false),
    SHADER_PACK(true, false, 0.0F, 1.0F, 1.0F),
    SHADOW_MODE(false, false),
    SHOW_ACTION_BAR(false, false),
    SHOW_BLOCK_ENTITIES(false, true),
    SHOW_BLOCK_OUTLINE(false, false),
    SHOW_BOSS_BARS(false, false),
    SHOW_CAPES(false, true),
    SHOW_CHAT_BACKGROUND(false, false),
    SHOW_CHAT_COLORS(false, false),
    SHOW_CLOUDS(false, false),
    SHOW_COMPASS(false, true),
    SHOW_CROSSHAIR(false, false),
    SHOW_DAMAGE_FLASH(false, true),
    SHOW_DECORATIONS(false, false),
    SHOW_FOG(false, false),
    SHOW_FPS(false, false),
    SHOW_HEALTH(false, false),
    SHOW_HEARTS(false, false),
    SHOW_HUD_OVERLAY(false, true),
    SHOW_HUNGER(false, false),
    SHOW_ITEM_FRAME(false, false),
    SHOW_MINI_MAP(false, false),
    SHOW_NOTIFICATIONS(false, true),
    SHOW_PLAYER_INFO(false, true),
    SHOW_PLAYER_NAMES(false, false),
    SHOW_REFLECTIONS(false, false),
    SHOW_RIDING_HUD(false, true),
    SHOW_SCOREBOARD(false, false),
    SHOW_SCOREBOARD2(false, false),
    SHOW_SKY(false, false),
    SHOW_SNOW(false, false),
    SHOW_SOUND_DEBUG(false, false),
    SHOW_STARS(false, false),
    SHOW_SUBTITLES(false, false),
    SHOW_SUN(false, false),
    SHOW_TOUCH_HUD(false, true),
    SHOW_TREES(false, false),
    SHOW_VSYNC_INFO(false, true),
    SHOW_VSYNC_INFO2(false, false),
    SHOW_WATER(false, false),
    SHOW_WEATHER(false, false),
    SIMPLIFIED_HUD(false, false),
    SMOOTH_LIGHTING(false, true),
    SPAWN_LOCATION(false, false),
    TAB_COMPLETION(false, true),
    TEXTURE_QUALITY(false, false),
    TEXT_BACKGROUND_OPACITY(true, false, 0.0F, 1.0F, 0.0F),
    THREAD_PRIORITY(false, false),
    UNICODE_FONT(false, false),
    UNUSED_FLAG_K(false, false),
    VIEW_BOBBING(false, false),
    VSYNC(false, true),
    WEATHER_MODE(false, false),
    CHAT_LINKS(false, true),
    CHAT_LINKS_PROMPT(false, true),
    TOUCHSCREEN(false, true);

    private final boolean isFloat;
    private final boolean isBoolean;
    public float valueMin;
    public float valueMax;
    private final float valueStep;

    private GameSettingOption(boolean isFloat, boolean isBoolean) {
        this(isFloat, isBoolean, 0.0F, 1.0F, 0.0F);
    }

    private GameSettingOption(boolean isFloat, boolean isBoolean, float valueMin, float valueMax, float valueStep) {
        this.isFloat = isFloat;
        this.isBoolean = isBoolean;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.valueStep = valueStep;
    }

    /** The option with this id, or null. */
    public static GameSettingOption byId(int id) {
        for (GameSettingOption option : values()) {
            if (option.getId() == id) {
                return option;
            }
        }

        return null;
    }

    public int getId() {
        return this.ordinal();
    }

    public boolean isFloatOption() {
        return this.isFloat;
    }

    public boolean isBooleanOption() {
        return this.isBoolean;
    }

    /**
     * The language key of the label. The real keys are not in the project; each option keeps a
     * distinct placeholder made of the class and constant name.
     */
    public String getTranslationKey() {
        return "'" + GameSettingOption.class.getSimpleName() + "." + this.name() + "'";
    }

    public float getValueMax() {
        return this.valueMax;
    }

    public void setValueMax(float valueMax) {
        this.valueMax = valueMax;
    }

    /** The value as a 0..1 slider position. Example: FOV 70 over 30..110 gives 0.5. */
    public float normalizeValue(float value) {
        return MathHelper.clamp((this.snapToStepClamp(value) - this.valueMin) / (this.valueMax - this.valueMin), 0.0F, 1.0F);
    }

    /** The value at a 0..1 slider position, snapped and clamped to the range. */
    public float denormalizeValue(float value) {
        return this.snapToStepClamp(this.valueMin + (this.valueMax - this.valueMin) * MathHelper.clamp(value, 0.0F, 1.0F));
    }

    private float snapToStepClamp(float value) {
        value = this.snapToStep(value);
        return MathHelper.clamp(value, this.valueMin, this.valueMax);
    }

    private float snapToStep(float value) {
        if (this.valueStep > 0.0F) {
            value = this.valueStep * (float) Math.round(value / this.valueStep);
        }

        return value;
    }
}
