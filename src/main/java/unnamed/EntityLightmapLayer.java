/*
 * Draws the entity's main model a second time with a texture blended additively at full
 * brightness, giving a glow over the base render. Depth writes stay off while the entity is
 * invisible, and the blend, alpha and depth-mask state it changes is put back at the end.
 */
package unnamed;

public class EntityLightmapLayer implements Renderer {
   private final CreeperRenderer renderer;
   private static final ResourceLocation overlayTexture = new ResourceLocation(BlockStrings.strings[~0x798c & 0x277]);

   @Override
   public boolean isTranslucent() {
      return false;
   }

   public void renderLightmap(final TeleportingMonster creeperEntity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      this.renderer.bindTexture(EntityLightmapLayer.overlayTexture);
      GlStateManager.enableBlend();
      GlStateManager.disableAlpha();
      // GL_ONE, GL_ONE blending adds the overlay to the colors below, so black texels leave the
      // body unchanged.
      GlStateManager.blendFunc(1, 1);
      GlStateManager.disableLighting();
      GlStateManager.depthMask(!creeperEntity.isInvisible());
      // full-bright lightmap coordinates
      final int lightmap = 61680;
      // 61680 % 65536 = 61680 and 61680 / 65536 = 0, giving lightmap coordinates (61680, 0).
      final int lightmapU = lightmap % 65536;
      final int lightmapV = lightmap / 65536;
      RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, lightmapU / 1.0f, lightmapV / 1.0f);
      GlStateManager.enableLighting();
      GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
      if (DisplayManager.isShaderPackLoaded()) {
         // Shader packs get a begin/end pair around the single model render.
         Shaders.beginGlowingEyes();
      }
      this.renderer.getMainModel().render(creeperEntity, limbAngle, limbDistance, customAngle, headYaw, headPitch, scale);
      if (DisplayManager.isShaderPackLoaded()) {
         Shaders.endGlowingEyes();
      }
      this.renderer.applyLightmap(creeperEntity, tickDelta);
      GlStateManager.depthMask(true);
      GlStateManager.disableBlend();
      GlStateManager.enableAlpha();
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      // The entity must be a TeleportingMonster, or this cast throws ClassCastException.
      this.renderLightmap((TeleportingMonster)entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale);
   }

   public EntityLightmapLayer(final CreeperRenderer creeperRenderer) {
      this.renderer = creeperRenderer;
   }
}
