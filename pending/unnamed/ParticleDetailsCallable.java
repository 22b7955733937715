package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report section for a particle that failed during rendering.
 */
class ParticleDetailsCallable implements Callable {
   final ParticleManager manager;
   final Particle particle;

   @Override
   public Object call() {
      return this.describeParticle();
   }

   ParticleDetailsCallable(ParticleManager manager, Particle particle) {
      this.manager = manager;
      this.particle = particle;
   }

   public String describeParticle() {
      return this.particle.toString();
   }
}
