/*
 * Builds twenty shaped recipes from two tables and then adds one shears recipe. Each column of
 * `ingredients` row 0 is a material, and rows 1 to 4 hold the items made from it. `patterns[j]`
 * gives the shape for row j + 1, with '#' bound to Items.item178 and 'X' bound to the column's
 * material.
 */
package unnamed;

public class BannerRecipeRegistrar {
    /**
     * Row j holds the shape strings for result row j + 1, so there must be at least
     * `ingredients.length - 1` rows here.
     */
    private final String[][] patterns = {
            {ClientStringTable.strings[319 & 2351], ClientStringTable.strings[4604 & ~32643], ClientStringTable.strings[8574 & 252]},
            {NameTable.strings[18667 & ~32613], NameTable.strings[~25718 & 461], NameTable.strings[5017 & 2445]},
            {ClientStringTable.strings[8496 & 20848], ClientStringTable.strings[4469 & ~32460], ClientStringTable.strings[9138 & 4470]},
            {ClientStringTable.strings[6140 & 16689], ClientStringTable.strings[17203 & ~32393], ClientStringTable.strings[4987 & 8502]}
    };
    /**
     * Every row needs one entry per material column. Rows 1 to 4 are cast to Item during
     * registration, so they must hold Item objects and not blocks.
     */
    private final Object[][] ingredients = {
            {Blocks.COBBLESTONE, Blocks.PLANKS, Items.ironIngot, Items.diamond, Items.goldIngot},
            {Items.STONE_PICKAXE, Items.WOODEN_PICKAXE, Items.IRON_PICKAXE, Items.diamond_pickaxe, Items.item12},
            {Items.item125, Items.item110, Items.IRON_SHOVEL, Items.item124, Items.GOLDEN_SHOVEL},
            {Items.STONE_AXE, Items.WOODEN_AXE, Items.iron_axe, Items.diamond_axe, Items.item105},
            {Items.item119, Items.item116, Items.item10, Items.item156, Items.item137}
    };

    public void registerRecipes(RecipeRegistry manager) {
        // The outer loop runs over the 5 materials and the inner loop over the 4 result rows,
        // adding 5 × 4 = 20 recipes.
        for (int i = 0; i < ingredients[0].length; ++i) {
            Object ingredient = ingredients[0][i];
            for (int j = 0; j < ingredients.length - 1; ++j) {
                Item result = (Item) ingredients[j + 1][i];
                // Example: i = 0, j = 0 makes Items.STONE_PICKAXE from pattern row 0, with 'X'
                // standing for Blocks.COBBLESTONE.
                manager.addShapedRecipe(new ItemStack(result), patterns[j], Character.valueOf('#'), Items.item178, Character.valueOf('X'), ingredient);
            }
        }
        manager.addShapedRecipe(new ItemStack(Items.shears), ClientStringTable.strings[17726 & 818], ClientStringTable.strings[~31820 & 1395], Character.valueOf('#'), Items.ironIngot);
    }
}
