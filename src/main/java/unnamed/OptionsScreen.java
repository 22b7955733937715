/*
 * Main options menu: initGui lays out a two-column grid of buttons for a fixed list of game
 * options, followed by rows of navigation buttons; drawScreen paints the title, footers, buttons
 * and then tooltips; and onButtonClick reacts by button id. Option values live in the GameOptions
 * passed in, and each navigation to a sub-screen saves them first and passes this screen as the
 * parent to return to. A change of gui scale during a click rebuilds the layout at the new scaled
 * size.
 */
package unnamed;

public class OptionsScreen extends BaseScreen
{
    /**
     * Replaced by the translated title when initGui runs.
     */
    protected String title = StringTable.strings[0x1767 & ~0x5419];

    /** Reference to the GameSettings object. */
    private final GameOptions gameSettings;

    /** The screen to return to */
    private final BaseScreen parentScreen;

    private final TooltipRenderer tooltipRenderer = new TooltipRenderer(this);

    /**
     * Order sets grid position: entry i goes to column i % 2 and row i / 2, so these twelve
     * entries fill six rows.
     */
    private static final GameSettingOption[] optionTypes = new GameSettingOption[] {GameSettingOption.SIMPLIFIED_HUD, GameSettingOption.RENDER_DISTANCE, GameSettingOption.AMBIENT_OCCLUSION, GameSettingOption.CHAT_VISIBILITY, GameSettingOption.FRAMERATE_LIMIT, GameSettingOption.VSYNC, GameSettingOption.ROTATION_MODE, GameSettingOption.GUI_SCALE, GameSettingOption.SMOOTH_LIGHTING, GameSettingOption.GAMMA, GameSettingOption.PERSPECTIVE, GameSettingOption.OVERLAY_OPACITY};

    public OptionsScreen(BaseScreen parent, GameOptions gameSettings)
    {
        this.parentScreen = parent;
        this.gameSettings = gameSettings;
    }

    /**
     * Called by the controls from the buttonList when activated.
     */
    @Override
    protected void onButtonClick(GuiButton button)
    {
        // Clicks on disabled buttons are ignored.
        if (button.enabled)
        {
            // Scale before the click, compared after the handlers to detect a change.
            int i = this.gameSettings.guiScale;

            // IconButton2 buttons with ids below 200 advance their option by one step and refresh
            // their label from the option with the button's id.
            if (button.buttonId < 200 && button instanceof IconButton2)
            {
                this.gameSettings.applyIntOption(((IconButton2)button).getIcon(), 1);
                button.displayString = this.gameSettings.getDisplayString(GameSettingOption.byId(button.buttonId));
            }

            // Id 200 saves the options and returns to the parent screen.
            if (button.buttonId == 200)
            {
                this.game.gameOptions.saveOptions();
                this.game.setScreen(this.parentScreen);
            }

            // Rebuilds the layout with the width and height scaled for the new gui scale.
            if (this.gameSettings.guiScale != i)
            {
                ResolutionScaler resolutionScaler = new ResolutionScaler(this.game);
                int j = resolutionScaler.getWidth();
                int k = resolutionScaler.getHeight();
                this.init(game, j, k);
            }

            // Navigation ids 201, 202, 211, 212 and 222 each save the options and open a
            // sub-screen with this screen as parent.
            if (button.buttonId == 201)
            {
                this.game.gameOptions.saveOptions();
                OptionsScreen3 controlsScreen = new OptionsScreen3(this, this.gameSettings);
                this.game.setScreen(controlsScreen);
            }

            if (button.buttonId == 202)
            {
                this.game.gameOptions.saveOptions();
                ControlsSettingsScreen accountsScreen = new ControlsSettingsScreen(this, this.gameSettings);
                this.game.setScreen(accountsScreen);
            }

            if (button.buttonId == 211)
            {
                this.game.gameOptions.saveOptions();
                ConfigScreen sndScreen = new ConfigScreen(this, this.gameSettings);
                this.game.setScreen(sndScreen);
            }

            if (button.buttonId == 212)
            {
                this.game.gameOptions.saveOptions();
                MusicSettingsScreen chatOptionsScreen = new MusicSettingsScreen(this, this.gameSettings);
                this.game.setScreen(chatOptionsScreen);
            }

            if (button.buttonId == 222)
            {
                this.game.gameOptions.saveOptions();
                GraphicsSettingsScreen videoOptionsScreen = new GraphicsSettingsScreen(this, this.gameSettings);
                this.game.setScreen(videoOptionsScreen);
            }

            if (button.buttonId == 231)
            {
                // Id 231 checks the DisplayManager states in this order and shows the message pair
                // of the first that applies; only when none applies does it save and open
                // SubScreen.
                if (DisplayManager.isRestricted() || DisplayManager.isSuspended())
                {
                    DisplayManager.showMessage(TranslationLoader.translateKey(StringTable.strings[0x476e & 0xb6e]), TranslationLoader.translateKey(StringTable.strings[0x36f & 0x3ff]));
                }
                else if (DisplayManager.isLocked())
                {
                    DisplayManager.showMessage(TranslationLoader.translateKey(StringTable.strings[~0x4c8f & 0xb7b]), TranslationLoader.translateKey(StringTable.strings[0x5371 & ~0x548a]));
                }
                else if (DisplayManager.isLimited())
                {
                    DisplayManager.showMessage(TranslationLoader.translateKey(StringTable.strings[0x137b & ~0x748d]), TranslationLoader.translateKey(StringTable.strings[0x6377 & 0x373]));
                }
                else
                {
                    this.game.gameOptions.saveOptions();
                    SubScreen skinsCapesScreen = new SubScreen(this);
                    this.game.setScreen(skinsCapesScreen);
                }
            }
        }
    }

