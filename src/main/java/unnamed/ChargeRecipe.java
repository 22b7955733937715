/*
 * A 3×3 shaped recipe whose extra checks run on a filled map. The parent pattern check runs first;
 * after that, the filled map's state is looked up through the world, and its scale must be under
 * 4. assemble returns a single-count copy of that map with a boolean flag written into its tag.
 * The template's output slot holds an empty map stack, while the crafted result comes from
 * assemble.
 */
package unnamed;

public class ChargeRecipe extends PatternRecipe {

    @Override
    public boolean matches(InventoryCrafting inv, World world) {
        // The pattern check runs first, so the scan below only sees grids laid out like the
        // template.
        if (!super.matches(inv, world)) {
            return false;
        }

        ItemStack paper = null;
        // The loop stops at the first filled map; with eight gunpowder slots around it there is
        // only one.
        for (int i = 0; i < inv.getSizeInventory() && paper == null; ++i) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack != null && stack.getItem() == Items.filledMap) {
                paper = stack;
            }
        }

        if (paper == null) {
            return false;
        }

        // Matching depends on world state. A missing state fails, scales 0 to 3 pass, and 4 or
        // more fail.
        ChunkTarget target = Items.filledMap.getOrCreateMapState(paper, world);
        return (target != null && target.scale < 4);
    }

    public ChargeRecipe() {
        super(3, 3, new ItemStack[]{
                new ItemStack(Items.gunpowder), new ItemStack(Items.gunpowder), new ItemStack(Items.gunpowder),
                new ItemStack(Items.gunpowder), new ItemStack(Items.filledMap, 0, 32767), new ItemStack(Items.gunpowder),
                new ItemStack(Items.gunpowder), new ItemStack(Items.gunpowder), new ItemStack(Items.gunpowder)
        }, new ItemStack(Items.map, 0, 0));
    }

    @Override
    public ItemStack assemble(InventoryCrafting inv) {
        // A filled map must be present in the grid, which a passing matches guarantees; otherwise
        // `paper` stays null at the copy below.
        ItemStack paper = null;
        for (int i = 0; i < inv.getSizeInventory() && paper == null; ++i) {
            ItemStack stack = inv.getStackInSlot(i);
            if (stack != null && stack.getItem() == Items.filledMap) {
                paper = stack;
            }
        }

        // The grid stack is copied so the flag and count change do not touch the ingredient.
        ItemStack copy = paper.copy();
        // Result is a single item
        copy.count = 1;

        // Insert flag.
        if (copy.getTagValue() == null) {
            // A tag is created when absent so the flag below has somewhere to be written.
            copy.setTag(new CompoundTag());
        }
        copy.getTagValue().putBoolean(DefaultStrings.strings[8815 & ~12560], true);
        return copy;
    }
}
