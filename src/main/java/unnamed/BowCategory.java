package unnamed;

/**
 * Tab whose icon is Items.item138; it keeps the default meta 0.
 */
final class BowCategory extends CreativeTab {
   BowCategory(int id, String name) {
      super(id, name);
   }

   @Override
   public Item getItemType() {
      return Items.item138;
   }
}
