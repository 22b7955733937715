/*
 * Base of a tree of text components: each node owns a list of child components, exposed as its
 * siblings, and a lazily created style that every child's style is parented to. Iterating a node
 * yields the node itself, then a copy of each descendant in depth-first order. getFormattedText
 * and getUnformattedComponentText build their strings from that walk.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractTextNode implements TextComponent {

	protected List<TextComponent> children = Lists.newArrayList();
	private Metadata formatting;

	@Override
	public Metadata getStyle() {
		// The style is created on first request, and any children already in the list are then
		// parented to it.
		if (formatting == null) {
			formatting = new Metadata();
			for (TextComponent component : children) {
				component.getStyle().setParent(formatting);
			}
		}

		return formatting;
	}

	@Override
	public TextComponent appendSibling(TextComponent sibling) {
		// The getStyle call also creates this node's style if it is missing, so the sibling always
		// gets a live parent.
		sibling.getStyle().setParent(getStyle());
		children.add(sibling);
		return this;
	}

	@Override
	public TextComponent setStyle(Metadata style) {
		formatting = style;
		// Every child is re-parented to the new style. If null was passed and children exist, the
		// first getStyle call in the loop creates a fresh style in its place.
		for (TextComponent component : children) {
			component.getStyle().setParent(getStyle());
		}

		return this;
	}

	@Override
	public TextComponent appendText(String text) {
		return appendSibling(new TextComponentString(text));
	}

	@Override
	public List<TextComponent> getSiblings() {
		return children;
	}

	public static Iterator<TextComponent> flattenIterators(Iterable<TextComponent> iterable) {
		// Each child expands into its own full iteration, and every resulting node passes through
		// CopyFunction, so callers receive copies rather than the tree's nodes.
		return Iterators.transform(Iterators.concat(Iterators.transform(iterable.iterator(), new ChildIteratorFunction())), new CopyFunction());
	}

	@Override
	public Iterator<TextComponent> iterator() {
		return Iterators.concat(Iterators.forArray(this), flattenIterators(children));
	}

	@Override
	public String toString() {
		// Reads the field directly, so it prints null instead of creating a style.
		return LabelTable.values[0x220f & ~0x7e76] + formatting + FragmentTable.strings[0x372 & ~0x740d] + children + '}';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof AbstractTextNode)) {
			return false;
		} else {
			AbstractTextNode componentBaseNode = (AbstractTextNode)object;
			return children.equals(componentBaseNode.children) && getStyle().equals(componentBaseNode.getStyle());
		}
	}

	@Override
	public int hashCode() {
		return 31 * getStyle().hashCode() + children.hashCode();
	}

	@Override
	public final String getFormattedText() {
		StringBuilder builder = new StringBuilder();

		// For example, node "a" with child "b" gives a's codes, "a", RESET, then b's codes, "b",
		// RESET.
		for (TextComponent component : this) {
			builder.append(component.getStyle().toFormatCodes());
			builder.append(component.getUnformattedText());
			builder.append(Formats.RESET);
		}

		return builder.toString();
	}

	@Override
	public final String getUnformattedComponentText() {
		StringBuilder builder = new StringBuilder();

		for (TextComponent component : this) {
			builder.append(component.getUnformattedText());
		}

		return builder.toString();
	}
}
