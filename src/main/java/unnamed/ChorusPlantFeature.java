/*
 * Grows a glowstone cluster hanging from netherrack: the origin must be air with netherrack right
 * above and is seeded first, then 1500 random cells up to 7 blocks sideways and 0 to 11 below are
 * tried, so branches extend only from glowstone already in place.
 */
package unnamed;

import java.util.Random;

public class ChorusPlantFeature extends Feature {
   @Override
   public boolean place(World world, Random random, GridVector origin) {
      if(!world.isAirBlock(origin)) {
         return false;
      } else if(world.getBlockState(origin.up()).getBlock() != Blocks.netherrack) {
         return false;
      } else {
         world.setBlockState(origin, Blocks.glowstone.getItemBlock(), 2);

         // grow downwards into air cells that touch exactly one placed block
         for(int attempt = 0; attempt < 1500; ++attempt) {
            GridVector pos = origin.offset(random.nextInt(8) - random.nextInt(8), -random.nextInt(12), random.nextInt(8) - random.nextInt(8));
            if(world.getBlockState(pos).getBlock().getMaterial() == Material.AIR) {
               int neighbors = 0;
               Direction[] directions = Direction.values();
               int length = directions.length;

               for(int ix = 0; ix < length; ++ix) {
                  Direction dir = directions[ix];
                  if(world.getBlockState(pos.step(dir)).getBlock() == Blocks.glowstone) {
                     ++neighbors;
                  }

                  // Counting stops at two, because such a cell is rejected anyway; requiring
                  // exactly one glowstone neighbour keeps the growth to thin branches rather than
                  // solid lumps.
                  if(neighbors > 1) {
                     break;
                  }
               }

               if(neighbors == 1) {
                  world.setBlockState(pos, Blocks.glowstone.getItemBlock(), 2);
               }
            }
         }

         return true;
      }
   }
}
