package unnamed;

/**
 * A line of text in an editor panel, right-aligned to its x when alignRight is set (so it ends
 * left of the control it names), left-aligned otherwise. It takes no clicks.
 */
public class LabelWidget extends Widget {
    private final String text;
    private final boolean alignRight;

    public LabelWidget(int x, int y, int width, int height, String text, boolean alignRight) {
        super(x, y, width, height, true, null);
        this.text = text;
        this.alignRight = alignRight;
    }

    @Override
    public void render(float partialTicks) {
        BitmapFontRenderer font = GameClient.getInstance().fontRenderer;
        int left = this.alignRight ? this.getX() - font.getStringWidth(this.text) : this.getX();
        font.drawString(this.text, left, this.getY() + (this.height - 8) / 2, 16777215);
    }
}
