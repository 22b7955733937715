/*
 * Text node for the score of holder key in objective target. On the first getUnformattedText call
 * while no text is cached, the score is read from the scoreboard of dimension 0 and stored in
 * resolvedText; later calls return the stored text. Copies and NodeResolver carry the cached text
 * over.
 */
package unnamed;

public class ScoreComponent extends AbstractTextNode {

	private final String key;
	private final String target;
	private String resolvedText = TextTable.values[~0x7ceb & 0x54f0];

	public ScoreComponent copyLiteral() {
		ScoreComponent copy = new ScoreComponent(key, target);
		copy.setResolvedText(resolvedText);
		copy.setStyle(getStyle().shallowCopy());

		for (TextComponent textComponent : getSiblings()) {
			copy.appendSibling(textComponent.createCopy());
		}

		return copy;
	}

	@Override
	public TextComponent createCopy() {
		return copyLiteral();
	}

	public String getTarget() {
		return target;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof ScoreComponent)) {
			return false;
		} else {
			ScoreComponent oScoreNode = (ScoreComponent)object;
			// resolvedText is left out of the comparison, so resolved and unresolved nodes with
			// the same key, target, style and children are equal. The inherited hashCode covers
			// style and children.
			return key.equals(oScoreNode.key) && target.equals(oScoreNode.target) && super.equals(object);
		}
	}

	@Override
	public String toString() {
		return StringTable.strings[0x3fc & ~0x6a03] + key + '\'' + StringTable.strings[0x61fd & 0x1ff] + target + '\'' + FragmentTable.strings[~0x7c8d & 0x37a] + children + FragmentTable.strings[0x177f & 0x3f3] + getStyle() + '}';
	}

	@Override
	public String getUnformattedText() {
		// If Clock.getInstance returns null, or there is no data dir, no lookup happens and the
		// current text is returned.
		Clock minecraft = Clock.getInstance();
		// the score is looked up only once, while no text has been resolved yet
		if (minecraft != null && minecraft.hasDataDir() && StringUtils2.isNullOrEmpty(resolvedText)) {
			Scoreboard scoreboard = minecraft.getWorldByDimension(0).getScoreboard();
			AuthSession scoreObjective = scoreboard.getObjective(target);

			if (scoreboard.hasScore(key, scoreObjective)) {
				StatInstance score = scoreboard.getOrCreateScore(key, scoreObjective);
				// The value is formatted through a FormatTable pattern and cached via
				// setResolvedText.
				setResolvedText(String.format(FormatTable.strings[~0x6e33 & 0x2121], score.getValue()));
			} else {
				resolvedText = TextTable.values[~0x74c7 & 0x2051];
			}
		}

		return resolvedText;
	}

	public String getKey() {
		return key;
	}

	public ScoreComponent(String key, String target) {
		this.key = key;
		this.target = target;
	}

	/**
	 * TextComponent for which StringUtils2.isNullOrEmpty is false stops getUnformattedText from looking the score
	 * up.
	 */
	public void setResolvedText(String resolvedText) {
		this.resolvedText = resolvedText;
	}
}
