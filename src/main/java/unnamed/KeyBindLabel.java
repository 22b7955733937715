/*
 * Draws the name of the entry's key code inside a hud entry three times the base width plus four
 * and half the base height.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class KeyBindLabel
extends HudElement {
    public KeyBindLabel(GameClient client, ItemType entry, OverlayPanel owner) {
        super(client, entry, owner);
    }

    @Override
    public float getWidth() {
        return super.getWidth() * 3.0f + 4.0f;
    }

    @Override
    public void renderEntry() {
        boolean bl = this.updateActive();
        this.drawBackground(bl);
        String string = Keyboard.getKeyName((int)this.entry.getKeyCode());
        // The name is centred on both axes from font metrics, then nudged down one unit.
        this.drawText(string, (this.getWidth() - (float)this.renderer.fontRenderer.getStringWidth(string)) / 2.0f, (this.getHeight() - (float)this.renderer.fontRenderer.fontHeight) / 2.0f + 1.0f, bl);
    }

    @Override
    public float getHeight() {
        return super.getHeight() / 2.0f;
    }
}
