package unnamed;

/**
 * One slot of a container: a place in an inventory shown at xPos, yPos of the screen. slotNumber
 * is its position in the container's slot list, set when the container adds it.
 */
public class Slot {
    private final int slotIndex;
    public final ItemInventory inventory;
    public int slotNumber;
    public int xPos;
    public int yPos;

    public Slot(ItemInventory inventory, int index, int xPosition, int yPosition) {
        this.inventory = inventory;
        this.slotIndex = index;
        this.xPos = xPosition;
        this.yPos = yPosition;
    }

    /**
     * Called with the stack after and before a shift-click moved part of it out; when fewer items
     * remain of the same item, the taken amount counts as crafted.
     */
    public void onSlotChange(ItemStack newStack, ItemStack oldStack) {
        if (newStack != null && oldStack != null) {
            if (newStack.getItem() == oldStack.getItem()) {
                int amount = oldStack.count - newStack.count;
                if (amount > 0) {
                    this.onCrafting(oldStack, amount);
                }
            }
        }
    }

    protected void onCrafting(ItemStack stack, int amount) {
    }

    protected void onCrafting(ItemStack stack) {
    }

    public void onTake(EntityPlayer player, ItemStack stack) {
        this.onSlotChanged();
    }

    public boolean isItemValid(ItemStack stack) {
        return true;
    }

    public ItemStack getStack() {
        return this.inventory.getStackInSlot(this.slotIndex);
    }

    public boolean hasStack() {
        return this.getStack() != null;
    }

    public void putStack(ItemStack stack) {
        this.inventory.setInventorySlotContents(this.slotIndex, stack);
        this.onSlotChanged();
    }

    public void onSlotChanged() {
        this.inventory.markDirty();
    }

    public int getSlotStackLimit() {
        return this.inventory.getInventoryStackLimit();
    }

    public int getItemStackLimit(ItemStack stack) {
        return this.getSlotStackLimit();
    }

    /**
     * The name of the sprite drawn in the empty slot, or null for none.
     */
    public String getSlotTexture() {
        return null;
    }

    public ItemStack decrStackSize(int amount) {
        return this.inventory.decrStackSize(this.slotIndex, amount);
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public boolean isHere(ItemInventory inventory, int slotIndex) {
        return inventory == this.inventory && slotIndex == this.slotIndex;
    }

    public boolean canTakeStack(EntityPlayer player) {
        return true;
    }

    public boolean isHoverable() {
        return true;
    }
}
