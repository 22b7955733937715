/*
 * Holds parsed animation settings: an ordered list of frame references, a width and a height (-1
 * when absent, as AnimationSerializer reads and writes them), a default frame time and an
 * interpolation flag. The per-frame getters take a position in the frame list, not a frame index.
 * getFrameTimeAt falls back to the default time whenever the frame reference carries no time of
 * its own.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class AnimationMetadataSection implements SectionMetadata
{
	private final int height;
	private final boolean interpolate;
	private final int width;
	private final int frameTime;
	private final List<FrameReference> frames;

	public boolean isInterpolate()
	{
		return this.interpolate;
	}

	private FrameReference getFrame(final int index)
	{
		return this.frames.get(index);
	}

	public int getFrameIndexAt(final int index)
	{
		return this.frames.get(index).getIndex();
	}

	public AnimationMetadataSection(final List<FrameReference> frames, final int width, final int height, final int frameTime, final boolean interpolate)
	{
		this.frames = frames;
		this.width = width;
		this.height = height;
		this.frameTime = frameTime;
		this.interpolate = interpolate;
	}

	public int getFrameTime()
	{
		return this.frameTime;
	}

	public int getHeight()
	{
		return this.height;
	}

	public boolean hasCustomFrameTimeAt(final int index)
	{
		return !this.frames.get(index).usesDefaultTime();
	}

	/**
	 * Duplicate frame indices collapse, so the set can be smaller than getFrameCount; for example,
	 * frames 0, 1, 0 give the set {0, 1}.
	 */
	public Set<Integer> getFrameIndices()
	{
		final Set hashSet = Sets.newHashSet();

		for (final FrameReference frameReference : this.frames)
		{
			hashSet.add(frameReference.getIndex());
		}

		return hashSet;
	}

	public int getWidth()
	{
		return this.width;
	}

	public int getFrameCount()
	{
		return this.frames.size();
	}

	/**
	 * Example: with a default time of 2, a frame built with only an index returns 2, while a frame
	 * built with time 5 returns 5.
	 */
	public int getFrameTimeAt(final int index)
	{
		final FrameReference frame = this.getFrame(index);
		return frame.usesDefaultTime() ? this.frameTime : frame.getFrameTime();
	}
}
