/*
 * Edits a ServerData entry's name and address in two text fields, and a third button cycles its
 * resource-pack mode. Done writes the first field to name and the second to ip, then calls the
 * parent's onResult(true, 0). Cancel calls onResult(false, 0), which leaves the parent to decide
 * which screen follows. initGui builds the buttons and fields and turns on keyboard repeat, which
 * onClosed turns off again. The Done button stays enabled only while both fields hold text.
 */
package unnamed;

import com.google.common.base.Predicate;

import org.lwjgl.input.Keyboard;

public class ServerEditScreen extends BaseScreen
{
    private final BaseScreen parentScreen;
    private final ServerData serverData;
    private InputTextField nameField;
    private InputTextField motdField;
    private final Predicate<String> textFilter = new TextInputFilter(this);
    private GuiButton modeButton;

    public ServerEditScreen(BaseScreen ParentScreen, ServerData ServerInfo)
    {
        this.parentScreen = ParentScreen;
        this.serverData = ServerInfo;
    }

    @Override
    protected void onMouseClicked(int x, int y, int mouseButton)
    {
        // Buttons see the click before either field does.
        super.onMouseClicked(x, y, mouseButton);
        this.motdField.mouseClicked(x, y, mouseButton);
        this.nameField.mouseClicked(x, y, mouseButton);
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.enabled)
        {
            if (button.buttonId == 2)
            {
                // Steps to the next mode and wraps to the first: with three modes, ordinal 2 gives
                // (2 + 1) % 3 = 0. The change is made on serverData at once, so Cancel does not
                // undo it; the label is rebuilt to show the new mode.
                this.serverData.setResourcePackStatus(ServerResourcePackMode.values()[(this.serverData.getResourcePackStatus().ordinal() + 1) % ServerResourcePackMode.values().length]);
                this.modeButton.displayString = I18n.translate(q.q[~0x7624 & 0x25df]) + q.q[~0x3a26 & 0x215b] + this.serverData.getResourcePackStatus().getDisplayText().getFormattedText();
            }
            else if (button.buttonId == 1)
            {
                this.parentScreen.onResult(false, 0);
            }
            else if (button.buttonId == 0)
            {
                this.serverData.name = this.nameField.getText();
                this.serverData.ip = this.motdField.getText();
                this.parentScreen.onResult(true, 0);
            }
        }
    }

    @Override
    public void onClosed()
    {
        // Undoes the key repeat turned on in initGui.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        // The labels at y 53 and 94 sit above the fields at 66 and 106. super runs last, so the
        // buttons draw over the form.
        this.drawCenteredString(this.fontRenderer, I18n.translate(q.q[~0x3e22 & 0x39ff]), this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, I18n.translate(q.q[0x11de & 0x43fe]), this.width / 2 - 100, 53, 10526880);
        this.drawString(this.fontRenderer, I18n.translate(q.q[0x9df & 0x55df]), this.width / 2 - 100, 94, 10526880);
        this.nameField.drawTextBox();
        this.motdField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode)
    {
        // Every key goes to both fields. This override does not call super, so Escape does not
        // close the screen through the base handler.
        this.nameField.textboxKeyTyped(typedChar, keyCode);
        this.motdField.textboxKeyTyped(typedChar, keyCode);

        // Tab flips both focus flags. Since initGui focuses only the name field, this swaps focus
        // between the two fields.
        if (keyCode == 15)
        {
            this.nameField.setFocused(!this.nameField.isFocused());
            this.motdField.setFocused(!this.motdField.isFocused());
        }

        // Enter and keypad Enter act as Done. onButtonClick checks the enabled flag, which at this
        // point still reflects the text from before this key.
        if (keyCode == 28 || keyCode == 156)
        {
            this.onButtonClick(this.buttons.get(0));
        }

        ((GuiButton)this.buttons.get(0)).enabled = this.motdField.getText().length() > 0 && this.motdField.getText().split(q.q[0x71dd & 0x1dc]).length > 0 && this.nameField.getText().length() > 0;
    }

    @Override
    public void initGui()
    {
        // Key repeat lets held keys repeat in the fields until onClosed.
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 18, I18n.translate(q.q[~0x6825 & 0x1da])));
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 18, I18n.translate(q.q[0x175 & 0x4d5])));
        this.buttons.add(this.modeButton = new GuiButton(2, this.width / 2 - 100, this.height / 4 + 72, I18n.translate(q.q[0x9fb & 0x67df]) + q.q[~0x6aa2 & 0x2159] + this.serverData.getResourcePackStatus().getDisplayText().getFormattedText()));
        this.nameField = new InputTextField(0, this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.serverData.name);
        this.motdField = new InputTextField(1, this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
        // The address is limited to 128 characters and checked by textFilter.
        this.motdField.setMaxStringLength(128);
        this.motdField.setText(this.serverData.ip);
        this.motdField.setValidator(this.textFilter);
        ((GuiButton)this.buttons.get(0)).enabled = this.motdField.getText().length() > 0 && this.motdField.getText().split(q.q[0x13dc & 0x9fd]).length > 0 && this.nameField.getText().length() > 0;
    }

    @Override
    public void updateScreen()
    {
        this.nameField.updateCursorCounter();
        this.motdField.updateCursorCounter();
    }
}
