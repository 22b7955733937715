/*
 * Draws a player's cape, swinging it by the gap between a smoothed trailing position and the
 * player's actual interpolated position. Nothing is drawn unless the player has info, is visible,
 * has the cape part enabled and has a cape texture. Forward, sideways and vertical swing come from
 * that gap; walking bob and a sneak tilt are added, and the cape is rendered from the player model
 * inside one push/pop of the matrix. With SmoothSneakModule enabled, sneaking is blended by an
 * animation value; otherwise a fixed offset applies on isSneaking.
 */
package unnamed;

public class FishingHookLayer implements Renderer {
   private final PlayerRenderer renderer;

   public FishingHookLayer(final PlayerRenderer renderer) {
      this.renderer = renderer;
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      this.renderFishingLine((AbstractClientPlayer)entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale);
   }

   @Override
   public boolean isTranslucent() {
      return false;
   }

   public void renderFishingLine(final AbstractClientPlayer clientPlayer, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      if (clientPlayer.hasPlayerInfo() && !clientPlayer.isInvisible() && clientPlayer.isInsideMaterialHeld(HiddenPane.CAPE) && clientPlayer.getCapeTexture() != null) {
         GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
         this.renderer.bindTexture(clientPlayer.getCapeTexture());
         GlStateManager.pushMatrix();
         // Shifts the cape pivot 0.125 on z before any rotation.
         GlStateManager.translate(0.0f, 0.0f, 0.125f);
         // Each delta is the interpolated smoothed position minus the interpolated actual
         // position, so the smoothed point lags behind a moving player.
         final double deltaX = clientPlayer.prevSmoothX + (clientPlayer.smoothX - clientPlayer.prevSmoothX) * tickDelta - (clientPlayer.prevPosX + (clientPlayer.posX - clientPlayer.prevPosX) * tickDelta);
         final double deltaY = clientPlayer.prevSmoothY + (clientPlayer.smoothY - clientPlayer.prevSmoothY) * tickDelta - (clientPlayer.prevPosY + (clientPlayer.posY - clientPlayer.prevPosY) * tickDelta);
         final double deltaZ = clientPlayer.prevSmoothZ + (clientPlayer.smoothZ - clientPlayer.prevSmoothZ) * tickDelta - (clientPlayer.prevPosZ + (clientPlayer.posZ - clientPlayer.prevPosZ) * tickDelta);
         final float bodyYaw = clientPlayer.prevRenderYawOffset + (clientPlayer.renderYawOffset - clientPlayer.prevRenderYawOffset) * tickDelta;
         // Body yaw is turned into radians so sin and -cos can project the lag onto the body's
         // facing and side axes.
         final double sinYaw = MathHelper.sin(bodyYaw * 3.1415927f / 180.0f);
         final double negCosYaw = -MathHelper.cos(bodyYaw * 3.1415927f / 180.0f);
         // Vertical lag times 10, clamped to -6..32 degrees; deltaY 0.5 gives 5, deltaY 5 gives
         // 32.
         final float swingY = MathHelper.clamp((float)deltaY * 10.0f, -6.0f, 32.0f);
         // The lag projected on the facing axis, times 100; a 0.3 block lag gives 30 degrees, then
         // clamped to 0..165 below.
         float swingForward = (float)(deltaX * sinYaw + deltaZ * negCosYaw) * 100.0f;
         float swingSide = (float)(deltaX * negCosYaw - deltaZ * sinYaw) * 100.0f;
         if (swingForward < 0.0f) {
            swingForward = 0.0f;
         }
         if (swingForward > 165.0f) {
            swingForward = 165.0f;
         }
         if (SmoothSneakModule.INSTANCE.enabled.getBoolean()) {
            // Walk bob is sin of the interpolated walk distance times 6, scaled by 32 and the
            // interpolated swing amount; the sneak animation value scales the 25 degrees and
            // offsets, so a value of 1 matches the fixed sneak branch.
            final float interpolatedCameraYaw = clientPlayer.prevSwingAmount + (clientPlayer.swingAmount - clientPlayer.prevSwingAmount) * tickDelta;
            final float bob = (float)(swingY + MathHelper.sin((clientPlayer.prevDistanceWalkedModified + (clientPlayer.distanceWalkedModified - clientPlayer.prevDistanceWalkedModified) * tickDelta) * 6.0f) * 32.0f * interpolatedCameraYaw + 25.0 * clientPlayer.getSneakAnimation().getCurrent());
            GlStateManager.translate(0.0, 0.142 * clientPlayer.getSneakAnimation().getCurrent(), -0.0178 * clientPlayer.getSneakAnimation().getCurrent());
            // Tilts on x by 6 plus half the forward swing plus bob, sways on z and y by half the
            // side swing, then turns 180 degrees on y before drawing.
            GlStateManager.rotate(6.0f + swingForward / 2.0f + bob, 1.0f, 0.0f, 0.0f);
            GlStateManager.rotate(swingSide / 2.0f, 0.0f, 0.0f, 1.0f);
            GlStateManager.rotate(-swingSide / 2.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
            this.renderer.getPlayerModel().renderCape(0.0625f);
            // Each branch pops the single matrix pushed above.
            GlStateManager.popMatrix();
         }
         else {
            final float interpolatedCameraYaw = clientPlayer.prevSwingAmount + (clientPlayer.swingAmount - clientPlayer.prevSwingAmount) * tickDelta;
            float bob = swingY + MathHelper.sin((clientPlayer.prevDistanceWalkedModified + (clientPlayer.distanceWalkedModified - clientPlayer.prevDistanceWalkedModified) * tickDelta) * 6.0f) * 32.0f * interpolatedCameraYaw;
            // Without the module, sneaking adds a fixed 25 degrees and the same 0.142, -0.0178
            // offset used at a full animation value.
            if (clientPlayer.isSneaking()) {
               bob += 25.0f;
               GlStateManager.translate(0.0f, 0.142f, -0.0178f);
            }
            GlStateManager.rotate(6.0f + swingForward / 2.0f + bob, 1.0f, 0.0f, 0.0f);
            GlStateManager.rotate(swingSide / 2.0f, 0.0f, 0.0f, 1.0f);
            GlStateManager.rotate(-swingSide / 2.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(180.0f, 0.0f, 1.0f, 0.0f);
            this.renderer.getPlayerModel().renderCape(0.0625f);
            GlStateManager.popMatrix();
         }
      }
   }
}
