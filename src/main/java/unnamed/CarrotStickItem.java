/*
 * Acts only when the player rides a FowlEntity. If its tempt goal reports enough speed and the
 * stack has at least 7 uses left (max damage minus raw damage), it starts the boost and shrinks
 * the stack by 7. A stack brought to zero is replaced by a fishing rod carrying the same tag.
 */
package unnamed;

public class CarrotStickItem extends Item {

   public CarrotStickItem() {
      this.setMaterial(CreativeTab.POTION);
      this.setStackSize(1);
      this.setVariantValue(25);
   }

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      if (player.isRiding() && player.ridingEntity instanceof FowlEntity) {
         FowlEntity fe = (FowlEntity)player.ridingEntity;
         if (fe.getTemptGoal().hasEnoughSpeed() && stack.getMaxDamage() - stack.getRawDamage() >= 7) {
            fe.getTemptGoal().startSwimming();
            stack.shrinkCount(7, player);
            if (stack.count == 0) {
               ItemStack stack1 = new ItemStack(Items.fishingRod);
               stack1.setTag(stack.getTagValue());
               return stack1;
            }
         }
      }

      player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
      return stack;
   }
   
   @Override
   public boolean isSpecial() {
   	return true;
   }
   
   @Override
   public boolean isCombinable() {
   	return true;
   }
}
