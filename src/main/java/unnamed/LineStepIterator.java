/*
 * Walks slice by slice along one integer axis and, within each slice, over a rectangle of
 * cross-axis cells held in the y and x fields, whose bounds drift by fixed slopes per slice.
 * nextPosition records the current cell, then advance moves x first, then y, then the slice,
 * shifting both bound pairs when a slice completes. hasMore is recomputed after each step.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LineStepIterator implements Iterator {
	private final double stepX;
	private final double stepY;
	private final int sliceEnd;
	private double xEnd;
	private double yEnd;
	private double xStart;
	private double yStart;
	private int sliceIndex;
	private double x;
	private double y;
	private boolean hasMore;
	private final BlockPosSet current = new BlockPosSet(0, 0, 0);

	@Override
	public Object next() {
		return this.nextPosition();
	}

	@Override
	public boolean hasNext() {
		return this.hasMore;
	}

	public GridVector nextPosition() {
		if(!this.hasMore) {
			throw new NoSuchElementException();
		} else {
			// The returned object is reused and holds (slice, y, x).
			this.current.set(this.sliceIndex, this.y, this.x);
			this.advance();
			this.hasMore = this.sliceIndex < this.sliceEnd && this.y < this.yEnd && this.x < this.xEnd;
			return this.current;
		}
	}

	@Override
	public void remove() {
		throw new RuntimeException(StringTable.strings[0x223b & 0x5113]);
	}

	private void advance() {
		++this.x;
		if(this.x >= this.xEnd) {
			this.x = this.xStart;
			++this.y;
			if(this.y >= this.yEnd) {
				this.y = this.yStart;
				this.yStart += this.stepX;
				this.yEnd += this.stepX;
				this.y = this.yStart;
				this.xStart += this.stepY;
				this.xEnd += this.stepY;
				this.x = this.xStart;
				++this.sliceIndex;
			}
		}

	}

	public LineStepIterator(GridVector min, GridVector max, double stepX, double stepY) {
		super();
		this.stepX = stepX;
		this.stepY = stepY;
		int sliceStart = min.getX();
		this.sliceEnd = max.getX();
		this.yStart = (double)min.getY();
		// Subtracting 0.5 makes the upper bound exclusive while leaving room for drift: min 9 and
		// max 12 give cells 9, 10, 11.
		this.yEnd = (double)max.getY() - 0.5D;
		this.xStart = (double)min.getZ();
		this.xEnd = (double)max.getZ() - 0.5D;
		this.sliceIndex = sliceStart;
		this.y = this.yStart;
		this.x = this.xStart;
		this.hasMore = this.sliceIndex < this.sliceEnd && this.y < this.yEnd && this.x < this.xEnd;
	}
}
