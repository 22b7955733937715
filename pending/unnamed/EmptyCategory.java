package unnamed;

/**
 * Tab whose icon item is resolved from Blocks.emptyCategoryIcon.
 */
final class EmptyCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.emptyCategoryIcon);
   }

   EmptyCategory(int id, String name) {
      super(id, name);
   }
}
