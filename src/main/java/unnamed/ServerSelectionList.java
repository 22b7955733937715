/*
 * Scrollable list for the key binding screen, built once from a sorted clone of all key bindings.
 * A category header is inserted whenever a binding's category differs from the one before it. The
 * list also records the widest translated name, which each ServerListEntry uses to line up its
 * text.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class ServerSelectionList extends EntryListWidget {

	final KeyBindingsScreen parentScreen;
	private final EntryHandler[] entries;
	int maxNameWidth = 0;
	final GameClient minecraft;

	@Override
	protected int getItemCount() {
		return this.entries.length;
	}

	@Override
	public EntryHandler getEntry(int index) {
		return this.entries[index];
	}

	@Override
	protected int getScrollbarX() {
		return super.getScrollbarX() + 15;
	}

	public ServerSelectionList(KeyBindingsScreen parent, GameClient minecraft) {
		super(minecraft, parent.width, parent.height, 63, parent.height - 32, 20);
		this.parentScreen = parent;
		this.minecraft = minecraft;
		// The clone keeps Arrays.sort from reordering the options' own array. Each category gets a
		// single header only if the sort keeps that category's bindings together.
		ItemType[] types = ArrayUtils.clone(minecraft.gameOptions.allKeyBindings);
		this.entries = new EntryHandler[types.length + ItemType.getAll().size()];
		Arrays.sort(types);
		int index = 0;
		String lastCategory = null;
		for (ItemType type : types) {
			String category = type.getCategory();
			if (!category.equals(lastCategory)) {
				lastCategory = category;
				this.entries[index++] = new ServerListCategory(this, category);
			}
			int width = minecraft.fontRenderer.getStringWidth(I18n.translate(type.getName()));
			if (width > this.maxNameWidth) {
				this.maxNameWidth = width;
			}
			this.entries[index++] = new ServerListEntry(this, type);
		}
	}

	@Override
	public int getListWidth() {
		return super.getListWidth() + 32;
	}
}
