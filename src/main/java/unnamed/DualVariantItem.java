/*
 * Has two creative variants, raw damage 0 and 1. Damage 1 gets one description id, and every other
 * damage value, including 0, gets the other.
 */
package unnamed;

import java.util.List;

public class DualVariantItem extends Item {

   @Override
   public String getDescriptionIdFor(ItemStack stack) {
      return stack.getRawDamage() == 1 ? FallbackStrings.strings[0x42e5 & ~0x5412] : FallbackStrings.strings[0x46f6 & 0x2e7];
   }

   public DualVariantItem() {
      this.setHidden(true);
      this.setVariantValue(0);
      this.setMaterial(CreativeTab.BLOCK);
   }
   
	@Override
	public void addCreativeItems(Item item, CreativeTab tabl, List<ItemStack> list) {
		list.add(new ItemStack(item, 1, 0));
		list.add(new ItemStack(item, 1, 1));
	}
}
