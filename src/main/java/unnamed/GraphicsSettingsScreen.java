/*
 * Shows eight option controls in four two-column rows, plus a reset button and a done button.
 * Reset saves the options and opens a ConfirmScreen2 with this screen as its callback. onResult
 * resets the settings only on a positive answer and returns here either way. Option clicks go
 * through GameOptions.applyIntOption and refresh the button label, and done saves and returns to
 * the parent.
 */
package unnamed;

/**
 * Settings screen with a fixed set of options, a reset button and a done button.
 */
public class GraphicsSettingsScreen extends BaseScreen implements ConfirmCallback {
    protected String title;
    private final TooltipRenderer tooltip = new TooltipRenderer(this);
    private static final GameSettingOption[] GRAPHICS_OPTIONS = new GameSettingOption[]{
        GameSettingOption.SHOW_FPS, GameSettingOption.SHOW_CHAT_BACKGROUND, GameSettingOption.PARTICLE_SOUNDS, GameSettingOption.MASTER_VOLUME,
        GameSettingOption.FULLSCREEN, GameSettingOption.TAB_COMPLETION, GameSettingOption.SHOW_HUD_OVERLAY, GameSettingOption.CLOUD_MODE
    };
    private final BaseScreen parent;

    private final GameOptions settings;

    @Override
    protected void onButtonClick(GuiButton slot) {
        // Disabled buttons, such as the CLOUD_MODE slider, do nothing on click.
        if (!slot.enabled) {
            return;
        }
        if (slot.buttonId < 200 && slot instanceof IconButton2) {
            this.settings.applyIntOption(((IconButton2) slot).getIcon(), 1);
            slot.displayString = this.settings.getDisplayString(GameSettingOption.byId(slot.buttonId));
        }
        if (slot.buttonId == 200) {
            this.game.gameOptions.saveOptions();
            this.game.setScreen(this.parent);
        }
        if (slot.buttonId == 210) {
            // Saving first keeps the changes made so far through saveOptions even if the reset is
            // declined.
            this.game.gameOptions.saveOptions();
            // Id 9999 comes back as aId in onResult, which ignores it.
            ConfirmScreen2 confirmScreen = new ConfirmScreen2(this, I18n.translate(StringTable3.strings[0x365]), StringTable2.strings[0x10], 9999);
            this.game.setScreen(confirmScreen);
        }
    }

    @Override
    public void initGui() {
        this.title = I18n.translate(StringTable3.strings[0x363]);
        this.buttons.clear();
        for (int i = 0; i < GRAPHICS_OPTIONS.length; i++) {
            GameSettingOption opt = GRAPHICS_OPTIONS[i];
            int x = this.width / 2 - 155 + (i % 2 * 160);
            // Index i goes to column i % 2 and row i / 2, with rows 21 px apart, so the last row,
            // indexes 6 and 7, sits at height/6 + 51.
            int y = this.height / 6 + (21 * (i / 2)) - 12;
            if (!opt.isFloatOption()) {
                OptionSliderButton slider = new OptionSliderButton(opt.getId(), x, y, opt, this.settings.getDisplayString(opt));
                this.buttons.add(slider);
                // The CLOUD_MODE slider is shown but stays disabled.
                slider.enabled = opt != GameSettingOption.CLOUD_MODE;
            } else {
                this.buttons.add(new OptionButton(opt.getId(), x, y, opt));
            }
        }
        // Reset (id 210) sits 44 px above done (id 200), at height/6 + 135.
        this.buttons.add(new GuiButton(210, this.width / 2 - 100, this.height / 6 + 168 + 11 - 44, I18n.translate(StringTable3.strings[0x364])));
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(StringTable2.strings[0x79])));
    }

    @Override
    public void onResult(boolean aIntValue, int aId) {
        if (aIntValue) {
            // Only a true result resets; setScreen(this) follows in both cases.
            this.game.gameOptions.resetSettings();
        }
        this.game.setScreen(this);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        renderBackground();
        drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTick);
        this.tooltip.drawTooltips(mouseX, mouseY, this.buttons);
    }

    public GraphicsSettingsScreen(BaseScreen parent, GameOptions settings) {
        this.parent = parent;
        this.settings = settings;
    }
}
