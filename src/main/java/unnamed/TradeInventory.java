package unnamed;

/**
 * The slots of the trading screen: two inputs and the output. Whenever an input changes, the
 * offer at the selected index that the inputs pay for (either way round) fills the output.
 */
public class TradeInventory implements ItemInventory {
    private static final String NAME = "'TradeInventory.name'";
    private final CustomPayload merchant;
    private final ItemStack[] inventory = new ItemStack[3];
    private final EntityPlayer player;
    private TradeOffer currentRecipe;
    private int currentRecipeIndex;

    public TradeInventory(EntityPlayer player, CustomPayload merchant) {
        this.player = player;
        this.merchant = merchant;
    }

    @Override
    public int getSizeInventory() {
        return this.inventory.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.inventory[index];
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        if (this.inventory[index] != null) {
            if (index == 2) {
                ItemStack stack = this.inventory[index];
                this.inventory[index] = null;
                return stack;
            } else if (this.inventory[index].count <= count) {
                ItemStack stack = this.inventory[index];
                this.inventory[index] = null;

                if (this.inventoryResetNeededOnSlotChange(index)) {
                    this.resetRecipeAndSlots();
                }

                return stack;
            } else {
                ItemStack stack = this.inventory[index].split(count);

                if (this.inventory[index].count == 0) {
                    this.inventory[index] = null;
                }

                if (this.inventoryResetNeededOnSlotChange(index)) {
                    this.resetRecipeAndSlots();
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    private boolean inventoryResetNeededOnSlotChange(int index) {
        return index == 0 || index == 1;
    }

    @Override
    public ItemStack getStackInSlotOnClosing(int index) {
        if (this.inventory[index] != null) {
            ItemStack stack = this.inventory[index];
            this.inventory[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.inventory[index] = stack;

        if (stack != null && stack.count > this.getInventoryStackLimit()) {
            stack.count = this.getInventoryStackLimit();
        }

        if (this.inventoryResetNeededOnSlotChange(index)) {
            this.resetRecipeAndSlots();
        }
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
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.merchant.getEntity() == player;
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
    public void markDirty() {
        this.resetRecipeAndSlots();
    }

    /**
     * Finds the offer the inputs pay for (trying them swapped too) and puts its result, or
     * nothing, in the output.
     */
    public void resetRecipeAndSlots() {
        this.currentRecipe = null;
        ItemStack first = this.inventory[0];
        ItemStack second = this.inventory[1];

        if (first == null) {
            first = second;
            second = null;
        }

        if (first == null) {
            this.setInventorySlotContents(2, null);
        } else {
            TradeList offers = this.merchant.getRecipes(this.player);

            if (offers != null) {
                TradeOffer offer = offers.findOffer(first, second, this.currentRecipeIndex);

                if (offer != null && !offer.isMaxedOut()) {
                    this.currentRecipe = offer;
                    this.setInventorySlotContents(2, offer.getSell().copy());
                } else if (second != null) {
                    offer = offers.findOffer(second, first, this.currentRecipeIndex);

                    if (offer != null && !offer.isMaxedOut()) {
                        this.currentRecipe = offer;
                        this.setInventorySlotContents(2, offer.getSell().copy());
                    } else {
                        this.setInventorySlotContents(2, null);
                    }
                } else {
                    this.setInventorySlotContents(2, null);
                }
            }
        }

        this.merchant.onItemChange(this.getStackInSlot(2));
    }

    public TradeOffer getCurrentRecipe() {
        return this.currentRecipe;
    }

    public void setCurrentRecipeIndex(int index) {
        this.currentRecipeIndex = index;
        this.resetRecipeAndSlots();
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
        for (int i = 0; i < this.inventory.length; ++i) {
            this.inventory[i] = null;
        }
    }
}
