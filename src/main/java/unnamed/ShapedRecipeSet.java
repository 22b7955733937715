/*
 * Registers shaped recipes that turn each material into four items, using one pattern per result
 * row with 'X' standing for the material.
 */
package unnamed;

public class ShapedRecipeSet {
   /**
    * Row j is the pattern used for the results in ingredients row j + 1.
    */
   private final String[][] patterns = new String[][] {{ClientStringTable.strings[0x312f & ~0x78c0], FallbackStrings.strings[0x1172 & 0x64c2]}, {FallbackStrings.strings[0x2353 & ~0x3335], ClientStringTable.strings[~0x4ec0 & 0x12f], ClientStringTable.strings[~0x66d0 & 0x41af]}, {ClientStringTable.strings[0x61ff & 0x112f], FallbackStrings.strings[0xcc2 & 0x226f], FallbackStrings.strings[0x20d7 & 0x5842]}, {FallbackStrings.strings[0x20ce & 0x5453], FallbackStrings.strings[0x4ae2 & 0x15e]}};
   // First row holds the materials; each further row holds the results for the matching pattern.
   private final Item[][] ingredients = new Item[][] {{Items.leather, Items.ironIngot, Items.diamond, Items.goldIngot}, {Items.headArmorTier0, Items.ironHelmet, Items.headArmorTier3, Items.headArmorTier4}, {Items.leather_chestplate, Items.ironChestplate, Items.diamond_chestplate, Items.bodyArmorTier4}, {Items.leather_leggings, Items.ironLeggings, Items.legArmorTier3, Items.legArmorTier4}, {Items.leatherBoots, Items.ironBoots, Items.footArmorTier3, Items.footArmorTier4}};

   public void registerRecipes(RecipeRegistry registry) {
      // The outer loop runs over the four material columns and the inner one over the four result
      // rows, giving 16 recipes. Example: i = 1 and j = 2 use ironIngot and patterns[2] to make
      // ironLeggings.
      for(int i = 0; i < this.ingredients[0].length; ++i) {
         Item item = this.ingredients[0][i];

         for(int j = 0; j < this.ingredients.length - 1; ++j) {
            Item item1 = this.ingredients[j + 1][i];
            registry.addShapedRecipe(new ItemStack(item1), this.patterns[j], 'X', item);
         }
      }
   }
}
