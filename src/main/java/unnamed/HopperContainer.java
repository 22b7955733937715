package unnamed;

/**
 * The container of a hopper's five slots in a row above the player's inventory.
 */
public class HopperContainer extends AbstractContainer {
    private final ItemInventory hopperInventory;

    public HopperContainer(ItemInventory playerInventory, ItemInventory hopperInventory, EntityPlayer player) {
        this.hopperInventory = hopperInventory;
        hopperInventory.openInventory(player);
        int top = 51;

        for (int i = 0; i < hopperInventory.getSizeInventory(); ++i) {
            this.addSlot(new Slot(hopperInventory, i, 44 + i * 18, 20));
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, row * 18 + top));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 58 + top));
        }
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return this.hopperInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();
            int hopperSlots = this.hopperInventory.getSizeInventory();

            if (index < hopperSlots) {
                if (!this.mergeStackRange(stack, hopperSlots, this.slots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeStackRange(stack, 0, hopperSlots, false)) {
                return null;
            }

            if (stack.count == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
        }

        return copy;
    }

    @Override
    public void returnHeldStack(EntityPlayer player) {
        super.returnHeldStack(player);
        this.hopperInventory.closeInventory(player);
    }
}
