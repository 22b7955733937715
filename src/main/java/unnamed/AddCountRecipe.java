/*
 * Crafts extra copies of a filled map. The grid must hold exactly one Items.filledMap stack and at
 * least one Items.map stack, in any slots, and nothing else. matches and assemble scan the grid by
 * the same rules, so for the same grid a true match means assemble returns a stack.
 * getRemainingItems is independent of that scan and hands back each stack's parent item where one
 * exists.
 */
package unnamed;

public class AddCountRecipe implements CraftingRecipe {

    @Override
    public ItemStack getOutput() {
        // There is no fixed output; assemble builds the result from the grid each time.
        return null;
    }

    @Override
    public ItemStack assemble(InventoryCrafting inv) {
        int gunpowder = 0;
        ItemStack paper = null;
        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack base = inv.getStackInSlot(i);
            if (base != null) {
                if (base.getItem() == Items.filledMap) {
                    // A second filled map rejects the grid, so `paper` always refers to the only
                    // one.
                    if (paper != null) {
                        return null;
                    }
                    paper = base;
                } else if (base.getItem() == Items.map) {
                    ++gunpowder;
                } else {
                    // Any other non-empty item rejects the grid; empty slots are skipped.
                    return null;
                }
            }
        }
        if (paper == null || gunpowder < 1) {
            return null;
        }

        // The count is the empty maps plus the filled one, so one filled map with two empty maps
        // gives a stack of 3 carrying the filled map's raw damage.
        ItemStack result = new ItemStack(Items.filledMap, gunpowder + 1, paper.getRawDamage());
        // The hover name is carried over only for a source stack that reports glint.
        if (paper.hasGlint()) {
            result.setHoverName(paper.getHoverName());
        }
        return result;
    }

    @Override
    public ItemStack[] getRemainingItems(InventoryCrafting inv) {

        ItemStack[] stacks = new ItemStack[inv.getSizeInventory()];
        for (int i = 0; i < stacks.length; ++i) {
            ItemStack stack = inv.getStackInSlot(i);
            // Only stacks whose item has a parent leave something behind, one fresh parent stack
            // per slot; all other slots stay null.
            if (stack != null && stack.getItem().hasParent()) {
                stacks[i] = new ItemStack(stack.getItem().getParent());
            }
        }
        return stacks;
    }

    @Override
    public boolean matches(InventoryCrafting inv, World world) {
        int gunpowder = 0;
        ItemStack paper = null;
        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack base = inv.getStackInSlot(i);
            if (base != null) {
                if (base.getItem() == Items.filledMap) {
                    if (paper != null) {
                        return false;
                    }
                    paper = base;
                } else if (base.getItem() == Items.map) {
                    ++gunpowder;
                } else {
                    return false;
                }
            }
        }
        return (paper != null && gunpowder > 0);
    }

    @Override
    public int getPriority() {
        return 9;
    }
}
