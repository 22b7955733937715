/*
 * Slot-based item store: indexed stacks, validity per slot, a stack limit, numbered fields,
 * per-player open and close hooks, and markDirty, which the anvil input uses to trigger
 * recomputation.
 */
package unnamed;

public interface ItemInventory extends Activatable {
    void openInventory(EntityPlayer player);

    boolean isUsableByPlayer(EntityPlayer player);

    int getField(int id);

    ItemStack getStackInSlot(int index);

    ItemStack decrStackSize(int index, int count);

    boolean isItemValidForSlot(int index, ItemStack stack);

    int getFieldCount();

    void setInventorySlotContents(int index, ItemStack stack);

    void setField(int id, int value);

    int getInventoryStackLimit();

    int getSizeInventory();

    ItemStack getStackInSlotOnClosing(int index);

    void clear();

    void markDirty();

    void closeInventory(EntityPlayer player);
}
