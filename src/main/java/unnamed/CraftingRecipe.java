/*
 * Contract for crafting handlers: match a grid, build its result, report per-slot leftovers and a
 * sort priority.
 */
package unnamed;

public interface CraftingRecipe {
   boolean matches(InventoryCrafting grid, World world);

   ItemStack assemble(InventoryCrafting grid);

   ItemStack getOutput();

   ItemStack[] getRemainingItems(InventoryCrafting grid);

   int getPriority();
}
