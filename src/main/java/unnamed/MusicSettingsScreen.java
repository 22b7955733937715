/*
 * Lays out seven option controls in two columns plus a done button. Clicks on enabled IconButton2
 * options apply the setting and refresh the label, and done saves and returns to the parent.
 * Clicks do not rebuild the layout.
 */
package unnamed;

/**
 * Settings screen with a fixed set of options and a done button.
 */
public class MusicSettingsScreen extends BaseScreen {
    private final TooltipRenderer tooltip = new TooltipRenderer(this);
    protected String title;
    private final BaseScreen parent;
    private final GameOptions settings;
    private static final GameSettingOption[] MUSIC_OPTIONS = new GameSettingOption[]{
        GameSettingOption.SHOW_VSYNC_INFO2, GameSettingOption.SHOW_CROSSHAIR, GameSettingOption.UNICODE_FONT, GameSettingOption.THREAD_PRIORITY,
        GameSettingOption.SHOW_VSYNC_INFO, GameSettingOption.SHOW_TOUCH_HUD, GameSettingOption.REDUCE_MOTION
    };

    public MusicSettingsScreen(BaseScreen parent, GameOptions settings) {
        this.parent = parent;
        this.settings = settings;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        renderBackground();
        drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTick);
        this.tooltip.drawTooltips(mouseX, mouseY, this.buttons);
    }

    @Override
    public void initGui() {
        this.title = I18n.translate(BlockStrings.strings[~0x5a22 & 0x1cc]);
        this.buttons.clear();
        // Seven entries fill rows 0 to 3; the seventh, index 6, sits alone in the left column at y
        // = height/6 + 51.
        for (int i = 0; i < MUSIC_OPTIONS.length; i++) {
            GameSettingOption opt = MUSIC_OPTIONS[i];
            int x = this.width / 2 - 155 + (i % 2 * 160);
            int y = this.height / 6 + (21 * (i / 2)) - 12;
            // A false isFloatOption gives a slider labelled with the current display string; a
            // true one gives an OptionButton.
            if (!opt.isFloatOption()) {
                OptionSliderButton slider = new OptionSliderButton(opt.getId(), x, y, opt, this.settings.getDisplayString(opt));
                this.buttons.add(slider);
                // The SHOW_VSYNC_INFO2 slider is shown but cannot be clicked, because onButtonClick
                // ignores disabled buttons.
                if (opt == GameSettingOption.SHOW_VSYNC_INFO2) {
                    slider.enabled = false;
                }
            } else {
                this.buttons.add(new OptionButton(opt.getId(), x, y, opt));
            }
        }
        // Done stays at height/6 + 179, below the four option rows.
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(StringTable2.strings[0x79])));
    }

    @Override
    protected void onButtonClick(GuiButton slot) {
        if (!slot.enabled) {
            return;
        }
        // Ids below 200 are option buttons; the done button uses 200, so it never reaches
        // applyIntOption.
        if (slot.buttonId < 200 && slot instanceof IconButton2) {
            this.settings.applyIntOption(((IconButton2) slot).getIcon(), 1);
            slot.displayString = this.settings.getDisplayString(GameSettingOption.byId(slot.buttonId));
        }
        if (slot.buttonId == 200) {
            this.game.gameOptions.saveOptions();
            this.game.setScreen(this.parent);
        }
    }
}
