package unnamed;

/**
 * The container of the trading screen: the two input slots and the result slot of a
 * TradeInventory above the player's inventory. The page the screen shows picks the offer the
 * inputs are matched against first.
 */
public class FurnaceMenu extends AbstractContainer {
    private final CustomPayload merchant;
    private final TradeInventory tradeInventory;
    private final World world;

    public FurnaceMenu(Inventory playerInventory, CustomPayload merchant, World world) {
        this.merchant = merchant;
        this.world = world;
        this.tradeInventory = new TradeInventory(playerInventory.holder, merchant);
        this.addSlot(new Slot(this.tradeInventory, 0, 36, 53));
        this.addSlot(new Slot(this.tradeInventory, 1, 62, 53));
        this.addSlot(new TradeResultSlot(playerInventory.holder, merchant, this.tradeInventory, 2, 120, 53));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public TradeInventory getInventory() {
        return this.tradeInventory;
    }

    @Override
    public void onInventoryChanged(ItemInventory inventory) {
        this.tradeInventory.resetRecipeAndSlots();
        super.onInventoryChanged(inventory);
    }

    /**
     * The offer on the page the screen shows is tried first when the inputs are matched.
     */
    public void setPageIndex(int index) {
        this.tradeInventory.setCurrentRecipeIndex(index);
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return this.merchant.getEntity() == player;
    }

    /**
     * Shift-click: the result and the inputs go to the player's inventory; a stack of the
     * player's moves between the main rows and the hotbar.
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
            } else if (index != 0 && index != 1) {
                if (index >= 3 && index < 30) {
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

    /**
     * Closing ends the trade: the merchant is released, and on the server the player gets back
     * what is left in the input slots.
     */
    @Override
    public void returnHeldStack(EntityPlayer player) {
        super.returnHeldStack(player);
        this.merchant.onAttach(null);

        if (!this.world.isRemote) {
            ItemStack stack = this.tradeInventory.getStackInSlotOnClosing(0);

            if (stack != null) {
                player.dropItem(stack, false);
            }

            stack = this.tradeInventory.getStackInSlotOnClosing(1);

            if (stack != null) {
                player.dropItem(stack, false);
            }
        }
    }

    /**
     * The result slot. Nothing can be put in; taking the result pays the current offer from the
     * inputs (in either order) and tells the merchant the offer was used.
     */
    private static class TradeResultSlot extends Slot {
        private final TradeInventory tradeInventory;
        private final EntityPlayer player;
        private final CustomPayload merchant;
        private int amountCrafted;

        TradeResultSlot(EntityPlayer player, CustomPayload merchant, TradeInventory tradeInventory, int index, int x, int y) {
            super(tradeInventory, index, x, y);
            this.player = player;
            this.merchant = merchant;
            this.tradeInventory = tradeInventory;
        }

        @Override
        public boolean isItemValid(ItemStack stack) {
            return false;
        }

        @Override
        public ItemStack decrStackSize(int amount) {
            if (this.hasStack()) {
                this.amountCrafted += Math.min(amount, this.getStack().count);
            }

            return super.decrStackSize(amount);
        }

        @Override
        protected void onCrafting(ItemStack stack, int amount) {
            this.amountCrafted += amount;
            this.onCrafting(stack);
        }

        @Override
        protected void onCrafting(ItemStack stack) {
            stack.onCraftedBy(this.player.world, this.player, this.amountCrafted);
            this.amountCrafted = 0;
        }

        @Override
        public void onTake(EntityPlayer player, ItemStack stack) {
            this.onCrafting(stack);
            TradeOffer offer = this.tradeInventory.getCurrentRecipe();

            if (offer != null) {
                ItemStack first = this.tradeInventory.getStackInSlot(0);
                ItemStack second = this.tradeInventory.getStackInSlot(1);

                if (this.pay(offer, first, second) || this.pay(offer, second, first)) {
                    this.merchant.onSetup(offer);

                    if (first != null && first.count <= 0) {
                        first = null;
                    }

                    if (second != null && second.count <= 0) {
                        second = null;
                    }

                    this.tradeInventory.setInventorySlotContents(0, first);
                    this.tradeInventory.setInventorySlotContents(1, second);
                }
            }
        }

        /**
         * Takes the offer's price from the two stacks when they hold what it asks for.
         */
        private boolean pay(TradeOffer offer, ItemStack first, ItemStack second) {
            ItemStack buyA = offer.getBuyA();
            ItemStack buyB = offer.getBuyB();

            if (first != null && first.getItem() == buyA.getItem()) {
                if (buyB != null && second != null && buyB.getItem() == second.getItem()) {
                    first.count -= buyA.count;
                    second.count -= buyB.count;
                    return true;
                }

                if (buyB == null && second == null) {
                    first.count -= buyA.count;
                    return true;
                }
            }

            return false;
        }
    }
}
