package unnamed;

public class EntityScaleRenderer extends FishingLineRenderer {
   private static final ResourceLocation normalTexture = new ResourceLocation(TextureStrings.strings[~0x3e8a & 0x287f]);
   private static final ResourceLocation altTexture = new ResourceLocation(TextureStrings.strings[~0x5e89 & 0x1277]);

   /**
    * Applies the display setting before drawing, so every render entry point sees the same state.
    */
   public void renderEntity(EntityWither wither, double d, double d1, double d2, float f, float f1) {
      DisplayConfig.apply(wither, true);
      super.doRender2(wither, d, d1, d2, f, f1);
   }

   @Override
   protected void preRenderCallback(LivingEntity entity, float f) {
      this.applyScaleFor((EntityWither)entity, f);
   }

   @Override
   public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
      this.renderEntity((EntityWither)entity, d, d1, d2, f, f1);
   }

   protected ResourceLocation getTexture(EntityWither wither) {
      int i = wither.getInvulnTime();
      // Returns normalTexture while the invulnerability timer is above 80, then flips between the
      // two textures every 5 ticks. For example, 80 to 75 gives alt, 74 to 70 gives normal, and 0
      // or below always gives alt.
      return i > 0 && (i > 80 || i / 5 % 2 != 1) ? normalTexture : altTexture;
   }

   @Override
   public void doRender2(OwnableMob entity, double d, double d1, double d2, float f, float f1) {
      this.renderEntity((EntityWither)entity, d, d1, d2, f, f1);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((EntityWither)entity);
   }

   public EntityScaleRenderer(EntityRenderDispatcher dispatcher) {
      super(dispatcher, new ModelWingedCreature(0.0F), 1.0F);
      this.addLayer(new PulsingEnergyLayer(this));
   }

   protected void applyScaleFor(EntityWither wither, float f) {
      float f1 = 2.0F;
      int i = wither.getInvulnTime();
      if (i > 0) {
         // Shrinks the model by up to 0.5 as the timer counts down, with partial ticks subtracted
         // for smoothness. For example, i=220 and f=0 gives a scale of 1.5, and i=0 leaves it at
         // 2.0.
         f1 -= (i - f) / 220.0F * 0.5F;
      }

      GlStateManager.scale(f1, f1, f1);
   }

   @Override
   public void doRender2(LivingEntity entity, double d, double d1, double d2, float f, float f1) {
      this.renderEntity((EntityWither)entity, d, d1, d2, f, f1);
   }
}
