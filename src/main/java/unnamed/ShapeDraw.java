/*
 * Draws filled and outlined rectangles, rounded rectangles, four-colour gradient quads, single
 * lines and textured quads. There are two submission paths: the default BufferedRenderer's
 * VertexBuilder, flushed with upload, and immediate glBegin/glEnd for the rounded shapes. Each
 * method switches texturing off and blending on where it needs to, then leaves a fixed state
 * afterwards, whatever the state was on entry. Position-only vertices take their colour from
 * GlStateManager.color or ColorUtil.applyColorRgba, so the colour is always set before vertices
 * are submitted. Only the gradient sends a colour per vertex.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ShapeDraw extends TextDraw {

/*** Методы рисования квадратов ***/

    public static void drawRoundedRect(float x1, float y1, float x2, float y2, float radius, int color) {
        // Устанавливаем цвет
        GlStateManager.color(
                (float) (color >> 16 & 0xFF) / 255F,
                (float) (color >> 8 & 0xFF) / 255F,
                (float) (color & 0xFF) / 255F,
                (float) (color >> 24 & 0xFF) / 255F
        );
        // The colour must be set before the body runs, because the body sends bare positions. x2
        // and y2 are far corners, not a width and height.
        drawRoundedRectFillBody(x1, y1, x2, y2, radius);
    }

    /**
     * Draws four bars, each width thick. The top and bottom bars run from left - width to right +
     * width, so they also cover the corners; the sides run only from top to bottom. For
     * (10,10,20,20) with width 1: top (9,9)-(21,10), right (20,10)-(21,20), bottom (9,20)-(21,21),
     * left (9,10)-(10,20).
     */
    public static void drawRectOutline(float left, float top, float right, float bottom, float width, int color) {
        drawRect(left - width, top - width, right + width, top, color);
        drawRect(right, top, right + width, bottom, color);
        drawRect(left - width, bottom, right + width, bottom + width, color);
        drawRect(left - width, top, left, bottom, color);
    }

    public static void drawRectOutline(float left, float top, float right, float bottom, int color) {
        // This overload uses a fixed thickness; the bars are otherwise the same as in the overload
        // that takes a width.
        float width = 0.55f;
        drawRect(left - width, top - width, right + width, top, color);
        drawRect(right, top, right + width, bottom, color);
        drawRect(left - width, bottom, right + width, bottom + width, color);
        drawRect(left - width, top, left, bottom, color);
    }

    /**
     * width and height are passed unchanged as the x2 and y2 corner arguments of the outline body.
     */
    public static void drawRoundedRect(int x, int y, int width, int height, float radius, float lineSize, int color) {
        ColorUtil.applyColorRgba(color);
        drawRoundedRectOutlineBody(x, y, width, height, radius, lineSize);
    }

    /*** Основной метод рисования квадратов ***/
    private static void drawRoundedRectFillBody(float x, float y, float x2, float y2, float radius) {
        // 18 slices per quarter circle give angleStep = 5 degrees and 19 arc points per corner.
        // The pieces tile the shape without overlap only while 2 * radius is at most the width and
        // the height.
        int slices = 18;
        float angleStep = 90.0F / slices;

        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        GlStateManager.disableLighting();
        GlStateManager.disableDepth();
        GlStateManager.blendFunc(770, 771);
        // Colour is blended by source alpha, while the alpha written to the target is the source
        // alpha itself (GL_ONE, GL_ZERO).
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);

        // Центральная часть
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        // The centre strip spans the full height between the two inner x bounds. The side strips
        // below fill only the band between y + radius and y2 - radius, which leaves the four
        // corner squares to the fans. With x=0, y=0, x2=20, y2=10 and radius 4: the centre covers
        // x 4..16 and the side strips cover y 4..6.
        GL11.glVertex2f(x + radius, y); // mid top
        GL11.glVertex2f(x + radius, y2); // mid bot
        GL11.glVertex2f(x2 - radius, y); // mid top
        GL11.glVertex2f(x2 - radius, y2); // mid bot
        GL11.glEnd();

        // Левая часть
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glVertex2f(x, y + radius);
        GL11.glVertex2f(x + radius, y + radius);
        GL11.glVertex2f(x, y2 - radius);
        GL11.glVertex2f(x + radius, y2 - radius);
        GL11.glEnd();

        // Правая часть
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glVertex2f(x2, y + radius);
        GL11.glVertex2f(x2 - radius, y + radius);
        GL11.glVertex2f(x2, y2 - radius);
        GL11.glVertex2f(x2 - radius, y2 - radius);
        GL11.glEnd();

        // Верхний правый угол
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        float centerX = x2 - radius;
        float centerY = y + radius;
        // Each fan starts at its corner centre. At i = 0 the first arc point lies on the
        // horizontal through the centre and at i = 18 on the vertical, which here gives (x2,
        // centerY) then (centerX, y).
        GL11.glVertex2f(centerX, centerY);
        for (int i = 0; i <= slices; i++) {
            float angle = i * angleStep;
            GL11.glVertex2f((float) (centerX + radius * Math.cos(Math.toRadians(angle))),
                    (float) (centerY - radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();

        // Верхний левый угол
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        centerX = x + radius;
        centerY = y + radius;
        GL11.glVertex2f(centerX, centerY);
        for (int i = 0; i <= slices; i++) {
            float angle = i * angleStep;
            GL11.glVertex2f((float) (centerX - radius * Math.cos(Math.toRadians(angle))),
                    (float) (centerY - radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();

        // Нижний левый угол
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        centerX = x + radius;
        centerY = y2 - radius;
        GL11.glVertex2f(centerX, centerY);
        for (int i = 0; i <= slices; i++) {
            float angle = i * angleStep;
            GL11.glVertex2f((float) (centerX - radius * Math.cos(Math.toRadians(angle))),
                    (float) (centerY + radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();

        // Нижний правый угол
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        centerX = x2 - radius;
        centerY = y2 - radius;
        GL11.glVertex2f(centerX, centerY);
        for (int i = 0; i <= slices; i++) {
            float angle = i * angleStep;
            GL11.glVertex2f((float) (centerX + radius * Math.cos(Math.toRadians(angle))),
                    (float) (centerY + radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();
        // The restore runs in fixed order and always re-enables texture, alpha and depth,
        // whatever state they were in before the call; lighting stays off, as the menus draw
        // unlit.
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        GlStateManager.enableDepth();
    }

    /**
     * width and height are used as the far x and y coordinates, and startX and startY as the near
     * ones; none of them is a size.
     */
    public static void drawGradientRect(float width, float height, float startX, float startY, int startColor, int endColor, int startColor2, int endColor2, int zLevel) {
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        GlStateManager.disableTexture2D();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        // 7425 is GL_SMOOTH, so the four corner colours blend across the quad. 7424, GL_FLAT, is
        // set again after upload.
        GlStateManager.shadeModel(7425);
        BufferedRenderer driver = BufferedRenderer.getDefault();
        VertexBuilder VertexBuilder = driver.getBuffer();
        VertexBuilder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);

        // Corners in order: (startX, height) endColor, (width, height) startColor, (width, startY)
        // startColor2, (startX, startY) endColor2. Channels are unpacked from ARGB, and >>> keeps
        // alpha unsigned, so 0xFF00FF00 gives r 0, g 255, b 0, a 255.
        VertexBuilder.vertex(startX, height, zLevel)
                .colorInt((endColor & 0xFF0000) >> 16, (endColor & 0xFF00) >> 8, (endColor & 0xFF), (endColor & 0xFF000000) >>> 24)
                .beginVertex();

        VertexBuilder.vertex(width, height, zLevel)
                .colorInt((startColor & 0xFF0000) >> 16, (startColor & 0xFF00) >> 8, (startColor & 0xFF), (startColor & 0xFF000000) >>> 24)
                .beginVertex();

        VertexBuilder.vertex(width, startY, zLevel)
                .colorInt((startColor2 & 0xFF0000) >> 16, (startColor2 & 0xFF00) >> 8, (startColor2 & 0xFF), (startColor2 & 0xFF000000) >>> 24)
                .beginVertex();

        VertexBuilder.vertex(startX, startY, zLevel)
                .colorInt((endColor2 & 0xFF0000) >> 16, (endColor2 & 0xFF00) >> 8, (endColor2 & 0xFF), (endColor2 & 0xFF000000) >>> 24)
                .beginVertex();
        // Alpha testing is still disabled after return.
        driver.upload();
        GlStateManager.shadeModel(7424);
        GlStateManager.disableBlend();
        GlStateManager.enableTexture2D();
        GlStateManager.enableDepth();
    }

    /**
     * Vertical gradient over (left, top)-(right, bottom): topColor along the top edge, bottomColor
     * along the bottom edge.
     */
    public static void drawGradientRect(float left, float top, float right, float bottom, int topColor, int bottomColor) {
        // right and bottom become the far corner and left and top the near one. Both bottom
        // vertices take bottomColor, both top vertices take topColor, and z is 0.
        drawGradientRect(right, bottom, left, top, bottomColor, bottomColor, topColor, topColor, 0);
    }

    public static void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor, int startColor2, int endColor2, int zLevel) {
        // Casting left to float makes Java choose the float overload, with the other ints
        // widening. Passing all ints would resolve to this same method.
        drawGradientRect((float) left, top, right, bottom, startColor, endColor, startColor2, endColor2, zLevel);
    }

    public static void drawRoundedRectOutline(float x, float y, float x2, float y2, float size, float lineSize, int color) {
        ColorUtil.applyColorRgba(color);
        drawRoundedRectOutlineBody(x, y, x2, y2, size, lineSize);
    }

    public static void drawRect(float left, float top, float right, float bottom, int color) {
        // Упорядочиваем координаты
        if (left < right) {
            float swap = left;
            left = right;
            right = swap;
        }
        if (top < bottom) {
            float swap = top;
            top = bottom;
            bottom = swap;
        }
        BufferedRenderer driver = BufferedRenderer.getDefault();
        VertexBuilder VertexBuilder = driver.getBuffer();
        GlStateManager.disableTexture2D();
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        ColorUtil.applyColorRgba(color);
        VertexBuilder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        // These are position-only vertices, so their colour is the one set by applyColorRgba
        // above.
        VertexBuilder.vertex(left, bottom, 0.000).beginVertex();
        VertexBuilder.vertex(right, bottom, 0.000).beginVertex();
        VertexBuilder.vertex(right, top, 0.000).beginVertex();
        VertexBuilder.vertex(left, top, 0.000).beginVertex();
        driver.upload();
        // Texture and depth are turned back on and blending off; alpha testing stays disabled.
        GlStateManager.enableTexture2D();
        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
    }

    /**
     * One straight segment from (x1, y1) to (x2, y2), lineWidth pixels wide. The line width set
     * here is not restored.
     */
    public static void drawLine(double x1, double y1, double x2, double y2, float lineWidth, int color) {
        // Handles state the same way as drawRect, and sends the two points as one GL_LINES pair.
        BufferedRenderer driver = BufferedRenderer.getDefault();
        VertexBuilder VertexBuilder = driver.getBuffer();
        GlStateManager.disableTexture2D();
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        ColorUtil.applyColorRgba(color);
        GL11.glLineWidth(lineWidth);
        VertexBuilder.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION);
        VertexBuilder.vertex(x1, y1, 0.000).beginVertex();
        VertexBuilder.vertex(x2, y2, 0.000).beginVertex();
        driver.upload();
        GlStateManager.enableTexture2D();
        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
    }

    /*** Основной метод рисования граней ***/
    private static void drawRoundedRectOutlineBody(float x, float y, float x2, float y2, float radius, float lineSize) {
        // Integer division gives an exact 5-degree step because 18 divides 90. The corner arcs
        // pass whole-degree angles to TrigLookup.
        int slices = 18;
        int angleStep = 90 / slices;

        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        GlStateManager.disableLighting();
        GlStateManager.disableDepth();

        GlStateManager.blendFunc(770, 771);
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        // The line width is changed only for sizes other than 1, and in that case it is set back
        // to 1 at the end rather than to any width set before the call.
        if (lineSize != 1f)
            GL11.glLineWidth(lineSize);

        // Верхняя грань
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(x + radius, y);
        GL11.glVertex2f(x2 - radius, y);
        GL11.glEnd();

        // Правая грань
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(x2, y + radius);
        GL11.glVertex2f(x2, y2 - radius);
        GL11.glEnd();

        // Нижняя грань
        GL11.glBegin(GL11.GL_LINE_STRIP);
        // The bottom and left edges sit 0.1 inside y2 and x, while the top and right edges lie
        // exactly on y and x2.
        GL11.glVertex2f(x2 - radius, y2 - 0.1f);
        GL11.glVertex2f(x + radius, y2 - 0.1f);
        GL11.glEnd();

        // Левая грань
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(x + 0.1f, y2 - radius);
        GL11.glVertex2f(x + 0.1f, y + radius);
        GL11.glEnd();

        // Верхний правый угол
        GL11.glBegin(GL11.GL_LINE_STRIP);
        float centerX = x2 - radius;
        float centerY = y + radius;
        // This corner sweeps 90 down to 0 in 5-degree steps. The other corners sweep 270 to 360,
        // 90 to 180 and 270 down to 180, and the sin term is subtracted or added depending on the
        // corner.
        for (int i = 0; i <= slices; i++) {
            int angle = 90 - i * angleStep;
            GL11.glVertex2f(
                    (float) (centerX + radius * TrigLookup.cosDegrees(angle)),
                    (float) (centerY - radius * TrigLookup.sinDegrees(angle))
            );
        }
        GL11.glEnd();

        // Нижний правый угол
        GL11.glBegin(GL11.GL_LINE_STRIP);
        centerX = x2 - radius;
        centerY = y2 - radius;
        for (int i = 0; i <= slices; i++) {
            int angle = i * angleStep + 270;
            GL11.glVertex2f(
                    (float) (centerX + radius * TrigLookup.cosDegrees(angle)),
                    (float) (centerY - radius * TrigLookup.sinDegrees(angle))
            );
        }
        GL11.glEnd();

        // Нижний левый угол
        GL11.glBegin(GL11.GL_LINE_STRIP);
        centerX = x + radius;
        centerY = y2 - radius;
        for (int i = 0; i <= slices; i++) {
            int angle = i * angleStep + 90;
            GL11.glVertex2f(
                    (float) (centerX + radius * TrigLookup.cosDegrees(angle)),
                    (float) (centerY + radius * TrigLookup.sinDegrees(angle))
            );
        }
        GL11.glEnd();

        // Верхний левый угол
        GL11.glBegin(GL11.GL_LINE_STRIP);
        centerX = x + radius;
        centerY = y + radius;
        for (int i = 0; i <= slices; i++) {
            int angle = 270 - i * angleStep;
            GL11.glVertex2f(
                    (float) (centerX + radius * TrigLookup.cosDegrees(angle)),
                    (float) (centerY + radius * TrigLookup.sinDegrees(angle))
            );
        }
        GL11.glEnd();

        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        if (lineSize != 1f)
            GL11.glLineWidth(1);
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
        GlStateManager.enableDepth();
    }

   public static void applyColorRgba(int color) {
      // Unpacks ARGB. The mask after each shift keeps exactly one byte, even for negative ints, so
      // 0x80FF0000 gives alpha 128/255, and 0xFF336699 gives r 0.2, g 0.4, b 0.6, a 1.0.
      GlStateManager.color((float)(color >> 16 & 0xff) / 255.0f, (float)(color >> 8 & 0xff) / 255.0f, (float)(color & 0xff) / 255.0f, (float)(color >> 24 & 0xff) / 255.0f);
   }
   
   public static void drawQuad(float x, float y, float u, float v, int width, int height, float texWidth, float texHeight) {
      float scaleX = 1.0f/texWidth;
      float scaleY = 1.0f/texHeight;
      BufferedRenderer renderer = BufferedRenderer.getDefault();
      VertexBuilder builder = renderer.getBuffer();
      // Mode 7 is GL_QUADS. UVs are pixel coordinates multiplied by 1/texWidth and 1/texHeight, so
      // u 16 with width 16 and texWidth 64 maps to 0.25..0.5. No texture or GL state is set here,
      // so the caller must set them. A texture size of zero gives non-finite UVs.
      builder.begin(7, DefaultVertexFormats.POSITION_TEX);
      builder.vertex((double)x, (double)(y + (float)height), 0.0).putUV((double)(u * scaleX), (double)((v + (float)height) * scaleY)).beginVertex();
      builder.vertex((double)(x + (float)width), (double)(y + (float)height), 0.0).putUV((double)((u + (float)width) * scaleX), (double)((v + (float)height) * scaleY)).beginVertex();
      builder.vertex((double)(x + (float)width), (double)y, 0.0).putUV((double)((u + (float)width) * scaleX), (double)(v * scaleY)).beginVertex();
      builder.vertex((double)x, (double)y, 0.0).putUV((double)(u * scaleX), (double)(v * scaleY)).beginVertex();
      renderer.upload();
   }

}
