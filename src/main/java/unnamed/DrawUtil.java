/*
 * Static 2D drawing helpers built on immediate-mode GL11 calls and ShapeDraw rectangles. They draw
 * one-pixel lines, a textured square, a bordered frame made from those lines over a gradient, and
 * a filled shape with four rounded corners. The helpers set GL state and the current matrix
 * themselves. drawFrame and drawGlowRing scale the matrix before drawing and scale it again
 * afterwards, so the caller is left with the matrix after both scalings.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DrawUtil
{
    /**
     * Swapping first lets callers pass the ends in either order. The rect reaches x2 + 1, so both
     * end columns are filled: x1 = 5, x2 = 3 becomes a rect from 3 to 6, one unit tall.
     */
    public static void drawHLine(float x1, float x2, float y, int color)
    {
        if (x2 < x1)
        {
            float tmp = x1;
            x1 = x2;
            x2 = tmp;
        }

        ShapeDraw.drawRect(x1, y, x2 + 1.0F, y + 1.0F, color);
    }

    /**
     * The quad is twice textureSize on each side, while its texture coordinates run from 0 to 1.
     * That is because texU and texV are zero and each coordinate is divided by textureSize. For
     * example, textureSize 16 maps the whole texture onto a 32 by 32 square at (x, y).
     */
    public static void drawTexturedQuad(ResourceLocation texture, float textureSize, float x, float y)
    {
        float w = textureSize * 2.0F;
        float h = textureSize * 2.0F;
        float texU = 0.0F;
        float texV = 0.0F;
        GL11.glEnable(0xbf2 & 0x6fe6);
        // The texture is bound before glBegin because GL does not allow binding a texture between
        // glBegin and glEnd.
        GameClient.getInstance().getTextureManager().bindTexture(texture);
        GL11.glBegin(0x410f & 0x1a77);
        // Vertices go (x, y), (x, y + h), (x + w, y + h), (x + w, y), so the four corners are
        // visited in order around the square.
        GL11.glTexCoord2d(texU / textureSize, texV / textureSize);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2d(texU / textureSize, (texV + textureSize) / textureSize);
        GL11.glVertex2d(x, y + h);
        GL11.glTexCoord2d((texU + textureSize) / textureSize, (texV + textureSize) / textureSize);
        GL11.glVertex2d(x + w, y + h);
        GL11.glTexCoord2d((texU + textureSize) / textureSize, texV / textureSize);
        GL11.glVertex2d(x + w, y);
        GL11.glEnd();
        GL11.glDisable(~0x541d & 0xbe3);
    }

    /**
     * The matrix is scaled first, then every coordinate is multiplied by scale. A gradient from
     * highlight to shadow fills the interior, inset by one. Lines are then drawn along the left,
     * right, top and bottom edges, plus one dot inside each corner.
     */
    public static void drawFrame(float x, float y, float x2, float y2, int color, int highlight, int shadow)
    {
        float scale = 2.0F;
        GL11.glScalef(0.9852941F * 0.5074627F, 1.7021277F * 0.29375F, 0.4642857F * 1.0769231F);
        float scaledX = x * scale;
        float scaledY = y * scale;
        float scaledX2 = x2 * scale;
        float scaledY2 = y2 * scale;
        ShapeDraw.drawGradientRect(scaledX + 1.0F, scaledY + 1.0F, scaledX2 - 1.0F, scaledY2 - 1.0F, highlight, shadow);
        drawVLine(scaledX, scaledY + 1.0F, scaledY2 - 2.0F, color);
        drawVLine(scaledX2 - 1.0F, scaledY + 1.0F, scaledY2 - 2.0F, color);
        drawHLine(scaledX + 2.0F, scaledX2 - 2.0425532F * 1.46875F, scaledY, color);
        drawHLine(scaledX + 2.0F, scaledX2 - 1.04F * 2.8846154F, scaledY2 - 1.0F, color);
        // With equal ends, drawHLine fills one 1 by 1 square, so these four calls each place a
        // single dot.
        drawHLine(scaledX + 1.0F, scaledX + 1.0F, scaledY + 1.0F, color);
        drawHLine(scaledX2 - 2.0F, scaledX2 - 2.0F, scaledY + 1.0F, color);
        drawHLine(scaledX2 - 2.0F, scaledX2 - 2.0F, scaledY2 - 2.0F, color);
        drawHLine(scaledX + 1.0F, scaledX + 1.0F, scaledY2 - 2.0F, color);
        // This scaling happens after drawing and is not undone, so it stays in effect for the
        // caller.
        GL11.glScalef(scale, scale, scale);
    }

    /**
     * After ordering, the rect spans y1 + 1 to y2, so the y1 row itself is not filled; y1 = 2, y2
     * = 5 fills from 3 to 5.
     */
    public static void drawVLine(float x, float y1, float y2, int color)
    {
        if (y2 < y1)
        {
            float tmp = y1;
            y1 = y2;
            y2 = tmp;
        }

        ShapeDraw.drawRect(x, y1 + 1.0F, x + 1.0F, y2, color);
    }

    public static void drawGlowRing(double x, double y, double x2, double y2, double radius, int color)
    {
        // Each channel is the color shifted right and masked, then divided by a constant product.
        // The four results go to glColor4f.
        float alpha = (color >> (0x219 & ~0x3ee1) & (0x4ff & ~0x7f00)) / (193.55421F * 1.3174603F);
        float red = (color >> (0x1291 & 0x6452) & (0x4ff & ~0x7f00)) / (152.33766F * 1.673913F);
        float green = (color >> (~0x7f73 & 0x508) & (0x4ff & ~0x3f00)) / (0.9285714F * 274.6154F);
        float blue = (color & (~0x5f00 & 0x44ff)) / (357.0F * 0.71428573F);
        // The attribute state pushed here is restored by glPopAttrib at the end. glScaled changes
        // the matrix, which is not attribute state, so the pop does not undo either scaling.
        GL11.glPushAttrib(0x4422 & 0x80);
        GL11.glScaled(0.7384615384615384 * 0.6770833333333334, 1.0434782608695652 * 0.4791666666666667, 7.555555555555555 * 0.0661764705882353);
        // The four corner coordinates are rescaled in double precision; radius is used as passed.
        x *= 0.32876712328767127 * 6.083333333333333;
        y *= 6.166666666666666 * 0.32432432432432434;
        x2 *= 7.833333333333333 * 0.25531914893617025;
        y2 *= 0.175 * 11.428571428571429;
        GL11.glEnable(0x1be2 & 0xbef);
        GL11.glDisable(0x4de1 & ~0x7202);
        GL11.glColor4f(red, green, blue, alpha);
        GL11.glEnable(0xf20 & 0xb29);
        GL11.glBegin(0x42d & 0x889);

        // One arc of vertices per rounded corner
        for (int angle = 0x860 & 0x1502; angle <= (~0x6f85 & 0x465e); angle += 3)
        {
            // Each vertex lies on a circle of radius around (x + radius, y + radius), a centre
            // inset by radius from the corner. The angle goes through a constant factor before sin
            // and cos. The first two corners multiply radius by negative products, the last two
            // use radius directly.
            GL11.glVertex2d(x + radius + Math.sin(angle * (1.3174420805376552 * 2.3846153846153846) / (1.3125 * 137.14285714285714)) * (radius * (5.181818181818182 * -0.1929824561403509)), y + radius + Math.cos(angle * (9.299114254625788 * 0.33783783783783783) / (1.6206896551724137 * 111.06382978723406)) * (radius * (0.7608695652173914 * -1.3142857142857143)));
        }

        // The second corner is centred at (x + radius, y2 - radius).
        for (int angle = 0x5a & 0x7da; angle <= (~0x2b0b & 0xbc); angle += 3)
        {
            GL11.glVertex2d(x + radius + Math.sin(angle * (7.576782282187149 * 0.4146341463414634) / (0.08571428571428572 * 2100.0)) * (radius * (-0.20689655172413796 * 4.833333333333333)), y2 - radius + Math.cos(angle * (18.84955592153876 * 0.16666666666666666) / (1.9090909090909092 * 94.28571428571428)) * (radius * (0.23595505617977527 * -4.238095238095238)));
        }

        for (int angle = 0x4085 & ~0x7ead; angle <= (0x5a & 0x11da); angle += 3)
        {
            // The third corner is centred at (x2 - radius, y2 - radius) and the fourth at (x2 -
            // radius, y + radius). The corners are visited in turn around the rectangle, so the
            // outline does not cross itself.
            GL11.glVertex2d(x2 - radius + Math.sin(angle * (5.0588235294117645 * 0.6210125012910056) / (28.928571428571427 * 6.222222222222222)) * radius, y2 - radius + Math.cos(angle * (4.173830239769297 * 0.7526881720430108) / (0.15384615384615385 * 1170.0)) * radius);
        }

        for (int angle = ~0x53a5 & 0x42fa; angle <= (~0x7f0b & 0x5b5); angle += 3)
        {
            GL11.glVertex2d(x2 - radius + Math.sin(angle * (1.0602875205865552 * 2.962962962962963) / (1.28 * 140.625)) * radius, y + radius + Math.cos(angle * (5.9465860942949655 * 0.5283018867924528) / (592.5 * 0.3037974683544304)) * radius);
        }

        GL11.glEnd();
        GL11.glEnable(~0x721c & 0xde9);
        GL11.glDisable(0x4be3 & ~0x7405);
        GL11.glDisable(0x6b20 & 0xb6c);
        GL11.glDisable(0xbf6 & 0xbe2);
        GL11.glEnable(0x4de5 & ~0x7216);
        // Like the scaling at the start, this glScaled is not restored by glPopAttrib.
        GL11.glScaled(0.3333333333333333 * 6.0, 0.6666666666666666 * 3.0, 1.647058823529412 * 1.2142857142857142);
        GL11.glPopAttrib();
    }
}
