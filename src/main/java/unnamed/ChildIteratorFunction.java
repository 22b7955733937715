/*
 * Maps a component to its own iterator, so flattenIterators can concatenate each child's full
 * subtree walk.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

final class ChildIteratorFunction implements Function<TextComponent, Iterator<TextComponent>> {

	public Iterator<TextComponent> childIterator(TextComponent component) {
		return component.iterator();
	}

	@Override
	public Iterator<TextComponent> apply(TextComponent input) {
		return childIterator(input);
	}
}
