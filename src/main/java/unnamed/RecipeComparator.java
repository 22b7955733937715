/*
 * Orders crafting handlers so that a PatternRecipe sorts before a CraftingGridMatcher. Otherwise
 * the higher getPriority comes first, e.g. 10 before 4.
 */
package unnamed;

import java.util.Comparator;

class RecipeComparator implements Comparator {
   final RecipeRegistry registry;

   @Override
   public int compare(Object first, Object second) {
      return this.compareRecipes((CraftingRecipe)first, (CraftingRecipe)second);
   }

   public int compareRecipes(CraftingRecipe first, CraftingRecipe second) {
      // Returns -1 when first should come earlier, and equal priorities give 0.
      return first instanceof CraftingGridMatcher && second instanceof PatternRecipe ? 1 : (second instanceof CraftingGridMatcher && first instanceof PatternRecipe ? -1 : (second.getPriority() < first.getPriority() ? -1 : (second.getPriority() > first.getPriority() ? 1 : 0)));
   }

   RecipeComparator(RecipeRegistry registry) {
      this.registry = registry;
   }
}
