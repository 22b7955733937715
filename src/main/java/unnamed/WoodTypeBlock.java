/*
 * Variant block item with three name entries, whose capacity value is the input shifted left by
 * two.
 */
package unnamed;

public class WoodTypeBlock extends VariantItem {
   public WoodTypeBlock(Block oldBlock) {
      super(oldBlock, oldBlock, new String[]{StringTable5.strings[0x267 & 0x4e6f], StringTable5.strings[0x1a69 & 0x26c], StringTable5.strings[~0x7d96 & 0x7be9]});
   }

   @Override
   public int getCapacity(int i) {
      // Equivalent to multiplying by 4, so 3 becomes 12.
      return i << 2;
   }
}
