/*
 * Read-only access to a point's three double coordinates.
 */
package unnamed;

public interface IPosition
{
	double getZ();

	double getX();

	double getY();
}
