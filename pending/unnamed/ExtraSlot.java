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
        return stack == null ? false : stack.getItem() == Items.EMERALD || stack.getItem() == Items.DIAMOND || stack.getItem() == Items.GOLD_INGOT || stack.getItem() == Items.IRON_INGOT;
    }

    @Override
    public int getSlotStackLimit() {
        return 1;
    }
}
