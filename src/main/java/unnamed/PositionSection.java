/*
 * Report section that returns DebugReport.describeLocation for its position on each call, giving
 * the same text as ChunkSection for an equal position.
 */
package unnamed;

import java.util.concurrent.Callable;

final class PositionSection implements Callable
{
	final GridVector position;

	PositionSection(GridVector pos)
	{
		this.position = pos;
	}

	public String getLocationInfo()
	{
		return DebugReport.describeLocation(this.position);
	}

	@Override
	public Object call()
	{
		return this.getLocationInfo();
	}
}
