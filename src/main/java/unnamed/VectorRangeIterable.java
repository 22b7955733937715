/*
 * Re-iterable box of positions from start to end; each iterator() call starts a fresh walk with
 * its own mutable BlockPosSet.
 */
package unnamed;

import java.util.Iterator;

final class VectorRangeIterable implements Iterable<BlockPosSet> {
	final GridVector start;
	final GridVector end;

	@Override
	public Iterator<BlockPosSet> iterator() {
		return new MutablePositionRangeIterator(this);
	}

	VectorRangeIterable(GridVector start, GridVector end) {
		this.start = start;
		this.end = end;
	}
}
