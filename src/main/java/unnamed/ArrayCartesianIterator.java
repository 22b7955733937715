/*
 * Steps through the Cartesian product like an odometer, with the last slot changing fastest,
 * filling a shared current array and handing out clones of it. index is -2 before the first
 * hasNext, -1 once the product is exhausted, and otherwise the first slot nextArray must refill.
 * hasNext does the rewinding and nextArray does the filling, which is why nextArray always calls
 * hasNext first.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

class ArrayCartesianIterator<T> extends UnmodifiableIterator<T[]> {

	@Override
	public boolean hasNext() {
		Iterator[] allIterators;
		int count;
		int slot;
		Iterator iterator;
		if (index == -2) {
			index = 0;
			allIterators = iterators;
			count = allIterators.length;

			for(slot = 0; slot < count; ++slot) {
				iterator = allIterators[slot];
				if (!iterator.hasNext()) {
					reset();
					break;
				}
			}

			return index >= 0;
		} else if (index >= iterators.length) {
			// step back over exhausted iterators, restarting each one passed
			for (index = iterators.length - 1; index >= 0 && !iterators[index].hasNext(); --index) {
				if (index == 0) {
					reset();
					break;
				}

				// A passed slot restarts from its iterable, which must yield again or the product
				// ends. Example with [a,b]×[1,2], after a,2: slot 1 restarts at 1, slot 0 advances
				// to b, and nextArray returns b,1.
				iterator = this.iterables[index].iterator();
				iterators[index] = iterator;
				if (!iterator.hasNext()) {
					reset();
					break;
				}
			}

			return index >= 0;
		} else {
			return index >= 0;
		}
	}

	private void reset() {
		index = -1;
		Arrays.fill(iterators, null);
		Arrays.fill(current, null);
	}

	public T[] nextArray() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}

		while (this.index < iterators.length) {
			current[index] = iterators[index].next();
			++index;
		}

		// The array is cloned because current is overwritten in place on the next call.
		return (T[])current.clone();
	}

	@Override
	public T[] next() {
		return this.nextArray();
	}

	private int index = -2;
	private final Iterable<? extends T>[] iterables;
	private final Iterator<? extends T>[] iterators;
	private final T[] current;

	ArrayCartesianIterator(Class<T> cl, Iterable<? extends T>[] iterables) {
		this.iterables = iterables;
		iterators = (Iterator[]) Cartesian.newArray(Iterator.class, this.iterables.length);

		int i;
		for(i = 0; i < this.iterables.length; ++i) {
			iterators[i] = iterables[i].iterator();
		}

		current = (T[]) Cartesian.newArray(cl, iterators.length);
	}
}
