package unnamed;

public class StatButton extends GuiButton {
    private final StatType type;

    /**
     * The label is the translated stat name, a separator and the current value read from
     * ShadeConstants. Any stat without its own case is formatted by ShadeConstants.getOptionText.
     */
    private static String describeStat(StatType stat) {
        String text = I18n.translate(stat.getNameKey()) + StringTable2.strings[0x475d & 0x2159];
        switch (stat) {
            case MODE:
                return text + SubScreen.getModeLabel(ShadeConstants.mode);
            case MAIN_TOGGLE:
                return text + SubScreen.getToggleLabel(ShadeConstants.mainToggle);
            case EXTRA_TOGGLE:
                return text + SubScreen.getToggleLabel(ShadeConstants.extraToggle);
            case MAIN_SCALE:
                return text + SubScreen.getScaleLabel(ShadeConstants.mainScale);
            case EXTRA_SCALE:
                return text + SubScreen.getScaleLabel(ShadeConstants.extraScale);
            case FINE_VALUE:
                return text + SubScreen.getSmallLabel(ShadeConstants.fineValue);
            case DETAIL_TOGGLE:
                return text + SubScreen.getToggleLabel(ShadeConstants.detailToggle);
            case MAIN_CHOICE:
                return text + ShadeConstants.mainChoice.getDisplayName();
            case EXTRA_CHOICE:
                return text + ShadeConstants.extraChoice.getDisplayName();
            case OPTIONAL_TOGGLE:
                return text + SubScreen.getToggleLabel(ShadeConstants.optionalToggle);
            case FALLBACK_TOGGLE:
                return text + SubScreen.getToggleLabel(ShadeConstants.fallbackToggle);
            default:
                return text + ShadeConstants.getOptionText(stat);
        }
    }

    public StatType getType() {
        return this.type;
    }

    public StatButton(StatType type, int x, int y, int width, int height) {
        // The button id is the enum ordinal, so reordering StatType changes the ids. The label is
        // fixed here and changes only when updateTooltip is called.
        super(type.ordinal(), x, y, width, height, describeStat(type));
        this.type = type;
    }

    public void updateTooltip() {
        this.displayString = describeStat(this.type);
    }
}
