/*
 * Shows a boolean option as a rounded box whose fill fades with hover, with a white tick drawn
 * over it only while option.getBoolean() is true. update moves the fill alpha by 10 per call.
 * renderOverlay draws the box before render draws the tick, and clicks reach the callback through
 * BoundWidget.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class CheckmarkWidget extends BoundWidget {

    private int alpha = 50;

    /**
     * GL mode 1 is GL_LINES, so the four vertices form two segments; the repeated middle vertex
     * joins them into a tick. extra shifts the whole tick diagonally.
     */
    private void drawCheckmark(float extra, int color) {
        ColorUtil.applyColorRgba(color);
        GlStateManager.disableTexture2D();
        GL11.glLineWidth(5.0F);
        GL11.glBegin(1);
        GL11.glVertex2f(getX() + 2 + extra, getY() + height / 2 + extra);
        GL11.glVertex2f(getX() + width / 3 + 1 + extra, getY() + height / 3 * 2 + 1 + extra);
        GL11.glVertex2f(getX() + width / 3 + 1 + extra, getY() + height / 3 * 2 + 1 + extra);
        GL11.glVertex2f(getX() + width - 2 + extra, getY() + 3 + extra);
        GL11.glEnd();
        GlStateManager.enableTexture2D();
    }

    @Override
    public void render(float partialTicks) {
        if (option.getBoolean()) {
            // The shadow, offset by 0.5, is drawn first so the white tick lands on top of it.
            drawCheckmark(0.5F, new Color(0, 0, 0, 50).getRGB());
            drawCheckmark(0, new Color(255, 255, 255, 255).getRGB());
        }
    }

    @Override
    public void renderOverlay(float partialTicks) {
        ColorUtil.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 2, RenderUtil.colorWithAlpha(alpha));
        ColorUtil.drawRoundedRectOutline(getX(), getY(), getX() + width, getY() + height, 2, 2, RenderUtil.colorWithAlpha(255));
    }

    @Override
    public void update() {
        if (hovered) {
            // Starting from 50, hovering raises alpha 60, 70, … 140 and stops, because 140 + 10 is
            // not below 150; leaving hover lowers it back to 60, because 60 - 10 is not above 50.
            if (alpha + 10 < 150) alpha += 10; }
		else {
			if (alpha - 10 > 50) alpha -= 10; }
    }

    public CheckmarkWidget(int x, int y, int width, int height, SettingBuilder option, BiConsumer clicked, ScrollScreen scroller) {
        super(x, y, width, height, option, clicked, scroller);
    }
}
