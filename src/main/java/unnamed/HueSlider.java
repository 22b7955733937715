/*
 * Vertical hue strip with range 0 to 360. sliderY holds degrees, not pixels. The updateHover
 * override both tracks the drag and draws the strip and marker, so it serves as the render call.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class HueSlider extends BaseWidget {
    public int sliderY;

    public HueSlider(int x, int y, int width, int height) {
        super(x, y, width, height, 0, 360);
    }

    @Override
    public void updateHover(int mouseX, int mouseY) {
        super.updateHover(mouseX, mouseY);
        // eight 6 px bands, each a gradient between two neighbouring hues
        for (int step = 0; step < 64; step += 8) {
            int topColor = 0xff000000 | ColorUtil.hsvToRgb(step * 360 / 64, 100, 100);
            int bottomColor = 0xff000000 | ColorUtil.hsvToRgb((step + 8) * 360 / 64, 100, 100);
            ColorUtil.drawGradientRect(
                getAbsoluteX(), getAbsoluteY() + (step / 8 * 6), getAbsoluteX() + width,
                getAbsoluteY() + (step / 8 * 6) + 6,
                topColor, topColor, bottomColor, bottomColor, 0
            );
        }
        GlStateManager.disableTexture2D();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glLineWidth(1f);
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        buffer.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION);
        // Uses the absolute position, like the bands, so the line stays on the strip.
        buffer.vertex(getAbsoluteX(), getAbsoluteY() + ((float) sliderY * height / maxValue), 0.0).beginVertex();
        buffer.vertex(getAbsoluteX() + width, getAbsoluteY() + (((float) sliderY * height) / maxValue), 0.0).beginVertex();
        renderer.upload();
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
        // This inverts the marker mapping from originY. For example, a mouse 24 px down a 48 px
        // strip gives 24*360/48 = 180, clamped to 0 to 360.
        sliderY = MathHelper.clamp((mouseY - originY) * maxValue / height, minValue, maxValue);
    }
}
