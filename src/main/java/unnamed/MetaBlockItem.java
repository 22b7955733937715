/*
 * Places its block with the stack's raw damage as metadata, and adds a separator and that damage's
 * dye colour to the description id.
 */
package unnamed;

public class MetaBlockItem extends BlockItem {

   public MetaBlockItem(Block block) {
      super(block);
      this.setVariantValue(0);
      this.setHidden(true);
   }

   @Override
   public int getCapacity(int i) {
	   return i;
   }

   @Override
   public String getDescriptionIdFor(ItemStack stack) {
      return super.getDescriptionId() + NameTable.strings[0x5c71 & ~0x7d86] + DyeColor.byMetadata(stack.getRawDamage()).getDescriptionId();
   }
}
