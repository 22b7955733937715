/*
 * An IconButton2 that also exposes its GameSettingOption through ContextProvider, so callers can
 * ask which option it edits.
 */
package unnamed;

public class OptionSliderButton extends IconButton2 implements ContextProvider {
    private final GameSettingOption option;

    @Override
    public GameSettingOption getContext() {
        return this.option;
    }

    public OptionSliderButton(int id, int x, int y, GameSettingOption option, String text) {
        super(id, x, y, option, text);
        this.option = option;
    }
}
