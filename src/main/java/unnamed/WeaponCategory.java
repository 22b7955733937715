package unnamed;

/**
 * Tab whose icon item is resolved from Blocks.chest.
 */
final class WeaponCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.chest);
   }

   WeaponCategory(int id, String name) {
      super(id, name);
   }
}
