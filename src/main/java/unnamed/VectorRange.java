package unnamed;

import java.util.Iterator;

/**
 * Treats built in range of positions as a single collection
 */
final class VectorRange implements Iterable<GridVector> {

    final GridVector min;
    final GridVector max;

    @Override
    public Iterator<GridVector> iterator() {
        return new VectorRangeIterator(this);
    }

    VectorRange(GridVector min, GridVector max) {
        this.min = min;
        this.max = max;
    }
}
