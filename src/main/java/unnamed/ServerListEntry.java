/*
 * One row of the key binding list for a single ItemType, showing its translated name, a button
 * with the bound key and a reset button. Clicking the key button marks this binding as pending on
 * the parent screen. Clicking reset restores the default key code and refreshes all bindings.
 */
package unnamed;

public class ServerListEntry implements EntryHandler {

	private final ItemType server;
	private final GuiButton editButton;
	final ServerSelectionList owner;
	private final GuiButton selectButton;
	private final String serverName;

	@Override
	public void drawEntry(int index, int x, int y, int slotWidth, int entryHeight, int mouseX, int mouseY, boolean hovered) {
		boolean isSelected = this.owner.parentScreen.pendingKey == this.server;
		// Every name starts at x + 90 - maxNameWidth, so the longest name ends at x + 90, 15
		// pixels before the key button at x + 105.
		this.owner.minecraft.fontRenderer.drawString(this.serverName, x + 90 - this.owner.maxNameWidth, y + entryHeight / 2 - this.owner.minecraft
				.fontRenderer.fontHeight / 2, 16777215);
		// Buttons are created at 0, 0 and placed on each draw, because the row position is only
		// given here.
		this.editButton.xPosition = x + 190;
		this.editButton.yPosition = y;
		this.editButton.enabled = this.server.getKeyCode() != this.server.getDefaultKeyCode();
		this.editButton.drawButton(this.owner.minecraft, mouseX, mouseY);
		this.selectButton.xPosition = x + 105;
		this.selectButton.yPosition = y;
		this.selectButton.displayString = GameOptions.getKeyDisplayName(this.server.getKeyCode());
		boolean isDuplicate = false;
		// Key code 0 is skipped, so bindings with that code are never flagged as clashing.
		if (this.server.getKeyCode() != 0) {
			for (ItemType type : this.owner.minecraft.gameOptions.allKeyBindings) {
				if (type != this.server && (type).getKeyCode() == this.server.getKeyCode()) {
					isDuplicate = true;
					break;
				}
			}
		}

		// The pending highlight takes precedence over the duplicate marking, so a selected binding
		// is never shown in red.
		if (isSelected) {
			this.selectButton.displayString = Formats.WHITE + StringTable2.strings[29] + Formats.YELLOW + this.selectButton.displayString + Formats.WHITE +
					StringTable2.strings[30];
		} else if (isDuplicate) {
			this.selectButton.displayString = Formats.RED + this.selectButton.displayString;
		}

		this.selectButton.drawButton(this.owner.minecraft, mouseX, mouseY);
	}

	@Override
	public void mouseDragged(int index, int x, int y) {
	}

	ServerListEntry(ServerSelectionList owner, ItemType type) {
		this.owner = owner;
		this.server = type;
		this.serverName = I18n.translate(type.getName());
		this.selectButton = new GuiButton(0, 0, 0, 75, 20, I18n.translate(type.getName()));
		this.editButton = new GuiButton(0, 0, 0, 50, 20, I18n.translate(StringTable.strings[434]));
	}

	@Override
	public void mouseReleased(int index, int x, int y, int entryWidth, int entryHeight, int mouseX) {
		this.selectButton.onMouseReleased(x, y);
		this.editButton.onMouseReleased(x, y);
	}

	@Override
	public boolean mouseClicked(int index, int x, int y, int entryWidth, int entryHeight, int mouseX) {
		// The key button is tested first; x and y are the mouse coordinates checked against both
		// buttons.
		if (this.selectButton.mousePressed(this.owner.minecraft, x, y)) {
			this.owner.parentScreen.pendingKey = this.server;
			return true;
		} else if (this.editButton.mousePressed(this.owner.minecraft, x, y)) {
			this.owner.minecraft.gameOptions.setKeyCode(this.server, this.server.getDefaultKeyCode());
			ItemType.refreshAll();
			return true;
		} else {
			return false;
		}
	}
}
