package unnamed;

/**
 * The payment slot of the beacon: one emerald, diamond, gold ingot or iron ingot.
 */
class ExtraSlot extends Slot {
    ExtraSlot(ItemInventory inventory, int index, int xPosition, int yPosition) {
        super(inventory, index, xPosition, yPosition);
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return stack == null ? false : stack.getItem() == Items.item164 || stack.getItem() == Items.diamond || stack.getItem() == Items.goldIngot || stack.getItem() == Items.ironIngot;
    }

    @Override
    public int getSlotStackLimit() {
        return 1;
    }
}
