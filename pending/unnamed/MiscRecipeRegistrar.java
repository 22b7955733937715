package unnamed;

public class MiscRecipeRegistrar {
    public void registerRecipes(RecipeRegistry manager) {
        // Miscellaneous shaped and shapeless recipes
        manager.addShapelessRecipe(new ItemStack(Items.BREAD), Blocks.WHEAT, Blocks.DIRT, Items.CHARCOAL);
        // The shape must use both X and #; the brown dye is matched only with its own meta.
        manager.addShapedRecipe(new ItemStack(Items.PAPER, 8), StringPoolB.strings[731 & 6723], Character.valueOf('X'), new ItemStack(Items.DYE, 1, DyeColor.BROWN.getMetadata()), Character.valueOf('#'), Items.coal);
        // Two book recipes differ only in wheat versus dirt; both shapes must keep their letters
        // in use.
        manager.addShapedRecipe(new ItemStack(Items.book), FallbackStrings.strings[10975 & 18399], FallbackStrings.strings[26356 & ~27926], FallbackStrings.strings[2149 & 16711], Character.valueOf('R'), new ItemStack(Items.PARCHMENT),
                Character.valueOf('C'), Items.LEATHER, Character.valueOf('P'), Items.FEATHER, Character.valueOf('M'), Blocks.WHEAT, Character.valueOf('B'), Items.CHARCOAL);
        manager.addShapedRecipe(new ItemStack(Items.book), FallbackStrings.strings[~32032 & 13311], FallbackStrings.strings[737 & ~32006], FallbackStrings.strings[95 & 101], Character.valueOf('R'), new ItemStack(Items.PARCHMENT), Character.valueOf('C'),
                Items.LEATHER, Character.valueOf('P'), Items.FEATHER, Character.valueOf('D'), Blocks.DIRT, Character.valueOf('B'), Items.CHARCOAL);
        manager.addShapedRecipe(new ItemStack(Blocks.BOOKCASE), FallbackStrings.strings[~15629 & 5091], FallbackStrings.strings[5858 & ~15629], FallbackStrings.strings[~11541 & 2791], Character.valueOf('M'), Items.BOOK_PAGE);
        manager.addShapedRecipe(new ItemStack(Items.shears), FallbackStrings.strings[~32028 & 22243], Character.valueOf('M'), Items.BOOK_PAGE);
        manager.addShapedRecipe(new ItemStack(Items.CLOCK, 4), FallbackStrings.strings[1779 & 23267], Character.valueOf('M'), Blocks.SMOOTH_STONE);
        manager.addShapelessRecipe(new ItemStack(Items.COMPASS), Blocks.SMOOTH_STONE, Items.LENS, Items.GLOWSTONE_DUST);
        manager.addShapelessRecipe(new ItemStack(Items.MAP), Items.INK, Blocks.WHEAT, Items.LENS);
        manager.addShapelessRecipe(new ItemStack(Items.FIREWORK_STAR, 2), Items.FLASH_POWDER);
        manager.addShapelessRecipe(new ItemStack(Items.FIREWORK_ROCKET), Items.FIREWORK_STAR, Items.LAPIS_LAZULI);
    }
}
