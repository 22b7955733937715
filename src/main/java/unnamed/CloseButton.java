/*
 * Close button for SlotGridScreen drawn with the icon at 112,220 of its shared texture; on hover
 * it asks the parent to show a translated tooltip.
 */
package unnamed;

class CloseButton extends ItemSlot2 {
	final SlotGridScreen parent;

	public CloseButton(SlotGridScreen parent, int id, int x, int y) {
		super(id, x, y, SlotGridScreen.backgroundTexture5, 112, 220);
		this.parent = parent;
	}

	@Override
	public void onMouseDragged(int mouseX, int mouseY) {
		this.parent.drawTooltip(I18n.translate(NameTable.strings[~0x67AA & 0xF5]), mouseX, mouseY);
	}
}
