/*
 * Text node holding a fixed literal string. AbstractTextNode.appendText uses it for plain strings,
 * and NodeResolver uses it as a fallback.
 */
package unnamed;

public class TextComponentString extends AbstractTextNode {

	private final String text;

	@Override
	public String getUnformattedText() {
		return text;
	}

	@Override
	public TextComponent createCopy() {
		return copyText();
	}

	public TextComponentString copyText() {
		TextComponentString textNode = new TextComponentString(text);
		// The copy gets a shallow style copy and its own list of sibling copies made by
		// createCopy, so appending to the copy leaves this node's list unchanged.
		textNode.setStyle(getStyle().shallowCopy());

		for (TextComponent textComponent : getSiblings()) {
			textNode.appendSibling(textComponent.createCopy());
		}

		return textNode;
	}

	@Override
	public String toString() {
		return LabelTable.values[0xd1 & 0x11c9] + text + '\'' + FragmentTable.strings[~0x7c8d & 0x2b73] + children + FragmentTable.strings[0x2f73 & ~0x3c0c] + getStyle() + '}';
	}

	public String getText() {
		return text;
	}

	public TextComponentString(String text) {
		this.text = text;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof TextComponentString)) {
			return false;
		} else {
			TextComponentString basicTextComponent = (TextComponentString)object;
			// Compares the text via getText, then children and style through the base class.
			return text.equals(basicTextComponent.getText()) && super.equals(object);
		}
	}
}
