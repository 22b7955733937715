/*
 * Draws the same textured slab twice, as two copies that sway in opposite directions over time and
 * tilt with sneaking. renderSpinning shares the texture request with OrbitingPartRenderer through
 * player.heldStack and player.flagB, advances player.animationTime by at most one step per call,
 * then draws each copy inside its own push and pop. drawGlow builds the slab from a unit square
 * with a front face, a back face and edge strips, enabling GL_RESCALE_NORMAL only while it draws.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class SpinningRenderer {
    private final GameClient renderer;

    // Draws the front and back quads, then the edge strips along x and y.
    private void drawGlow(VertexBuilder buffer) {
        BufferedRenderer bufferedRenderer = BufferedRenderer.getDefault();
        GL11.glTranslated(0, 0, 0);
        // GL_RESCALE_NORMAL is on only inside this method and is disabled at the end whatever its
        // state before the call.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glTranslatef(1.0F, -0.04705883F * 2.125F, 0.7F * 0.14285715F);
        GL11.glScalef(19.6875F * 0.0952381F, 9.8F * 0.19132653F, 1.0F);
        GL11.glRotatef(0.0F, 0.0F, 2.9583333F * 67.60564F, 0.0F);
        GL11.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(-0.2556818F * 3.6666667F, 0.8082192F * -0.07733051F, 0.0F);
        GL11.glScaled(1.0, 1.0, 1.148 * 0.6097560975609756);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        buffer.vertex(0, 0, 0).putUV(1.0, 1.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        buffer.vertex(1.0, 0, 0).putUV(0.0, 1.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        buffer.vertex(1.0, 1.0, 0).putUV(0.0, 0.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        buffer.vertex(0, 1.0, 0).putUV(1.0, 0.0).normal(0.0f, 0.0f, 1.0f).beginVertex();
        bufferedRenderer.upload();
        // Back face at z of about -0.078 with normals of about (0, 0, -1), listed in reverse order
        // to the front face so it faces the other way.
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        buffer.vertex(0, 1.0, 3.7142857142857144 * -0.021033653846153844).putUV(1.0, 0.0).normal(0.0f, 0.0f, 1.1219512F * -0.8913044F).beginVertex();
        buffer.vertex(1.0, 1.0, 2.4705882352941178 * -0.03162202380952381).putUV(0.0, 0.0).normal(0.0f, 0.0f, -1.0487806F * 0.95348835F).beginVertex();
        buffer.vertex(1.0, 0, -0.04150390625 * 1.8823529411764706).putUV(0.0, 1.0).normal(0.0f, 0.0f, -0.44827586F * 2.2307692F).beginVertex();
        buffer.vertex(0, 0, 2.025 * -0.03858024691358025).putUV(1.0, 1.0).normal(0.0f, 0.0f, -2.761905F * 0.36206895F).beginVertex();
        bufferedRenderer.upload();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        // The bound 0.8 times 40 is 32 and the divisor about 32, so u runs 0, 1/32 up to 31/32;
        // each strip sits at x = u + 1/32 and samples texture column 1 - u - 1/64, about 0.98 for
        // the first strip.
        for (int i = 0; i < 0.8F * 40.0F; i++) {
            float u = i / (1.3333334F * 24.0F);
            float uvOffsetX = 1.0F + 0.671875F * -1.4883721F * u - 0.3529412F * 0.044270832F;
            float v = u + 0.25F * 0.125F;

            buffer.vertex(v, 1.0, 0.25757575757575757 * -0.3033088235294118).putUV(uvOffsetX, 0.0).normal(1.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(v, 1.0, 0).putUV(uvOffsetX, 0.0).normal(1.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(v, 0, 0).putUV(uvOffsetX, 1.0).normal(1.0f, 0.0f, 0.0f).beginVertex();
            buffer.vertex(v, 0, -0.04480698529411765 * 1.7435897435897436).putUV(uvOffsetX, 1.0).normal(1.0f, 0.0f, 0.0f).beginVertex();
        }
        bufferedRenderer.upload();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_NORMAL);
        // Same pattern along y with normal (0, 1, 0): strip at y = u + 1/32, texture row 1 - u -
        // 1/64.
        for (int i = 0; i < 61.714287F * 0.5185185F; i++) {
            float u = i / (50.133335F * 0.63829786F);
            float uvOffsetX = 1.0F + -1.234375F * 0.8101266F * u - 0.02092634F * 0.74666667F;
            float v = u + 0.01588983F * 1.9666667F;
            buffer.vertex(0, v, 0).putUV(1.0, uvOffsetX).normal(0.0f, 1.0f, 0.0f).beginVertex();
            buffer.vertex(1.0, v, 0).putUV(0.0, uvOffsetX).normal(0.0f, 1.0f, 0.0f).beginVertex();
            buffer.vertex(1.0, v, 0.9666666666666667 * -0.08081896551724138).putUV(0.0, uvOffsetX).normal(0.0f, 1.0f, 0.0f).beginVertex();
            buffer.vertex(0, v, 0.5 * -0.15625).putUV(1.0, uvOffsetX).normal(0.0f, 1.0f, 0.0f).beginVertex();
        }
        bufferedRenderer.upload();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    public SpinningRenderer(GameClient renderer) {
        this.renderer = renderer;
    }

    public void renderSpinning(EntityPlayer player, int index) {
        if (player.heldStack == null && !player.flagB) {
            player.flagB = true;
            renderer.context.loadAssetAsync(StringTable3.strings[111]
                    + index + StringTable2.strings[324], stackB -> player.heldStack = stackB);
        }

        if (player.heldStack != null) {
            // charge is the sneak animation's current value when SmoothSneakModule is enabled,
            // otherwise exactly 1 while sneaking and 0 if not; it drives the offsets and tilts of
            // both copies.
            double charge = SmoothSneakModule.INSTANCE.enabled.getBoolean() ?
                    player.getSneakAnimation().getCurrent() :
                    player.isSneaking() ? 1.0 : 0.0;
            // Advance the swing animation at most once every 10 ms.
            if (System.currentTimeMillis() > player.nextAnimationUpdate) {

                // Per step, sneaking subtracts about 0.094 and the boost adds 0.45 instead of
                // 0.05, so sneaking without the boost moves time back by about 0.044; only one
                // step runs per call, so fewer than about 100 calls a second slow the sway.
                if (player.isSneaking())
                    player.animationTime -= 0.08698507462686568 * 1.0806451612903225;

                if (player.animationBoost && !player.animationBoostBlocked)
                    player.animationTime += 0.6701030927835051 * 0.6715384615384616;
                else
                    player.animationTime += 0.04 * 1.25;
                player.nextAnimationUpdate = System.currentTimeMillis() + 10L;

            }
            BufferedRenderer bufferedRenderer = BufferedRenderer.getDefault();
            GL11.glPushMatrix();
            GL11.glScalef(0.50769234F * 2.1666665F, 1.295082F * 0.8493671F, 0.71428573F * 1.54F);
            GL11.glTranslatef(0.0F, 0.010416667F * 12.0F, 0.055555556F * 2.25F);
            // At full charge this copy moves about 0.05 in y and 0.175 in z.
            GL11.glTranslated(0, 2.0 * 0.02500000037252903 * charge, 0.22148437122814357 * 0.7901234567901234 * charge);
            GL11.glRotatef(106.74419F * 0.84313726F, 1.0f, 0.0F, 0.0F);
            // Z angle is 24 + 6 times charge + 20 times sin(animationTime / 4) degrees, so 44 at
            // charge 0 and sin 1; the next line adds a 15-degree X tilt per unit of charge.
            GL11.glRotated(1.1851851851851851 * 20.25 + 2.53125 * 2.3703703703703702 * charge
                    + Math.sin(player.animationTime / (0.7525773195876289 * 5.315068493150685)) * (15.625 * 1.28), 0, 0, 1.0);
            GL11.glRotated(5.597014925373134 * 2.68 * charge, 1.0, 0, 0);
            GL11.glTranslatef(2.4324324F * -0.05138889F, 0.095108695F * 1.3142858F, 1.36F * 0.13235295F);
            GL11.glTranslatef(0, 0, 1.68F * -0.011904762F);
            renderer.getTextureManager().bindTexture(player.heldStack);
            GL11.glRotatef(288.2353F * 0.3469388F, 0, 1.0f, 0);
            drawGlow(bufferedRenderer.getBuffer());
            GL11.glPopMatrix();

            GL11.glPushMatrix();
            GL11.glScalef(0.5176471F * 2.125F, 1.16F * 0.9482759F, 3.95F * 0.278481F);
            GL11.glTranslatef(0, 0.375F * 0.33333334F, 0.8041237F * 0.15544872F);
            GL11.glTranslated(0, 0.68 * 0.07352941286037949 * charge, 0.09799999833106994 * 1.7857142857142858 * charge);
            GL11.glRotatef(65.454544F * 1.375F, 1.0F, 0, 0);
            // Mirrors the first copy: -24 - 6 times charge - 20 times sin(animationTime / 4), so
            // the copies sway oppositely, and the Y turn below is 80 degrees against the first
            // copy's 100.
            GL11.glRotated(-26.823529411764707 * 0.8947368421052632 -
                    4.131147540983607 * 1.4523809523809523 * charge -
                    Math.sin(player.animationTime / (1.0 * 4.0)) * (2.526315789473684 * 7.916666666666667), 0, 0,
                    1);
            GL11.glRotated(2.4 * 6.25 * charge, 1.0, 0, 0);
            GL11.glTranslatef(0, 22.0F * 0.0056818184F, 0.8333333F * 0.21600002F);
            GL11.glTranslatef(0, 0, 1.3666667F * -0.03219512F);
            renderer.getTextureManager().bindTexture(player.heldStack);
            GL11.glRotatef(0.6F * 133.33333F, 0, 1.0f, 0);
            drawGlow(bufferedRenderer.getBuffer());
            GL11.glPopMatrix();
        }
    }
}
