/*
 * Gives the crash-report section value that names a particle layer. Layers 0 and 1 get fixed table
 * strings, and any other layer gets a table string followed by its number.
 * ParticleManager.renderAll attaches it when rendering a particle throws.
 */
package unnamed;

import java.util.concurrent.Callable;

class LayerNameCallable implements Callable {
   final int layer;
   final ParticleManager manager;

   LayerNameCallable(ParticleManager manager, int layer) {
      this.manager = manager;
      this.layer = layer;
   }

   @Override
   public Object call() {
      return this.describeLayerName();
   }

   public String describeLayerName() {
      return this.layer == 0 ? DefaultStrings.strings[~0x7ca3 & 0xb4d] : (this.layer == 1 ? DefaultStrings.strings[0x435f & ~0x7832] : DefaultStrings.strings[0x1b4e & 0x63cf] + this.layer);
   }
}
