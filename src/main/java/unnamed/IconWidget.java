/*
 * Draws an 8-unit texture centred in the widget with a faint dark shadow. The texture is tinted by
 * the target Structure's flag and by hover. On hover, update fades the icon alpha between 175 and
 * 255. The texture path is a pooled prefix plus the given icon name.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class IconWidget extends Widget {

    private final ResourceLocation icon;
    private int iconAlpha;
    private final Structure target;

    @Override
    public void render(float partialTicks) {
        DisplayManager.getTextureManager().bindTexture(icon);
        int size = 8;
        GlStateManager.enableBlend();
        ColorUtil.applyColorRgba(new Color(0, 0, 0, 75).getRGB());
        // The shadow is drawn first, 0.75 right and down, so the icon covers most of it.
        ColorUtil.drawTexturedQuad(getX() + (this.width - size) / 2f + 0.75F, getY() + (this.height - size) / 2f + 0.75f, 0, 0, size, size, size, size, size, size);//hardcoded shadow offset
        // Flagged and hovered gives white, flagged alone gives the theme colour, and unflagged
        // gives grey; all three use iconAlpha.
        ColorUtil.applyColorRgba(target.isFlagged() ? hovered ? new Color(255, 255, 255, iconAlpha).getRGB() : RenderUtil.colorWithAlpha(iconAlpha) : new Color(120, 120, 120, iconAlpha).getRGB());
        // Integer division here truncates, so for width 15 the icon sits at offset 3 while the
        // shadow uses 3.5 + 0.75.
        ColorUtil.drawTexturedQuad(getX() + (this.width - size) / 2, getY() + (this.height - size) / 2, 0, 0, size, size, size, size, size, size);
    }

	@Override
	public void renderOverlay(float partialTicks) {}

    @Override
    public void update() {
        if (hovered) {
            // In steps of 5, 16 hovered updates take alpha from 175 to 255.
            if (iconAlpha + 5 <= 255)
                iconAlpha += 5;
		}
		else {
            if (iconAlpha - 5 >= 175)
                iconAlpha -= 5;
        }
    }

    public IconWidget(int x, int y, int width, int height, String icon, int alpha, boolean enabled, Structure target, Consumer clicked) {
        super(x, y, width, height, enabled, clicked);
        this.icon = new ResourceLocation(StringPool.strings[39]+icon);
        this.target = target;
        iconAlpha = 175;
    }

}
