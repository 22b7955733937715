/*
 * Draws a two-segment chevron as a clickable bound widget, with no label or background. Its colour
 * shows the state: the theme colour at 255 when enabled and hovered, 150 when only enabled, and 80
 * when disabled.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class ArrowButton extends BoundWidget {
    private final boolean pointsLeft;

    /**
     * The screen argument to the superclass is null.
     */
    public ArrowButton(int x, int y, int width, int height, boolean pointsLeft, SettingBuilder setting, BiConsumer consumer) {
        super(x, y, width, height, setting, consumer, null);
        this.pointsLeft = pointsLeft;
    }

    @Override
    public void renderOverlay(float partialTicks) { }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void drawLabel() { }

    @Override
    public void render(float partialTicks) {
        ColorUtil.applyColorRgba(
            enabled ? hovered
                ? RenderUtil.getThemeColor(255)
                : RenderUtil.getThemeColor(150)
                : RenderUtil.getThemeColor(80)
        );
        // Texturing is off for the untextured lines and is turned back on at the end.
        GlStateManager.disableTexture2D();
        GL11.glLineWidth(2f);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        // two line segments meeting at the tip
        GL11.glBegin(GL11.GL_LINES);
        // GL_LINES takes vertices in pairs, so the tip vertex repeats for the second segment. When
        // pointsLeft is true the tip sits at the right edge. For example, with width 10, height 10
        // and the flag false, the points are (x+6,y+1), then (x+2,y+5), then (x+6,y+9).
        GL11.glVertex2i(getX() + (pointsLeft ? 4 : width - 4), getY() + 1);
        GL11.glVertex2i(getX() + (pointsLeft ? width - 2 : 2), getY() + (height / 2));
        GL11.glVertex2i(getX() + (pointsLeft ? width - 2 : 2), getY() + (height / 2));
        GL11.glVertex2i(getX() + (pointsLeft ? 4 : width - 4), getY() + (height - 1));
        GL11.glEnd();
        GlStateManager.enableTexture2D();
    }
}