    public static int getYPosition(GuiButton op)
    {
        return op.height;
    }

    public static void drawOverlayRect(BaseScreen scr, int xOfs, int yOfs, int right, int bottom, int imgOfs, int imgSize)
    {
        scr.drawGradientRect(xOfs, yOfs, right, bottom, imgOfs, imgSize);
    }

    public static int getXPosition(GuiButton op)
    {
        return op.width;
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        // Footers sit 10 pixels above the bottom; the right one is right-aligned by subtracting
        // its measured width and a 2-pixel margin.
        String footerLeft = StringTable.strings[0x376 & 0x43f4];
        this.drawString(this.fontRenderer, footerLeft, 2, this.height - 10, 8421504);
        String footerRight = StringTable.strings[0x27ff & 0x1375];
        int footerRightWidth = this.fontRenderer.getStringWidth(footerRight);
        this.drawString(this.fontRenderer, footerRight, this.width - footerRightWidth - 2, this.height - 10, 8421504);
        // The superclass draws the buttons after the text, and tooltips come last so they lie over
        // everything.
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.tooltipRenderer.drawTooltips(mouseX, mouseY, this.buttons);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        this.title = I18n.translate(StringTable.strings[0x6767 & ~0x6c10]);
        // Clearing first keeps a re-run of initGui, such as after a gui scale change, from
        // doubling the buttons.
        this.buttons.clear();

        for (int i = 0; i < optionTypes.length; ++i)
        {
            GameSettingOption gamesettings$options = optionTypes[i];
            // Example with width 320: i = 3 gives x = 160 - 155 + 160 = 165 (right column) and y =
            // height/6 + 21 - 12.
            int j = this.width / 2 - 155 + i % 2 * 160;
            int k = this.height / 6 + 21 * (i / 2) - 12;

            // Float options get an OptionButton; the rest get an OptionSliderButton labelled with
            // the option's current display string.
            if (gamesettings$options.isFloatOption())
            {
                this.buttons.add(new OptionButton(gamesettings$options.getId(), j, k, gamesettings$options));
            }
            else
            {
                this.buttons.add(new OptionSliderButton(gamesettings$options.getId(), j, k, gamesettings$options, this.gameSettings.getDisplayString(gamesettings$options)));
            }
        }

        // Navigation rows start right below the option grid; with height 240 this is 40 + 126 - 12
        // = 154, then 175 and 196.
        int row2 = this.height / 6 + 21 * (optionTypes.length / 2) - 12;
        int leftX = this.width / 2 - 155;
        this.buttons.add(new IconButton2(231, leftX, row2, TranslationLoader.translateKey(StringTable.strings[0x36d & 0x77e8])));
        int rightX = this.width / 2 - 155 + 160;
        this.buttons.add(new IconButton2(202, rightX, row2, TranslationLoader.translateKey(StringTable.strings[~0x3816 & 0x2369])));
        row2 = row2 + 21;
        int leftX2 = this.width / 2 - 155;
        this.buttons.add(new IconButton2(201, leftX2, row2, TranslationLoader.translateKey(StringTable.strings[~0x7c15 & 0xb6e])));
        int rightX2 = this.width / 2 - 155 + 160;
        this.buttons.add(new IconButton2(212, rightX2, row2, TranslationLoader.translateKey(StringTable.strings[0x476b & 0x36b])));
        row2 = row2 + 21;
        int leftX3 = this.width / 2 - 155;
        this.buttons.add(new IconButton2(211, leftX3, row2, TranslationLoader.translateKey(StringTable.strings[0xb7c & ~0x5c13])));
        int rightX3 = this.width / 2 - 155 + 160;
        this.buttons.add(new IconButton2(222, rightX3, row2, TranslationLoader.translateKey(StringTable.strings[~0x4492 & 0x437f])));
        // The id 200 button, handled as save-and-return, sits at height/6 + 179, e.g. 219 for
        // height 240, below the last navigation row.
        this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(StringTable2.strings[0x579 & 0x10fd])));
    }
}
