/*
 * Registers shaped recipes: for each material in the first ingredient row, one recipe making the
 * item at the same index in the next row. It also adds two fixed recipes that make one bow and
 * four arrows.
 */
package unnamed;

public class RecipeRegistrar {

    private final String[][] pattern = {
            new String[] {StringTable2.strings[~0x7a71 & 0x48ba],
            StringTable2.strings[~0x3f44 & 0xc8e],
            StringTable2.strings[0x1f8d & 0x21db]}
    };

    /**
     * Columns line up, so the material at index i pairs with the item at index i in every later
     * row, and row j + 1 uses pattern[j].
     */
    private final Object[][] ingredients = {
            {Blocks.PLANKS,        Blocks.COBBLESTONE,         Items.ironIngot,       Items.diamond,    Items.goldIngot},
            {Items.woodenSword,         Items.stoneSword,          Items.ironSword, Items.diamondSword, Items.goldenSword}
    };

    public void registerRecipes(RecipeRegistry registry) {
        for (int i = 0; i < ingredients[0].length; i++) {
            final Object ingredient = ingredients[0][i];
            for (int j = 0; j < ingredients.length - 1; j++) {
                final Item item = (Item)ingredients[j + 1][i];
                // In this pattern, '#' stands for Items.item178 and 'X' for the column's material.
                registry.addShapedRecipe(new ItemStack(item), pattern[j], '#', Items.item178, 'X', ingredient);
            }
        }
        registry.addShapedRecipe(new ItemStack(Items.bow, 1), StringPool.strings[0x3e8 & ~0x4441], StringPool.strings[0x13a9 & 0x43ab],
                StringPool.strings[~0x7046 & 0x3ac], 'X', Items.string, '#', Items.item178);

        registry.addShapedRecipe(new ItemStack(Items.arrow, 4), StringTable2.strings[0xe8a & ~0x7f31], StringTable2.strings[0x58f & ~0x6c16],
                StringTable2.strings[0x88c & ~0x863], 'Y', Items.item50, 'X', Items.item41, '#', Items.item178);
    }
}
