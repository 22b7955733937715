package unnamed;

/**
 * Tab whose icon item is resolved from Blocks.potionCategoryIcon.
 */
final class PotionCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.potionCategoryIcon);
   }

   PotionCategory(int id, String name) {
      super(id, name);
   }
}
