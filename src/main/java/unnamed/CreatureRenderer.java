/*
 * Draws an attached model under one texture, fetched asynchronously for each sprite id: four boxed
 * parts plus a pair of flat wings made of three segments each. The constructor builds the boxed
 * parts once. renderCreature binds the loaded texture, follows the given part's rotation and
 * places each part inside its own push/pop. It then draws the wing quads through drawTexturedRect,
 * which rescales pixel-sized rectangles into model units and emits them with drawQuad. The wings
 * bend by how far the smoothed position trails the current one, the same lag the cape in
 * ItemLayerRenderer2 uses.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CreatureRenderer extends BaseModel {
    private final ModelPart bodyModel;
    private final GameClient context;
    private final ModelPart headModel;
    private final ModelPart rightLegModel;
    private final ModelPart leftLegModel;

    /**
     * Each part gets a 9x3x1 box on a 20x16 texture size. Only the vertical texture offset
     * differs, stepping by bodyPartSize: head 0, left leg 100, right leg 200, body 300.
     */
    public CreatureRenderer(GameClient game) {
        context = game;
        int textureWidth = 20, textureHeight = 16;
        int bodyPartSize = 100;

        headModel = new ModelPart(this, 0, 0).setTextureSize(textureWidth, textureHeight)
                .setTextureOffset(0, 0);
        headModel.addBox(0.0f, 0.0f, 0.0f, 9, 3, 1);

        leftLegModel = new ModelPart(this, bodyPartSize, 0).setTextureSize(textureWidth, textureHeight)
                .setTextureOffset(0, bodyPartSize);
        leftLegModel.addBox(0.0f, 0.0f, 0.0f, 9, 3, 1);

        rightLegModel = new ModelPart(this, 0, 0).setTextureSize(textureWidth, textureHeight)
                .setTextureOffset(0, bodyPartSize * 2);
        rightLegModel.addBox(0.0f, 0.0f, 0.0f, 9, 3, 1);

        bodyModel = new ModelPart(this, 0, 0).setTextureSize(textureWidth, textureHeight)
                .setTextureOffset(0, bodyPartSize * 3);
        bodyModel.addBox(0.0f, 0.0f, 0.0f, 9, 3, 1);
    }

    /**
     * Nothing is drawn until the texture has arrived. hasCapeFlag is set before the request, so
     * pending calls do not request it again. partialTicks also serves as the sneak drop, and
     * mainHand supplies the rotation the model follows.
     */
    public void renderCreature(EntityPlayer entity, float partialTicks, int spriteId, ModelPart mainHand) {
        if (entity.unusedStackTwo == null && !entity.hasCapeFlag) {
            entity.hasCapeFlag = true;
            context.context.loadAssetAsync(DefaultStrings.strings[444] + spriteId + NameTable.strings[324], val -> entity.unusedStackTwo = val);
        }
        if (entity.unusedStackTwo != null) {
            GlStateManager.pushMatrix();
            context.getTextureManager().bindTexture(entity.unusedStackTwo);
            // With smooth sneak on, the drop is scaled by the sneak animation's current value.
            // Otherwise it is the full partialTicks or nothing, depending on isSneaking.
            if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
                GlStateManager.translate(0.0, partialTicks * entity.getSneakAnimation().getCurrent(), 0.0);
            } else if (entity.isSneaking()) {
                GlStateManager.translate(0.0f, partialTicks, 0.0f);
            }
            // Following the part's yaw and then its pitch is skipped when viewDistanceHolder
            // reports hidden; a null holder counts as visible.
            if (entity.viewDistanceHolder == null || !entity.viewDistanceHolder.isHidden()) {
                GlStateManager.rotate((float) Math.toDegrees(mainHand.rotateAngleY), 0.0f, 1.0f, 0.0f);
                GlStateManager.rotate((float) Math.toDegrees(mainHand.rotateAngleX), 1.0f, 0.0f, 0.0f);
            }
            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.083428574 * 3.5, 0.053763443 * -9.485999, 0.15942028 * -1.994727);
            GlStateManager.scale(0.38823533 * 2.6762123, 1.0, 0.6);
            headModel.render(partialTicks);
            GlStateManager.popMatrix();

            // The ternary gives a z offset of -0.28 - 0.015 = -0.295 for the left leg and 0.28 -
            // 0.015 = 0.265 for the right. The right leg then gets 0.03 more, is turned 180
            // degrees about Y and is shifted by -0.485 so it faces the other way.
            for (int i = 0; i < 2; ++i) {
                GlStateManager.pushMatrix();
                GlStateManager.rotate(0.2f * 50.0f, -1.1578947f * 0.8636364f, 0.0f, 0.0f);
                GlStateManager.rotate(135.0f * 0.6666667f, 0.0f, 1.0f, 0.0f);
                GlStateManager.translate(0.086, 0.05, 0.0);
                GlStateManager.translate(-0.267, -0.5, (i == 0 ? 1 : -1) * -0.28 - 0.015);
                if (i == 1) {
                    GlStateManager.translate(0.0, 0.0, 0.03);
                    GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
                    GlStateManager.translate(-0.485, 0.0, 0.0);
                }
                GlStateManager.scale(0.045872376 * 23.5, 1.0, 0.5);
                GlStateManager.translate(-0.057, 0.0, 0.0);
                (i == 0 ? leftLegModel : rightLegModel).render(partialTicks);
                GlStateManager.popMatrix();
            }

            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.293, -0.404, 0.29);
            GlStateManager.rotate(5.0f, -1.0f, 0.0f, 0.0f);
            GlStateManager.scale(1.039, 1.0, 0.5);
            GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager.translate(-0.563, 0.0, 0.0);
            GlStateManager.translate(0.0, 0.0, -0.06);
            bodyModel.render(partialTicks);
            GlStateManager.popMatrix();

            GlStateManager.pushMatrix();
            AbstractClientPlayer player = (AbstractClientPlayer) entity;
            float partial = context.tickTimer.partialTicks;
            // Each axis is the smoothed position minus the current position, both interpolated by
            // the timer's partial tick. The entity must be an AbstractClientPlayer or the cast
            // above throws.
            double x = player.prevPosX + (player.prevSmoothX - player.prevPosX) * partial - (player.lastTickPosX + (player.posX - player.lastTickPosX) * partial);
            double y = player.prevPosY + (player.smoothY - player.prevPosY) * partial - (player.lastTickPosY + (player.posY - player.lastTickPosY) * partial);
            double z = player.prevSmoothZ + (player.smoothZ - player.prevSmoothZ) * partial - (player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partial);
            float yaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partial;
            double sinYaw = MathHelper.sin(yaw * 3.1415927f / 180.0f);
            double cosYaw = -MathHelper.cos(yaw * 3.1415927f / 180.0f);
            float wingY = MathHelper.clamp((float) y * 10.0f, -6.0f, 32.0f);
            float forward = (float) (x * sinYaw + z * cosYaw) * 100.0f;
            float side = (float) (x * cosYaw - z * sinYaw) * 100.0f;
            if (forward < 0.0f) {
                forward = 0.0f;
            }
            // Large forward values are damped: 200 becomes 130 + (200 - 180) * 0.2 = 134.
            if (forward >= 130.0f) {
                forward = 130.0f + (forward - 180.0f) * 0.2f;
            }
            float swing = player.prevSwingAmount + (player.swingAmount - player.prevSwingAmount) * partial;
            // The walk term has an amplitude of 32 degrees times the interpolated swing amount, so
            // it is zero while the player stands still.
            float wingFlap = wingY + MathHelper.sin((player.prevDistanceWalkedModified + (player.distanceWalkedModified - player.prevDistanceWalkedModified) * partial) * 6.0f) * 32.0f * swing;
            GlStateManager.translate(0.0, -0.28, 0.32);
            double scale = 0.06;
            GlStateManager.scale(scale, scale, scale);
            GlStateManager.scale(-1.0f, 1.0f, 1.0f);
            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.5, -0.5, 0.2);
            drawTexturedRect(0.0, 0.0, 0.0, 64.0, 12.8, 16.0, 1.0, 1.0, 1.1f);
            GlStateManager.popMatrix();

            for (int i = 0; i < 2; ++i) {
                GlStateManager.pushMatrix();
                GlStateManager.translate(i * -1.3 + 0.15, 0.0, 0.0);
                GlStateManager.rotate(6.0f + forward / 2.0f + wingFlap, 1.0f, 0.0f, 0.0f);
                GlStateManager.rotate(-side / 2.0f, 0.0f, 0.0f, 1.0f);
                GlStateManager.rotate(side / 2.0f, 0.0f, 1.0f, 0.0f);

                // Segments are not pushed separately, so each segment's turn and shift add to the
                // previous one and the three chain outward. The z tilt is j * 4 degrees. For i ==
                // 0, j % 2 never equals 2, so its sign is always negative; for i == 1 it is
                // positive on odd j.
                for (int j = 0; j < 3; ++j) {
                    // d10 lengthens each step with forward lag: a forward of 80 gives 1.5.
                    double d10 = 1.0 + forward / 160.0;
                    GlStateManager.rotate(j * 4 * (j % 2 == (i == 0 ? 2 : 1) ? 1 : -1), 0.0f, 0.0f, 1.0f);
                    GlStateManager.translate(0, 0.0, j / 50.0);
                    GlStateManager.translate(j / -4.0 * (i == 0 ? -1 : 1) * d10, j / 4.0 * d10, 0.0);
                    GlStateManager.rotate(forward * (i == 0 ? -1 : 1) / 20.0f, 0.0f, 0.0f, 1.0f);
                    GlStateManager.rotate(wingFlap * (i == 0 ? -1 : 1), 0.0f, 0.0f, 1.0f);
                    // Both wings draw 12.8x16 pixel regions of the texture, the second starting at
                    // u 243.2 and so ending at 256, the first starting at u 0.
                    if (i == 1) {
                        drawTexturedRect(0.0, 0.0, 243.2, 0.0, 12.8, 16.0, 1.0, 1.0, 1.1f);
                    } else {
                        drawTexturedRect(0.0, 0.0, 0.0, 0.0, 12.8, 16.0, 1.0, 1.0, 1.1f);
                    }
                }
                GlStateManager.popMatrix();
            }
            GlStateManager.popMatrix();
            GlStateManager.popMatrix();
        }
    }

    /**
     * Emits one quad (GL mode 7) of width by height at x, y. Its texture region is the same size,
     * starting at slotX, slotY. The vertices run bottom-left, bottom-right, top-right, top-left.
     */
    private void drawQuad(double x, double y, double slotX, double slotY, double width, double height) {
        // texture coordinates are given in pixels of a 256x256 texture
        float normX = 0.00390625f, normY = 0.00390625f;
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);

        buffer.vertex(x + 0.0, y + height, 0.0).putUV((float) (slotX + 0.0) * normX, (float) (slotY + height) * normY).beginVertex();
        buffer.vertex(x + width, y + height, 0.0).putUV((float) (slotX + width) * normX, (float) (slotY + height) * normY).beginVertex();
        buffer.vertex(x + width, y + 0.0, 0.0).putUV((float) (slotX + width) * normX, (float) (slotY + 0.0) * normY).beginVertex();
        buffer.vertex(x + 0.0, y + 0.0, 0.0).putUV((float) (slotX + 0.0) * normX, (float) (slotY + 0.0) * normY).beginVertex();

        tessellator.upload();
    }

    /**
     * Scales x and y so that a width by height rectangle becomes scale by alpha units, and
     * flattens z. For example, width 12.8 with scale 1 gives normX 0.078125, so the quad ends up 1
     * unit wide. x is divided by normX so it lands back at x once scaled, and the width expression
     * reduces to width.
     */
    public void drawTexturedRect(double x, double y, double slotX, double slotY, double width, double height, double scale, double alpha, float opacity) {
        GL11.glPushMatrix();
        double normX = scale / width, normY = alpha / height;
        GL11.glScaled(normX, normY, 0.0);

        // Blending at the given alpha is used only when opacity is at most 1; renderCreature
        // passes 1.1f, so its calls skip this branch.
        if (opacity <= 1.0f) {
            GlStateManager.enableBlend();
            GlStateManager.disableAlpha();
            GlStateManager.color(1.0f, 1.0f, 1.0f, opacity);
        }

        drawQuad(x / normX, y / normY, slotX, slotY, x / normX + width - x / normX, y / normY + height - y / normY);

        if (opacity <= 1.0f) {
            GlStateManager.enableAlpha();
            GlStateManager.disableBlend();
        }

        GL11.glPopMatrix();
    }
}
