package unnamed;

/**
 * Tab whose icon item is resolved from Blocks.weaponCategoryIcon.
 */
final class WeaponCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Item.fromKey(Blocks.weaponCategoryIcon);
   }

   WeaponCategory(int id, String name) {
      super(id, name);
   }
}
