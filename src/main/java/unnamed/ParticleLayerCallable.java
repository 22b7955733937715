/*
 * Gives the crash-report section value that names a particle layer for failures during ticking.
 * Layers 0, 1 and 3 get fixed table strings, and any other layer gets a table string plus its
 * number. ParticleManager.tickParticle attaches it with the failing particle's layer.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleLayerCallable implements Callable {
   final ParticleManager manager;
   final int layer;

   ParticleLayerCallable(ParticleManager manager, int layer) {
      this.manager = manager;
      this.layer = layer;
   }

   public String describeLayer() {
      return this.layer == 0 ? DefaultStrings.strings[0x434c & 0x335e] : (this.layer == 1 ? DefaultStrings.strings[~0x78b2 & 0x34f] : (this.layer == 3 ? DefaultStrings.strings[0x2bd2 & 0x1779] : DefaultStrings.strings[0x134e & ~0x1491] + this.layer));
   }

   @Override
   public Object call() {
      return this.describeLayer();
   }
}
