package unnamed;

/**
 * Tab whose icon is Items.shieldCategoryIcon; it keeps the default meta 0.
 */
final class ShieldCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Items.shieldCategoryIcon;
   }

   ShieldCategory(int id, String name) {
      super(id, name);
   }
}
