/*
 * Sets fire in the cell next to the clicked face, on the server only, and consumes one item
 * outside creative mode.
 */
package unnamed;

public class ShovelItem extends Item {
   @Override
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
      // The client returns true at once; all changes happen on the server.
      if (world.isRemote) {
         return true;
      } else {
         pos = pos.step(side);
         if (!player.mayUseItemAt(pos, side, stack)) {
            return false;
         } else {
            // Fire is placed only into air; otherwise the item is still used, outside creative.
            if (world.getBlockState(pos).getBlock().getMaterial() == Material.AIR) {
               // The sound plays at the cell's center, with a pitch between 0.8 and 1.2 taken from
               // two random floats.
               world.playSound(
                  pos.getX() + 0.5,
                  pos.getY() + 0.5,
                  pos.getZ() + 0.5,
                  StringTable.strings[0x2337 & 0x4b8c],
                  1.0F,
                  (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
               world.setBlockState(pos, Blocks.fire.getItemBlock());
            }

            if (!player.abilities.creativeMode) {
               stack.count--;
            }

            return true;
         }
      }
   }

   public ShovelItem() {
      this.setMaterial(CreativeTab.FISHING);
   }
}
