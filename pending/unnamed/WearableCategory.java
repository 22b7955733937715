package unnamed;

/**
 * Tab whose icon is Items.wearableCategoryIcon; it keeps the default meta 0.
 */
final class WearableCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Items.wearableCategoryIcon;
   }

   WearableCategory(int id, String name) {
      super(id, name);
   }
}
