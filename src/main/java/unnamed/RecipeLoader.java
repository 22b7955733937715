/*
 * Registers one shaped banner recipe for every DyeColor, pairing wool of that colour's metadata
 * with item178, then adds two handler recipes.
 */
package unnamed;

public class RecipeLoader {
   void registerRecipes(RecipeRegistry trecipes_instance) {

      for(DyeColor p : DyeColor.values()) {
         // In the three pattern rows, '#' stands for the wool and '|' for item178.
         trecipes_instance.addShapedRecipe(new ItemStack(Items.ITEM_BANNER, 1, p.getMetadata()), StringTable2.strings[0x71e6 & 0x3ae], StringTable2.strings[0xfa6 & ~0x1e18], StringTable.strings[0x5931 & 0x133], '#', new ItemStack(Blocks.wool, 1, p.getMetadata()), '|', Items.item178);
      }

      trecipes_instance.addHandler(new DuplicatePairRecipe());
      trecipes_instance.addHandler(new BannerPatternRecipe());
   }
}
