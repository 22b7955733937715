package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A plain inventory of a fixed number of slots with a title; listeners hear of every change.
 */
public class BasicContainer implements ItemInventory {
    private String inventoryTitle;
    private final int slotsCount;
    private final ItemStack[] inventoryContents;
    private List<InventoryCallback> changeListeners;
    private boolean hasCustomName;

    public BasicContainer(String title, boolean customName, int slotCount) {
        this.inventoryTitle = title;
        this.hasCustomName = customName;
        this.slotsCount = slotCount;
        this.inventoryContents = new ItemStack[slotCount];
    }

    public BasicContainer(TextComponent title, int slotCount) {
        this(title.getUnformattedText(), true, slotCount);
    }

    public void addListener(InventoryCallback listener) {
        if (this.changeListeners == null) {
            this.changeListeners = Lists.newArrayList();
        }

        this.changeListeners.add(listener);
    }

    public void removeListener(InventoryCallback listener) {
        this.changeListeners.remove(listener);
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return index >= 0 && index < this.inventoryContents.length ? this.inventoryContents[index] : null;
    }

    /**
     * Takes up to count items from the slot; the slot empties when nothing is left.
     */
    @Override
    public ItemStack decrStackSize(int index, int count) {
        if (this.inventoryContents[index] != null) {
            if (this.inventoryContents[index].count <= count) {
                ItemStack stack = this.inventoryContents[index];
                this.inventoryContents[index] = null;
                this.markDirty();
                return stack;
            } else {
                ItemStack stack = this.inventoryContents[index].split(count);

                if (this.inventoryContents[index].count == 0) {
                    this.inventoryContents[index] = null;
                }

                this.markDirty();
                return stack;
            }
        } else {
            return null;
        }
    }

    /**
     * Adds the stack to matching stacks first and then to empty slots; returns what did not fit,
     * or null when all of it went in.
     */
    public ItemStack mergeStack(ItemStack stack) {
        ItemStack rest = stack.copy();
        int empty = -1;

        for (int i = 0; i < this.slotsCount; ++i) {
            ItemStack slot = this.getStackInSlot(i);

            if (slot == null) {
                empty = empty < 0 ? i : empty;
                continue;
            }

            if (ItemStack.isSameItem(slot, rest) && ItemStack.tagsEqual(slot, rest)) {
                int limit = Math.min(this.getInventoryStackLimit(), slot.getMaxStackSize());
                int moved = Math.min(rest.count, limit - slot.count);

                if (moved > 0) {
                    slot.count += moved;
                    rest.count -= moved;

                    if (rest.count <= 0) {
                        this.markDirty();
                        return null;
                    }
                }
            }
        }

        if (empty >= 0) {
            this.setInventorySlotContents(empty, rest);
            this.markDirty();
            return null;
        }

        if (rest.count != stack.count) {
            this.markDirty();
        }

        return rest;
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int index) {
        if (this.inventoryContents[index] != null) {
            ItemStack stack = this.inventoryContents[index];
            this.inventoryContents[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.inventoryContents[index] = stack;

        if (stack != null && stack.count > this.getInventoryStackLimit()) {
            stack.count = this.getInventoryStackLimit();
        }

        this.markDirty();
    }

    @Override
    public int getSizeInventory() {
        return this.slotsCount;
    }

    public String getName() {
        return this.inventoryTitle;
    }

    public boolean hasCustomName() {
        return this.hasCustomName;
    }

    public void setCustomName(String name) {
        this.hasCustomName = true;
        this.inventoryTitle = name;
    }

    public TextComponent getDisplayName() {
        return this.hasCustomName() ? new TextComponentString(this.getName()) : new ChatComponent(this.getName());
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void markDirty() {
        if (this.changeListeners != null) {
            for (int i = 0; i < this.changeListeners.size(); ++i) {
                this.changeListeners.get(i).onInventoryChanged(this);
            }
        }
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
        for (int i = 0; i < this.inventoryContents.length; ++i) {
            this.inventoryContents[i] = null;
        }
    }
}
