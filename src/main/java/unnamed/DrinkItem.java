/*
 * Drinking takes 32 ticks through startUsingItem. finishUsing then consumes one unless the player
 * is creative and clears active potions on the server only. Once the count reaches zero it returns
 * an empty bucket, so a single item becomes a bucket.
 */
package unnamed;

public class DrinkItem extends Item {

   @Override
   public UseAction getUseAction(ItemStack stack) {
      return UseAction.DRINK;
   }

   public DrinkItem() {
      this.setStackSize(1);
      this.setMaterial(CreativeTab.SHIELD);
   }

   @Override
   public int getCooldown(ItemStack stack) {
      return 32;
   }

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      player.startUsingItem(stack, this.getCooldown(stack));
      return stack;
   }

   @Override
   public ItemStack finishUsing(ItemStack stack, World world, EntityPlayer player) {
      if (!player.abilities.creativeMode) {
         --stack.count;
      }

      if (!world.isRemote) {
         player.clearActivePotions();
      }

      player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
      return stack.count <= 0 ? new ItemStack(Items.BUCKET) : stack;
   }
}
