package unnamed;

/**
 * The container of a chest-like inventory of whole rows of nine, above the player's inventory.
 * The slot positions follow the chest screen: the chest rows from y 18, the player's rows below
 * them and the hotbar at the bottom.
 */
public class ContainerChest extends AbstractContainer {
    private final ItemInventory chestInventory;
    private final int numRows;

    public ContainerChest(ItemInventory playerInventory, ItemInventory chestInventory, EntityPlayer player) {
        this.chestInventory = chestInventory;
        this.numRows = chestInventory.getSizeInventory() / 9;
        chestInventory.openInventory(player);
        int offset = (this.numRows - 4) * 18;

        for (int row = 0; row < this.numRows; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(chestInventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + offset));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 161 + offset));
        }
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return this.chestInventory.isUsableByPlayer(player);
    }

    /**
     * Shift-click moves a stack from the chest into the player's inventory, from the back, and
     * from the player's inventory into the chest.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();
            int chestSlots = this.numRows * 9;

            if (index < chestSlots) {
                if (!this.mergeStackRange(stack, chestSlots, this.slots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeStackRange(stack, 0, chestSlots, false)) {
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
        this.chestInventory.closeInventory(player);
    }

    public ItemInventory getInventory() {
        return this.chestInventory;
    }
}
