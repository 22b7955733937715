/*
 * When the world option is on, draws one arrow stuck into the body for each arrow the entity
 * carries. A Random seeded with the entity id picks the same boxes and points every frame, so the
 * arrows keep their places between frames. One Arrow instance is reused, reoriented for each draw
 * and rendered by the render manager at the current matrix.
 */
package unnamed;

import java.util.Random;

public class StuckArrowLayer implements Renderer<LivingEntity> {
   private final LivingEntityRenderer renderer;

   public StuckArrowLayer(final LivingEntityRenderer renderer) {
      this.renderer = renderer;
   }

   @Override
   public void renderLayer(final LivingEntity entity, final float limbAngle, final float limbDistance, final float tickDelta, final float customAngle, final float headYaw, final float headPitch, final float scale) {
      if (!ClientCore.getInstance().session.worldState.stuckArrows.getBoolean()) {
         return;
      }
      final int arrows = entity.getArrowCount();
      if (arrows > 0) {
         final Entity arrow = new Arrow(entity.world, entity.posX, entity.posY, entity.posZ);
         // Seeding with the entity id makes the placement repeat every frame for the same entity.
         final Random random = new Random(entity.getEntityId());
         for (int i = 0; i < arrows; ++i) {
            GlStateManager.pushMatrix();
            // Picks a random model part, then a random box within it, and anchors the matrix to
            // that part with postRender.
            final ModelPart cuboid = this.renderer.getMainModel().getRandomCube(random);
            final ModelBox cube = (ModelBox)cuboid.cubeList.get(random.nextInt(cuboid.cubeList.size()));
            cuboid.postRender(0.0625f);
            final float fracX = random.nextFloat();
            final float fracY = random.nextFloat();
            final float fracZ = random.nextFloat();
            // A point inside the box, in 1/16 units; minX -4, maxX 4 and fracX 0.25 give (-4 +
            // 8*0.25)/16 = -0.125.
            final float offsetX = (cube.minX + (cube.maxX - cube.minX) * fracX) / 16.0f;
            final float offsetY = (cube.minY + (cube.maxY - cube.minY) * fracY) / 16.0f;
            final float offsetZ = (cube.minZ + (cube.maxZ - cube.minZ) * fracZ) / 16.0f;
            GlStateManager.translate(offsetX, offsetY, offsetZ);
            // The same fractions mapped to -1..1 and negated, so the arrow points opposite its
            // offset from the box center; fracX 0.25 gives dirX -0.5 and lookX 0.5.
            final float dirX = fracX * 2.0f - 1.0f;
            final float dirY = fracY * 2.0f - 1.0f;
            final float dirZ = fracZ * 2.0f - 1.0f;
            final float lookX = dirX * -1.0f;
            final float lookY = dirY * -1.0f;
            final float lookZ = dirZ * -1.0f;
            final float horizontal = MathHelper.sqrt(lookX * lookX + lookZ * lookZ);
            // Yaw and pitch come from atan2 in degrees; setting prev equal to current leaves no
            // interpolation between them.
            arrow.prevRotationYaw = (arrow.rotationYaw = (float)(Math.atan2(lookX, lookZ) * 180.0 / 3.141592653589793));
            arrow.prevRotationPitch = (arrow.rotationPitch = (float)(Math.atan2(lookY, horizontal) * 180.0 / 3.141592653589793));
            this.renderer.getRenderManager().renderEntityAt(arrow, 0.0, 0.0, 0.0, 0.0f, tickDelta);
            GlStateManager.popMatrix();
         }
      }
   }

   @Override
   public boolean isTranslucent() {
      return false;
   }
}
