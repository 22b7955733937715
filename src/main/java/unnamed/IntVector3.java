/*
 * Immutable holder of three integer coordinates, set once at construction.
 */
package unnamed;

public class IntVector3 {
	public final int x;
	public final int y;
	public final int z;

	public IntVector3(int x, int y, int z) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
