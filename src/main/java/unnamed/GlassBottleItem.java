/*
 * Casts or reels in a FishHook on use. With a hook already out, the value reelIn returns goes to
 * shrinkCount. Otherwise a new FishHook spawns on the server, with a sound on both sides and the
 * use stat. Stacks hold one item.
 */
package unnamed;

public class GlassBottleItem extends Item {
   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      if (player.fishEntity != null) {
         stack.shrinkCount(player.fishEntity.reelIn(), player);
         player.swingItem();
      } else {
         world.playSound(player, NameTable.strings[~0x7629 & 0x13d6], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
         if (!world.isRemote) {
            world.spawnEntity(new FishHook(world, player));
         }

         player.swingItem();
         player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
      }

      return stack;
   }

   @Override
   public boolean isSingleUse(ItemStack stack) {
      return super.isSingleUse(stack);
   }

   @Override
   public int getEnchantmentValue() {
      return 1;
   }

   public GlassBottleItem() {
      this.setVariantValue(64);
      this.setStackSize(1);
      this.setMaterial(CreativeTab.TOOL);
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
