package unnamed;

public class BannerRecipeRegistrar {
    /**
     * Row j of shapes pairs with row j + 1 of ingredients.
     */
    private final String[][] patterns = {
            {StringPoolB.table[319 & 2351], StringPoolB.table[4604 & ~32643], StringPoolB.table[8574 & 252]},
            {NameTable.table[18667 & ~32613], NameTable.table[~25718 & 461], NameTable.table[5017 & 2445]},
            {StringPoolB.table[8496 & 20848], StringPoolB.table[4469 & ~32460], StringPoolB.table[9138 & 4470]},
            {StringPoolB.table[6140 & 16689], StringPoolB.table[17203 & ~32393], StringPoolB.table[4987 & 8502]}
    };
    /**
     * Row 0 holds materials; each later row holds results, column i made from material i.
     */
    private final Object[][] ingredients = {
            {Blocks.COBBLESTONE, Blocks.OAK_LOG, Items.IRON_INGOT, Items.DIAMOND, Items.GOLD_NUGGET},
            {Items.BANNER_A, Items.BANNER_B, Items.BANNER_C, Items.BANNER_D, Items.BANNER_E},
            {Items.BANNER_F, Items.BANNER_G, Items.BANNER_H, Items.BANNER_I, Items.BANNER_J},
            {Items.BANNER_K, Items.BANNER_L, Items.BANNER_M, Items.BANNER_N, Items.BANNER_O},
            {Items.BANNER_P, Items.BANNER_Q, Items.BANNER_R, Items.BANNER_S, Items.BANNER_T}
    };

    public void registerRecipes(CraftingManager manager) {
        // Every material is used with every shape, giving 5 by 4 = 20 recipes, with sticks as #.
        for (int i = 0; i < ingredients[0].length; ++i) {
            Object ingredient = ingredients[0][i];
            for (int j = 0; j < ingredients.length - 1; ++j) {
                Item result = (Item) ingredients[j + 1][i];
                manager.addShapedRecipe(new ItemStack(result), patterns[j], Character.valueOf('#'), Items.STICK, Character.valueOf('X'), ingredient);
            }
        }
        manager.addShapedRecipe(new ItemStack(Items.BANNER), StringPoolB.table[17726 & 818], StringPoolB.table[~31820 & 1395], Character.valueOf('#'), Items.IRON_INGOT);
    }
}
