package unnamed;

public class ItemEntityRenderer2 extends Render {
   private static final ResourceLocation adultTexture = new ResourceLocation(TextureStrings.strings[0x2177 & 0x1076]);
   private static final ResourceLocation babyTexture = new ResourceLocation(TextureStrings.strings[0x7d & 0x10f7]);
   private final ModelHead model = new ModelHead();

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((ThrownPotion2)entity);
   }

   private float lerpAngle(float f, float f1, float f2) {
      float f3;
      // Wraps the yaw difference into [-180, 180) so interpolation takes the shorter way round.
      // For example, going from 170 to -170 gives a difference of +20.
      for(f3 = f1 - f; f3 < -180.0F; f3 += 360.0F) {
      }

      while(f3 >= 180.0F) {
         f3 -= 360.0F;
      }

      return f + f2 * f3;
   }

   public ItemEntityRenderer2(EntityRenderDispatcher dispatcher) {
      super(dispatcher);
   }

   public void renderEntity(ThrownPotion2 entity, double d, double d1, double d2, float f, float f1) {
      GlStateManager.pushMatrix();
      GlStateManager.disableCull();
      float f2 = this.lerpAngle(entity.prevRotationYaw, entity.rotationYaw, f1);
      // Pitch is interpolated linearly by the partial tick f1.
      float f3 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * f1;
      GlStateManager.translate((float)d, (float)d1, (float)d2);
      float f4 = 0.0625F;
      GlStateManager.enableRescaleNormal();
      // Mirrors the X and Y axes so the model matches the expected orientation.
      GlStateManager.scale(-1.0F, -1.0F, 1.0F);
      GlStateManager.enableAlpha();
      this.tryBindTexture(entity);
      this.model.render(entity, 0.0F, 0.0F, 0.0F, f2, f3, f4);
      GlStateManager.popMatrix();
      super.doRender(entity, d, d1, d2, f, f1);
   }

   @Override
   public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
      this.renderEntity((ThrownPotion2)entity, d, d1, d2, f, f1);
   }

   protected ResourceLocation getTexture(ThrownPotion2 entity) {
      return entity.isCharged() ? babyTexture : adultTexture;
   }
}
