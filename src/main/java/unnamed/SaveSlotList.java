/*
 * Scrolling list of the shader pack names from Shaders.getShaderPacks, drawn inside a SubScreen.
 * Clicking a row loads that pack, saves options and asks the screen to update its buttons.
 * refreshList re-reads the names and re-selects the current pack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class SaveSlotList extends ScrollableList {
	private List saveNames;
	private int selectedIndex;
	private long lastRefresh = 0L;
	final SubScreen menu;

	@Override
	protected int getContentHeight() {
		return this.getItemCount() * 18;
	}

	@Override
	public int getListWidth() {
		return this.width - 20;
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
		// Ignores a repeat of an already handled click: the same row with the same lastClickTime
		// as the last one acted on.
		if(index != this.selectedIndex || this.lastClickTime != this.lastRefresh) {
			this.selectedIndex = index;
			this.lastRefresh = this.lastClickTime;
			Shaders.loadShaderPack((String)this.saveNames.get(index), this.menu);
			Shaders.saveOptions();
			this.menu.updateButtons();
		}

	}

	public void refreshList() {
		this.saveNames = Shaders.getShaderPacks();
		// Falls back to row 0 when no name equals the current pack.
		this.selectedIndex = 0;
		int count = this.saveNames.size();

		for(int i = 0; i < count; ++i) {
			if(this.saveNames.get(i).equals(Shaders.currentShaderPack)) {
				this.selectedIndex = i;
				break;
			}
		}

	}

	@Override
	protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
		String name = (String)this.saveNames.get(index);
		// The none and default entries show translated labels instead of their raw names.
		if(name.equals(Shaders.noneShaderName)) {
			name = TranslationLoader.translateKey(ClientStringTable.strings[0x5e5 & ~0x1e1a]);
		} else if(name.equals(Shaders.defaultShaderName)) {
			name = TranslationLoader.translateKey(ClientStringTable.strings[~0x7810 & 0x49e6]);
		}

		this.menu.drawLabel(name, this.width / 2, y + 1, 16777215);
	}

	@Override
	protected int getItemCount() {
		return this.saveNames.size();
	}

	@Override
	protected int getScrollbarX() {
		return this.width - 6;
	}

	@Override
	protected boolean isRowSelected(int index) {
		return index == this.selectedIndex;
	}

	@Override
	protected void updateLayout() {
	}

	public SaveSlotList(SubScreen menu, int width, int height, int top, int bottom, int slotHeight) {
		super(menu.getGame(), width, height, top, bottom, slotHeight);
		this.menu = menu;
		this.refreshList();
		this.scrollOffset = 0.0F;
		int selectedOffset = this.selectedIndex * slotHeight;
		// Scrolls so the selected row sits near mid-view: row 10 at height 16 in a 200-pixel view
		// scrolls by 160 - 100 = 60.
		int halfView = (bottom - top) / 2;
		if(selectedOffset > halfView) {
			this.scrollBy(selectedOffset - halfView);
		}

	}
}
