/*
 * Report section that hands its stored position to DebugReport.describeLocation each time call
 * runs.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ChunkSection implements Callable
{
	public String getChunkLocationInfo()
	{
		return DebugReport.describeLocation(position);
	}

	final GridVector position;

	@Override
	public Object call()
	{
		return this.getChunkLocationInfo();
	}

	ChunkSection(GridVector pos)
	{
		this.position = pos;
	}
}
