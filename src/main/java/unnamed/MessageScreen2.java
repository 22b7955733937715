/*
 * Shows a title and a message over a gradient, with one button. Clicking any button closes the
 * screen by setting no screen, and typed keys are ignored.
 */
package unnamed;

public class MessageScreen2 extends BaseScreen {
    private final String title;
    private final String message;

    public MessageScreen2(String titleIn, String messageIn) {
        this.title = titleIn;
        this.message = messageIn;
    }

    @Override
    public void initGui() {
        super.initGui();
        // Added after super.initGui, at a fixed y of 140 rather than at a height tied to the
        // screen.
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, 140, I18n.translate(NameTable.strings[0x655 & 0x48f5])));
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        this.game.setScreen((BaseScreen) null);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawGradientRect(0, 0, this.width, this.height, -12574688, -11530224);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 90, 16777215);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 110, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
