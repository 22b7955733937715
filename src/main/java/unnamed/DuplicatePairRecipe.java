package unnamed;

// Duplicate Pair Recipe
class DuplicatePairRecipe implements CraftingRecipe {

    /**
     * Returns a single copy of the first stack that has charges, keeping its tag; null when no
     * slot holds one.
     */
    @Override
    public ItemStack assemble(InventoryCrafting inv) {
        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack stack = inv.getStackInSlot(i);
            // The charged stack is the one duplicated, so the output carries its data rather than
            // the blank's.
            if (stack != null && ItemFilterBlockEntity.countCharges(stack) > 0) {
                ItemStack result = stack.copy();
                result.count = 1;
                return result;
            }
        }
        return null;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public ItemStack getOutput() {
        return null;
    }

    @Override
    public boolean matches(InventoryCrafting inv, World world) {
        ItemStack written = null;
        ItemStack blank = null;

        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack == null) {
                continue;
            }
            // Any non-empty slot that is not a banner rejects the grid.
            if (stack.getItem() != Items.ITEM_BANNER) {
                return false;
            }
            // A third banner is rejected once both a charged and an uncharged one have been found.
            if (written != null && blank != null) {
                return false;
            }
            // Both banners must read the same signal; a pair with differing signals never matches.
            int charges = ItemFilterBlockEntity.readSignal(stack);
            boolean ploken = ItemFilterBlockEntity.countCharges(stack) > 0;
            // A charged banner is stored in written and an uncharged one in blank; a second charged
            // banner, or a second uncharged banner, fails.
            if (written != null) {
                // Condition validation
                if (ploken) {
                    return false;
                }
                if (charges != ItemFilterBlockEntity.readSignal(written)) {
                    return false;
                }

                // Set blank banner
                blank = stack;

            } else if (blank != null) {
                if (!ploken) {
                    return false;
                }
                if (charges != ItemFilterBlockEntity.readSignal(blank)) {
                    return false;
                }

                written = stack;
            } else {
                // Set banner
                if (ploken) {
                    written = stack;
                } else {
                    blank = stack;
                }
            }
        }
        // Exactly one charged and one uncharged banner with matching signals are required; an empty
        // grid fails.
        return (written != null && blank != null);
    }

    /**
     * The charged banner is handed back as one copy, so only the uncharged banner is consumed.
     */
    @Override
    public ItemStack[] getRemainingItems(InventoryCrafting inv) {
        ItemStack[] stacks = new ItemStack[inv.getSizeInventory()];
        for (int i = 0; i < stacks.length; ++i) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack == null) {
                continue;
            }
            // Items with a parent leave that parent behind; this check runs before the charge
            // check, so it wins.
            if (stack.getItem().hasParent()) {
                stacks[i] = new ItemStack(stack.getItem().getParent());
            } else if (stack.hasTag() && ItemFilterBlockEntity.countCharges(stack) > 0) {
                stacks[i] = stack.copy();
                stacks[i].count = 1;
            }
        }
        return stacks;
    }
}
