/*
 * Saturation-value square: X maps saturation 0 to 100, and Y maps value 0 to 100 from bottom to
 * top. render refreshes hover and drag, fills the square for the given hue, marks the picked point
 * and outlines it. The range passed to the superclass is unused here.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class SaturationPicker extends BaseWidget {
    public SaturationPicker(int x, int y, int width, int height) {
        super(x, y, width, height, -1, -1);
    }

    public int pickerX;
    public int pickerY;

    public void render(int hue, int mouseX, int mouseY) {
        updateHover(mouseX, mouseY);

        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // Smooth shading blends the corner colours: black along the bottom, the full hue at top
        // right and white at top left.
        GlStateManager.shadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_POLYGON);
        GL11.glColor4f(0F, 0F, 0F, 1F);
        GL11.glVertex2f(getAbsoluteX(), getAbsoluteY() + height);
        GL11.glVertex2f(getAbsoluteX() + width, getAbsoluteY() + height);
        ColorUtil.applyColor(ColorUtil.hsvToRgb(hue, 100, 100), 1F);
        GL11.glVertex2f(getAbsoluteX() + width, getAbsoluteY());
        GL11.glColor4f(1F, 1F, 1F, 1F);
        GL11.glVertex2f(getAbsoluteX(), getAbsoluteY());
        GL11.glEnd();
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        GL11.glPointSize(2f);
        buffer.begin(GL11.GL_POINTS, DefaultVertexFormats.POSITION);
        // Inverse of updateValue: at height 48, pickerY 75 sits at y+48-36, which is y+12.
        buffer.vertex(getAbsoluteX() + pickerX, getAbsoluteY() + height - ((float) pickerY * height / 100f), 0.0).beginVertex();
        renderer.upload();
        GL11.glPointSize(1f);
        ColorUtil.drawRoundedRectOutline(
            getAbsoluteX() - 0.5F,
            getAbsoluteY() - 0.2F,

            getAbsoluteX() + width + 0.4F,
            getAbsoluteY() + height + 0.4F,

            2.0F, 1.5F, new Color(200, 200, 200, 255).getRGB()
        );
    }

    @Override
    public void updateValue(int mouseX, int mouseY) {
        // X is in raw pixels clamped to 0 to 100, so it spans the square only at width 100.
        pickerX = MathHelper.clamp(mouseX - getAbsoluteX(), 0, 100);
        // A mouse 12 px below the top at height 48 gives (48-12)*100/48 = 75.
        pickerY = MathHelper.clamp((height - (mouseY - getAbsoluteY())) * 100 / height, 0, 100);
    }
}
