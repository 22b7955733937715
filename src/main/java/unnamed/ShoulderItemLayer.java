/*
 * Draws the player model's ears for one player only: the one whose name matches a table string,
 * who is a spectator and who is not invisible. Each of the two ears follows the head's yaw and
 * pitch relative to the body and is drawn 1.333 times larger. Each ear gets its own push/pop of
 * the matrix.
 */
package unnamed;

public class ShoulderItemLayer implements Renderer {
   private final PlayerRenderer renderer;

   @Override
   public boolean isTranslucent() {
      return true;
   }

   public ShoulderItemLayer(final PlayerRenderer renderer) {
      this.renderer = renderer;
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      this.renderShoulderItems((AbstractClientPlayer)entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale);
   }

   public void renderShoulderItems(final AbstractClientPlayer player, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      if (player.getName().equals(StringTable2.strings[0x6a9d & ~0x7952]) && player.isSpectator() && !player.isInvisible()) {
         this.renderer.bindTexture(player.getSkinTexture());
         for (int side = 0; side < 2; ++side) {
            // Head yaw relative to body: interpolated head yaw minus interpolated body yaw, so 40
            // minus 10 gives 30.
            final float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * tickDelta - (player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * tickDelta);
            final float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * tickDelta;
            GlStateManager.pushMatrix();
            GlStateManager.rotate(yaw, 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(pitch, 1.0f, 0.0f, 0.0f);
            // side 0 gives -0.375 and side 1 gives 0.375 on x, putting the ears on opposite sides,
            // before a -0.375 shift on y.
            GlStateManager.translate(0.375f * (side * 2 - 1), 0.0f, 0.0f);
            GlStateManager.translate(0.0f, -0.375f, 0.0f);
            // Undoing both rotations after the offset keeps the ears unrotated while their
            // position still follows the head.
            GlStateManager.rotate(-pitch, 1.0f, 0.0f, 0.0f);
            GlStateManager.rotate(-yaw, 0.0f, 1.0f, 0.0f);
            final float earScale = 1.3333334f;
            GlStateManager.scale(earScale, earScale, earScale);
            this.renderer.getPlayerModel().renderEars(0.0625f);
            GlStateManager.popMatrix();
         }
      }
   }
}
