/*
 * Draws a button as a colour square inside a one-pixel grey frame, and on request switches the
 * screen to a ColorPicker whose callback writes the chosen colour into the owning
 * ProfileEditScreen's public color field. The swatch's own colour is fixed when it is built, so
 * the preview changes only when the parent builds a new swatch.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A small colour-preview button shown in the {@link ProfileEditScreen}.
 * Clicking it opens a {@link ColorPicker} dialog.
 */
public class ColorSwatchButton extends GuiButton {

    private final int color;
    private final ProfileEditScreen parent;

    public ColorSwatchButton(int id, int x, int y, int w, int h, int color, ProfileEditScreen parent) {
        super(id, x, y, w, h, StringTable2.strings[~0x160c & ~0x622d & (~0x49aa & 0x7791)]);
        this.color = color;
        this.parent = parent;
    }

    public void openColorPicker(GameClient g) {
        g.setScreen(new ColorPicker(this.parent, this.parent.color, newColor -> this.parent.color = newColor));
    }

    @Override
    public void drawButton(GameClient g, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        GL11.glColor4f(1f, 1f, 1f, 1f);
        this.hovered = (mouseX >= this.xPosition && mouseY >= this.yPosition
                && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height);
        GL11.glEnable(3042);
        RenderHelper.setBlendFunc(770, 771, 1, 0);
        GL11.glBlendFunc(770, 771);
        // The grey rect covers the whole bounds and the colour rect is inset one pixel on each
        // side, so a 20 by 20 button shows an 18 by 18 colour square.
        drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 0xFFa0a0a0);
        drawRect(this.xPosition + 1, this.yPosition + 1,
                this.xPosition + this.width - 1, this.yPosition + this.height - 1, this.getColor());
        drawOverlay(g, mouseX, mouseY);
    }

    /** Returns the swatch colour as an ARGB integer. */
    public int getColor() {
        return this.color;
    }
}
