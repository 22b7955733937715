/*
 * Creative tab whose icon is the item for Blocks.doublePlant, drawn with the metadata of
 * BlockVariant.NORMAL rather than the default 0.
 */
package unnamed;

final class BlockCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.doublePlant);
   }

   @Override
   public int getMetaValue() {
      return BlockVariant.NORMAL.getMetadata();
   }

   BlockCategory(int id, String name) {
      super(id, name);
   }
}
