/*
 * Builds a two-column page of sixteen option controls plus a done button. initGui makes a slider
 * labelled with the current display string for options whose isFloatOption is false, and an
 * OptionButton otherwise. On a click, onButtonClick writes the setting through GameOptions and
 * refreshes the label, or saves and returns to the parent for done. It then rebuilds the layout
 * unless the id matches the excepted ordinal.
 */
package unnamed;

/**
 * Settings screen with a fixed set of options and a done button.
 */
public class ControlsSettingsScreen extends BaseScreen {
    private final BaseScreen parent;
    private final TooltipRenderer tooltip = new TooltipRenderer(this);
    private final GameOptions settings;
    protected String title;
    private static final GameSettingOption[] CONTROLS_OPTIONS = new GameSettingOption[]{
        GameSettingOption.MIPMAP_LEVEL, GameSettingOption.GRAPHICS_QUALITY, GameSettingOption.MULTISAMPLE_LEVEL, GameSettingOption.ANISOTROPIC_LEVELS,
        GameSettingOption.TEXTURE_QUALITY, GameSettingOption.GRAPHICS_MODE, GameSettingOption.ENABLE_RESOURCE_PACKS, GameSettingOption.UNUSED_FLAG_K,
        GameSettingOption.SHOW_ACTION_BAR, GameSettingOption.SHOW_SOUND_DEBUG, GameSettingOption.ENTITY_SHADOWS, GameSettingOption.SHOW_BOSS_BARS,
        GameSettingOption.SHOW_ITEM_FRAME, GameSettingOption.SHOW_SUBTITLES, GameSettingOption.SHOW_MINI_MAP, GameSettingOption.SHADOW_MODE
    };

    public ControlsSettingsScreen(BaseScreen parent, GameOptions settings) {
        this.parent = parent;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        this.title = I18n.translate(StringTable3.strings[0x13c]);
        this.buttons.clear();
        for (int i = 0; i < CONTROLS_OPTIONS.length; i++) {
            GameSettingOption opt = CONTROLS_OPTIONS[i];
            // Even indexes go in the left column and odd ones 160 px to the right, two per 21 px
            // row; index 5 lands at x = width/2 + 5, y = height/6 + 30, and the last row sits at
            // height/6 + 135.
            int x = this.width / 2 - 155 + (i % 2 * 160);
            int y = this.height / 6 + (21 * (i / 2)) - 12;
            if (!opt.isFloatOption()) {
                this.buttons.add(new OptionSliderButton(opt.getId(), x, y, opt, this.settings.getDisplayString(opt)));
            } else {
                this.buttons.add(new OptionButton(opt.getId(), x, y, opt));
            }
        }
        // Id 200 marks the done button; onButtonClick treats ids below 200 as options.
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(StringTable2.strings[0x79])));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        renderBackground();
        drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(mouseX, mouseY, partialTick);
        this.tooltip.drawTooltips(mouseX, mouseY, this.buttons);
    }

    @Override
    protected void onButtonClick(GuiButton slot) {
        if (!slot.enabled) {
            return;
        }
        // Only IconButton2 instances change a setting: applyIntOption gets the button's getIcon()
        // value and 1, and the label is then re-read from the option found by the button id.
        if (slot.buttonId < 200 && slot instanceof IconButton2) {
            this.settings.applyIntOption(((IconButton2) slot).getIcon(), 1);
            slot.displayString = this.settings.getDisplayString(GameSettingOption.byId(slot.buttonId));
        }
        if (slot.buttonId == 200) {
            this.game.gameOptions.saveOptions();
            this.game.setScreen(this.parent);
        }
        // Rebuild the layout at the current scaled resolution
        if (slot.buttonId != GameSettingOption.ANISOTROPIC_LEVELS.ordinal()) {
            // The check above compares the button id with ANISOTROPIC_LEVELS's ordinal, not its getId().
            ResolutionScaler scaledResolution = new ResolutionScaler(this.game);
            init(this.game, scaledResolution.getWidth(), scaledResolution.getHeight());
        }
    }
}
