package unnamed;

/**
 * The result slot of a crafting grid. Nothing can be put in; taking the result uses up one item
 * from every filled grid slot, leaving behind what the recipe gives back (an empty bucket, say).
 */
public class CraftingResultSlot extends Slot {
    private final InventoryCrafting craftMatrix;
    private final EntityPlayer player;
    private int amountCrafted;

    public CraftingResultSlot(EntityPlayer player, InventoryCrafting craftMatrix, ItemInventory result, int index, int xPosition, int yPosition) {
        super(result, index, xPosition, yPosition);
        this.player = player;
        this.craftMatrix = craftMatrix;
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
        if (this.amountCrafted > 0) {
            stack.onCraftedBy(this.player.world, this.player, this.amountCrafted);
        }

        this.amountCrafted = 0;
    }

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        this.onCrafting(stack);
        ItemStack[] remaining = RecipeRegistry.getInstance().getRemainingItems(this.craftMatrix, player.world);

        for (int i = 0; i < remaining.length; ++i) {
            ItemStack current = this.craftMatrix.getStackInSlot(i);
            ItemStack left = remaining[i];

            if (current != null) {
                this.craftMatrix.decrStackSize(i, 1);
            }

            if (left != null) {
                if (this.craftMatrix.getStackInSlot(i) == null) {
                    this.craftMatrix.setInventorySlotContents(i, left);
                } else if (!player.inventory.insertStack(left)) {
                    player.dropItem(left, false);
                }
            }
        }
    }
}
