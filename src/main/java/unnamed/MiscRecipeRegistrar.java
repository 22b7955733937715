/*
 * Registers a fixed list of unrelated shaped and shapeless recipes, one call each, in the order
 * written. Some outputs feed later inputs: item140 is used by both book recipes, books by the
 * bookshelf and shears recipes, and ITEM_18 by the fireworks recipe.
 */
package unnamed;

public class MiscRecipeRegistrar {
    public void registerRecipes(RecipeRegistry manager) {
        // Miscellaneous shaped and shapeless recipes
        manager.addShapelessRecipe(new ItemStack(Items.item135), Blocks.WHEAT, Blocks.DIRT, Items.coal);
        // This yields 8 of item140, which both book recipes use under 'R'.
        manager.addShapedRecipe(new ItemStack(Items.item140, 8), ClientStringTable.strings[731 & 6723], Character.valueOf('X'), new ItemStack(Items.DYE, 1, DyeColor.BROWN.getMetadata()), Character.valueOf('#'), Items.coal);
        // The two book recipes share keys R, C, P and B. They differ only in the fourth
        // ingredient: wheat under 'M' here, dirt under 'D' in the next one.
        manager.addShapedRecipe(new ItemStack(Items.book), FallbackStrings.strings[10975 & 18399], FallbackStrings.strings[26356 & ~27926], FallbackStrings.strings[2149 & 16711], Character.valueOf('R'), new ItemStack(Items.item140),
                Character.valueOf('C'), Items.leather, Character.valueOf('P'), Items.item50, Character.valueOf('M'), Blocks.WHEAT, Character.valueOf('B'), Items.coal);
        manager.addShapedRecipe(new ItemStack(Items.book), FallbackStrings.strings[~32032 & 13311], FallbackStrings.strings[737 & ~32006], FallbackStrings.strings[95 & 101], Character.valueOf('R'), new ItemStack(Items.item140), Character.valueOf('C'),
                Items.leather, Character.valueOf('P'), Items.item50, Character.valueOf('D'), Blocks.DIRT, Character.valueOf('B'), Items.coal);
        // Both this recipe and the next bind 'M' to books. They differ only in their pattern
        // strings and output.
        manager.addShapedRecipe(new ItemStack(Blocks.BOOKSHELF), FallbackStrings.strings[~15629 & 5091], FallbackStrings.strings[5858 & ~15629], FallbackStrings.strings[~11541 & 2791], Character.valueOf('M'), Items.book);
        manager.addShapedRecipe(new ItemStack(Items.shears), FallbackStrings.strings[~32028 & 22243], Character.valueOf('M'), Items.book);
        // Stone keyed 'M' gives 4 of item126.
        manager.addShapedRecipe(new ItemStack(Items.item126, 4), FallbackStrings.strings[1779 & 23267], Character.valueOf('M'), Blocks.STONE);
        manager.addShapelessRecipe(new ItemStack(Items.item138), Blocks.STONE, Item.fromKey(Blocks.GLASS_PANE), Items.glowstoneDust);
        manager.addShapelessRecipe(new ItemStack(Items.map), Items.DYE, Blocks.WHEAT, Item.fromKey(Blocks.GLASS_PANE));
        // One gunpowder gives 2 ITEM_18, and each ITEM_18 plus a dye gives a firework on the next
        // line.
        manager.addShapelessRecipe(new ItemStack(Items.ITEM_18, 2), Items.gunpowder);
        manager.addShapelessRecipe(new ItemStack(Items.FIREWORKS), Items.ITEM_18, Items.DYE);
    }
}
