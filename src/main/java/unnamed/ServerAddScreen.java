package unnamed;

import org.lwjgl.input.Keyboard;

public class ServerAddScreen extends BaseScreen
{
    private InputTextField serverAddressField;
    private final BaseScreen parentScreen;

    /** The ServerData object containing the data for the edited/added server entry */
    private final ServerData serverData;

    @Override
    protected void onButtonClick(GuiButton button)
    {
        // Disabled buttons are ignored, which matters for keyboard Enter because onKeyTyped sends
        // button 0 through this method as well.
        if (button.enabled)
        {
            if (button.buttonId == 1)
            {
                this.parentScreen.onResult(false, 0);
            }
            else if (button.buttonId == 0)
            {
                // The address is written into the shared ServerData before the parent is told, so
                // the parent reads the new value when it gets the result.
                this.serverData.ip = this.serverAddressField.getText();
                this.parentScreen.onResult(true, 0);
            }
        }
    }

    /**
     * Adds the buttons (and other controls) to the screen; the button list is cleared beforehand.
     */
    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        // Clearing first stops buttons doubling up when initGui runs again, for example on resize.
        this.buttons.clear();
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 12, I18n.translate(StringTable2.strings[0x187b & 0x6151])));
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate(StringTable2.strings[~0x4b8a & 0x4957])));
        this.serverAddressField = new InputTextField(2, this.fontRenderer, this.width / 2 - 100, 116, 200, 20);
        // Addresses longer than 128 characters are cut off by the field.
        this.serverAddressField.setMaxStringLength(128);
        this.serverAddressField.setFocused(true);
        this.serverAddressField.setText(this.game.gameOptions.username);
        // Done can only be pressed when the field holds text and splitting on the separator leaves
        // at least one part.
        this.buttons.get(0).enabled = this.serverAddressField.getText().length() > 0 && this.serverAddressField.getText().split(StringTable2.strings[0x21dc & 0x3dc]).length > 0;
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onClosed()
    {
        Keyboard.enableRepeatEvents(false);
        // Whatever is in the field is kept as the last server even on cancel, so it comes back the
        // next time this screen opens.
        this.game.gameOptions.username = this.serverAddressField.getText();
        this.game.gameOptions.saveOptions();
    }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouse)
    {
        super.onMouseClicked(mouseX, mouseY, mouse);
        this.serverAddressField.mouseClicked(mouseX, mouseY, mouse);
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int x, int y, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable2.strings[0x465b & 0x2052]), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, I18n.translate(StringTable2.strings[0x1df & 0x9df]), this.width / 2 - 100, 100, 10526880);
        this.serverAddressField.drawTextBox();
        super.drawScreen(x, y, partialTicks);
    }

    /**
     * Called to update the screen.
     */
    @Override
    public void updateScreen()
    {
        this.serverAddressField.updateCursorCounter();
    }

    /**
     * Fired when a key is typed. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void onKeyTyped(char typedChar, int keyCode)
    {
        // When the field uses the key, the Done check runs again; only keys the field ignores can
        // trigger Enter.
        if (this.serverAddressField.textboxKeyTyped(typedChar, keyCode))
        {
            this.buttons.get(0).enabled = this.serverAddressField.getText().length() > 0 && this.serverAddressField.getText().split(StringTable2.strings[0x5fe & 0x3dc]).length > 0;
        }
        else if (keyCode == 28 || keyCode == 156)
        {
            this.onButtonClick(this.buttons.get(0));
        }
    }

    public ServerAddScreen(BaseScreen parentScreen, ServerData serverData)
    {
        this.parentScreen = parentScreen;
        this.serverData = serverData;
    }
}
