/*
 * Recursively copies a text tree for a command sender and fills in placeholders. Score keys that
 * are selectors become the name of the single matching entity, selector components become the text
 * SelectorUtil produces, and chat arguments that are components are resolved in turn. Each
 * resolved node gets a shallow style copy and resolved copies of its siblings.
 */
package unnamed;

import java.util.List;

public class NodeResolver {

	public static TextComponent copyResolved(CommandSender cmdSender, TextComponent node, Entity sender) throws DefaultMessageException {
		TextComponent resolved;
		
		if (node instanceof ScoreComponent) {
			ScoreComponent scoreNode = (ScoreComponent)node;
			String query = scoreNode.getKey();
			List<Entity> list;

			if (SelectorUtil.isSelector(query)) {
				list = SelectorUtil.selectEntities(cmdSender, query, Entity.class);
				// Zero matches and several matches both throw DefaultMessageException.
				if (list.size() != 1) {
					throw new DefaultMessageException();
				}

				query = list.get(0).getName();
			}

			// A key equal to the fixed TextTable entry is replaced by the sender's name, unless
			// sender is null.
			resolved = sender != null && query.equals(TextTable.values[0x55c & 0x594f]) ? new ScoreComponent(sender.getName(), scoreNode.getTarget()) : new ScoreComponent(query, scoreNode.getTarget());
			((ScoreComponent)resolved).setResolvedText(scoreNode.getUnformattedText());
		} else if (node instanceof SelectorComponent) {
			resolved = SelectorUtil.selectText(cmdSender, ((SelectorComponent)node).getText());
			if (resolved == null) {
				resolved = new TextComponentString(TextTable.values[0x510 & ~0x7d87]);
			}
		} else if (node instanceof TextComponentString) {
			resolved = new TextComponentString(((TextComponentString)node).getText());
		} else {
			if (!(node instanceof ChatComponent)) {
				// Other component types are returned as they are, skipping the style copy and
				// sibling resolution below.
				return node;
			}

			Object[] objArr = ((ChatComponent)node).getArgs();

			for(int i = 0; i < objArr.length; ++i) {
				Object obj = objArr[i];
				if (obj instanceof TextComponent) {
					objArr[i] = copyResolved(cmdSender, (TextComponent)obj, sender);
				}
			}

			resolved = new ChatComponent(((ChatComponent)node).getFormat(), objArr);
		}

		Metadata style = node.getStyle();
		if (style != null) {
			resolved.setStyle(style.shallowCopy());
		}

		for (TextComponent textComponent : node.getSiblings()) {
			resolved.appendSibling(copyResolved(cmdSender, textComponent, sender));
		}

		return resolved;
	}
}
