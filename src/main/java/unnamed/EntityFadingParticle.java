/*
 * Particle that follows the given entity while it attacks, growing and brightening with its attack
 * progress. It freezes once the entity is dead or stops attacking.
 */
package unnamed;

public class EntityFadingParticle extends AbstractParticle {
   private final ScatterMarker blaze;

   @Override
   public void tick() {
      if (!this.blaze.isDead && this.blaze.isAttacking()) {
         this.posX = (float)this.blaze.posX;
         this.posY = (float)this.blaze.posY;
         this.posZ = (float)this.blaze.posZ;
         // With progress f, alpha is f squared and scale is 0.7 plus 0.5f, so f = 0.5 gives alpha
         // 0.25 and scale 0.95.
         float f = this.blaze.getAttackProgress(0.0F);
         this.alpha = 0.0F + 1.0F * f * f;
         this.scale = 0.7F + 0.5F * f;
      } else {
         this.frozen = true;
      }

   }

   public EntityFadingParticle(ScatterMarker blaze) {
      super(new ResourceLocation(StringTable4.strings[0x5265 & 0x276d]));
      this.blaze = blaze;
      this.moveType = MoveType.NONE;
      this.alive = true;
      this.age = 0;
   }
}
