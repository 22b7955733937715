/*
 * Pairs a frame index with an optional frame time. A time of -1 means the frame has no time of its
 * own; the one-argument constructor sets that marker.
 */
package unnamed;

public class FrameReference
{
	private final int index;
	private final int frameTime;

	public FrameReference(final int index, final int frameTime)
	{
		this.index = index;
		this.frameTime = frameTime;
	}

	public FrameReference(final int frame)
	{
		this(frame, -1);
	}

	public boolean usesDefaultTime()
	{
		return this.frameTime == -1;
	}

	public int getFrameTime()
	{
		return this.frameTime;
	}

	public int getIndex()
	{
		return this.index;
	}
}
