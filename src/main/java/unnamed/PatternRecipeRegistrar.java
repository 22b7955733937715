/*
 * Registers a two-way pair of recipes for each storage block: the block from its resource, and the
 * resource stack back from the block. A separate pair links gold nuggets and gold ingots. The
 * table order fixes the order of registration.
 */
package unnamed;

public class PatternRecipeRegistrar {
    /**
     * Each entry must hold a Block followed by an ItemStack, since the loop casts them in that
     * order. The lapis entry takes its damage from getDyeDamage() rather than getMetadata().
     */
    private final Object[][] recipePairs = {{Blocks.goldBlock, new ItemStack(Items.goldIngot, 9)}, {Blocks.IRON_BLOCK, new ItemStack(Items.ironIngot, 9)}, {Blocks.DIAMOND_BLOCK, new ItemStack(Items.diamond, 9)},
            {Blocks.EMERALD_BLOCK, new ItemStack(Items.item164, 9)}, {Blocks.lapisBlock, new ItemStack(Items.DYE, 9, DyeColor.BLUE.getDyeDamage())},
            {Blocks.REDSTONE_BLOCK, new ItemStack(Items.redstone, 9)}, {Blocks.hayBlock, new ItemStack(Items.wheat, 9, 0)}, {Blocks.COAL_BLOCK, new ItemStack(Items.coal, 9)},
            {Blocks.SLIME_BLOCK, new ItemStack(Items.slimeBall, 9)}};

    public void registerRecipes(RecipeRegistry manager) {
        // tabular crafting recipes
        for (int i = 0; i < recipePairs.length; i++) {
            Block block = (Block) recipePairs[i][0];
            ItemStack resource = (ItemStack) recipePairs[i][1];
            // The resource stack, with its count of 9, is passed as the ingredient for '#'.
            manager.addShapedRecipe(new ItemStack(block), NameTable.strings[3494 & ~28241], NameTable.strings[4598 & 3495], NameTable.strings[935 & 18862], Character.valueOf('#'), resource);
            // The same stack object is reused as the reverse output, so each block gives back 9
            // units, for example 9 iron ingots from one iron block.
            manager.addShapedRecipe(resource, NameTable.strings[12715 & ~15478], Character.valueOf('#'), block);
        }

        // This shape turns gold nuggets into one ingot, and the next line one ingot into nine
        // nuggets.
        manager.addShapedRecipe(new ItemStack(Items.goldIngot), NameTable.strings[~15897 & 423], NameTable.strings[~30297 & 1534], NameTable.strings[~3161 & 486], Character.valueOf('#'), Items.goldNugget);
        // This recipe uses a single pattern string; the ingot recipe above it uses three.
        manager.addShapedRecipe(new ItemStack(Items.goldNugget, 9), NameTable.strings[16843 & ~23158], Character.valueOf('#'), Items.goldIngot);
    }
}
