package unnamed;

/**
 * Shows a few lines of text over the background with one button that goes back to the screen it
 * was opened from.
 */
public class HintScreen extends BaseScreen {
    private final BaseScreen parent;
    private final String[] lines;

    public HintScreen(BaseScreen parent, String[] lines) {
        this.parent = parent;
        this.lines = lines;
    }

    @Override
    public void initGui() {
        this.buttons.clear();
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 2 + 10 + this.lines.length * 12, I18n.translate(StringTable2.strings[0x79])));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            this.game.setScreen(this.parent);
        }
    }

    /** Escape goes back as well. */
    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.game.setScreen(this.parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        int y = this.height / 2 - this.lines.length * 12;

        for (String line : this.lines) {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
            y += 12;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
