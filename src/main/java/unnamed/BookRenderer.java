package unnamed;

public class BookRenderer extends Render {
   private static final ResourceLocation bookTexture = new ResourceLocation(BookStrings.strings[0xb9c & 0x25dc]);
   private final BaseModel model = new HatHeadModel(0.0F, true);

   public void renderBook(BlockPlacingEntity entity, double d, double d1, double d2, float f, float f1) {
      float f2 = entity.ageTicks + f1;
      GlStateManager.pushMatrix();
      GlStateManager.translate((float)d, (float)d1, (float)d2);
      this.bindTexture(bookTexture);
      // f3 oscillates between 0 and 1 and is then mapped through f3²+f3 into the range 0 to 2,
      // giving an eased motion amplitude.
      float f3 = MathHelper.sin(f2 * 0.2F) / 2.0F + 0.5F;
      f3 = f3 * f3 + f3;
      this.model.render(entity, 0.0F, f2 * 3.0F, f3 * 0.2F, 0.0F, 0.0F, 0.0625F);
      GlStateManager.popMatrix();
      super.doRender(entity, d, d1, d2, f, f1);
   }

   @Override
   public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
      this.renderBook((BlockPlacingEntity)entity, d, d1, d2, f, f1);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getBookTexture((BlockPlacingEntity)entity);
   }

   protected ResourceLocation getBookTexture(BlockPlacingEntity entity) {
      return bookTexture;
   }

   public BookRenderer(EntityRenderDispatcher dispatcher) {
      super(dispatcher);
      this.shadowSize = 0.5F;
   }
}
