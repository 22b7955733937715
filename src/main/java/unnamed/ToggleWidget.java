/*
 * Draws a card for a Structure: a rounded outline, the Structure's name scaled to fit, a vertical
 * divider and an optional icon at the left. Every part uses the theme colour when the target is
 * flagged and grey when it is not. Hover fades a dark overlay between alpha 0 and 70. The outline
 * uses 255 - alpha, so it dims as the overlay darkens. init computes the name scale and must run
 * before render.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class ToggleWidget extends Widget {

    private final Structure target;
    /**
     * The text scale for the name, set in init by fitScale.
     */
    private float scale;

    private int alpha;
    private final int defaultColor = new Color(120, 120, 120, 255).getRGB();

    @Override
    public void render(float partialTicks) {
        if (target.isFlagged()) {
            ColorUtil.drawRoundedRect(getX(), getY(), getX() + this.width, getY() + this.height, 7.0F, RenderUtil.colorWithAlpha(30));
            ColorUtil.drawRoundedRectOutline(getX(), getY(), getX() + this.width - 1, getY() + this.height - 1, 7.0F, 3.0f, new Color(0, 0, 0, 40).getRGB());
        }
        ColorUtil.drawRoundedRectOutline(getX(), getY(), getX() + this.width, getY() + this.height, 7.0F, 3.0f, target.isFlagged() ? RenderUtil.colorWithAlpha(255 - alpha) : new Color(120, 120, 120, 255 - alpha).getRGB());
        // Coordinates are divided by scale so the text lands at its unscaled position, and the
        // matrix is then scaled back by 1/scale.
        GlStateManager.scale(scale, scale, 1);
        // The name starts at x + 35, to the right of the divider at x + 30.
        RenderUtil.bodyFont.drawScaledString(target.name, (int) ((getX() + 35) / scale), (int) ((getY() + (this.height - 7.5F) / 2F) / scale), target.isFlagged() ? RenderUtil.colorWithAlpha(255) : defaultColor, scale);
        GlStateManager.scale(Math.pow(scale,-1),Math.pow(scale,-1),1);
        ColorUtil.drawRect(getX() + 30, getY() + 5, getX() + 31, getY() + height-5, target.isFlagged() ? RenderUtil.colorWithAlpha(255) : defaultColor);
        if (target.canBeLoaded()) {
            GlStateManager.pushMatrix();
            DisplayManager.getTextureManager().bindTexture(target.getIdentifier());
            // getId() gives the icon size unless it is -1, in which case the size is 24. (24 -
            // size) / 2 centres the icon in a 24-unit slot: size 16 gives offset 4.
            int size = target.getId() != -1 ? target.getId() : 24;
            GlStateManager.enableBlend();
            ColorUtil.applyColorRgba(new Color(0, 0, 0, 75).getRGB());
            // The shadow copy is drawn first, 0.75 right and down, under the tinted icon.
            ColorUtil.drawQuad(getX()+5 + (24-size) / 2 + 0.75f,//hardcoded shadow offset
                    getY()-0.5f+ (24-size) / 2 + 0.75f, 0, 0, size, size, size, size);
            ColorUtil.applyColorRgba(target.isFlagged() ? RenderUtil.colorWithAlpha(255) : defaultColor);
            ColorUtil.drawQuad(getX()+5 + (24-size) / 2,getY()-0.5f+ (24-size) / 2, 0, 0, size, size, size, size);
            GlStateManager.popMatrix();
        }
    }

    private float fitScale(float scale) {
        // Each call lowers scale by 0.05 until the scaled name fits width - 37. For a name 120
        // wide in width 137, the limit is 100: 120, 114, 108 and 102 are too wide, and it stops
        // near 0.8 at 96.
        if (RenderUtil.bodyFont.getStringWidth(target.name) / (1 / scale) > width-37) {
            return fitScale(scale-0.05f); }
        else {
            return scale; }
    }

    @Override
    public void renderOverlay(float partialTicks) {
        ColorUtil.drawRoundedRect(getX(), getY(), getX() + this.width, getY() + this.height, 7, new Color(0, 0, 0, alpha).getRGB());
    }

    @Override
    public void update() {
        if (hovered) {
            // Alpha moves in steps of 5 between 0 and 70, so a full fade takes 14 updates.
            if (alpha + 5 <= 70) alpha += 5; }
		else {
			if (alpha - 5 >= 0) alpha -= 5; }
    }

    @Override
    public void init() {
        scale = fitScale(1F);
	}

    public ToggleWidget(int x, int y, int width, int height, Structure target, Consumer clicked) {
        super(x, y, width, height, true, clicked);
        this.target = target;
    }

}
