package unnamed;

/**
 * Tab whose icon is Items.iron_axe; it keeps the default meta 0.
 */
final class FishingCategory extends CreativeTab {
   FishingCategory(int id, String name) {
      super(id, name);
   }

   @Override
   public Item getItemType() {
      return Items.iron_axe;
   }
}
