package unnamed;

/**
 * The crafting grid of a container: width by height slots, read row by row. Every change is
 * reported to the container so it can look up the recipe again.
 */
public class InventoryCrafting implements ItemInventory {
    private static final String NAME = "'InventoryCrafting.name'";
    private final ItemStack[] stackList;
    private final int inventoryWidth;
    private final int inventoryHeight;
    private final AbstractContainer eventHandler;

    public InventoryCrafting(AbstractContainer eventHandler, int width, int height) {
        this.stackList = new ItemStack[width * height];
        this.eventHandler = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    @Override
    public int getSizeInventory() {
        return this.stackList.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return index >= this.getSizeInventory() ? null : this.stackList[index];
    }

    /**
     * The stack at column x and row y, or null outside the grid.
     */
    public ItemStack getSlotAt(int x, int y) {
        return x >= 0 && x < this.inventoryWidth && y >= 0 && y < this.inventoryHeight ? this.getStackInSlot(x + y * this.inventoryWidth) : null;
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

    @Override
    public ItemStack getStackInSlotOnClosing(int index) {
        if (this.stackList[index] != null) {
            ItemStack stack = this.stackList[index];
            this.stackList[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        if (this.stackList[index] != null) {
            if (this.stackList[index].count <= count) {
                ItemStack stack = this.stackList[index];
                this.stackList[index] = null;
                this.eventHandler.onInventoryChanged(this);
                return stack;
            } else {
                ItemStack stack = this.stackList[index].split(count);

                if (this.stackList[index].count == 0) {
                    this.stackList[index] = null;
                }

                this.eventHandler.onInventoryChanged(this);
                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.stackList[index] = stack;
        this.eventHandler.onInventoryChanged(this);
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
        for (int i = 0; i < this.stackList.length; ++i) {
            this.stackList[i] = null;
        }
    }

    public int getHeight() {
        return this.inventoryHeight;
    }

    public int getWidth() {
        return this.inventoryWidth;
    }
}
