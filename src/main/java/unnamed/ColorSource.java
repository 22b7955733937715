/*
 * Contract for per-position color lookups, plus a flag for lookups that ignore position.
 */
package unnamed;

public interface ColorSource {

	boolean isConstant();

	public int getColor(IBlockAccess blockAccess, GridVector blockPos);

}
