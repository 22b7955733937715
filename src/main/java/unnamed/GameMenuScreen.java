/*
 * Options menu screen. initGui lays out setting buttons, a difficulty button (with a lock checkbox
 * when the world allows it) and navigation buttons, each identified by a numeric id, and
 * onButtonClick dispatches on those ids. Navigation buttons save the game options and open a
 * sub-screen that receives this screen as its parent; button 200 returns to parentScreen. Locking
 * goes through a confirmation screen whose answer comes back through onResult with id 109, which
 * then disables both difficulty controls.
 */
package unnamed;

public class GameMenuScreen extends BaseScreen implements ConfirmCallback
{
    /** Screen shown again when this menu is left. */
    private final BaseScreen parentScreen;
    /**
     * Options placed in the two-column grid; with only FOV here, the difficulty button takes the
     * next grid slot, beside it.
     */
    private static final GameSettingOption[] optionItems = { GameSettingOption.FOV};

   /** The game options edited by this menu */
    private final GameOptions settings;
    private GuiButton difficultyButton;
    /**
     * Placeholder until initGui replaces it with the translated title.
     */
    protected String title = NameTable.strings[0x616e & 0x14f];
    
    /**
     * Lock checkbox with id 109; it is created only when the world is loaded and isSneaking() on
     * its world info is false.
     */
    private CheckboxButton toggleCheckbox;

    public GameMenuScreen(final BaseScreen parentScreen, final GameOptions settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }
    
    /**
     * Confirmation callback. The screen is shown again in every case, but only a confirmed answer
     * for id 109 with a world present sets the muted flag on the world info, checks the checkbox
     * and disables both it and the difficulty button, so the choice cannot be undone from this
     * menu.
     */
    @Override
    public void onResult(final boolean bl, final int n) {
        game.setScreen(this);
        if (n == 109 && bl && game.world != null) {
            game.world.getWorldInfo().setMuted(true);
            toggleCheckbox.setChecked(true);
            toggleCheckbox.enabled = false;
            difficultyButton.enabled = false;
        }
    }
    
