package unnamed;

/**
 * The container of a furnace: input, fuel and output slots above the player's inventory. The
 * furnace's four progress fields (burn time, item burn time, cook time, total cook time) are sent
 * to the screen whenever they change.
 */
public class FurnaceContainer extends AbstractContainer {
    private final ItemInventory tileFurnace;
    private final int[] lastFields = new int[4];

    public FurnaceContainer(ItemInventory playerInventory, ItemInventory furnace) {
        this.tileFurnace = furnace;
        this.addSlot(new Slot(furnace, 0, 56, 17));
        this.addSlot(new FuelSlot(furnace, 1, 56, 53));
        this.addSlot(new Slot(furnace, 2, 116, 35) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return false;
            }
        });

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
    public void addListener(ContainerListener listener) {
        super.addListener(listener);
        listener.sendInventoryContents(this, this.tileFurnace);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();

        for (int field = 0; field < this.lastFields.length; ++field) {
            int value = this.tileFurnace.getField(field);

            if (value != this.lastFields[field]) {
                for (int i = 0; i < this.listeners.size(); ++i) {
                    this.listeners.get(i).sendWindowProperty(this, field, value);
                }

                this.lastFields[field] = value;
            }
        }
    }

    @Override
    public void onButtonClicked(int id, int value) {
        this.tileFurnace.setField(id, value);
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return this.tileFurnace.isUsableByPlayer(player);
    }

    /**
     * The output and the furnace slots go to the player's inventory; from there smeltable items go
     * to the input, fuel to the fuel slot, and anything else between the main rows and the hotbar.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();

            if (index == 2) {
                if (!this.mergeStackRange(stack, 3, 39, true)) {
                    return null;
                }

                slot.onSlotChange(stack, copy);
            } else if (index != 1 && index != 0) {
                if (RecipeChances.getInstance().findOutput(stack) != null) {
                    if (!this.mergeStackRange(stack, 0, 1, false)) {
                        return null;
                    }
                } else if (FurnaceBlockEntity.isFuel(stack)) {
                    if (!this.mergeStackRange(stack, 1, 2, false)) {
                        return null;
                    }
                } else if (index >= 3 && index < 30) {
                    if (!this.mergeStackRange(stack, 30, 39, false)) {
                        return null;
                    }
                } else if (index >= 30 && index < 39 && !this.mergeStackRange(stack, 3, 30, false)) {
                    return null;
                }
            } else if (!this.mergeStackRange(stack, 3, 39, false)) {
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
