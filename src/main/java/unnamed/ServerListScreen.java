/*
 * Screen for editing the entries in ServerList.instance. A BindingList widget draws and edits the
 * entries, and it gets mouse and key input before the base screen does. Three buttons add a blank
 * entry, finish, or clear all entries. Adding and clearing re-show this same screen through
 * setScreen(this). Finishing, by button or by Escape, first drops incomplete entries and then
 * returns to the parent screen. The list is saved when the screen closes.
 */
package unnamed;

public class ServerListScreen extends BaseScreen {

    public InputTextField panel;
    public BindingList widgets;
    private String title;
    public GuiButton selectedButton;
    public BaseScreen parentScreen;

    @Override
    public void handleMouseInput() {
        widgets.handleMouseInput();
        super.handleMouseInput();
    }

    @Override
    public void initGui() {
        title = I18n.translate(ClientStringTable.strings[91], new Object[0]);
        // Three 100 px buttons sit 29 px above the bottom, at center -155, -50 and +55, leaving 5
        // px gaps.
        buttons.add(new GuiButton(0, width / 2 - 155, height - 29, 100, 20, I18n.translate(ClientStringTable.strings[92], new Object[0])));
        buttons.add(new GuiButton(1, width / 2 - 50, height - 29, 100, 20, I18n.translate(StringTable2.strings[121], new Object[0])));
        buttons.add(new GuiButton(2, width / 2 + 55, height - 29, 100, 20,
                I18n.translate(StringTable.strings[12], new Object[0])));
        widgets = new BindingList(this, game);
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            // The new entry has typeId 0 and slot -1, which the finish filter treats as
            // incomplete, so a blank entry left unedited is dropped on leaving.
            ServerList.instance.entries.add(new ServerEntry(0, StringTable2.strings[16], -1, -1));
            game.setScreen(this);
        } else if (button.buttonId == 1) {
            // drop entries that were left incomplete
            ServerList.instance.entries.removeIf(entry -> { return !(!entry.label.trim().isEmpty() && entry.typeId != 0 && entry.slot != -1); });
            game.setScreen(parentScreen);
        } else if (button.buttonId == 2) {
            ServerList.instance.entries.clear();
            game.setScreen(this);
        }
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) { // Escape
            // Same filter as the finish button, so Escape and the button leave the list in the
            // same state.
            ServerList.instance.entries.removeIf(entry -> { return !(!entry.label.trim().isEmpty() && entry.typeId != 0 && entry.slot != -1); });
            game.setScreen(parentScreen);
            return;
        }
        widgets.keyTyped(typedChar, keyCode);
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int button) {
        widgets.mouseClicked(mouseX, mouseY, button);
        super.onMouseClicked(mouseX, mouseY, button);
    }

    public ServerListScreen(BaseScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    protected void onMouseReleased(int mouseX, int mouseY, int button) {
        widgets.mouseReleased(mouseX, mouseY, button);
        super.onMouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        widgets.draw(mouseX, mouseY);
        // 16777215 is 0xFFFFFF, white.
        drawCenteredString(fontRenderer, title, width / 2, 8, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // Saves after the base close logic, whichever way the screen was left.
        ServerList.instance.save();
    }
}
