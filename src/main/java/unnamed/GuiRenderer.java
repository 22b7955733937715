package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Base of the screens and HUD parts: filled and gradient rectangles, lines, centred text and
 * textured rectangles cut from the bound texture, drawn at the current depth.
 */
public class GuiRenderer
{
    /** Placeholder locations (the real paths sit in the string tables), drawn as blank textures. */
    public static final ResourceLocation backgroundTexture = new ResourceLocation("'GuiRenderer.backgroundTexture'");
    public static final ResourceLocation buttonHighlightTexture = new ResourceLocation("'GuiRenderer.buttonHighlightTexture'");
    public static final ResourceLocation buttonTexture = new ResourceLocation("'GuiRenderer.buttonTexture'");

    protected float depth;

    /** Horizontal line from startX to endX (ends included) at y. */
    protected void drawHorizontalLine(int startX, int endX, int y, int color)
    {
        if (endX < startX)
        {
            int swap = startX;
            startX = endX;
            endX = swap;
        }

        drawRect(startX, y, endX + 1, y + 1, color);
    }

    /** Vertical line at x between startY and endY (both ends excluded). */
    protected void drawVerticalLine(int x, int startY, int endY, int color)
    {
        if (endY < startY)
        {
            int swap = startY;
            startY = endY;
            endY = swap;
        }

        drawRect(x, startY + 1, x + 1, endY, color);
    }

    /** Fills the rectangle with an ARGB colour; the corners may be given in either order. */
    public static void drawRect(int left, int top, int right, int bottom, int color)
    {
        if (left < right)
        {
            int swap = left;
            left = right;
            right = swap;
        }

        if (top < bottom)
        {
            int swap = top;
            top = bottom;
            bottom = swap;
        }

        float alpha = (float) (color >> 24 & 255) / 255.0F;
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder builder = renderer.getBuffer();
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.color(red, green, blue, alpha);
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        builder.vertex((double) left, (double) bottom, 0.0D).beginVertex();
        builder.vertex((double) right, (double) bottom, 0.0D).beginVertex();
        builder.vertex((double) right, (double) top, 0.0D).beginVertex();
        builder.vertex((double) left, (double) top, 0.0D).beginVertex();
        renderer.upload();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /** Fills the rectangle with a vertical gradient from startColor at the top to endColor at the bottom. */
    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        float startAlpha = (float) (startColor >> 24 & 255) / 255.0F;
        float startRed = (float) (startColor >> 16 & 255) / 255.0F;
        float startGreen = (float) (startColor >> 8 & 255) / 255.0F;
        float startBlue = (float) (startColor & 255) / 255.0F;
        float endAlpha = (float) (endColor >> 24 & 255) / 255.0F;
        float endRed = (float) (endColor >> 16 & 255) / 255.0F;
        float endGreen = (float) (endColor >> 8 & 255) / 255.0F;
        float endBlue = (float) (endColor & 255) / 255.0F;
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.shadeModel(GL11.GL_SMOOTH);
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder builder = renderer.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        builder.vertex((double) right, (double) top, (double) this.depth).color(startRed, startGreen, startBlue, startAlpha).beginVertex();
        builder.vertex((double) left, (double) top, (double) this.depth).color(startRed, startGreen, startBlue, startAlpha).beginVertex();
        builder.vertex((double) left, (double) bottom, (double) this.depth).color(endRed, endGreen, endBlue, endAlpha).beginVertex();
        builder.vertex((double) right, (double) bottom, (double) this.depth).color(endRed, endGreen, endBlue, endAlpha).beginVertex();
        renderer.upload();
        GlStateManager.shadeModel(GL11.GL_FLAT);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        GlStateManager.enableTexture2D();
    }

    /** Draws the text with a shadow, centred on x. */
    public void drawCenteredString(BitmapFontRenderer fontRenderer, String text, int x, int y, int color)
    {
        fontRenderer.drawStringWithShadow(text, (float) (x - fontRenderer.getStringWidth(text) / 2), (float) y, color);
    }

