package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The resource pack's custom item rules as the renderers see them: replacement item models,
 * custom armour textures and custom glints. The renderers ask only while custom items are enabled
 * (DisplayManager.isDoubleBuffer()). With nothing loaded every answer is the vanilla one: no
 * custom texture or glint, the normal glint drawn, models unchanged.
 */
public class CustomItems {
    private static final Map<ChunkView, ChunkView> modelOverrides = new IdentityHashMap<>();
    private static boolean customArmorTextures = false;
    private static boolean customArmorGlints = false;
    private static boolean customItemGlints = false;
    private static boolean glintEnabled = true;

    /** Forgets every loaded rule, back to the vanilla answers. */
    public static void clear() {
        modelOverrides.clear();
        customArmorTextures = false;
        customArmorGlints = false;
        customItemGlints = false;
        glintEnabled = true;
    }

    /**
     * Records what a loaded pack provides. glint false turns the enchantment glint off altogether.
     */
    public static void update(boolean armorTextures, boolean armorGlints, boolean itemGlints, boolean glint) {
        customArmorTextures = armorTextures;
        customArmorGlints = armorGlints;
        customItemGlints = itemGlints;
        glintEnabled = glint;
    }

    /** Registers a replacement for one baked item model; null removes it. */
    public static void setOverrideModel(ChunkView model, ChunkView replacement) {
        if (replacement == null) {
            modelOverrides.remove(model);
        } else {
            modelOverrides.put(model, replacement);
        }
    }

    /** The replacement model, or the given model itself when the pack has none for it. */
    public static ChunkView getOverrideModel(ChunkView model) {
        ChunkView replacement = modelOverrides.get(model);
        return replacement != null ? replacement : model;
    }

    /** True when the pack binds its own armour textures, so the vanilla texture is not bound. */
    public static boolean hasCustomArmorTexture() {
        return customArmorTextures;
    }

    /** True when the pack draws its own glint on armour, replacing the vanilla one. */
    public static boolean hasCustomArmorGlint() {
        return customArmorGlints;
    }

    /** True when the pack draws its own glint on items, replacing the vanilla one. */
    public static boolean hasCustomGlint() {
        return customItemGlints;
    }

    /** False when the pack turns the enchantment glint off. */
    public static boolean useGlint() {
        return glintEnabled;
    }

    /** True when the vanilla item glint is still drawn: the glint is on and not replaced. */
    public static boolean useDefaultGlint() {
        return glintEnabled && !customItemGlints;
    }
}
