/*
 * Draws a scrolling additive shell over powered Creeper entities. It uses its own model inflated
 * by 2.0, which copies the pose of the renderer's main model each frame. The texture matrix
 * scrolls the texture diagonally with the entity's age and is reset after the draw, so other
 * rendering is unaffected.
 */
package unnamed;

public class PowerOverlayLayer implements Renderer {
   private final BlazeRenderer renderer;
   private final BlazeModel overlayModel;
   private static final ResourceLocation overlayTexture = new ResourceLocation(StringTable6.strings[~0x6414 & 0x42cf]);

   public PowerOverlayLayer(final BlazeRenderer renderer) {
      this.overlayModel = new BlazeModel(2.0f);
      this.renderer = renderer;
   }

   @Override
   public boolean isTranslucent() {
      return false;
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      this.renderOverlay((Creeper)entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale);
   }

   public void renderOverlay(final Creeper blazeEntity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      // Unpowered entities return before any GL state is touched.
      if (!blazeEntity.isPowered()) {
         return;
      }
      final boolean invisible = blazeEntity.isInvisible();
      GlStateManager.depthMask(!invisible);
      this.renderer.bindTexture(PowerOverlayLayer.overlayTexture);
      GlStateManager.matrixMode(5890);
      GlStateManager.loadIdentity();
      // Scrolls 0.01 per tick on both u and v; at 150.5 ticks the offset is 1.505.
      final float ticks = blazeEntity.ticksExisted + tickDelta;
      GlStateManager.translate(ticks * 0.01f, ticks * 0.01f, 0.0f);
      GlStateManager.matrixMode(5888);
      GlStateManager.enableBlend();
      float brightness = 0.5f;
      GlStateManager.color(brightness, brightness, brightness, 1.0f);
      GlStateManager.disableLighting();
      GlStateManager.blendFunc(1, 1);
      // Copying the pose every frame keeps the shell moving with the body.
      this.overlayModel.copyFrom(this.renderer.getMainModel());
      this.overlayModel.render(blazeEntity, limbAngle, limbDistance, customAngle, headYaw, headPitch, scale);
      GlStateManager.matrixMode(5890);
      GlStateManager.loadIdentity();
      GlStateManager.matrixMode(5888);
      GlStateManager.enableLighting();
      GlStateManager.disableBlend();
      GlStateManager.depthMask(invisible);
   }
}
