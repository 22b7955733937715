/*
 * Draws a thin textured slab once its texture has loaded. The first call requests the texture
 * asynchronously, guarded by player.flagA, and the loader's callback fills player.offhandStack;
 * until then nothing is drawn. Once loaded, renderHeld pushes the matrix, turns to follow partB's
 * angles unless the viewDistanceHolder is hidden, binds the texture and calls drawPanel, which
 * builds the slab from a unit square in four vertex batches and leaves its transforms for the
 * caller's pop to undo.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer2 {
    private final GameClient renderer;

    // Draws the front and back quads, then the edge strips along x and y.
    private void drawPanel(VertexBuilder buffer) {
        // Each begin on buffer opens a batch that the following upload closes; the caller passes
        // the buffer obtained from BufferedRenderer.getDefault(), the same accessor used here.
        BufferedRenderer bufferedRenderer = BufferedRenderer.getDefault();
        GL11.glTranslated(0, 0, 0);
        GL11.glTranslatef(1.0F, 0.8703704F * -0.11489362F, 0.03367347F * 2.969697F);
        GL11.glScalef(0.64705884F * 2.8977273F, 0.33333334F * 5.625F, 1.0F);
        GL11.glRotatef(0.0F, 0.0F, 0.109375F * 1828.5714F, 1.0F);
        GL11.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(3.3793104F * -0.27742347F, 3.1904762F * -0.019589553F, 0.0F);
        GL11.glScaled(1.0, 1.0, 0.22469135802469134 * 3.1153846153846154);
        // Front face is the unit square at z = 0, with texture x running from 1 at x = 0 to 0 at x
        // = 1, and texture y from 1 at y = 0 to 0 at y = 1.
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        buffer.vertex(0, 0, 0).putUV(1.0, 1.0).normal(1.0f, 1.0f, 1.0f).beginVertex();
        buffer.vertex(1.0, 0, 0).putUV(0.0, 1.0).normal(1.0f, 1.0f, 1.0f).beginVertex();
        buffer.vertex(1.0, 1.0, 0).putUV(0.0, 0.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        buffer.vertex(0, 1.0, 0).putUV(1.0, 0.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        bufferedRenderer.upload();
        // Back face sits at z of about -0.078 and lists its corners in the reverse order of the
        // front face, so it faces the other way and gives the slab its thickness.
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        buffer.vertex(0, 1.0, -0.019736842105263157 * 3.9583333333333335).putUV(1.0, 0.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        buffer.vertex(1.0, 1.0, 0.3137254901960784 * -0.2490234375).putUV(0.0, 0.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        buffer.vertex(1.0, 0, -0.6875 * 0.11363636363636363).putUV(0.0, 1.0).normal(1.0f, 1.0f, 1.0f).beginVertex();
        buffer.vertex(0, 0, 1.1948051948051948 * -0.06538722826086957).putUV(1.0, 1.0).normal(1.0f, 1.0f, 1.0f).beginVertex();
        bufferedRenderer.upload();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        // Each pass adds one strip across the thickness at x = v, using a single texture column
        // uvOffsetX that falls as u rises, matching the front face; bound and divisor both
        // multiply out to about 32, so u steps by about 1/32.
        for (int i = 0; i < 43.151516F * 0.74157304F; i++) {
            float u = i / (83.2F * 0.3846154F);
            float uvOffsetX = 1.0F + 0.36144578F * -2.7666667F * u - 2.9385965e-05F * 0.8507463F;
            float v = u + 0.01875F * 1.1333333F;
            buffer.vertex(v, 0, 0.8673469387755102 * -0.0900735294117647).putUV(uvOffsetX, 1.0).normal(0.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(v, 0, 0).putUV(uvOffsetX, 1.0).normal(0.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(v, 1.0, 0).putUV(uvOffsetX, 0.0).normal(0.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(v, 1.0, -0.1736111111111111 * 0.45).putUV(uvOffsetX, 0.0).normal(0.0f, 0.0f, 0.0f).beginVertex();
        }
        bufferedRenderer.upload();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        // Same construction along y: strips at y = v use texture row uvOffsetX, which again falls
        // as y grows, like the front face.
        for (int i = 0; i < 74.666664F * 0.42857143F; i++) {
            float u = i / (34.539684F * 0.9264706F);
            float uvOffsetX = 1.0F + -1.0F * 1.0F * u - 0.083333336F * 0.00029999999F;
            float v = u + 0.07519231F * 0.2826087F;
            buffer.vertex(1.0, v, 0).putUV(0.0, uvOffsetX).normal(0.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(0, v, 0).putUV(1.0, uvOffsetX).normal(0.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(0, v, 0.24242424242424243 * -0.322265625).putUV(1.0, uvOffsetX).normal(0.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(1.0, v, -0.025456460674157303 * 3.0689655172413794).putUV(0.0, uvOffsetX).normal(0.0f, 0.0f, 0.0f).beginVertex();
        }
        bufferedRenderer.upload();
    }

    public HeldItemRenderer2(GameClient renderer) {
        this.renderer = renderer;
    }

    public void renderHeld(EntityPlayer player, int index, ModelPart partB) {
        // Request the texture only once; the loader stores it when it is ready.
        if (player.offhandStack == null && !player.flagA) {
            player.flagA = true;
            renderer.context.loadAssetAsync(BlockStrings.strings[682]
                    + index + StringTable2.strings[324], stackA -> player.offhandStack = stackA);
        }

        if (player.offhandStack != null) {
            GL11.glPushMatrix();
            BufferedRenderer bufferedRenderer = BufferedRenderer.getDefault();
            GL11.glRotatef(-43.871796F * 0.66101694F, 1.2222222F * 1.2272727F, 0.0F, 0.0F);
            GL11.glRotatef(337.49997F * 0.26666668F, 0.0F, 0.5769231F * 0.8666667F, 0.0F);
            // A hidden viewDistanceHolder gets only a fixed offset; otherwise the slab is shifted
            // and turned by partB's three angles, each scaled by a constant before glRotatef.
            if (player.viewDistanceHolder != null && player.viewDistanceHolder.isHidden()) {
                GL11.glTranslatef(0.39473686F * -0.38F, 0.03125F * 4.0F, 0.0F);
            } else {

                GL11.glTranslatef(0.64835167F * -0.23135594F, 2.7419355F * 0.045588236F, 0.22881357F * 1.3111111F);
                if (player.isSneaking())
                    GL11.glRotatef(partB.rotateAngleX * (0.17391305F * 329.4507F), 0.0F, 0.0F, 1.4210526F * 0.35185188F);
                else
                    GL11.glRotatef(partB.rotateAngleX * (52.521126F * 1.0909091F), 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(partB.rotateAngleY * (-103.13239F * 0.5555556F), 0.0F, 1.6279069F * 0.9214286F, 0.0F);
                GL11.glRotatef(partB.rotateAngleZ * (0.60240966F * -95.110985F), 0.62068963F * 2.4166667F, 0.0F, 0.0F);
            }

            renderer.getTextureManager().bindTexture(player.offhandStack);

            drawPanel(bufferedRenderer.getBuffer());
            GL11.glPopMatrix();
        }
    }
}
