package unnamed;

/**
 * Tab whose icon is Items.LAVA_BUCKET; it keeps the default meta 0.
 */
final class WearableCategory extends CreativeTab {
   @Override
   public Item getItemType() {
      return Items.LAVA_BUCKET;
   }

   WearableCategory(int id, String name) {
      super(id, name);
   }
}
