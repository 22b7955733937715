package unnamed;

/**
 * The container of a brewing stand: three bottle slots and the ingredient slot above the player's
 * inventory; what each slot takes is up to the stand. The brew time is sent to the screen when it
 * changes.
 */
public class BrewingStandContainer extends AbstractContainer {
    private final ItemInventory tileBrewingStand;
    private final Slot ingredientSlot;
    private int lastBrewTime;

    public BrewingStandContainer(ItemInventory playerInventory, ItemInventory brewingStand) {
        this.tileBrewingStand = brewingStand;
        this.addSlot(new StandSlot(brewingStand, 0, 56, 46));
        this.addSlot(new StandSlot(brewingStand, 1, 79, 53));
        this.addSlot(new StandSlot(brewingStand, 2, 102, 46));
        this.ingredientSlot = this.addSlot(new StandSlot(brewingStand, 3, 79, 17));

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
        listener.sendInventoryContents(this, this.tileBrewingStand);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        int brewTime = this.tileBrewingStand.getField(0);

        if (brewTime != this.lastBrewTime) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).sendWindowProperty(this, 0, brewTime);
            }

            this.lastBrewTime = brewTime;
        }
    }

    @Override
    public void onButtonClicked(int id, int value) {
        this.tileBrewingStand.setField(id, value);
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return this.tileBrewingStand.isUsableByPlayer(player);
    }

    /**
     * The stand's slots go to the player's inventory; from there an ingredient goes to the
     * ingredient slot, a bottle to a free bottle slot, and anything else between the main rows and
     * the hotbar.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();

            if ((index < 0 || index > 2) && index != 3) {
                if (!this.ingredientSlot.hasStack() && this.ingredientSlot.isItemValid(stack)) {
                    if (!this.mergeStackRange(stack, 3, 4, false)) {
                        return null;
                    }
                } else if (this.tileBrewingStand.isItemValidForSlot(0, stack)) {
                    if (!this.mergeStackRange(stack, 0, 3, false)) {
                        return null;
                    }
                } else if (index >= 4 && index < 31) {
                    if (!this.mergeStackRange(stack, 31, 40, false)) {
                        return null;
                    }
                } else if (index >= 31 && index < 40) {
                    if (!this.mergeStackRange(stack, 4, 31, false)) {
                        return null;
                    }
                } else if (!this.mergeStackRange(stack, 4, 40, false)) {
                    return null;
                }
            } else {
                if (!this.mergeStackRange(stack, 4, 40, true)) {
                    return null;
                }

                slot.onSlotChange(stack, copy);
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

    /**
     * A slot of the stand that takes what the stand accepts there, one bottle at a time.
     */
    private static class StandSlot extends Slot {
        StandSlot(ItemInventory inventory, int index, int xPosition, int yPosition) {
            super(inventory, index, xPosition, yPosition);
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            return stack != null && this.inventory.isItemValidForSlot(this.getSlotIndex(), stack);
        }

        @Override
        public int getSlotStackLimit() {
            return this.getSlotIndex() == 3 ? 64 : 1;
        }
    }
}
