package unnamed;

/**
 * Tab whose icon is Items.item120; it keeps the default meta 0.
 */
final class ShieldCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Items.item120;
   }

   ShieldCategory(int id, String name) {
      super(id, name);
   }
}
