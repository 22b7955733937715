/*
 * Edits the game options listed in OPTION_BUTTONS. initGui lays out one slider or toggle button
 * per option in a two-column grid, plus a done button. A click updates gameSettings and relabels
 * the button, and done saves the options and returns to the parent screen.
 */
package unnamed;

public class OptionsScreen2 extends BaseScreen {
    /**
     * The array order sets each button's position in the grid.
     */
    private static final GameSettingOption[] OPTION_BUTTONS = new GameSettingOption[]{GameSettingOption.SPAWN_LOCATION, GameSettingOption.SHOW_CHAT_COLORS, GameSettingOption.CHAT_LINKS, GameSettingOption.TEXT_BACKGROUND_OPACITY, GameSettingOption.CHAT_LINKS_PROMPT, GameSettingOption.CHAT_OPACITY, GameSettingOption.CHAT_HEIGHT_FOCUSED, GameSettingOption.CHAT_HEIGHT_UNFOCUSED, GameSettingOption.CHAT_WIDTH, GameSettingOption.REDUCED_DEBUG_INFO};
    private final BaseScreen parent;
    private String title;
    private final GameOptions gameSettings;

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.enabled) {
            // Only IconButton2 option buttons are stepped by one here; the label is then read
            // again for the option whose id matches the button id.
            if (button.buttonId < 100 && button instanceof IconButton2) {
                gameSettings.applyIntOption(((IconButton2) button).getIcon(), 1);
                button.displayString = gameSettings.getDisplayString(GameSettingOption.byId(button.buttonId));
            }
            if (button.buttonId == 200) {
                gameSettings.saveOptions();
                game.setScreen(parent);
            }
        }
    }

    @Override
    public void initGui() {
        int i = 0;
        title = I18n.translate(StringTable2.strings[0x15d4 & 0x15d]);
        for (GameSettingOption option : OPTION_BUTTONS) {
            if (option.isFloatOption()) {
                // i % 2 picks the column, 160 pixels apart, and i >> 1 picks the row, 24 pixels
                // apart; for example, i 3 is the right column of row 1 at height / 6 + 24.
                buttons.add(new SliderButton(option.getId(), width / 2 - 155 + i % 2 * 160, height / 6 + 24 * (i >> 1), option));
            } else {
                buttons.add(new IconButton2(option.getId(), width / 2 - 155 + i % 2 * 160, height / 6 + 24 * (i >> 1), option, gameSettings.getDisplayString(option)));
            }
            ++i;
        }
        // Ten options fill five rows, so the done button at 120 pixels sits just below them, and
        // its id 200 is the one onButtonClick checks.
        buttons.add(new GuiButton(200, width / 2 - 100, height / 6 + 120, I18n.translate(StringTable2.strings[0xff & 0x1079])));
    }

    public OptionsScreen2(BaseScreen parent, GameOptions gameSettings) {
        this.parent = parent;
        this.gameSettings = gameSettings;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        drawCenteredString(fontRenderer, title, width / 2, 20, 0xffffff);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
