/*
 * Throws a ThrownXpBottleEntity on use. Outside creative mode one item is taken, the sound plays
 * on both sides, the entity spawns only on the server and the use stat is added.
 */
package unnamed;

public class ExpBottleItem extends Item {
   @Override
   public boolean canUseItem(ItemStack stack) {
      return true;
   }

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      if (!player.abilities.creativeMode) {
         stack.count--;
      }

      world.playSound(
         player, NameTable.strings[0x1dde & 0x1d6], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
      if (!world.isRemote) {
         world.spawnEntity(new ThrownXpBottleEntity(world, player));
      }

      player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
      return stack;
   }

   public ExpBottleItem() {
      this.setMaterial(CreativeTab.FISHING);
   }
}
