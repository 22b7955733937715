/*
 * Draws a rectangular region of a texture as a thin box. It draws a front and a back face, then
 * one narrow strip per texel column and per texel row for the edges. Each strip samples the centre
 * of its texel, so the sides repeat the region's pixels. The constructor turns pixel coordinates
 * on the owning ModelPart's texture into UV bounds. render positions the box, applies the part's U
 * and V flips and calls drawBox with a scale-adjusted depth.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TexturedBox
{
    /**
     * Multiplied by the render scale to give the box depth.
     */
    private final int tintIndex;
    private final float minV;
    private final float offsetY;
    private final int texWidth;
    private final int texHeight;
    private final float offsetZ;
    private final float minU;
    private final float maxU;
    private final float offsetX;
    private final float maxV;
    /**
     * Supplies the texture size and the mirrored and neverRender flags, which are read again at
     * each render.
     */
    private final ModelPart textureSheet;

    public static void drawBox(BufferedRenderer renderer, float minU, float minV, float maxU, float maxV, int texWidth, int texHeight, float depth, float textureWidth, float textureHeight)
    {
        // Depth is floored at 0.000625 so the front and back faces never lie in the same plane.
        if (depth < 0.0006250000F) {
            depth = 0.0006250000F;
        }

        float width = maxU - minU;
        float height = maxV - minV;
        // The UV span times the texture size gives pixels, and dividing by 16 gives model units; a
        // span of 0.25 on a 64-wide texture gives 0.25 * 4 = 1.0. The absolute value keeps the
        // size positive when render has swapped the bounds to flip the texture.
        double offsetX = (MathHelper.abs(width) * (textureWidth / 16.0F));
        double offsetY = (MathHelper.abs(height) * (textureHeight / 16.0F));
        VertexBuilder builder = renderer.getBuffer();
        GL11.glNormal3f(0.0F, 0.0F, -1.0F);
        // Mode 7 is GL_QUADS, so every four vertices form one quad. Each group is uploaded before
        // the next glNormal3f call, because the normal is set once per group and the vertex format
        // carries none.
        builder.begin(7, DefaultVertexFormats.POSITION_TEX);
        builder.vertex(0.0D, offsetY, 0.0D).putUV(minU, maxV).beginVertex();
        builder.vertex(offsetX, offsetY, 0.0D).putUV(maxU, maxV).beginVertex();
        builder.vertex(offsetX, 0.0D, 0.0D).putUV(maxU, minV).beginVertex();
        builder.vertex(0.0D, 0.0D, 0.0D).putUV(minU, minV).beginVertex();
        renderer.upload();
        GL11.glNormal3f(0.0F, 0.0F, 1.0F);
        builder.begin(7, DefaultVertexFormats.POSITION_TEX);
        builder.vertex(0.0D, 0.0D, depth).putUV(minU, minV).beginVertex();
        builder.vertex(offsetX, 0.0D, depth).putUV(maxU, minV).beginVertex();
        builder.vertex(offsetX, offsetY, depth).putUV(maxU, maxV).beginVertex();
        builder.vertex(0.0D, offsetY, depth).putUV(minU, maxV).beginVertex();
        renderer.upload();
        // Half a texel in UV units, added so each strip samples the middle of its texel column or
        // row.
        float stepWidth = 0.5F * width / texWidth;
        float stepHeight = 0.5F * height / texHeight;
        GL11.glNormal3f(-1.0F, 0.0F, 0.0F);
        builder.begin(7, DefaultVertexFormats.POSITION_TEX);

        // One strip per texel column; for example, texWidth 16 places strips at 0, 1/16, ... 15/16
        // of the width on the left-facing side.
        for (int texStep = 0; texStep < texWidth; ++texStep)
        {
            float fraction = (float)texStep / texWidth;
            float tex = minU + width * fraction + stepWidth;
            builder.vertex(fraction * offsetX, offsetY, depth).putUV(tex, maxV).beginVertex();
            builder.vertex(fraction * offsetX, offsetY, 0.0D).putUV(tex, maxV).beginVertex();
            builder.vertex(fraction * offsetX, 0.0D, 0.0D).putUV(tex, minV).beginVertex();
            builder.vertex(fraction * offsetX, 0.0D, depth).putUV(tex, minV).beginVertex();
        }

        renderer.upload();
        GL11.glNormal3f(1.0F, 0.0F, 0.0F);
        builder.begin(7, DefaultVertexFormats.POSITION_TEX);

        for (int texStep = 0; texStep < texWidth; ++texStep)
        {
            float fraction = (float)texStep / texWidth;
            float tex = minU + width * fraction + stepWidth;
            // Right-facing strips sit at the far edge of each column, one texel step further
            // along, while sampling the same texel.
            float nextFraction = fraction + 1.0F / texWidth;
            builder.vertex(nextFraction * offsetX, 0.0D, depth).putUV(tex, minV).beginVertex();
            builder.vertex(nextFraction * offsetX, 0.0D, 0.0D).putUV(tex, minV).beginVertex();
            builder.vertex(nextFraction * offsetX, offsetY, 0.0D).putUV(tex, maxV).beginVertex();
            builder.vertex(nextFraction * offsetX, offsetY, depth).putUV(tex, maxV).beginVertex();
        }

        renderer.upload();
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        builder.begin(7, DefaultVertexFormats.POSITION_TEX);

        // Rows repeat the column scheme along Y, sampling V at the centre of each row.
        for (int texStep = 0; texStep < texHeight; ++texStep)
        {
            float fraction = (float)texStep / texHeight;
            float texV = minV + height * fraction + stepHeight;
            float nextFraction = fraction + 1.0F / texHeight;
            builder.vertex(0.0D, nextFraction * offsetY, depth).putUV(minU, texV).beginVertex();
            builder.vertex(offsetX, nextFraction * offsetY, depth).putUV(maxU, texV).beginVertex();
            builder.vertex(offsetX, nextFraction * offsetY, 0.0D).putUV(maxU, texV).beginVertex();
            builder.vertex(0.0D, nextFraction * offsetY, 0.0D).putUV(minU, texV).beginVertex();
        }

        renderer.upload();
        GL11.glNormal3f(0.0F, -1.0F, 0.0F);
        builder.begin(7, DefaultVertexFormats.POSITION_TEX);

        for (int texStep = 0; texStep < texHeight; ++texStep)
        {
            float fraction = (float)texStep / texHeight;
            float texV = minV + height * fraction + stepHeight;
            builder.vertex(offsetX, fraction * offsetY, depth).putUV(maxU, texV).beginVertex();
            builder.vertex(0.0D, fraction * offsetY, depth).putUV(minU, texV).beginVertex();
            builder.vertex(0.0D, fraction * offsetY, 0.0D).putUV(minU, texV).beginVertex();
            builder.vertex(offsetX, fraction * offsetY, 0.0D).putUV(maxU, texV).beginVertex();
        }

        renderer.upload();
    }

    public void render(BufferedRenderer renderer, float scale)
    {
        // Translates into place before drawing and by the negated amounts afterwards, which
        // returns the matrix to its earlier position up to float rounding.
        GlStateManager.translate((offsetX * scale), (offsetY * scale),
                (offsetZ * scale));

        float minU = this.minU;
        float maxU = this.maxU;
        float minV = this.minV;
        float maxV = this.maxV;
        // Swapping the U bounds flips the texture horizontally; neverRender likewise swaps the V
        // bounds to flip it vertically.
        if (this.textureSheet.mirrored) {
            minU = this.maxU;
            maxU = this.minU;
        }
        if (this.textureSheet.neverRender) {
            minV = this.maxV;
            maxV = this.minV;
        }
        drawBox(renderer, minU, minV, maxU, maxV, this.texWidth, this.texHeight, scale * this.tintIndex,
                        this.textureSheet.textureWidth, this.textureSheet.textureHeight);
        GlStateManager.translate(-(offsetX * scale), -(offsetY * scale),
                -(offsetZ * scale));
    }

    public TexturedBox(ModelPart textureSheet, int u, int v, float offsetX, float offsetY, float offsetZ, int texWidth, int texHeight, int tintIndex)
    {
        this.textureSheet = textureSheet;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
        this.tintIndex = tintIndex;
        // Pixel coordinates become UVs relative to the part's texture size; for example, u 8 and
        // texWidth 16 on a 64-wide texture give minU 0.125 and maxU 0.375.
        this.minU = u / (float) textureSheet.textureWidth;
        this.minV = v / (float) textureSheet.textureHeight;
        this.maxU = (u + texWidth) / (float) textureSheet.textureWidth;
        this.maxV = (v + texHeight) / (float) textureSheet.textureHeight;
    }
}
