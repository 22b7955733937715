/*
 * Non-interactive header row of the key binding list that draws a translated label centred on the
 * current screen, bottom-aligned in its row with one pixel to spare. The label width is measured
 * once in the constructor, and mouseClicked always returns false.
 */
package unnamed;

public class ServerListCategory implements EntryHandler {

	private final int labelWidth;
	final ServerSelectionList owner;
	private final String label;

	@Override
	public void drawEntry(int index, int x, int y, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered) {
		this.owner.minecraft.fontRenderer.drawString(this.label, this.owner.minecraft.currentScreen.width / 2 - this.labelWidth / 2,
				y + entryHeight - this.owner.minecraft.fontRenderer.fontHeight - 1, 16777215
		);
	}

	@Override
	public void mouseReleased(int index, int x, int y, int entryWidth, int entryHeight, int mouseX) {
	}

	public ServerListCategory(ServerSelectionList owner, String key) {
		this.owner = owner;
		this.label = I18n.translate(key);
		this.labelWidth = owner.minecraft.fontRenderer.getStringWidth(this.label);
	}

	@Override
	public void mouseDragged(int index, int x, int y) {
	}

	@Override
	public boolean mouseClicked(int index, int x, int y, int entryWidth, int entryHeight, int mouseX) {
		return false;
	}
}
