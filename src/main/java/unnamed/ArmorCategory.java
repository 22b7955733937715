package unnamed;

/**
 * Tab whose icon is Items.item178; it keeps the default meta 0.
 */
final class ArmorCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Items.item178;
   }

   ArmorCategory(int id, String name) {
      super(id, name);
   }
}
