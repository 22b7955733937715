package unnamed;

/**
 * The player's ender chest: 27 slots that belong to the player and are shown through whichever
 * ender chest the player opened last, whose lid it moves.
 */
public class PersistentContainer extends BasicContainer {
    private ContainerOwner associatedChest;

    public PersistentContainer() {
        super("'PersistentContainer.name'", false, 27);
    }

    public void setListener(ContainerOwner chest) {
        this.associatedChest = chest;
    }

    public void deserializeItems(ListTag list) {
        for (int i = 0; i < this.getSizeInventory(); ++i) {
            this.setInventorySlotContents(i, null);
        }

        for (int i = 0; i < list.size(); ++i) {
            CompoundTag tag = list.getCompound(i);
            int slot = tag.getByte("'PersistentContainer.Slot'") & 255;

            if (slot >= 0 && slot < this.getSizeInventory()) {
                this.setInventorySlotContents(slot, ItemStack.fromNbt(tag));
            }
        }
    }

    public ListTag serializeItems() {
        ListTag list = new ListTag();

        for (int i = 0; i < this.getSizeInventory(); ++i) {
            ItemStack stack = this.getStackInSlot(i);

            if (stack != null) {
                CompoundTag tag = new CompoundTag();
                tag.putByte("'PersistentContainer.Slot'", (byte) i);
                stack.saveTo(tag);
                list.add(tag);
            }
        }

        return list;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.associatedChest != null && !this.associatedChest.isRemoved() ? this.associatedChest.isUsableBy(player) : true;
    }

    @Override
    public void openInventory(EntityPlayer player) {
        if (this.associatedChest != null) {
            this.associatedChest.incrementPower();
        }

        super.openInventory(player);
    }

    @Override
    public void closeInventory(EntityPlayer player) {
        if (this.associatedChest != null) {
            this.associatedChest.decrementPower();
        }

        super.closeInventory(player);
        this.associatedChest = null;
    }
}
