package unnamed;

/**
 * The container of a dispenser or dropper: its nine slots in a three by three square above the
 * player's inventory.
 */
public class SlotInventoryContainer extends AbstractContainer {
    private final ItemInventory dispenserInventory;

    public SlotInventoryContainer(ItemInventory playerInventory, ItemInventory dispenserInventory) {
        this.dispenserInventory = dispenserInventory;

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                this.addSlot(new Slot(dispenserInventory, col + row * 3, 62 + col * 18, 17 + row * 18));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return this.dispenserInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();

            if (index < 9) {
                if (!this.mergeStackRange(stack, 9, 45, true)) {
                    return null;
                }
            } else if (!this.mergeStackRange(stack, 0, 9, false)) {
                return null;
            }

            if (stack.count == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            if (stack.count == copy.count) {
                return null;
            }

            slot.onTake(player, stack);
        }

        return copy;
    }
}
