package unnamed;

/**
 * Clickable button paired with a boolean-valued setting; added to a panel's button list.
 */
public class OptionButton extends SliderButton implements ContextProvider {
    /**
     * Also returned by getContext, so a tooltip or other ContextProvider user sees the same
     * option.
     */
    private final GameSettingOption option;

    @Override
    public GameSettingOption getContext() {
        return this.option;
    }

    public OptionButton(int buttonId, int x, int y, GameSettingOption option) {
        super(buttonId, x, y, option);
        this.option = option;
    }
}
