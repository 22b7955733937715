package unnamed;

public interface CraftingRecipe {
   boolean matches(GridContainer grid, World world);

   ItemStack assemble(GridContainer grid);

   ItemStack getOutput();

   ItemStack[] getRemainingItems(GridContainer grid);

   /**
    * Higher values sort earlier in the registry comparator.
    */
   int getPriority();
}
