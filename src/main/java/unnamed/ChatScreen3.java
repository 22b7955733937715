/*
 * Chat entry screen with a close button. Escape or button 1 sends the player a close-window action
 * over the connection, Enter sends the trimmed non-empty text as chat, and other keys fall through
 * to the parent screen.
 */
package unnamed;

public class ChatScreen3 extends ChatScreen2
{
    private void close()
    {
        this.game.player.connection.send(new PacketEntityUse(this.game.player, PlayerAction.CLOSE_WINDOW));
    }

    /**
     * Fired when a key is typed. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void onKeyTyped(char typedChar, int keyCode)
    {
        // LWJGL codes: 1 is Escape, and 28 and 156 are the main and keypad Enter keys.
        if (keyCode == 1)
        {
            this.close();
        }
        else if (keyCode != 28 && keyCode != 156)
        {
            super.onKeyTyped(typedChar, keyCode);
        }
        else
        {
            String s = this.inputField.getText().trim();

            if (!s.isEmpty())
            {
                this.game.player.sendChatMessage(s);
            }

            // This runs even for blank input, so the field is reset and the chat scroll rewound
            // either way.
            this.inputField.setText(StringTable2.strings[0x43d4 & 0x1839]);
            this.game.entitySelector.getChatGui().resetScroll();
        }
    }

    /**
     * Adds the buttons (and other controls) to the screen.
     */
    @Override
    public void initGui()
    {
        super.initGui();
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height - 40, I18n.translate(StringTable.strings[0x399 & 0x4bfd])));
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.buttonId == 1)
        {
            this.close();
        }
        else
        {
            super.onButtonClick(button);
        }
    }
}
