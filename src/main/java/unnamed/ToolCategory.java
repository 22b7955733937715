package unnamed;

/**
 * Tab whose icon is Items.potion; it keeps the default meta 0.
 */
final class ToolCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Items.potion;
   }

   ToolCategory(int id, String name) {
      super(id, name);
   }
}
