/*
 * Immutable IPosition holding three coordinates, set once by the constructor.
 */
package unnamed;

public class SimplePosition implements IPosition
{
	protected final double x;
	protected final double y;
	protected final double z;

	@Override
	public double getX()
	{
		return this.x;
	}

	@Override
	public double getZ()
	{
		return this.z;
	}

	@Override
	public double getY()
	{
		return this.y;
	}

	public SimplePosition(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
