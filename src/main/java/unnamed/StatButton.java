/*
 * A button that shows a StatType's translated name and its current value read from Shaders. The
 * constructor builds the label once; updateTooltip rebuilds the displayed label after the value
 * has changed.
 */
package unnamed;

public class StatButton extends GuiButton {
    private final StatType type;

    /**
     * The label is the translated stat name, a separator and the current value read from
     * Shaders. Any stat without its own case is formatted by Shaders.getOptionText.
     */
    private static String describeStat(StatType stat) {
        String text = I18n.translate(stat.getNameKey()) + StringTable2.strings[0x475d & 0x2159];
        // Each case pairs a Shaders field with the SubScreen formatter or display name used for
        // it; the default delegates to Shaders.getOptionText.
        switch (stat) {
            case RESET:
                return text + SubScreen.getModeLabel(Shaders.mode);
            case FAST_RENDER:
                return text + SubScreen.getToggleLabel(Shaders.fastRender);
            case DYNAMIC_LIGHTS:
                return text + SubScreen.getToggleLabel(Shaders.dynamicLights);
            case RENDER_SCALE:
                return text + SubScreen.getScaleLabel(Shaders.renderScale);
            case SHADOW_SCALE:
                return text + SubScreen.getScaleLabel(Shaders.shadowRenderScale);
            case BLUR:
                return text + SubScreen.getSmallLabel(Shaders.blurRadius);
            case FLAG_A:
                return text + SubScreen.getToggleLabel(Shaders.flagA);
            case PRESET_A:
                return text + Shaders.presetA.getDisplayName();
            case PRESET_B:
                return text + Shaders.presetB.getDisplayName();
            case FLAG_B_SET:
                return text + SubScreen.getToggleLabel(Shaders.flagB);
            case FALLBACK_TOGGLE:
                return text + SubScreen.getToggleLabel(Shaders.fallbackToggle);
            default:
                return text + Shaders.getOptionText(stat);
        }
    }

    public StatType getType() {
        return this.type;
    }

    public StatButton(StatType type, int x, int y, int width, int height) {
        // The ordinal becomes the button id. describeStat is static because the label is needed
        // inside the super call, before this.type is assigned.
        super(type.ordinal(), x, y, width, height, describeStat(type));
        this.type = type;
    }

    public void updateTooltip() {
        // Replaces the visible label, not a separate tooltip, with freshly read values.
        this.displayString = describeStat(this.type);
    }
}