    /** Draws the text with a shadow, starting at x. */
    public void drawString(BitmapFontRenderer fontRenderer, String text, int x, int y, int color)
    {
        fontRenderer.drawStringWithShadow(text, (float) x, (float) y, color);
    }

    /** Draws a width x height region of a 256x256 texture, from texel (textureX, textureY), at (x, y). */
    public void drawTexturedRect(int x, int y, int textureX, int textureY, int width, int height)
    {
        this.drawTexturedRectAt((float) x, (float) y, textureX, textureY, width, height);
    }

    /** As drawTexturedRect, at a fractional position. */
    public void drawTexturedRectAt(float x, float y, int textureX, int textureY, int width, int height)
    {
        float texel = 0.00390625F;
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder builder = renderer.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        builder.vertex((double) x, (double) (y + (float) height), (double) this.depth)
            .putUV((double) ((float) textureX * texel), (double) ((float) (textureY + height) * texel)).beginVertex();
        builder.vertex((double) (x + (float) width), (double) (y + (float) height), (double) this.depth)
            .putUV((double) ((float) (textureX + width) * texel), (double) ((float) (textureY + height) * texel)).beginVertex();
        builder.vertex((double) (x + (float) width), (double) y, (double) this.depth)
            .putUV((double) ((float) (textureX + width) * texel), (double) ((float) textureY * texel)).beginVertex();
        builder.vertex((double) x, (double) y, (double) this.depth)
            .putUV((double) ((float) textureX * texel), (double) ((float) textureY * texel)).beginVertex();
        renderer.upload();
    }

    /** Draws an atlas sprite (its texture already bound) as a width x height quad at (x, y). */
    public void drawBoundsQuad(int x, int y, BakedModel sprite, int width, int height)
    {
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder builder = renderer.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        builder.vertex((double) x, (double) (y + height), (double) this.depth)
            .putUV((double) sprite.getMinU(), (double) sprite.getMaxV()).beginVertex();
        builder.vertex((double) (x + width), (double) (y + height), (double) this.depth)
            .putUV((double) sprite.getMaxU(), (double) sprite.getMaxV()).beginVertex();
        builder.vertex((double) (x + width), (double) y, (double) this.depth)
            .putUV((double) sprite.getMaxU(), (double) sprite.getMinV()).beginVertex();
        builder.vertex((double) x, (double) y, (double) this.depth)
            .putUV((double) sprite.getMinU(), (double) sprite.getMinV()).beginVertex();
        renderer.upload();
    }

    /**
     * Draws a width x height region, from texel (u, v), of a texture of the given size, at (x, y)
     * and at its own size.
     */
    public static void drawScaledTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight)
    {
        drawScaledTexturedRect(x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    /**
     * Draws a uWidth x vHeight region, from texel (u, v), of a texture of size tileWidth x
     * tileHeight, stretched to width x height at (x, y).
     */
    public static void drawScaledTexturedRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight)
    {
        float scaleU = 1.0F / tileWidth;
        float scaleV = 1.0F / tileHeight;
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder builder = renderer.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        builder.vertex((double) x, (double) (y + height), 0.0D)
            .putUV((double) (u * scaleU), (double) ((v + (float) vHeight) * scaleV)).beginVertex();
        builder.vertex((double) (x + width), (double) (y + height), 0.0D)
            .putUV((double) ((u + (float) uWidth) * scaleU), (double) ((v + (float) vHeight) * scaleV)).beginVertex();
        builder.vertex((double) (x + width), (double) y, 0.0D)
            .putUV((double) ((u + (float) uWidth) * scaleU), (double) (v * scaleV)).beginVertex();
        builder.vertex((double) x, (double) y, 0.0D)
            .putUV((double) (u * scaleU), (double) (v * scaleV)).beginVertex();
        renderer.upload();
    }
}
