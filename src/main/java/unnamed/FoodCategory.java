package unnamed;

/**
 * Tab whose icon is Items.redstone; it keeps the default meta 0.
 */
final class FoodCategory extends CreativeTab {
   FoodCategory(int id, String name) {
      super(id, name);
   }

   @Override
   public Item getItemType() {
      return Items.redstone;
   }
}
