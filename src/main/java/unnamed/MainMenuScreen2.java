/*
 * Information screen with two buttons: id 0 opens a PanoramaScreen and id 1 stops the game.
 * drawScreen draws a centred heading and eight left-aligned text lines from a string table, then
 * lets the base class draw the buttons. An empty handler swallows all key input.
 */
package unnamed;

public class MainMenuScreen2 extends BaseScreen {
    @Override
    public void initGui() {
        // Clearing first keeps a repeated init from adding the buttons twice.
        this.buttons.clear();
        this.buttons.add(new IconButton2(0, this.width / 2 - 155, this.height / 4 + 120 + 12, I18n.translate(StringTable2.strings[0x11dd & 0xd7d])));
        this.buttons.add(new IconButton2(1, this.width / 2 - 155 + 160, this.height / 4 + 120 + 12, I18n.translate(StringTable2.strings[0x2fde & 0x15e])));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            this.game.setScreen(new PanoramaScreen());
        } else if (button.buttonId == 1) {
            this.game.stopRunning();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, StringTable2.strings[~0x5aa0 & 0x9df], this.width / 2, this.height / 4 - 60 + 20, 16777215);
        // All lines share x = width / 2 - 140. Their y offsets of 60, 78, 87, 96, 114, 123, 132
        // and 141 leave 18-px gaps after the first and fourth lines and 9 px elsewhere.
        this.drawString(this.fontRenderer, StringTable2.strings[0x1164 & 0x160], this.width / 2 - 140, this.height / 4 - 60 + 60, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[~0x768e & 0x7e7], this.width / 2 - 140, this.height / 4 - 60 + 60 + 18, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x16e & 0x1163], this.width / 2 - 140, this.height / 4 - 60 + 60 + 27, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x363 & 0x973], this.width / 2 - 140, this.height / 4 - 60 + 60 + 36, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x165 & ~0x580b], this.width / 2 - 140, this.height / 4 - 60 + 60 + 54, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x7565 & 0x9fd], this.width / 2 - 140, this.height / 4 - 60 + 60 + 63, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x96f & ~0x3e99], this.width / 2 - 140, this.height / 4 - 60 + 60 + 72, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x5967 & 0x3ef], this.width / 2 - 140, this.height / 4 - 60 + 60 + 81, 10526880);
        // The base call comes last, so the buttons render over the text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void onKeyTyped(char character, int keyCode) {
    }
}
