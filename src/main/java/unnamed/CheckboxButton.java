/*
 * Draws a 20x20 two-state toggle button, picking its texture cell from six states by the checked,
 * enabled and hover flags. Drawing never changes the checked flag; inside this class only
 * setChecked does.
 */
package unnamed;

public class CheckboxButton extends GuiButton {
    private boolean checked = false;

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void drawButton(GameClient game, int mouseX, int mouseY) {
        if (this.visible) {
            game.getTextureManager().bindTexture(buttonTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover uses half-open bounds, so a pointer at exactly x = xPosition + width counts as
            // outside.
            int hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height ? 1 : 0;
            CheckboxState state;
            if (this.checked) {
                // Disabled is tested before hover, so a disabled box under the pointer still shows
                // its disabled cell.
                if (!this.enabled) {
                    state = CheckboxState.CHECKED_DISABLED;
                } else if (hovered != 0) {
                    state = CheckboxState.CHECKED_HOVER;
                } else {
                    state = CheckboxState.CHECKED;
                }
            } else if (!this.enabled) {
                state = CheckboxState.UNCHECKED_DISABLED;
            } else if (hovered != 0) {
                state = CheckboxState.UNCHECKED_HOVER;
            } else {
                state = CheckboxState.UNCHECKED;
            }

            // The texture offset comes from the chosen state, while the drawn size is the button's
            // own width and height.
            this.drawTexturedRect(this.xPosition, this.yPosition, state.getTextureX(), state.getTextureY(), this.width, this.height);
        }
    }

    public CheckboxButton(int id, int x, int y) {
        super(id, x, y, 20, 20, StringTable2.strings[0x3135 & 0x4010]);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
