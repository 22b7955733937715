package unnamed;

/**
 * The one-slot inventory that shows a crafting result.
 */
public class SingleSlotContainer implements ItemInventory {
    private static final String NAME = "'SingleSlotContainer.name'";
    private final ItemStack[] stackResult = new ItemStack[1];

    @Override
    public int getSizeInventory() {
        return 1;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.stackResult[0];
    }

    public String getName() {
        return NAME;
    }

    public boolean hasCustomName() {
        return false;
    }

    public TextComponent getDisplayName() {
        return new ChatComponent(this.getName());
    }

    /**
     * Taking from the result always takes the whole stack.
     */
    @Override
    public ItemStack decrStackSize(int index, int count) {
        if (this.stackResult[0] != null) {
            ItemStack stack = this.stackResult[0];
            this.stackResult[0] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int index) {
        if (this.stackResult[0] != null) {
            ItemStack stack = this.stackResult[0];
            this.stackResult[0] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.stackResult[0] = stack;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return true;
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        this.stackResult[0] = null;
    }
}
