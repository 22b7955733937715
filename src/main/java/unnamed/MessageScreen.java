package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Shown when a connection ends: a title (a language key), the reason wrapped to the screen width
 * and one button back to the screen it came from.
 */
public class MessageScreen extends BaseScreen {
    private final BaseScreen parent;
    private final String title;
    private final TextComponent reason;
    private final List<String> reasonLines = Lists.newArrayList();

    public MessageScreen(BaseScreen parent, String titleKey, TextComponent reason) {
        this.parent = parent;
        this.title = I18n.translate(titleKey);
        this.reason = reason;
    }

    /** Escape does nothing; only the button leaves. */
    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
    }

    @Override
    public void initGui() {
        this.buttons.clear();
        this.reasonLines.clear();
        // Re-wrapped on every init because the width can change.
        this.reasonLines.addAll(this.fontRenderer.listFormattedStringToWidth(this.reason.getFormattedText(), this.width - 50));
        int textHeight = this.reasonLines.size() * this.fontRenderer.fontHeight;
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, Math.min(this.height / 2 + textHeight / 2 + this.fontRenderer.fontHeight, this.height - 30), I18n.translate(StringTable2.strings[~0x7e86 & 0x8f9])));
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        if (button.buttonId == 0) {
            this.game.setScreen(this.parent);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        int textHeight = this.reasonLines.size() * this.fontRenderer.fontHeight;
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - textHeight / 2 - this.fontRenderer.fontHeight * 2, 11184810);
        int y = this.height / 2 - textHeight / 2;

        for (String line : this.reasonLines) {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
            y += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
