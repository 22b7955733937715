package unnamed;

/**
 * A small menu button that shows an icon instead of a label, on a rounded background that
 * brightens under the mouse. The icon may be null, leaving the background only.
 */
public class IconButton extends GuiButton {
    private final float cornerRadius;
    private final ResourceLocation icon;

    public IconButton(int buttonId, int x, int y, int width, int height, ResourceLocation icon) {
        this(buttonId, x, y, width, height, 4.0F, icon);
    }

    public IconButton(int buttonId, int x, int y, int width, int height, float cornerRadius, ResourceLocation icon) {
        super(buttonId, x, y, width, height, "");
        this.cornerRadius = cornerRadius;
        this.icon = icon;
    }

    @Override
    public void drawButton(GameClient game, int mouseX, int mouseY) {
        if (this.visible) {
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            ColorUtil.drawRoundedRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, this.cornerRadius, this.hovered ? 0x64000000 : 0x3c000000);
            if (this.icon != null) {
                // The icon is a square 6 pixels smaller than the shorter side, centred.
                int size = Math.min(this.width, this.height) - 6;
                game.getTextureManager().bindTexture(this.icon);
                GlStateManager.enableBlend();
                GlStateManager.color(1.0F, 1.0F, 1.0F, this.hovered ? 1.0F : 0.7F);
                drawScaledTexture(this.xPosition + (this.width - size) / 2, this.yPosition + (this.height - size) / 2, 0.0F, 0.0F, size, size, (float) size, (float) size);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
