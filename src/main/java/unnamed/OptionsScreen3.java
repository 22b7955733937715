/*
 * Builds a two-column grid of buttons, one for each entry of OPTIONS_LIST, plus a done button with
 * id 200. Clicking an option button changes the setting through settings.applyIntOption and
 * refreshes its label. Clicking id 200 saves the options and returns to the parent. Tooltips are
 * drawn after the buttons so they appear over them.
 */
package unnamed;

public class OptionsScreen3 extends BaseScreen {
    private final BaseScreen parent;
    private final GameOptions settings;
    private static final GameSettingOption[] OPTIONS_LIST = {
            GameSettingOption.GUI_MODE,
            GameSettingOption.CLOUDS_MODE,
            GameSettingOption.MUSIC_VOLUME,
            GameSettingOption.WEATHER_MODE,
            GameSettingOption.PARTICLE_LEVEL,
            GameSettingOption.ENTITY_DISTANCE_LIMIT,
            GameSettingOption.ENTITY_DETAIL,
            GameSettingOption.ITEM_FRAME_MODE,
            GameSettingOption.SHOW_HEALTH,
            GameSettingOption.SHOW_SCOREBOARD,
            GameSettingOption.SHOW_HUNGER,
            GameSettingOption.SHOW_PLAYER_NAMES,
            GameSettingOption.SHOW_HEARTS,
            GameSettingOption.SHOW_SCOREBOARD2};

    protected String title;

    /**
     * Given this screen and, on every draw, the button list, from which it draws hover text.
     */
    private final TooltipRenderer tooltipHandler = new TooltipRenderer(this);

    @Override
    public void initGui() {
        this.title = I18n.translate(StringTable4.strings[0x8db & 0x681]);
        this.buttons.clear();

        for (int index = 0; index < OPTIONS_LIST.length; ++index) {
            final GameSettingOption gameOption = OPTIONS_LIST[index];
            // Even indexes go in the left column and odd ones in the right, 160 pixels apart, and
            // each pair shares a row 21 pixels tall. Example: index 5 lands in column 1, row 2, at
            // y = height/6 + 30.
            final int x = this.width / 2 - 155 + index % 2 * 160;
            final int y = this.height / 6 + 21 * (index / 2) - 12;
            // Options whose isFloatOption is false get an OptionSliderButton labelled with the
            // current value; the rest get an OptionButton.
            if (!gameOption.isFloatOption()) {
                this.buttons.add(new OptionSliderButton(gameOption.getId(), x, y, gameOption, this.settings.getDisplayString(gameOption)));
            } else {
                this.buttons.add(new OptionButton(gameOption.getId(), x, y, gameOption));
            }
        }

        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(StringTable2.strings[0x1179 & ~0x7b84])));
    }

    public OptionsScreen3(BaseScreen parent, GameOptions settings) {
        this.parent = parent;
        this.settings = settings;
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.tooltipHandler.drawTooltips(mouseX, mouseY, this.buttons);
    }

    @Override
    protected void onButtonClick(final GuiButton button) {
        if (button.enabled) {
            // Ids below 200 that belong to IconButton2 instances are handled as option buttons;
            // the new label is read back from the option looked up by the button id.
            if (button.buttonId < 200 && button instanceof IconButton2) {
                this.settings.applyIntOption(((IconButton2)button).getIcon(), 1);
                button.displayString = this.settings.getDisplayString(GameSettingOption.byId(button.buttonId));
            }

            if (button.buttonId == 200) {
                this.game.gameOptions.saveOptions();
                this.game.setScreen(this.parent);
            }

        }
    }
}
