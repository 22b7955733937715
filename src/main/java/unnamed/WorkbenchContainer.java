/*
 * Crafting table screen: a 3x3 grid and its result, over 27 main slots and 9 hotbar slots. Each
 * grid change reruns the recipe lookup for this world into resultInventory, and the constructor
 * runs it once. canUse keeps the screen usable only while a crafting table stays at pos within
 * reach. Closing returns the grid items on the server side.
 */
package unnamed;

public class WorkbenchContainer extends AbstractContainer {
    private final World world;
    private final GridVector pos;
    public InventoryCrafting craftMatrix = new InventoryCrafting(this, 3, 3);
    public ItemInventory resultInventory = new SingleSlotContainer();

    public WorkbenchContainer(Inventory inventory, World world, GridVector pos) {
        this.world = world;
        this.pos = pos;
        // Slot order: 0 is the result, 1 to 9 the grid, 10 to 36 main inventory, 37 to 45 the
        // hotbar; transferStackInSlot depends on this order.
        this.addSlot(new CraftingResultSlot(inventory.holder, this.craftMatrix, this.resultInventory, 0, 124, 35));

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // j + i * 3 fills the grid row by row; for example row 2, column 1 is grid slot 7,
                // drawn at x 48, y 53.
                this.addSlot(new Slot(this.craftMatrix, j + i * 3, 30 + j * 18, 17 + i * 18));
            }
        }

        for (int k = 0; k < 3; ++k) {
            for (int i1 = 0; i1 < 9; ++i1) {
                this.addSlot(new Slot(inventory, i1 + k * 9 + 9, 8 + i1 * 18, 84 + k * 18));
            }
        }

        for (int l = 0; l < 9; ++l) {
            this.addSlot(new Slot(inventory, l, 8 + l * 18, 142));
        }

        // Fills the result for whatever the grid holds at construction.
        this.onInventoryChanged(this.craftMatrix);
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        // Usable only while a crafting table remains at pos and the player is within squared
        // distance 64 of its center.
        return this.world.getBlockState(this.pos).getBlock() == Blocks.CRAFTING_TABLE && player.getDistanceSq((double) this.pos.getX() + 0.5D, (double) this.pos.getY() + 0.5D, (double) this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void returnHeldStack(EntityPlayer player) {
        super.returnHeldStack(player);
        // Grid stacks are dropped to the player only when the world is not remote.
        if (!this.world.isRemote) {
            for (int i = 0; i < 9; ++i) {
                ItemStack itemstack = this.craftMatrix.getStackInSlotOnClosing(i);

                if (itemstack != null) {
                    player.dropItem(itemstack, false);
                }
            }
        }
    }

    @Override
    public boolean isStackAllowed(ItemStack stack, Slot slotIn) {
        // Returns false for the result slot; all other slots follow the base rule.
        return slotIn.inventory != this.resultInventory && super.isStackAllowed(stack, slotIn);
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack itemstack = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();

            // The result goes to the player range 10 to 46 with the reverse flag; main inventory
            // goes to the hotbar, the hotbar to main inventory, and grid slots to the player
            // range.
            if (index == 0) {
                if (!this.mergeStackRange(itemstack1, 10, 46, true)) {
                    return null;
                }

                slot.onSlotChange(itemstack1, itemstack);
            } else if (index >= 10 && index < 37) {
                if (!this.mergeStackRange(itemstack1, 37, 46, false)) {
                    return null;
                }
            } else if (index >= 37 && index < 46) {
                if (!this.mergeStackRange(itemstack1, 10, 37, false)) {
                    return null;
                }
            } else if (!this.mergeStackRange(itemstack1, 10, 46, false)) {
                return null;
            }

            if (itemstack1.count == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            // An unchanged count means nothing moved, so null is returned.
            if (itemstack1.count == itemstack.count) {
                return null;
            }

            // onTake runs on the source slot after the move.
            slot.onTake(player, itemstack1);
        }

        return itemstack;
    }

    @Override
    public void onInventoryChanged(ItemInventory inventory) {
        // The whole grid is matched against RecipeRegistry on every change, whichever inventory
        // reported it.
        this.resultInventory.setInventorySlotContents(0, RecipeRegistry.getInstance().findRecipe(this.craftMatrix, this.world));
    }
}
