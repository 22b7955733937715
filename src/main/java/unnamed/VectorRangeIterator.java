/*
 * Walks the box from range.min to range.max in the same x, then y, then z order as
 * MutablePositionRangeIterator. Unlike it, this yields a new GridVector at each step, so yielded
 * positions can be kept.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class VectorRangeIterator extends AbstractIterator<GridVector> {

	protected GridVector computeNextPosition() {
		if (current == null) {
			// The first element is range.min itself, not a copy.
			current = range.min;
			return current;
		} else if (current.equals(range.max)) {
			return (GridVector)endOfData();
		} else {
			int x = current.getX();
			int y = current.getY();
			int z = current.getZ();

			if (x < range.max.getX()) {
				x++;
			} else if (y < range.max.getY()) {
				x = range.min.getX();
				y++;
			} else if (z < range.max.getZ()) {
				x = range.min.getX();
				y = range.min.getY();
				z++;
			}

			current = new GridVector(x, y, z);
			return current;
		}
	}

	final VectorRange range;
	private GridVector current = null;

	VectorRangeIterator(VectorRange range) {
		this.range = range;
	}

	protected GridVector computeNext() {
		return computeNextPosition();
	}
}
