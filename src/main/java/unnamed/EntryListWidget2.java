/*
 * Scrollable, non-selectable list of spawn-egg entries for which the owner's node state has a
 * positive count under either of the entry's two icons. Each row is four font lines tall and shows
 * a translated title over two count lines; clicks do nothing.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class EntryListWidget2 extends ScrollableList {
	private final List<SpawnEggInfo> entries = Lists.newArrayList();
	final TabbedMenuScreen owner;

	@Override
	protected int getContentHeight() {
		// Matches the row height passed to super; e.g. 5 entries with a 9 px font give 5*9*4 = 180
		// px.
		return this.getItemCount() * this.owner.fontRenderer.fontHeight * 4;
	}

	public EntryListWidget2(TabbedMenuScreen screen, GameClient game) {
		super(game, screen.width, screen.height, 32, screen.height - 64, screen.fontRenderer.fontHeight * 4);
		this.owner = screen;
		this.setHighlightEnabled(false);
		// Order follows the iteration order of EntityList.spawnEggs.values(); entries where both
		// counts are zero or below are left out.
		for (SpawnEggInfo node : EntityList.spawnEggs.values()) {
			if (screen.nodeState.getCount(node.secondaryIcon) <= 0 && screen.nodeState.getCount(node.primaryIcon) <= 0)
				continue;
			this.entries.add(node);
		}
	}

	@Override
	protected int getItemCount() {
		return this.entries.size();
	}

	@Override
	protected boolean isRowSelected(int index) {
		return false;
	}

	@Override
	protected void drawSlot(int index, int x, int y, int extra1, int extra2, int extra3) {
		SpawnEggInfo node = this.entries.get(index);
		String title = I18n.translate(NameTable.strings[197 & 0xC5] + EntityList.getEntityName(node.entityId) + NameTable.strings[1238 & 0x42E4]);
		int firstCount = this.owner.nodeState.getCount(node.secondaryIcon);
		int secondCount = this.owner.nodeState.getCount(node.primaryIcon);
		String firstLine = I18n.translate(NbtKeysT.strings[1341 & 0x413D], firstCount, title);
		String secondLine = I18n.translate(DefaultStrings.strings[0x22FF & 0x43DF], title, secondCount);
		// A zero count swaps in a separate message without the number and, when drawn below, a
		// darker colour.
		if (firstCount == 0) {
			firstLine = I18n.translate(NbtKeysT.strings[~0x6E80 & 0x6D3E], title);
		}
		if (secondCount == 0) {
			secondLine = I18n.translate(NbtKeysT.strings[5503 & 0xBBF], title);
		}
		// The title starts 8 px left of the row's x, outdented from the two lines beneath it.
		this.owner.drawString(this.owner.fontRenderer, title, x + 2 - 10, y + 1, 16777215);
		this.owner.drawString(this.owner.fontRenderer, firstLine, x + 2, y + 1 + this.owner.fontRenderer.fontHeight, firstCount == 0 ? 6316128 : 9474192);
		this.owner.drawString(this.owner.fontRenderer, secondLine, x + 2, y + 1 + this.owner.fontRenderer.fontHeight * 2, secondCount == 0 ? 6316128 : 9474192);
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
	}

	@Override
	protected void updateLayout() {
		this.owner.drawDefaultBackground();
	}
}
