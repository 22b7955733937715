/*
 * Screen for choosing a game mode and whether cheat commands are on, then passing both to the
 * integrated server. Buttons 104 and 103 change gameMode or allowCommands and rebuild both labels
 * through updateButtonTexts. Button 102 returns to the parent screen, and button 101 closes the
 * screen, calls getWorldTypeName with the choice and posts the outcome in chat.
 */
package unnamed;

public class WorldOptionsScreen extends BaseScreen
{
    /** Screen to return to */
    private final BaseScreen parentScreen;
    /** Name of the game mode currently set */
    private String gameMode = ContainerKeys.strings[0x3ac & 0xfad];
    /** Button to switch game mode */
    private GuiButton gameModeButton;
    /**
     * Toggles allowCommands; its label is set by updateButtonTexts.
     */
    private GuiButton allowCommandsButton;
    /** If the cheat commands are allowed */
    private boolean allowCommands;

    /**
     * Updates the button texts from the current settings
     */
    private void updateButtonTexts()
    {
        // The mode is looked up as a translation key suffix, so each gameMode value needs a
        // matching key.
        this.gameModeButton.displayString = I18n.translate(ContainerKeys.strings[~0x6850 & 0xbaf]) + StringTable2.strings[0x11cd & 0x2049] + I18n.translate(ContainerKeys.strings[0xff7 & 0x23b7] + this.gameMode);
        this.allowCommandsButton.displayString = I18n.translate(ContainerKeys.strings[~0x3c43 & 0x3bb5]) + StringTable2.strings[~0x1fb6 & 0x1f5b];

        // Appends one of two translated words depending on allowCommands.
        if (this.allowCommands)
        {
            this.allowCommandsButton.displayString = this.allowCommandsButton.displayString + I18n.translate(ContainerKeys.strings[0xbba & ~0x7840]);
        }
        else
        {
            this.allowCommandsButton.displayString = this.allowCommandsButton.displayString + I18n.translate(ContainerKeys.strings[0x3fb & 0x3bf]);
        }
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        // Both lines are white (0xFFFFFF), centred at y 50 and 82, above the buttons at y 100.
        this.drawCenteredString(this.fontRenderer, I18n.translate(ContainerKeys.strings[~0x70b4 & 0x127f]), this.width / 2, 50, 16777215);
        this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable3.strings[0x23d7 & 0x5297]), this.width / 2, 82, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public WorldOptionsScreen(BaseScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    /**
     * Adds the buttons (and other controls) to the screen; the button list is cleared beforehand.
     */
    @Override
    public void initGui()
    {
        this.buttons.clear();
        this.buttons.add(new GuiButton(101, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate(StringTable3.strings[0x5296 & 0x2ab7])));
        this.buttons.add(new GuiButton(102, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate(StringTable2.strings[0x187d & 0x2757])));
        // The fields are assigned before updateButtonTexts runs, which reads both of them.
        this.buttons.add(this.gameModeButton = new GuiButton(104, this.width / 2 - 155, 100, 150, 20, I18n.translate(ContainerKeys.strings[0x7af & 0x33bf])));
        this.buttons.add(this.allowCommandsButton = new GuiButton(103, this.width / 2 + 5, 100, 150, 20, I18n.translate(ContainerKeys.strings[0x63b5 & 0x7b6])));
        // Labels from the constructors are replaced at once with ones showing the current mode and
        // flag.
        this.updateButtonTexts();
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.buttonId == 102)
        {
            this.game.setScreen(this.parentScreen);
        }
        else if (button.buttonId == 104)
        {
            // Each of three recognised values is replaced by a fixed successor; any other value
            // becomes a fixed fallback.
            if (this.gameMode.equals(ContainerKeys.strings[0x3ff & ~0x5840]))
            {
                this.gameMode = ContainerKeys.strings[0xbbe & 0x43bf];
            }
            else if (this.gameMode.equals(ContainerKeys.strings[0x27bf & 0x3be]))
            {
                this.gameMode = StringTable3.strings[0x208d & 0x18fd];
            }
            else if (this.gameMode.equals(StringTable3.strings[0x648d & 0x12ad]))
            {
                this.gameMode = ContainerKeys.strings[0x23bc & ~0x7c53];
            }
            else
            {
                this.gameMode = ContainerKeys.strings[0x47ff & 0xbbf];
            }

            this.updateButtonTexts();
        }
        else if (button.buttonId == 103)
        {
            this.allowCommands = !this.allowCommands;
            this.updateButtonTexts();
        }
        else if (button.buttonId == 101)
        {
            // The screen is closed first, then the integrated server is called with the mode
            // parsed by GameMode.fromName.
            this.game.setScreen((BaseScreen)null);
            String s1 = this.game.getIntegratedServer().getWorldTypeName(GameMode.fromName(this.gameMode), this.allowCommands);
            TextComponent itextcomponent;

            // A non-null result is reported through a message built from it; null gives a fixed
            // plain message instead.
            if (s1 != null)
            {
                itextcomponent = new ChatComponent(StringTable2.strings[0x11fe & 0x69bb], s1);
            }
            else
            {
                itextcomponent = new TextComponentString(StringTable2.strings[0x1fb & ~0x5e44]);
            }

            this.game.entitySelector.getChatGui().addMessage(itextcomponent);
        }
    }
}
