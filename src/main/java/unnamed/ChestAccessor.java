package unnamed;

/**
 * Two chest inventories seen as one large chest: the slots of the first, then those of the second.
 * It is locked when either half is, and it shows the custom name of a half that has one.
 */
public class ChestAccessor implements NameableInventory {
    private final String name;
    private final NameableInventory upperChest;
    private final NameableInventory lowerChest;

    public ChestAccessor(String name, NameableInventory upperChest, NameableInventory lowerChest) {
        this.name = name;
        this.upperChest = upperChest == null ? lowerChest : upperChest;
        this.lowerChest = lowerChest == null ? upperChest : lowerChest;
    }

    @Override
    public int getSizeInventory() {
        return this.upperChest.getSizeInventory() + this.lowerChest.getSizeInventory();
    }

    public boolean isAccessing(ItemInventory inventory) {
        return this.upperChest == inventory || this.lowerChest == inventory;
    }

    /**
     * The custom name of the upper half, else that of the lower half, else the double chest's own
     * name key.
     */
    @Override
    public String getName() {
        return isNamed(this.upperChest) ? this.upperChest.getName() : (isNamed(this.lowerChest) ? this.lowerChest.getName() : this.name);
    }

    private static boolean isNamed(NameableInventory half) {
        return half instanceof LootableBlockEntity && ((LootableBlockEntity) half).isActive();
    }

    @Override
    public TextComponent getDisplayName() {
        return isNamed(this.upperChest) || isNamed(this.lowerChest) ? new TextComponentString(this.getName()) : new ChatComponent(this.getName());
    }

    /**
     * Locked when either half is locked.
     */
    @Override
    public boolean hasCustomName() {
        return this.upperChest.hasCustomName() || this.lowerChest.hasCustomName();
    }

    @Override
    public CustomName getCustomName() {
        return this.upperChest.getCustomName();
    }

    @Override
    public void setCustomName(CustomName code) {
        this.upperChest.setCustomName(code);
        this.lowerChest.setCustomName(code);
    }

    @Override
    public String getGuiId() {
        return this.upperChest.getGuiId();
    }

    @Override
    public AbstractContainer createContainer(Inventory playerInventory, EntityPlayer player) {
        return new ContainerChest(playerInventory, this, player);
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return index >= this.upperChest.getSizeInventory() ? this.lowerChest.getStackInSlot(index - this.upperChest.getSizeInventory()) : this.upperChest.getStackInSlot(index);
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        return index >= this.upperChest.getSizeInventory() ? this.lowerChest.decrStackSize(index - this.upperChest.getSizeInventory(), count) : this.upperChest.decrStackSize(index, count);
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int index) {
        return index >= this.upperChest.getSizeInventory() ? this.lowerChest.getStackInSlotOnClosing(index - this.upperChest.getSizeInventory()) : this.upperChest.getStackInSlotOnClosing(index);
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        if (index >= this.upperChest.getSizeInventory()) {
            this.lowerChest.setInventorySlotContents(index - this.upperChest.getSizeInventory(), stack);
        } else {
            this.upperChest.setInventorySlotContents(index, stack);
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return this.upperChest.getInventoryStackLimit();
    }

    @Override
    public void markDirty() {
        this.upperChest.markDirty();
        this.lowerChest.markDirty();
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.upperChest.isUsableByPlayer(player) && this.lowerChest.isUsableByPlayer(player);
    }

    @Override
    public void openInventory(EntityPlayer player) {
        this.upperChest.openInventory(player);
        this.lowerChest.openInventory(player);
    }

    @Override
    public void closeInventory(EntityPlayer player) {
        this.upperChest.closeInventory(player);
        this.lowerChest.closeInventory(player);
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
        this.upperChest.clear();
        this.lowerChest.clear();
    }
}
