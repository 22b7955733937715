/*
 * Captures a key binding for an option. The widget starts on the key id of the option's toggle and
 * sizes itself to fit that key's name. A click turns on listening and also fires onAction through
 * BoundWidget. The next key press stores the code, resizes the widget, fires onAction again and
 * ends listening. Escape ends listening and keeps the old key.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.input.Keyboard;

public class KeyBindWidget extends BoundWidget {

    public int keyCode;
    public boolean listening = false;
    private int alpha = 50;

    public KeyBindWidget(int x, int y, int width, int height, SettingBuilder option, BiConsumer clicked, ScrollScreen scroller) {
        super(x, y, width, height, option, clicked, scroller);
        this.alignRight = true;
        this.keyCode = option.getToggle().getId();
        // The width is the key name's width plus 4 of padding, and never less than 10.
        this.width = (int) Math.max(10.0f, (RenderUtil.bodyFont.getStringWidth(Keyboard.getKeyName(keyCode)) + 4.0f));
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered) {
            listening = true; }
        // The super call fires onAction on this same click, and listening is already true when it
        // runs.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(float partialTicks) {
        // While listening, a pooled prompt string replaces the key name.
        RenderUtil.bodyFont.drawCenteredString(listening ? StringPool.strings[265] : Keyboard.getKeyName(keyCode), getX() + width / 2f - 1, getY(), 16777215);
    }

    @Override
    public void renderOverlay(float partialTicks) {
        ColorUtil.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 2, RenderUtil.colorWithAlpha(alpha));
        ColorUtil.drawRoundedRectOutline(getX(), getY(), getX() + width, getY() + height, 2, 2, RenderUtil.colorWithAlpha(255));
    }

    @Override
    public void update() {
        if (hovered) {
            if (alpha + 10 < 150) alpha += 10;
        }
        else {
            // Like the checkbox, alpha moves between 60 and 140 after the first hover.
            if (alpha - 10 > 50) alpha -= 10; }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (listening) {
            // Escape can never be bound; it only cancels listening.
            if (keyCode == Keyboard.KEY_ESCAPE) {
                listening = false;
                return;
            }
            this.keyCode = keyCode;
            // The widget is resized before the callback so the callback sees the new width.
            this.width = (int) Math.max(10.0f, (RenderUtil.bodyFont.getStringWidth(Keyboard.getKeyName(keyCode)) + 4.0f));
            if (onAction != null) {
                onAction.accept(option, this);
            }
            listening = false;
        }
    }

}
