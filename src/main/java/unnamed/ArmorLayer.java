/*
 * Draws worn armor over a living entity, one pass per equipment slot from 4 down to 1. For each
 * slot holding a LeatherArmorItem, it picks a model, copies the pose from the renderer's main
 * model, and lets the subclass choose which parts are visible. It then binds a texture resolved
 * through a shared path cache and renders the model, tinted or untinted depending on material.
 * Enchanted stacks then get a two-pass scrolling glint drawn over the same model. Subclasses must
 * fill leggingsModel and armorModel in initModels, which the constructor calls.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class ArmorLayer<T extends BaseModel> implements Renderer<LivingEntity> {
   /**
    * Returned by getModel only for slot 2; set by initModels.
    */
   protected BaseModel leggingsModel;
   protected BaseModel armorModel;
   private final LivingEntityRenderer renderer;
   /**
    * Multipliers for each color component and alpha; all are 1, so tints pass through unchanged.
    */
   private final float scaleX = 1.0F;
   private final float scaleY = 1.0F;
   private final float scaleZ = 1.0F;
   private final float scaleW = 1.0F;
   /**
    * Shared by all instances: maps each formatted armor texture path to its ResourceLocation, so
    * each path object is built once.
    */
   private static final Map glintCache = Maps.newHashMap();
   protected static final ResourceLocation glintTexture = new ResourceLocation(StringTable3.strings[0x4297 & 0xaed]);

   /**
    * Slots here run 1 to 4 while the entity's equipment index is one lower, so slot 4 reads index
    * 3.
    */
   public ItemStack getArmorStack(final LivingEntity entity, final int slot) {
      return entity.getEquipmentInSlot(slot - 1);
   }

   public BaseModel getModel(final int slot) {
      return this.isLeggingsSlot(slot) ? this.leggingsModel : this.armorModel;
   }

   /**
    * Slot 2 is the one drawn with leggingsModel and with layer 2 in the texture path.
    */
   private boolean isLeggingsSlot(final int slot) {
      return slot == 2;
   }

   /**
    * initModels runs inside the superclass constructor, so a subclass's own field initializers
    * have not run yet when it is called.
    */
   public ArmorLayer(final LivingEntityRenderer renderer) {
      this.renderer = renderer;
      this.initModels();
   }

   /**
    * Skips empty slots and items that are not LeatherArmorItem; the base texture is bound before
    * the material switch so the first render uses it.
    */
   private void renderArmorSlot(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale, final int slot) {
      final ItemStack stack = this.getArmorStack(entity, slot);
      if (stack != null && stack.getItem() instanceof LeatherArmorItem) {
         final LeatherArmorItem item = (LeatherArmorItem)stack.getItem();
         BaseModel model = this.getModel(slot);
         // The models are shared across slots, so each slot copies the body's current pose before
         // animating and rendering.
         model.copyFrom(this.renderer.getMainModel());
         model.setLivingAnimations(entity, limbAngle, limbDistance, tickDelta);
         this.setModelVisibility((T)model, slot);
         final boolean leggings = this.isLeggingsSlot(slot);
         // When double buffering is on and a custom armor texture exists, the bind is skipped and
         // whatever texture is already bound is used.
         if (!DisplayManager.isDoubleBuffer() || !CustomItems.hasCustomArmorTexture()) {
            this.renderer.bindTexture(this.getArmorTexture(item, leggings));
         }
         switch (item.getMaterial2()) {
            case LEATHER:
               final int color = item.getColor(stack);
               // Unpacks 0xRRGGBB; for 0xA06540, r = 0xA0/255 ≈ 0.63, g = 0x65/255 ≈ 0.40, b =
               // 0x40/255 ≈ 0.25.
               final float r = (color >> 16 & 0xFF) / 255.0f;
               final float g = (color >> 8 & 0xFF) / 255.0f;
               final float b = (color & 0xFF) / 255.0f;
               GlStateManager.color(this.scaleX * r, this.scaleY * g, this.scaleZ * b, this.scaleW);
               model.render(entity, limbAngle, limbDistance, customAngle, headYaw, headPitch, scale);
               if (!DisplayManager.isDoubleBuffer() || !CustomItems.hasCustomArmorTexture()) {
                  // Binds the suffixed variant of the same texture path for the untinted second
                  // render below.
                  this.renderer.bindTexture(this.getArmorTexture(item, leggings, StringTable4.strings[~0x7c83 & 0xba7]));
               }
               // the overlay is then drawn untinted like the other materials
            case CHAIN:
            case IRON:
            case GOLD:
            case DIAMOND:
               GlStateManager.color(this.scaleX, this.scaleY, this.scaleZ, this.scaleW);
               model.render(entity, limbAngle, limbDistance, customAngle, headYaw, headPitch, scale);
               break;
            // Other materials render nothing here, but the enchantment check below still runs.
            default:
               break;
         }
         // The glint is drawn over the model already rendered; it is skipped when double buffering
         // is on and custom items supply their own glint.
         if (stack.hasEnchantmentTag() && (!DisplayManager.isDoubleBuffer() || !CustomItems.hasCustomArmorGlint())) {
            this.renderGlint(entity, model, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale);
         }
      }
   }

   protected abstract void setModelVisibility(final T model, final int slot);

   protected abstract void initModels();

   protected BaseModel modifyModel(final LivingEntity entity, final ItemStack stack, final int slot, final BaseModel model) {
      return model;
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      // Each call is independent, since copyFrom and setModelVisibility reset the shared model for
      // every slot.
      this.renderArmorSlot(entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale, 4);
      this.renderArmorSlot(entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale, 3);
      this.renderArmorSlot(entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale, 2);
      this.renderArmorSlot(entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale, 1);
   }

   private ResourceLocation getArmorTexture(final LeatherArmorItem item, final boolean slot) {
      return this.getArmorTexture(item, slot, null);
   }

   @Override
   public boolean isTranslucent() {
      return false;
   }

   private void renderGlint(final LivingEntity entity, final BaseModel model, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      // Returns early when the world glint option is off, when double buffering is on without
      // custom glint, or during a shader shadow pass.
      if (!ClientCore.getInstance().session.worldState.enchantGlint.getBoolean()) {
         return;
      }
      if (DisplayManager.isDoubleBuffer() && !CustomItems.useGlint()) {
         return;
      }
      if (DisplayManager.isShaderPackLoaded() && Shaders.isShadowPass) {
         return;
      }
      final float ticks = entity.ticksExisted + tickDelta;
      this.renderer.bindTexture(ArmorLayer.glintTexture);
      if (DisplayManager.isShaderPackLoaded()) {
         Shaders.beginEnchantGlint();
      }
      GlStateManager.enableBlend();
      // GL_EQUAL depth with depth writes off limits the glint to pixels at exactly the depth the
      // armor just wrote.
      GlStateManager.depthFunc(514);
      GlStateManager.depthMask(false);
      float brightness = 0.5f;
      GlStateManager.color(brightness, brightness, brightness, 1.0f);
      // The glint color comes from a packed RGB int, split like the leather color and scaled by
      // 0.76 in each pass.
      final int rgb = GraphicsScreen.instance.sliderA.getIndex();
      final float red = (rgb >> 16 & 0xFF) / 255.0f;
      final float green = (rgb >> 8 & 0xFF) / 255.0f;
      final float blue = (rgb & 0xFF) / 255.0f;
      // Two passes with opposite tilts: pass 0 rotates the texture by 30 degrees and scrolls
      // 0.001*20 = 0.02 per tick; pass 1 rotates by -30 and scrolls 0.004*20 = 0.08 per tick.
      for (int pass = 0; pass < 2; ++pass) {
         GlStateManager.disableLighting();
         // GL_SRC_COLOR, GL_ONE blending adds the glint onto the colors already drawn.
         GlStateManager.blendFunc(768, 1);
         final float intensity = 0.76f;
         GlStateManager.color(red * intensity, green * intensity, blue * intensity, 1.0f);
         // Scale, rotation and scroll apply to the GL_TEXTURE matrix, moving texture coordinates
         // rather than the model; GL_MODELVIEW is selected again before drawing.
         GlStateManager.matrixMode(5890);
         GlStateManager.loadIdentity();
         final float textureScale = 0.33333334f;
         GlStateManager.scale(textureScale, textureScale, textureScale);
         GlStateManager.rotate(30.0f - pass * 60.0f, 0.0f, 0.0f, 1.0f);
         GlStateManager.translate(0.0f, ticks * (0.001f + pass * 0.003f) * 20.0f, 0.0f);
         GlStateManager.matrixMode(5888);
         model.render(entity, limbAngle, limbDistance, customAngle, headYaw, headPitch, scale);
      }
      // Resets the texture matrix and restores GL_LEQUAL depth, depth writes, lighting and
      // blending so later draws are unaffected.
      GlStateManager.matrixMode(5890);
      GlStateManager.loadIdentity();
      GlStateManager.matrixMode(5888);
      GlStateManager.enableLighting();
      GlStateManager.depthMask(true);
      GlStateManager.depthFunc(515);
      GlStateManager.disableBlend();
      if (DisplayManager.isShaderPackLoaded()) {
         Shaders.endEnchantGlint();
      }
   }

   /**
    * The path is formatted from the material name, 2 for leggings or 1 otherwise, and a suffix
    * part: a null suffix uses a fixed table string, and any other suffix is formatted through a
    * second pattern.
    */
   private ResourceLocation getArmorTexture(final LeatherArmorItem item, final boolean slot, final String suffix) {
      final String fullPath = String.format(StringTable5.strings[0x3c7 & ~0x6018], item.getMaterial2().getName(), slot ? 2 : 1, (suffix == null) ? StringTable2.strings[0x331 & 0x58d0] : String.format(StringTable5.strings[0x3c9 & 0x17cc], suffix));
      ResourceLocation entry = (ResourceLocation)ArmorLayer.glintCache.get(fullPath);
      if (entry == null) {
         entry = new ResourceLocation(fullPath);
         ArmorLayer.glintCache.put(fullPath, entry);
      }
      return entry;
   }
}
