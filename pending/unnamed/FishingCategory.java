package unnamed;

/**
 * Tab whose icon is Items.fishingCategoryIcon; it keeps the default meta 0.
 */
final class FishingCategory extends CreativeTab {
   FishingCategory(int id, String name) {
      super(id, name);
   }

   @Override
   public Item getItemType() {
      return Items.fishingCategoryIcon;
   }
}
