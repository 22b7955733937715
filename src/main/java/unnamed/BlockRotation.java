/*
 * Immutable description of an element's rotation: origin in block units, axis, angle in degrees,
 * and whether to rescale.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class BlockRotation {
    public final Axis axis;
    public final boolean rescale;
    public final Vector3f origin;
    public final float angle;

    public BlockRotation(Vector3f origin, Axis axis, float angle, boolean rescale) {
        this.origin = origin;
        this.axis = axis;
        this.angle = angle;
        this.rescale = rescale;
    }
}
