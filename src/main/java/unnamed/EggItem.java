/*
 * Throws an EggProjectile on use. Outside creative mode one item is taken, the sound plays on both
 * sides, the entity spawns only on the server and the use stat is added. Stacks hold up to 16.
 */
package unnamed;

public class EggItem extends Item {
   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      if (!player.abilities.creativeMode) {
         stack.count--;
      }

      world.playSound(
         player, NameTable.strings[0x4bf6 & 0x1de], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
      if (!world.isRemote) {
         world.spawnEntity(new EggProjectile(world, player));
      }

      player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
      return stack;
   }

   public EggItem() {
      this.stackSize = 16;
      this.setMaterial(CreativeTab.BLOCK);
   }
}
