/*
 * Block item for a LeavesBlock that takes its description id suffix and colour from the block's
 * wood type and state for the stack's damage.
 */
package unnamed;

public class ItemMultiBlock extends BlockItem {
   private final LeavesBlock block2;

   public ItemMultiBlock(LeavesBlock block) {
      super(block);
      this.block2 = block;
      this.setVariantValue(0);
      this.setHidden(true);
   }

   @Override
   public String getDescriptionIdFor(ItemStack itemstack) {
      return super.getDescriptionId() + StringTable2.strings[~0x3f86 & 0xaf7] + this.block2.getWoodType(itemstack.getRawDamage()).getDescriptionId();
   }

   @Override
   public int getCapacity(int i) {
      // Forces bit 2 on, so 1 becomes 5 and 5 stays 5.
      return i | 4;
   }

   @Override
   public int getColor(ItemStack itemstack, int r) {
      return this.block2.getColor(this.block2.getStateFromMeta(itemstack.getRawDamage()));
   }
}
