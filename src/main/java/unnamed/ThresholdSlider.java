/*
 * Vertical level strip from 0 at the bottom to 255 at the top, seeded with the colour's alpha.
 * render refreshes hover and drag, then draws a textured backdrop, a gradient of the given colour,
 * a marker line and an outline.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ThresholdSlider extends BaseWidget {
    public int level = 255;

    public ThresholdSlider(int x, int y, int width, int height) {
        super(x, y, width, height, 0, 255);
    }

    @Override
    public void updateValue(int mouseX, int mouseY) {
        // A mouse 12 px below the top at height 48 gives 36*255/48 = 191, clamped to 0 to 255.
        level = MathHelper.clamp((height - (mouseY - getAbsoluteY())) * maxValue / height, minValue, maxValue);
    }

    public void render(int color, int mouseX, int mouseY) {
        updateHover(mouseX, mouseY);
        GlStateManager.enableTexture2D();
        GameClient.getInstance().getTextureManager().bindTexture(RenderUtil.fontLocation);
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        // The quad maps UVs 0 to 1.25 across and 0 to 4 down the bound texture.
        buffer.vertex(getAbsoluteX(), getAbsoluteY() + height, 0.0).putUV(0.0, 4.0).beginVertex();
        buffer.vertex(getAbsoluteX() + width, getAbsoluteY() + height, 0.0).putUV(1.25, 4.0).beginVertex();
        buffer.vertex(getAbsoluteX() + width, getAbsoluteY(), 0.0).putUV(1.25, 0.0).beginVertex();
        buffer.vertex(getAbsoluteX(), getAbsoluteY(), 0.0).putUV(0.0, 0.0).beginVertex();
        renderer.upload();
        ColorUtil.drawGradientRect(
            getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, getAbsoluteY() + height,
            0xFF000000 | color, 0xFF000000 | color, color, color, 0
        );
        GlStateManager.disableTexture2D();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glLineWidth(1f);
        buffer.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION);
        // Inverse of updateValue: level 191 at height 48 sits about 36 px up, near y+12.
        buffer.vertex(getAbsoluteX(), getAbsoluteY() + height - ((float) level * height / maxValue), 0.0).beginVertex();
        buffer.vertex(getAbsoluteX() + width, getAbsoluteY() + height - (((float) level * height) / maxValue), 0.0).beginVertex();
        renderer.upload();
        ColorUtil.drawRoundedRectOutline(
            getAbsoluteX() - 0.5F,
            getAbsoluteY() - 0.2F,

            getAbsoluteX() + width + 0.4F,
            getAbsoluteY() + height + 0.4F,

            2.0F, 1.5F, new Color(200, 200, 200, 255).getRGB()
        );
    }
}
