/*
 * Node that holds raw selector text and prints it verbatim; NodeResolver replaces it with the text
 * SelectorUtil resolves from it.
 */
package unnamed;

public class SelectorComponent extends AbstractTextNode {

	private final String text;

	public SelectorComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return FragmentTable.strings[0x7371 & ~0x748e] + text + '\'' + FragmentTable.strings[0x376 & ~0x740c] + children + FragmentTable.strings[0x3f3 & 0x437f] + getStyle() + '}';
	}

	@Override
	public TextComponent createCopy() {
		return copyText();
	}

	public SelectorComponent copyText() {
		SelectorComponent componentSelector = new SelectorComponent(text);
		// The style is shallow-copied while the siblings are deep-copied through createCopy, as in
		// the other node types.
		componentSelector.setStyle(getStyle().shallowCopy());

		for (TextComponent component : getSiblings()) {
			componentSelector.appendSibling(component.createCopy());
		}

		return componentSelector;
	}

	@Override
	public String getUnformattedText() {
		return text;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof SelectorComponent)) {
			return false;
		} else {
			SelectorComponent componentSelector = (SelectorComponent)object;
			// Compares the text, then the inherited children and style; hashCode stays the
			// inherited one.
			return text.equals(componentSelector.text) && super.equals(object);
		}
	}

	public String getText() {
		return text;
	}
}
