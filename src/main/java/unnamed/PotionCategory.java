package unnamed;

/**
 * Tab whose icon item is resolved from Blocks.goldenRail.
 */
final class PotionCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.goldenRail);
   }

   PotionCategory(int id, String name) {
      super(id, name);
   }
}
