package unnamed;

/**
 * Tab whose icon is Items.bowCategoryIcon; it keeps the default meta 0.
 */
final class BowCategory extends CreativeTab {
   BowCategory(int id, String name) {
      super(id, name);
   }

   @Override
   public Item getItemType() {
      return Items.bowCategoryIcon;
   }
}
