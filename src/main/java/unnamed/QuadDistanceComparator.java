/*
 * Orders quad indices by their precomputed distances, largest first, because the arguments are
 * swapped in Floats.compare; VertexBuilder.sortQuads uses it to put quads in back-to-front order.
 */
package unnamed;

import com.google.common.primitives.Floats;

import java.util.Comparator;

class QuadDistanceComparator implements Comparator {
   final float[] afloat;
   final VertexBuilder worldrenderer;

   QuadDistanceComparator(VertexBuilder worldrendererIn, float[] distances) {
      this.worldrenderer = worldrendererIn;
      this.afloat = distances;
   }

   public int compareDistance(Integer first, Integer second) {
      return Floats.compare(this.afloat[second.intValue()], this.afloat[first.intValue()]);
   }

   @Override
   public int compare(Object arg1, Object arg2) {
      return this.compareDistance((Integer)arg1, (Integer)arg2);
   }
}
