/*
 * Gives the crash-report section value holding the particle's toString.
 * ParticleManager.tickParticle attaches it when a particle's tickMotion throws. The manager field
 * is not read.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleToStringCallable implements Callable {
   final ParticleManager manager;
   final ParticleEffect particle;

   ParticleToStringCallable(ParticleManager manager, ParticleEffect particle) {
      this.manager = manager;
      this.particle = particle;
   }

   public String describe() {
      return this.particle.toString();
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
