/*
 * Effect button in SlotGridScreen that takes its icon from KeyMapping.effectArray and shows the
 * effect's translated name as its tooltip.
 */
package unnamed;

class ItemChoiceSlot extends ItemSlot2 {
	private final int itemIndex;
	private final int rowIndex;
	final SlotGridScreen parent;

	public ItemChoiceSlot(SlotGridScreen parent, int id, int x, int y, int itemIndex, int rowIndex) {
		// Icons sit eight per row in 18 px cells starting at v=198; e.g. icon index 10 gives u 36,
		// v 216.
		super(id, x, y, ContainerGui.BACKGROUND_TEXTURE, KeyMapping.effectArray[itemIndex].getIconIndex() % 8 * 18, 198 + KeyMapping.effectArray[itemIndex].getIconIndex() / 8 * 18);
		this.parent = parent;
		this.itemIndex = itemIndex;
		this.rowIndex = rowIndex;
	}

	@Override
	public void onMouseDragged(int mouseX, int mouseY) {
		String label = I18n.translate(KeyMapping.effectArray[this.itemIndex].getName());
		// Rows from 3 on get an extra suffix, except for the instant health effect.
		if (this.rowIndex >= 3 && this.itemIndex != KeyMapping.instantHealthEffect.effectId) {
			label = label + NbtKeysT.strings[~0x3C46 & 0x3F5];
		}
		this.parent.drawTooltip(label, mouseX, mouseY);
	}
}
