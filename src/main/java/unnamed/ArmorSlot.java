/*
 * Equipment slot that holds one item at a time. It accepts a LeatherArmorItem whose textureIndex
 * equals armorType, and a pumpkin or SKULL only when armorType is 0.
 */
package unnamed;

class ArmorSlot extends Slot {
    final InventoryContainer container;
    final int armorType;

    @Override
    public String getSlotTexture() {
        // armorType also serves as the index into TEXTURE_NAMES.
        return LeatherArmorItem.TEXTURE_NAMES[this.armorType];
    }

    @Override
    public int getSlotStackLimit() {
        return 1;
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return stack != null && (stack.getItem() instanceof LeatherArmorItem ? ((LeatherArmorItem) stack.getItem()).textureIndex == this.armorType : (stack.getItem() == Item.fromKey(Blocks.pumpkin) || stack.getItem() == Items.SKULL) && this.armorType == 0);
    }

    ArmorSlot(InventoryContainer container, ItemInventory inventory, int index, int x, int y, int armorType) {
        super(inventory, index, x, y);
        this.container = container;
        this.armorType = armorType;
    }
}
