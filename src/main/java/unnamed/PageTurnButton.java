/*
 * 12x19 arrow button drawn from the guide book texture.
 */
package unnamed;

class PageTurnButton extends GuiButton {
    private final boolean forward;

    @Override
    public void drawButton(GameClient game, int mouseX, int mouseY) {
        if (this.visible) {
            game.getTextureManager().bindTexture(GuideScreen.bookTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            int l = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height ? 1 : 0;
            int v = 0;
            // Cells start at u 176, adding width for hover and twice width when disabled, so u is
            // 176, 188 or 200.
            int u = 176;
            if (!this.enabled) {
                // Disabled is tested before hover.
                u += this.width * 2;
            } else if (l != 0) {
                u += this.width;
            }

            // Backward arrows use the row below, at v = height = 19.
            if (!this.forward) {
                v += this.height;
            }

            this.drawTexturedRect(this.xPosition, this.yPosition, u, v, this.width, this.height);
        }
    }

    public PageTurnButton(int id, int x, int y, boolean forward) {
        super(id, x, y, 12, 19, StringTable2.strings[~0x6d63 & 0x531]);
        this.forward = forward;
    }
}
