package unnamed;

/**
 * Tab whose icon item is resolved from Blocks.brickBlock.
 */
final class EmptyCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.brickBlock);
   }

   EmptyCategory(int id, String name) {
      super(id, name);
   }
}
