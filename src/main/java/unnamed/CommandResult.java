/*
 * Holds one parsed coordinate: the absolute value, the offset parsed from the argument alone, and
 * whether the argument was relative to a base.
 */
package unnamed;

public class CommandResult
{
	private final boolean relative;

	private final double absolute;

	private final double offset;

	public boolean isRelative()
	{
		return this.relative;
	}

	public double getOffset()
	{
		return this.offset;
	}

	protected CommandResult(double absolute, double offset, boolean relative)
	{
		this.absolute = absolute;
		this.offset = offset;
		this.relative = relative;
	}

	public double getAbsolute()
	{
		return this.absolute;
	}
}