    @Override
    public void initGui() {
        // n counts grid slots: x = width/2 - 155 + (n % 2) * 160 and y = height/6 - 12 + 24 * (n /
        // 2). On a 320-wide screen, slot 0 is at x 5 and slot 1 at x 165 in the same row.
        int n = 0;
        title = I18n.translate(NameTable.strings[~0x4e30 & 0x34f]);
        for (final GameSettingOption gameSettingOption : optionItems) {
        	// Float options get a slider; all others get a button labelled with the option's
        	// current display string.
        	if (gameSettingOption.isFloatOption()) {
        		buttons.add(new SliderButton(gameSettingOption.getId(), this.width / 2 - 155 + n % 2 * 160, this.height / 6 - 12 + 24 * (n >> 1), gameSettingOption));
        	} else {
        		final IconButton2 guiOptionButton = new IconButton2(gameSettingOption.getId(), this.width / 2 - 155 + n % 2 * 160, this.height / 6 - 12 + 24 * (n >> 1), gameSettingOption, this.settings.getDisplayString(gameSettingOption));
        		buttons.add(guiOptionButton);
            }
            ++n;
        }
        if (game.world != null) {
            final Difficulty difficulty = game.world.getDifficulty();
            difficultyButton = new GuiButton(108, this.width / 2 - 155 + n % 2 * 160, this.height / 6 - 12 + 24 * (n >> 1), 150, 20, getDifficultyText(difficulty));
            buttons.add(this.difficultyButton);
            // The checkbox takes 20 pixels from the difficulty button's width and sits right after
            // it. If the lock is already set, both controls start disabled.
            if (game.isWorldLoaded() && !game.world.getWorldInfo().isSneaking()) {
            	difficultyButton.setWidth(difficultyButton.getButtonWidth() - 20);
            	toggleCheckbox = new CheckboxButton(109, difficultyButton.xPosition + difficultyButton.getButtonWidth(), difficultyButton.yPosition);
            	buttons.add(toggleCheckbox);
            	toggleCheckbox.setChecked(game.world.getWorldInfo().isMuted());
            	toggleCheckbox.enabled = !toggleCheckbox.isChecked();
            	difficultyButton.enabled = !toggleCheckbox.isChecked();
            } else {
            	// Outside those world conditions the difficulty is shown but cannot be changed.
            	difficultyButton.enabled = false;
            }
        }
        buttons.add(new GuiButton(106, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, I18n.translate(NameTable.strings[0x5d59 & 0x150])));
        buttons.add(new GuiButton(101, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, I18n.translate(NameTable.strings[0x717b & ~0x7a2a])));
        buttons.add(new GuiButton(100, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, I18n.translate(NameTable.strings[0x115a & 0x772])));
        buttons.add(new GuiButton(102, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, I18n.translate(NameTable.strings[0x757 & 0x153])));
        buttons.add(new GuiButton(103, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, I18n.translate(NameTable.strings[~0x78ab & 0x7156])));
        buttons.add(new GuiButton(105, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, I18n.translate(NameTable.strings[0x155 & 0x6755])));
        buttons.add(new GuiButton(110, this.width / 2 + 5, this.height / 6 + 120 - 6, 150, 20, I18n.translate(NameTable.strings[~0x6ca9 & 0x4556])));
        buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168, I18n.translate(NameTable.strings[0x3bfb & 0x79])));
        // This label is passed without I18n translation, unlike the others; id 8675309 is matched
        // in onButtonClick to toggle the shader overlay.
        buttons.add(new IconButton3(this, 8675309, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20, NameTable.strings[0x2157 & ~0x7a80]));
    }
    
    @Override
    protected void onButtonClick(final GuiButton ingameMenuScreen2) {
        // Disabled buttons are ignored. Each id check below is a separate if, so only the block
        // whose id matches runs.
        if (ingameMenuScreen2.enabled) {
            // Option buttons carry the option's id as their button id, so byId(buttonId) finds the
            // same option and refreshes the label after it is cycled by 1.
            if (ingameMenuScreen2.buttonId < 100 && ingameMenuScreen2 instanceof IconButton2) {
                final GameSettingOption option = ((IconButton2)ingameMenuScreen2).getIcon();
                this.settings.applyIntOption(option, 1);
                ingameMenuScreen2.displayString = this.settings.getDisplayString(GameSettingOption.byId(ingameMenuScreen2.buttonId));
            }
            if (ingameMenuScreen2.buttonId == 108) {
                // Sets the difficulty to the one whose id is the current id plus 1, stored through
                // setSkin, then rebuilds the label from the world's difficulty.
                game.world.getWorldInfo().setSkin(Difficulty.byId(game.world.getDifficulty().getId() + 1));
                difficultyButton.displayString = this.getDifficultyText(game.world.getDifficulty());
            }
            if (ingameMenuScreen2.buttonId == 109) {
                // Opens a confirmation with this screen as the callback and id 109; the answer
                // arrives in onResult, which shows this screen again.
                game.setScreen(new ConfirmScreen2(this, new ChatComponent(NameTable.strings[0xb5a & ~0x7a04]).getFormattedText(), new ChatComponent(NameTable.strings[0x5b7b & 0x5df], new ChatComponent(game.world.getWorldInfo().getSkin().getTranslationKey())).getFormattedText(), 109));
            }
            if (ingameMenuScreen2.buttonId == 110) {
                // Options are saved before each sub-screen opens; every sub-screen receives this
                // screen as its parent.
                game.gameOptions.saveOptions();
                game.setScreen(new JoinServerScreen(this));
            }
            if (ingameMenuScreen2.buttonId == 101) {
                game.gameOptions.saveOptions();
                game.setScreen(new OptionsScreen(this, this.settings));
            }
            if (ingameMenuScreen2.buttonId == 100) {
                game.gameOptions.saveOptions();
                game.setScreen(new KeyBindingsScreen(this, this.settings));
            }
            if (ingameMenuScreen2.buttonId == 102) {
                game.gameOptions.saveOptions();
                game.setScreen(new SelectionScreen(this, this.settings, game.getSoundManager()));
            }
            if (ingameMenuScreen2.buttonId == 103) {
                game.gameOptions.saveOptions();
                game.setScreen(new OptionsScreen2(this, this.settings));
            }
            // Saves, then returns to the screen this menu was opened from.
            if (ingameMenuScreen2.buttonId == 200) {
                game.gameOptions.saveOptions();
                game.setScreen(this.parentScreen);
            }
            if (ingameMenuScreen2.buttonId == 105) {
                game.gameOptions.saveOptions();
                game.setScreen(new PackSelectScreen(this));
            }
            if (ingameMenuScreen2.buttonId == 106) {
                game.gameOptions.saveOptions();
                game.setScreen(new ExtraOptionsScreen(this, this.settings));
            }
            if (ingameMenuScreen2.buttonId == 107) {
                game.setScreen(new ScreenSubWrapper(this));
            }
            if (ingameMenuScreen2.buttonId == 8675309) {
                game.gameRenderer.toggleShaderOverlay();
            }
        }
    }
    
    @Override
    public void onClosed() {
        // Options are saved whenever the screen closes, whichever button led there.
        game.gameOptions.saveOptions();
    }
    
    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        // Background first, then the title centered at y 15, then super draws the buttons on top.
        renderBackground();
        drawCenteredString(fontRenderer, this.title, this.width / 2, 15, 16777215);
        super.drawScreen(n, n2, n3);
    }
    
    /**
     * Builds the label from a fixed prefix, a translated component, a literal separator and the
     * translated difficulty name, then returns the formatted text.
     */
    public String getDifficultyText(final Difficulty difficulty) {
        final TextComponent textComponent = new TextComponentString(NameTable.strings[0x1110 & ~0x35ed]);
        textComponent.appendSibling(new ChatComponent(NameTable.strings[~0x7e86 & 0x75e]));
        textComponent.appendText(NameTable.strings[0x1fb & ~0x7ca6]);
        textComponent.appendSibling(new ChatComponent(difficulty.getTranslationKey()));
        return textComponent.getFormattedText();
    }
}
