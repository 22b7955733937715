/*
 * Edits the name text of a GuiOpenEvent, shows its last message in a read-only field, and toggles
 * its feedback flag, then sends the result to the server in a custom payload. initGui records the
 * flag when the screen opens. The mode button flips the flag on the event at once, so cancel
 * restores the recorded value while confirm keeps the new one. Enter and Escape are routed through
 * onButtonClick, so they obey the same enabled checks as mouse clicks.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class TextEntryScreen extends BaseScreen
{
    private static final Logger LOGGER = LogManager.getLogger();
    private final GuiOpenEvent config;
    private InputTextField nameField;
    private InputTextField hostField;
    private GuiButton confirmButton;
    private GuiButton cancelButton;
    private GuiButton modeButton;
    /**
     * Feedback flag as it was when the screen opened; cancel restores it.
     */
    private boolean previousValue;

    private void refreshStatus()
    {
        // With feedback on, the field shows the last message when there is one and otherwise keeps
        // its current text. With feedback off, it is reset to a fixed text.
        if (this.config.isFeedbackEnabled())
        {
            this.modeButton.displayString = ScreenStrings.strings[~0x7E6F & 0x1592];

            if (this.config.getLastMessage() != null)
            {
                this.hostField.setText(this.config.getLastMessage().getUnformattedText());
            }
        }
        else
        {
            this.modeButton.displayString = CommonStrings.strings[0x608A & 0x12BF];
            this.hostField.setText(FieldStrings.strings[0xBB3 & 0x2DB]);
        }
    }

    public TextEntryScreen(GuiOpenEvent q)
    {
        this.config = q;
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        // Disabled buttons do nothing, which also stops Enter from confirming while the name is
        // blank.
        if (button.enabled)
        {
            if (button.buttonId == 1)
            {
                // Undoes any toggles made on this screen, then passes null to setScreen, as
                // confirm does.
                this.config.setFeedbackEnabled(this.previousValue);
                this.game.setScreen((BaseScreen)null);
            }
            else if (button.buttonId == 0)
            {
                // Payload order is the permission byte, whatever writePacket adds, the name
                // string, then the feedback flag; changing this order changes the payload.
                PacketBuffer packetbuffer = new PacketBuffer(Unpooled.buffer());
                packetbuffer.writeByte(this.config.getDefaultPermissionLevel());
                this.config.writePacket(packetbuffer);
                packetbuffer.writeString(this.nameField.getText());
                packetbuffer.writeBoolean(this.config.isFeedbackEnabled());
                this.game.getConnection().send(new RawPayload(ScreenStrings.strings[0x51D1 & 0x2391], packetbuffer));

                // With feedback off, the stored last message is dropped after sending.
                if (!this.config.isFeedbackEnabled())
                {
                    this.config.setLastMessage(null);
                }

                this.game.setScreen((BaseScreen)null);
            }
            else if (button.buttonId == 4)
            {
                // Changes the event directly; only cancel reverts it.
                this.config.setFeedbackEnabled(!this.config.isFeedbackEnabled());
                this.refreshStatus();
            }
        }
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode)
    {
        this.nameField.textboxKeyTyped(typedChar, keyCode);
        this.hostField.textboxKeyTyped(typedChar, keyCode);
        // Recomputed before the Enter check, so Enter sees the current text. A name made only of
        // spaces keeps confirm disabled.
        this.confirmButton.enabled = this.nameField.getText().trim().length() > 0;

        // Enter or keypad Enter confirms, Escape cancels
        if (keyCode != 28 && keyCode != 156)
        {
            if (keyCode == 1)
            {
                this.onButtonClick(this.cancelButton);
            }
        }
        else
        {
            this.onButtonClick(this.confirmButton);
        }
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.onMouseClicked(mouseX, mouseY, mouseButton);
        // Both fields receive every click after the buttons do.
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        this.hostField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void onClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void initGui()
    {
        // Turned off again in onClosed.
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        this.buttons.add(this.confirmButton = new GuiButton(0, this.width / 2 - 4 - 150, this.height / 4 + 120 + 12, 150, 20, I18n.translate(CommonStrings.strings[~0x5F82 & 0x4A79])));
        this.buttons.add(this.cancelButton = new GuiButton(1, this.width / 2 + 4, this.height / 4 + 120 + 12, 150, 20, I18n.translate(CommonStrings.strings[0x75 & ~0x6E22])));
        // A 20 by 20 button at centre + 130, just right of the 276-wide host field, which ends at
        // centre + 126.
        this.buttons.add(this.modeButton = new GuiButton(4, this.width / 2 + 150 - 20, 150, 20, 20, ScreenStrings.strings[0x4190 & ~0x4265]));
        this.nameField = new InputTextField(2, this.fontRenderer, this.width / 2 - 150, 50, 300, 20);
        // Both fields allow up to 32767 characters.
        this.nameField.setMaxStringLength(32767);
        this.nameField.setFocused(true);
        this.nameField.setText(this.config.getName3());
        this.hostField = new InputTextField(3, this.fontRenderer, this.width / 2 - 150, 150, 276, 20);
        this.hostField.setMaxStringLength(32767);
        this.hostField.setEnabled(false);
        // Fixed text that refreshStatus below may replace.
        this.hostField.setText(FieldStrings.strings[0x2BB & 0x1A93]);
        this.previousValue = this.config.isFeedbackEnabled();
        this.refreshStatus();
        // Confirm starts disabled when the event's name is blank.
        this.confirmButton.enabled = this.nameField.getText().trim().length() > 0;
    }

    @Override
    public void updateScreen()
    {
        this.nameField.updateCursorCounter();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, I18n.translate(ScreenStrings.strings[0x592 & 0x21F6]), this.width / 2, 20, 16777215);
        this.drawString(this.fontRenderer, I18n.translate(ScreenStrings.strings[0x1D7 & 0x519B]), this.width / 2 - 150, 37, 10526880);
        this.nameField.drawTextBox();
        // Five text lines start at y 75, one font height apart; after them j is 5.
        int i = 5 * 15;
        int j = 0;
        this.drawString(this.fontRenderer, I18n.translate(ScreenStrings.strings[0x31FC & 0x194]), this.width / 2 - 150, i + j++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, I18n.translate(ScreenStrings.strings[0x195 & 0x41F5]), this.width / 2 - 150, i + j++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, I18n.translate(ScreenStrings.strings[~0x7420 & 0x41B6]), this.width / 2 - 150, i + j++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, I18n.translate(ScreenStrings.strings[0x11DF & 0x27B7]), this.width / 2 - 150, i + j++ * this.fontRenderer.fontHeight, 10526880);
        this.drawString(this.fontRenderer, CommonStrings.strings[~0x3FA5 & 0x3011], this.width / 2 - 150, i + j++ * this.fontRenderer.fontHeight, 10526880);

        // The host label and field are drawn only when the field has text.
        if (this.hostField.getText().length() > 0)
        {
            // The host label goes 16 pixels below the last line. With a font height of 9 it lands
            // at 75 + 45 + 16 = 136, above the field drawn at y 150.
            i = i + j * this.fontRenderer.fontHeight + 16;
            this.drawString(this.fontRenderer, I18n.translate(ScreenStrings.strings[~0x1E62 & 0x17B8]), this.width / 2 - 150, i, 10526880);
            this.hostField.drawTextBox();
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
