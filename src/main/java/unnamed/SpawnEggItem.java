/*
 * Turns one item into a new Items.filledMap stack tied to a ChunkTarget that is registered with
 * the world and centered on the player.
 */
package unnamed;

public class SpawnEggItem extends UsableItem {
   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      // The new stack's damage is a fresh unique data id, and the same number ends the key that
      // the ChunkTarget is stored under.
      ItemStack created = new ItemStack(Items.filledMap, 1, world.getUniqueDataId(NameTable.strings[0x7ee & 0x2c4]));
      String s = NbtKeysT.strings[~0x6801 & 0x23fa] + created.getRawDamage();
      ChunkTarget target = new ChunkTarget(s);
      world.setData(s, target);
      target.scale = 0;
      target.centerOn(player.posX, player.posZ, target.scale);
      target.dimension = (byte) world.provider.getDimensionId();
      target.enable();
      // One item is taken with no creative check. If that was the last item, the created stack
      // replaces it. Otherwise a copy goes into the inventory, or the created stack is dropped
      // when insertStack fails.
      stack.count--;
      if (stack.count <= 0) {
         return created;
      } else {
         if (!player.inventory.insertStack(created.copy())) {
            player.dropItem(created, false);
         }

         player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
         return stack;
      }
   }

   protected SpawnEggItem() {
      this.setMaterial(CreativeTab.FISHING);
   }
}
