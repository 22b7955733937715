/*
 * Works as a bow. updateStack starts a 72000-tick use when the player is creative or holds arrows,
 * and onUsing fires an arrow when the use stops, scaled by how long it was held. Enchantments
 * raise damage, add knockback or set the arrow alight. With Infinity or in creative, no arrow is
 * taken.
 */
package unnamed;

public class PotionItem2 extends Item {
   public static final String[] variantNames = new String[]{NameTable.strings[0x3f7 & 0x29d7], NameTable.strings[~0x5c27 & 0x1f8], NameTable.strings[0x31d9 & 0x49db]};

   @Override
   public int getCooldown(ItemStack stack) {
      return 72000;
   }

   @Override
   public UseAction getUseAction(ItemStack stack) {
      return UseAction.BOW;
   }

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      if (player.abilities.creativeMode || player.inventory.contains(Items.arrow)) {
         player.startUsingItem(stack, this.getCooldown(stack));
      }

      return stack;
   }

   @Override
   public ItemStack finishUsing(ItemStack stack, World world, EntityPlayer player) {
      return stack;
   }

   @Override
   public void onUsing(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
      boolean infiniteArrows = player.abilities.creativeMode || EnchantmentHelper.getItemEnchantmentLevel(Enchantment.INFINITY.id, stack) > 0;
      if (infiniteArrows || player.inventory.contains(Items.arrow)) {
         // Hold time in seconds is shaped by (v*v + 2v)/3: 10 ticks gives 0.5 s and (0.25 + 1)/3 ≈
         // 0.42, so the arrow leaves at speed 0.83. 20 ticks gives exactly 1.0 and a critical
         // arrow.
         float value = (float)(this.getCooldown(stack) - timeLeft) / 20.0F;
         value = (value * value + value * 2.0F) / 3.0F;
         // A release below 0.1 fires nothing and keeps the arrows.
         if ((double)value < 0.1D) {
            return;
         }

         if (value > 1.0F) {
            value = 1.0F;
         }

         Arrow arrowEntity = new Arrow(world, player, value * 2.0F);
         if (value == 1.0F) {
            arrowEntity.setCritical(true);
         }

         int powerLevel = EnchantmentHelper.getItemEnchantmentLevel(Enchantment.POWER.id, stack);
         if (powerLevel > 0) {
            // Power adds 0.5 per level plus 0.5, so level 2 adds 1.5 damage.
            arrowEntity.setDamage(arrowEntity.getDamage() + (double)powerLevel * 0.5D + 0.5D);
         }

         int punchLevel = EnchantmentHelper.getItemEnchantmentLevel(Enchantment.PUNCH.id, stack);
         if (punchLevel > 0) {
            arrowEntity.setKnockback(punchLevel);
         }

         if (EnchantmentHelper.getItemEnchantmentLevel(Enchantment.FLAME.id, stack) > 0) {
            arrowEntity.setFire(100);
         }

         stack.shrinkCount(1, player);
         world.playSound((Entity)player, NameTable.strings[0x3f6 & ~0x7e29], 1.0F, 1.0F / (random.nextFloat() * 0.4F + 1.2F) + value * 0.5F);
         // An infinite shot sets pickup to 2 in place of removing an arrow from the inventory.
         if (infiniteArrows) {
            arrowEntity.pickup = 2;
         } else {
            player.inventory.removeItem(Items.arrow);
         }

         player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
         if (!world.isRemote) {
            world.spawnEntity(arrowEntity);
         }

      }
   }

   @Override
   public int getEnchantmentValue() {
      return 1;
   }

   public PotionItem2() {
      this.stackSize = 1;
      this.setVariantValue(384);
      this.setMaterial(CreativeTab.ARMOR);
   }
}
