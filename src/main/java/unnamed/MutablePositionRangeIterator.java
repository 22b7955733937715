/*
 * Walks every integer position of the box from range.start to range.end, x fastest, then y, then
 * z. It yields one mutable BlockPosSet, which callers must copy if they want to keep a position.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class MutablePositionRangeIterator extends AbstractIterator<BlockPosSet> {

	private BlockPosSet current = null;
	final VectorRangeIterable range;

	MutablePositionRangeIterator(VectorRangeIterable range) {
		this.range = range;
	}

	protected BlockPosSet computeNextPosition() {
		if (current == null) {
			current = new BlockPosSet(range.start.getX(), range.start.getY(), range.start.getZ());
			return current;
		} else if (current.equals(range.end)) {
			return (BlockPosSet)endOfData();
		} else {
			int x = current.getX();
			int y = current.getY();
			int z = current.getZ();

			// For example, start 0,0,0 and end 1,1,0 yield 0,0,0, then 1,0,0, then 0,1,0, then
			// 1,1,0, and then the walk ends.
			if (x < range.end.getX()) {
				x++;
			} else if (y < range.end.getY()) {
				x = range.start.getX();
				y++;
			} else if (z < range.end.getZ()) {
				x = range.start.getX();
				y = range.start.getY();
				z++;
			}

			// the same instance is reused for every step
			current.x = x;
			current.y = y;
			current.z = z;
			return current;
		}
	}

	protected BlockPosSet computeNext() {
		return computeNextPosition();
	}
}
