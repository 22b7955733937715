/*
 * Adapts a ListIterator to walk backward: next reads previous, so the ListIterator must start at
 * the list's end to visit every element.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

class ReverseIterator implements Iterator {

	@Override
	public boolean hasNext() {
		return iterator.hasPrevious();
	}
	final ListIterator iterator;
	final GlyphPacker owner;

	ReverseIterator(GlyphPacker i_owner, ListIterator i_iterator) {
		owner = i_owner;
		iterator = i_iterator;
	}

	@Override
	public Object next() {
		return iterator.previous();
	}

	@Override
	public void remove() {
		iterator.remove();
	}

}
