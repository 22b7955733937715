/*
 * Gives the crash-report section value holding the particle's toString. ParticleManager.renderAll
 * attaches it when a particle's renderQuads throws. The manager reference is stored but never
 * read.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleDetailsCallable implements Callable {
   final ParticleManager manager;
   final ParticleEffect particle;

   @Override
   public Object call() {
      return this.describeParticle();
   }

   ParticleDetailsCallable(ParticleManager manager, ParticleEffect particle) {
      this.manager = manager;
      this.particle = particle;
   }

   public String describeParticle() {
      return this.particle.toString();
   }
}
