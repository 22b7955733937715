/*
 * Lazy, re-iterable Cartesian product of the given iterables; each iterator() call starts a fresh
 * ArrayCartesianIterator.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

class ArrayCartesianIterable<T> implements Iterable<T[]> {

	@Override
	public Iterator<T[]> iterator() {
		// With no input iterables the product has exactly one element, an empty array.
		return this.iterables.length <= 0 ? Collections.singletonList((T[]) Cartesian.newArray(this.type, 0)).iterator() : new ArrayCartesianIterator<>(this.type, this.iterables);
	}

	private final Iterable<? extends T>[] iterables;
	private final Class<T> type;

	ArrayCartesianIterable(Class<T> cl, Iterable<? extends T>[] iterables) {
		this.type = cl;
		this.iterables = iterables;
	}
}
