package unnamed;

/**
 * The container of a horse's inventory: saddle (slot 0), armor (slot 1, only for a horse that can
 * wear it) and, on a horse with a chest, 15 chest slots in three rows of five, above the player's
 * inventory.
 */
public class HorseContainer extends AbstractContainer {
    private final ItemInventory horseInventory;
    private final Horse horse;

    public HorseContainer(ItemInventory playerInventory, final ItemInventory horseInventory, final Horse horse, EntityPlayer player) {
        this.horseInventory = horseInventory;
        this.horse = horse;
        int top = -18;
        horseInventory.openInventory(player);
        this.addSlot(new Slot(horseInventory, 0, 8, 18) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return super.isItemValid(stack) && stack.getItem() == Items.saddle && !this.hasStack();
            }
        });
        this.addSlot(new Slot(horseInventory, 1, 8, 36) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return super.isItemValid(stack) && horse.isBaseHorse() && Horse.isHorseArmor(stack.getItem());
            }

            @Override
            public boolean isHoverable() {
                return horse.isBaseHorse();
            }
        });

        if (horse.hasChest()) {
            for (int row = 0; row < 3; ++row) {
                for (int col = 0; col < 5; ++col) {
                    this.addSlot(new Slot(horseInventory, 2 + col + row * 5, 80 + col * 18, 18 + row * 18));
                }
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 102 + row * 18 + top));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 160 + top));
        }
    }

    /**
     * Usable while the inventory is, the horse lives and the player is within 8 blocks of it.
     */
    @Override
    public boolean canUse(EntityPlayer player) {
        return this.horseInventory.isUsableByPlayer(player) && this.horse.isAlive() && this.horse.getDistanceToEntity(player) < 8.0F;
    }

    /**
     * Shift-click: horse slots go to the player's inventory; a player's stack goes to the armor
     * slot, the saddle slot or the chest, whichever takes it first.
     */
    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();
            int horseSlots = this.horseInventory.getSizeInventory();

            if (index < horseSlots) {
                if (!this.mergeStackRange(stack, horseSlots, this.slots.size(), true)) {
                    return null;
                }
            } else if (this.getSlot(1).isItemValid(stack) && !this.getSlot(1).hasStack()) {
                if (!this.mergeStackRange(stack, 1, 2, false)) {
                    return null;
                }
            } else if (this.getSlot(0).isItemValid(stack)) {
                if (!this.mergeStackRange(stack, 0, 1, false)) {
                    return null;
                }
            } else if (horseSlots <= 2 || !this.mergeStackRange(stack, 2, horseSlots, false)) {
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
        this.horseInventory.closeInventory(player);
    }
}
