/*
 * Confirm button for SlotGridScreen drawn with the icon at 90,220 of its shared texture; on hover
 * it asks the parent to show a translated tooltip.
 */
package unnamed;

class ConfirmButton extends ItemSlot2 {
	final SlotGridScreen parent;

	@Override
	public void onMouseDragged(int mouseX, int mouseY) {
		this.parent.drawTooltip(I18n.translate(NameTable.strings[~0x1D86 & 0x17B]), mouseX, mouseY);
	}

	public ConfirmButton(SlotGridScreen parent, int id, int x, int y) {
		super(id, x, y, SlotGridScreen.backgroundTexture5, 90, 220);
		this.parent = parent;
	}
}
