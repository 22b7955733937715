/*
 * Draws polygons, line segments, a smoothed point and a ring of radial spokes from packed
 * coordinates. The polygon, segment and ring paths fill the shared default BufferedRenderer's
 * VertexBuilder with position-only vertices and submit them with upload, while drawPoint uses
 * immediate glBegin/glEnd. Each method sets its colour through ColorUtil before any vertex is
 * sent, because the vertex format carries no colour. Each one ends with depth testing on and
 * blending off.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LineDraw extends ShapeDraw {

    /**
     * coords holds x,y pairs and must have an even length, or coords[i + 1] throws. All vertices
     * go into one GL_POLYGON, so the shape they trace is filled. Line smoothing is left in
     * whatever state is chosen here.
     */
    public static void drawLineStrip(float[] coords, int col, boolean smooth) {
        if (smooth) GL11.glEnable(GL11.GL_LINE_SMOOTH);
        else GL11.glDisable(GL11.GL_LINE_SMOOTH);
        BufferedRenderer driver = BufferedRenderer.getDefault();
        VertexBuilder VertexBuilder = driver.getBuffer();
        VertexBuilder.begin(GL11.GL_POLYGON, DefaultVertexFormats.POSITION);
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which is ordinary blending by
        // the colour's alpha byte.
        GlStateManager.blendFunc(770, 771);
        ColorUtil.applyColorRgba(col);
        for (int i = 0; i < coords.length; i += 2) {
            VertexBuilder.vertex(coords[i], coords[i + 1], 0.000).beginVertex();
        }
        driver.upload();
        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
    }

    /**
     * Uses the same pair packing as the other overload, but GL_LINES joins vertices two at a time,
     * so {0,0, 10,0, 10,10, 0,10} draws two separate segments rather than a closed path. The line
     * width set here is not restored.
     */
    public static void drawLineStrip(float[] coords, float lineWidth, int col, boolean smooth) {

        if (smooth) GL11.glEnable(GL11.GL_LINE_SMOOTH);
        else GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glLineWidth(lineWidth);
        BufferedRenderer driver = BufferedRenderer.getDefault();
        VertexBuilder VertexBuilder = driver.getBuffer();
        VertexBuilder.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION);
        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        ColorUtil.applyColorRgba(col);
        for (int i = 0; i < coords.length; i += 2) {
            VertexBuilder.vertex(coords[i], coords[i + 1], 0.000).beginVertex();
        }
        driver.upload();
        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
    }

    /*** Дефолт метод рисования точек ***/
    public static void drawPoint(float x, float y, float size, int col) {
        // Both smoothing flags are still enabled after return.
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_POINT_SMOOTH);
        ColorUtil.applyColorRgba(col);
        GL11.glPointSize(size);

        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        GL11.glBegin(GL11.GL_POINTS);
        GL11.glVertex2f(x, y);
        GL11.glEnd();
        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
    }

    public static void drawCircleOutline(int x, int y, float startRadius, float endRadius, int col, boolean smooth) {

        if (smooth) GL11.glEnable(GL11.GL_LINE_SMOOTH);
        else GL11.glDisable(GL11.GL_LINE_SMOOTH);

        float xOuter, yOuter, xInner, yInner;
        float angle;
        BufferedRenderer driver = BufferedRenderer.getDefault();
        VertexBuilder VertexBuilder = driver.getBuffer();
        VertexBuilder.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION);

        // Шаг в один градус (в радианах)
        float step = 0.017453292f;

        GlStateManager.disableAlpha();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        ColorUtil.applyColorRgba(col);

        // The loop runs 361 times, and i = 0 and i = 360 give the same angle. Each pass adds one
        // spoke from startRadius to endRadius, one degree apart. At i = 0 the angle is -90
        // degrees, so the outer end is (x, y - startRadius).
        for (int i = 0; i <= 360; i++) {
            angle = (i - 90) * step;
            xOuter = x + (float) Math.cos(angle) * startRadius;
            yOuter = y + (float) Math.sin(angle) * startRadius;
            xInner = x + (float) Math.cos(angle) * endRadius;
            yInner = y + (float) Math.sin(angle) * endRadius;
            VertexBuilder.vertex(xOuter, yOuter, 0.0).beginVertex();
            VertexBuilder.vertex(xInner, yInner, 0.0).beginVertex();
        }
        driver.upload();
        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
    }

    /**
     * For (0,0)-(10,2) the corners are (0,0),(0,2),(10,2),(10,0), which the polygon path fills as
     * the box between the two points.
     */
    public static void drawLine(float x, float y, float x2, float y2, int col, boolean smooth) {
        // Углы прямоугольника
        float[] coords = {x, y, x, y2, x2, y2, x2, y};
        drawLineStrip(coords, col, smooth);
    }
}
