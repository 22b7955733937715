/*
 * Draws an Arrow as textured quads. doRender casts the entity and hands off to renderArrow.
 * renderArrow binds the texture and builds a transformed matrix from the interpolated yaw, pitch
 * and shake. It then emits two end-cap quads and four fin quads, pops the matrix, and finishes
 * with the base Render.doRender. Both getEntityTexture overloads return the same single texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ArrowRenderer extends Render {
    private static final ResourceLocation ARROW_TEXTURE = new ResourceLocation(StringTable2.strings[0x22af & ~0x7541]);

    protected ResourceLocation getEntityTexture(Arrow arrow) {
        return ARROW_TEXTURE;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderArrow((Arrow) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((Arrow) entity);
    }

    public void renderArrow(Arrow arrow, double x, double y, double z, float entityYaw, float partialTicks) {
        tryBindTexture(arrow);
        GlStateManager.color(1, 1, 1, 1);
        GlStateManager.pushMatrix();
        GlStateManager.translate(((float) (x)), ((float) (y)), ((float) (z)));
        // Yaw and pitch are interpolated between the previous and current tick by partialTicks.
        // For example, a previous yaw of 10, a current yaw of 20 and partialTicks 0.5 give 15, and
        // yaw then has 90 subtracted.
        GlStateManager.rotate(arrow.prevRotationYaw + (arrow.rotationYaw - arrow.prevRotationYaw) * partialTicks - 90f, 0f, 1f, 0f);
        GlStateManager.rotate(arrow.prevRotationPitch + (arrow.rotationPitch - arrow.prevRotationPitch) * partialTicks, 0f, 0f, 1f);
        BufferedRenderer tessellator = (BufferedRenderer.getDefault());
        VertexBuilder vertexbuffer = tessellator.getBuffer();
        // i is fixed at 0, so the texture rows reduce to constants. The shaft uses V from f4 = 0
        // to f5 = 5/32, the end cap uses V from f8 = 5/32 to f9 = 10/32, and f3 = 0.5 and f7 =
        // 0.15625 are their right-hand U edges.
        int i = 0;
        float f2 = 0f;
        float f3 = 0.5f;
        float f4 = ((0 + i * 10)) / 32f;
        float f5 = ((5 + i * 10)) / 32f;
        float f6 = 0f;
        float f7 = 0.15625f;
        float f8 = ((5 + i * 10)) / 32f;
        float f9 = ((10 + i * 10)) / 32f;
        // f10 is used both as the uniform model scale and as the magnitude of every normal given
        // to GL11.glNormal3f.
        float f10 = 0.05625f;
        GlStateManager.enableRescaleNormal();
        // The wobble applies only while shake minus partialTicks is positive. For example, shake 3
        // at partialTicks 0.5 gives f11 = 2.5 and a roll of -sin(7.5) * 2.5 degrees about Z; at
        // zero or below no roll is added.
        float f11 = arrow.shake - partialTicks;

        if (f11 > 0f) {
            float f12 = -MathHelper.sin(f11 * 3f) * f11;
            GlStateManager.rotate(f12, 0f, 0f, 1f);
        }

        // These three steps come after the wobble, so the 45 degree roll, the scale and the -4
        // shift all act in the arrow's own rotated frame, measured in model units.
        GlStateManager.rotate(45f, 1f, 0f, 0f);
        GlStateManager.scale(f10, f10, f10);
        GlStateManager.translate(-4f, 0f, 0f);

        // The end cap at x = -7 is emitted twice, with reversed winding and opposite normals, so
        // it shows from either side. Each begin(7)/upload pair draws one quad.
        GL11.glNormal3f(f10, 0f, 0f);
        vertexbuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        vertexbuffer.vertex(-7f, -2f, -2f).putUV(f6, f8).beginVertex();
        vertexbuffer.vertex(-7f, -2f, 2f).putUV(f7, f8).beginVertex();
        vertexbuffer.vertex(-7f, 2f, 2f).putUV(f7, f9).beginVertex();
        vertexbuffer.vertex(-7f, 2f, -2f).putUV(f6, f9).beginVertex();
        tessellator.upload();
        GL11.glNormal3f(-f10, 0f, 0f);
        vertexbuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        vertexbuffer.vertex(-7f, 2f, -2f).putUV(f6, f8).beginVertex();
        vertexbuffer.vertex(-7f, 2f, 2f).putUV(f7, f8).beginVertex();
        vertexbuffer.vertex(-7f, -2f, 2f).putUV(f7, f9).beginVertex();
        vertexbuffer.vertex(-7f, -2f, -2f).putUV(f6, f9).beginVertex();
        tessellator.upload();

        // Each pass rotates a further 90 degrees about X before drawing. The rotations accumulate
        // in the pushed matrix, so the four quads from x = -8 to 8 form crossed fins around the
        // shaft.
        for (int j = 0; j < 4; ++j) {
            GlStateManager.rotate(90f, 1f, 0f, 0f);
            GL11.glNormal3f(0f, 0f, f10);
            vertexbuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
            vertexbuffer.vertex(-8f, -2f, 0f).putUV(f2, f4).beginVertex();
            vertexbuffer.vertex(8f, -2f, 0f).putUV(f3, f4).beginVertex();
            vertexbuffer.vertex(8f, 2f, 0f).putUV(f3, f5).beginVertex();
            vertexbuffer.vertex(-8f, 2f, 0f).putUV(f2, f5).beginVertex();
            tessellator.upload();
        }

        // Rescale-normal is turned off and the matrix popped before the base doRender, so drawing
        // that follows starts from the caller's transform.
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        super.doRender(arrow, x, y, z, entityYaw, partialTicks);
    }

    public ArrowRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn);
    }
}
