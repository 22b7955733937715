package unnamed;

final class BlockCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.blockCategoryIcon);
   }

   @Override
   public int getMetaValue() {
      return BlockVariant.NORMAL.getMetadata();
   }

   BlockCategory(int id, String name) {
      super(id, name);
   }
}
