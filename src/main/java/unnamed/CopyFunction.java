/*
 * Maps each iterated node to its createCopy result, then replaces that copy's style with the
 * style's copy().
 */
package unnamed;

import com.google.common.base.Function;

final class CopyFunction implements Function<TextComponent, TextComponent> {

	@Override
	public TextComponent apply(TextComponent input) {
		return copyNode(input);
	}

	public TextComponent copyNode(TextComponent component) {
		TextComponent copy = component.createCopy();
		copy.setStyle(copy.getStyle().copy());
		return copy;
	}
}
