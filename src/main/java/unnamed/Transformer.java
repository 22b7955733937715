/*
 * Contract for a transform that exposes a Matrix4f and also maps directions and per-direction
 * indices.
 */
package unnamed;

import javax.vecmath.Matrix4f;

public interface Transformer {
   Matrix4f getMatrix();

   Direction transform(Direction direction);

   int applyToIndex(Direction direction, int index);
}
