/*
 * Throws a ThrownDamageEntity on use, spawned only on the server. Stacks hold up to 16.
 */
package unnamed;

public class FireChargeItem extends Item {
   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      // In creative mode the stack comes back untouched, with no sound, entity or stat. The throw
      // happens only on the branch that takes one item.
      if (player.abilities.creativeMode) {
         return stack;
      } else {
         stack.count--;
         world.playSound(
            player, NameTable.strings[0x7de & 0x21f6], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
         if (!world.isRemote) {
            world.spawnEntity(new ThrownDamageEntity(world, player));
         }

         player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
         return stack;
      }
   }

   public FireChargeItem() {
      this.stackSize = 16;
      this.setMaterial(CreativeTab.FISHING);
   }
}
