package unnamed;

/**
 * Tab whose icon is Items.armorCategoryIcon; it keeps the default meta 0.
 */
final class ArmorCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Items.armorCategoryIcon;
   }

   ArmorCategory(int id, String name) {
      super(id, name);
   }
}
