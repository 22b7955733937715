/*
 * Draws a burst of light rays while a DragonEntity's deathTicks counter is positive. Progress is
 * deathTicks/200, and the ray count grows with it. Past 80% progress, every ray grows longer and
 * wider while the alpha at its center fades. A fixed-seed Random gives the same ray directions
 * every frame; rotations build on each other across rays inside one pushed matrix, and the GL
 * state changed for the rays is restored before lighting is set up again.
 */
package unnamed;

import java.util.Random;

public class TotemOverlayLayer implements Renderer {
   public void renderTotem(final DragonEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      if (entity.deathTicks > 0) {
         final float ticks = entity.deathTicks + tickDelta;
         final BufferedRenderer tessellator = BufferedRenderer.getDefault();
         final VertexBuilder buffer = tessellator.getBuffer();
         GlLighting.disableItemLighting();
         // Fade is 0 until progress 0.8, then rises linearly to 1 at 1.0, i.e. deathTicks 160 to
         // 200; at 180 ticks fade = (0.9 - 0.8) / 0.2 = 0.5.
         float progress = ticks / 200.0f;
         float fade = 0.0f;
         if (progress > 0.8f) {
            fade = (progress - 0.8f) / 0.2f;
         }
         // A fixed seed gives the same ray directions each frame.
         final Random random = new Random(432L);
         GlStateManager.disableTexture2D();
         // GL_SMOOTH shading blends the opaque center color into the transparent rim;
         // GL_SRC_ALPHA, GL_ONE blending adds each ray by its alpha.
         GlStateManager.shadeModel(7425);
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(770, 1);
         GlStateManager.disableAlpha();
         GlStateManager.enableCull();
         GlStateManager.depthMask(false);
         GlStateManager.pushMatrix();
         GlStateManager.translate(0.0f, -1.0f, -2.0f);
         // Ray count is (p + p*p) / 2 * 60; at progress 0.5 that is 0.375 * 60 = 22.5, so rays 0
         // through 22 are drawn.
         for (int ray = 0; ray < (progress + progress * progress) / 2.0f * 60.0f; ++ray) {
            // Rotations are never reset between rays, so each ray's orientation builds on the
            // previous one.
            GlStateManager.rotate(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f);
            GlStateManager.rotate(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(random.nextFloat() * 360.0f, 0.0f, 0.0f, 1.0f);
            GlStateManager.rotate(random.nextFloat() * 360.0f, 1.0f, 0.0f, 0.0f);
            GlStateManager.rotate(random.nextFloat() * 360.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(random.nextFloat() * 360.0f + progress * 90.0f, 0.0f, 0.0f, 1.0f);
            final float length = random.nextFloat() * 20.0f + 5.0f + fade * 10.0f;
            final float width = random.nextFloat() * 2.0f + 1.0f + fade * 2.0f;
            // Triangle fan (GL mode 6): a center vertex with fade-scaled alpha and four rim
            // vertices at alpha 0, the last repeating the first to close the ray at distance
            // length.
            buffer.begin(6, DefaultVertexFormats.POSITION_COLOR);
            buffer.vertex(0.0, 0.0, 0.0).colorInt(255, 255, 255, (int)(255.0f * (1.0f - fade))).beginVertex();
            buffer.vertex(-0.866 * width, length, -0.5f * width).colorInt(255, 0, 255, 0).beginVertex();
            buffer.vertex(0.866 * width, length, -0.5f * width).colorInt(255, 0, 255, 0).beginVertex();
            buffer.vertex(0.0, length, 1.0f * width).colorInt(255, 0, 255, 0).beginVertex();
            buffer.vertex(-0.866 * width, length, -0.5f * width).colorInt(255, 0, 255, 0).beginVertex();
            tessellator.upload();
         }
         GlStateManager.popMatrix();
         GlStateManager.depthMask(true);
         GlStateManager.disableCull();
         GlStateManager.disableBlend();
         GlStateManager.shadeModel(7424);
         GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
         GlStateManager.enableTexture2D();
         GlStateManager.enableAlpha();
         GlLighting.setupLighting();
      }
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      this.renderTotem((DragonEntity)entity, limbAngle, limbDistance, tickDelta, customAngle, headYaw, headPitch, scale);
   }

   @Override
   public boolean isTranslucent() {
      return false;
   }
}
