/*
 * Player's own inventory screen: a 2x2 crafting grid with its result, four ArmorSlot entries, 27
 * main slots and 9 hotbar slots. Every grid change reruns the recipe lookup into resultInventory,
 * and the constructor runs it once. transferStackInSlot relies on the slot order set in the
 * constructor. On close, grid items are dropped to the player and the result is cleared.
 */
package unnamed;

public class InventoryContainer extends AbstractContainer {
    public boolean ready;

    private final EntityPlayer player;

    public InventoryCrafting craftMatrix = new InventoryCrafting(this, 2, 2);
    public ItemInventory resultInventory = new SingleSlotContainer();

    public InventoryContainer(Inventory inventory, boolean ready, EntityPlayer player) {
        this.ready = ready;
        this.player = player;
        // Slot order: 0 is the result, 1 to 4 the grid, 5 to 8 the armor, 9 to 35 main inventory,
        // 36 to 44 the hotbar.
        this.addSlot(new CraftingResultSlot(inventory.holder, this.craftMatrix, this.resultInventory, 0, 144, 36));

        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 2; ++j) {
                this.addSlot(new Slot(this.craftMatrix, j + i * 2, 88 + j * 18, 26 + i * 18));
            }
        }

        for (int k = 0; k < 4; ++k) {
            // Armor is read from the end of the player inventory: k = 0, which is armorType 0,
            // uses the last index.
            addSlot(new ArmorSlot(this, inventory, inventory.getSizeInventory() - 1 - k, 8, 8 + k * 18, k));
        }

        for (int l = 0; l < 3; ++l) {
            for (int j1 = 0; j1 < 9; ++j1) {
                // (l + 1) * 9 skips the hotbar, so row 0 starts at inventory slot 9.
                this.addSlot(new Slot(inventory, j1 + (l + 1) * 9, 8 + j1 * 18, 84 + l * 18));
            }
        }

        for (int i1 = 0; i1 < 9; ++i1) {
            this.addSlot(new Slot(inventory, i1, 8 + i1 * 18, 142));
        }

        // Fills the result for whatever the grid holds at construction.
        this.onInventoryChanged(this.craftMatrix);
    }

    @Override
    public boolean isStackAllowed(ItemStack item, Slot slot) {
        // Returns false for the result slot; all other slots follow the base rule.
        return slot.inventory != this.resultInventory && super.isStackAllowed(item, slot);
    }

    @Override
    public void onInventoryChanged(ItemInventory inventory) {
        // The inventory argument is ignored: the grid is always matched against recipes in the
        // player's world, and the result is replaced.
        this.resultInventory.setInventorySlotContents(0, RecipeRegistry.getInstance().findRecipe(this.craftMatrix, this.player.world));
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return true;
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack itemstack = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();

            // The result goes to the player range 9 to 45 with the reverse flag; grid and armor
            // slots also go to that range.
            if (index == 0) {
                if (!this.mergeStackRange(itemstack1, 9, 45, true)) {
                    return null;
                }

                slot.onSlotChange(itemstack1, itemstack);
            } else if (index >= 1 && index < 5) {
                if (!this.mergeStackRange(itemstack1, 9, 45, false)) {
                    return null;
                }
            } else if (index >= 5 && index < 9) {
                if (!this.mergeStackRange(itemstack1, 9, 45, false)) {
                    return null;
                }
            } else if (itemstack.getItem() instanceof LeatherArmorItem && !this.slots.get(5 + ((LeatherArmorItem)itemstack.getItem()).textureIndex).hasStack()) {
                int armorSlot = 5 + ((LeatherArmorItem)itemstack.getItem()).textureIndex;
                if (!this.mergeStackRange(itemstack1, armorSlot, armorSlot + 1, false)) {
                    return null;
                }
            } else if (index >= 9 && index < 36) {
                if (!this.mergeStackRange(itemstack1, 36, 45, false)) {
                    return null;
                }
            } else if (index >= 36 && index < 45) {
                if (!this.mergeStackRange(itemstack1, 9, 36, false)) {
                    return null;
                }
            } else if (!this.mergeStackRange(itemstack1, 9, 45, false)) {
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

            slot.onTake(player, itemstack1);
        }

        return itemstack;
    }

    @Override
    public void returnHeldStack(EntityPlayer player) {
        super.returnHeldStack(player);

        // Each of the four grid stacks is dropped to the player, then the result is cleared.
        for (int i = 0; i < 4; ++i) {
            ItemStack itemstack = this.craftMatrix.getStackInSlotOnClosing(i);

            if (itemstack != null) {
                player.dropItem(itemstack, false);
            }
        }

        this.resultInventory.setInventorySlotContents(0, null);
    }
}
