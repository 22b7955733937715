/*
 * A shaped recipe checked against a 3 by 3 grid. It slides the width by height pattern over every
 * offset that fits and tries each offset both mirrored and as stored. Items must be identical,
 * damage must match unless the pattern's damage is 32767, and empty cells must line up with empty
 * slots. Crafting also leaves each consumed item's parent behind in its slot.
 */
package unnamed;

public class PatternRecipe implements CraftingRecipe {

    /**
     * Row-major with width * height entries; a null entry means that cell must be empty.
     */
    private final ItemStack[] pattern;
    private boolean copyNbt;
    private final int width;
    private final ItemStack result;
    private final int height;

    @Override
    public ItemStack[] getRemainingItems(InventoryCrafting grid) {
        ItemStack[] itemStacks = new ItemStack[grid.getSizeInventory()];

        for(int i = 0; i < itemStacks.length; ++i) {
            ItemStack itemStack = grid.getStackInSlot(i);
            if (itemStack != null && itemStack.getItem().hasParent()) {
                itemStacks[i] = new ItemStack(itemStack.getItem().getParent());
            }
        }
        return itemStacks;
    }

    /**
     * Checks all nine slots, not only the pattern area, so a stray item outside the placed pattern
     * fails the match. For example, a 2 by 1 pattern at xOffset 1 reads its cells from grid
     * columns 1 and 2.
     */
    private boolean matchesAt(InventoryCrafting grid, int xOffset, int yOffset, boolean mirror) {
        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 3; ++j) {
                int k = i - xOffset;
                int l = j - yOffset;
                ItemStack itemStack = null;
                if (k >= 0 && l >= 0 && k < width && l < height) {
                    if (mirror) {
                        // Mirroring flips each row: with width 3, column k reads entry 2 - k.
                        itemStack = this.pattern[width - k - 1 + l * width];
                    } else {
                        itemStack = this.pattern[k + l * width];
                    }
                }

                ItemStack itemStack2 = grid.getSlotAt(i, j);
                if (itemStack2 != null || itemStack != null) {
                    if (itemStack == null && itemStack2 != null || itemStack != null && itemStack2 == null) {
                        return false;
                    }
                    if (itemStack.getItem() != itemStack2.getItem()) {
                        return false;
                    }
                    // A pattern damage of 32767 accepts any damage on the grid item.
                    if (itemStack.getRawDamage() != 32767 && itemStack.getRawDamage() != itemStack2.getRawDamage()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public int getPriority() {
        // Priority is the pattern area, so a 3 by 3 recipe scores 9.
        return width * height;
    }

    @Override
    public ItemStack getOutput() {
        return result;
    }

    public PatternRecipe(int width, int height, ItemStack[] pattern, ItemStack result) {
        this.width = width;
        this.height = height;
        this.pattern = pattern;
        this.result = result;
    }

    @Override
    public boolean matches(InventoryCrafting grid, World world) {
        // Offsets keep the pattern inside the grid; a width 2 pattern tries x offsets 0 and 1.
        for(int i = 0; i <= 3 - width; ++i) {
            for(int j = 0; j <= 3 - height; ++j) {
                if (this.matchesAt(grid, i, j, true)) {
                    return true;
                }
                if (this.matchesAt(grid, i, j, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ItemStack assemble(InventoryCrafting grid) {
        ItemStack itemStack = getOutput().copy();
        // When several slots carry tags, the last one scanned wins, since each copy overwrites the
        // previous.
        if (this.copyNbt) {
            for(int i = 0; i < grid.getSizeInventory(); ++i) {
                ItemStack itemStack2 = grid.getStackInSlot(i);
                if (itemStack2 != null && itemStack2.hasTag()) {
                    itemStack.setTag((CompoundTag)itemStack2.getTagValue().copy());
                }
            }
        }
        return itemStack;
    }
}
