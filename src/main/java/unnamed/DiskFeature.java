/*
 * A world feature that turns a snow surface into a flat disk of packed ice. place() drops through
 * air to the first solid block. It gives up unless that block is snow. Otherwise it converts dirt,
 * snow and ice within a random radius, one block above and below that level.
 */
package unnamed;

import java.util.Random;

public class DiskFeature extends Feature {
   private final int radius;
   /**
    * This is the block used to replace the matched blocks; its state comes from getItemBlock.
    */
   private final Block stoneState = Blocks.packed_ice;

   @Override
   public boolean place(World world, Random random, GridVector pos) {
      // The descent stops at y 2 even if there is still air below.
      while(world.isAirBlock(pos) && pos.getY() > 2) {
         pos = pos.down();
      }

      Block surface = world.getBlockState(pos).getBlock();
      if (surface != Blocks.snow) {
         return false;
      } else {
         // The size falls between 2 and radius - 1. For example, radius 6 gives nextInt(4) + 2,
         // which is 2 to 5. The radius must be greater than 2, because Random.nextInt rejects a
         // bound that is zero or less.
         int size = random.nextInt(this.radius - 2) + 2;
         byte height = 1;

         for(int x = pos.getX() - size; x <= pos.getX() + size; ++x) {
            for(int z = pos.getZ() - size; z <= pos.getZ() + size; ++z) {
               int dx = x - pos.getX();
               int dz = z - pos.getZ();
               // Keeps only columns inside the circle. With size 3, the offset (2, 2) gives 8,
               // which is within 9 and is kept, while (3, 1) gives 10 and is skipped.
               if (dx * dx + dz * dz <= size * size) {
                  // A height of 1 covers three layers: the surface, the one below it and the one
                  // above it.
                  for(int y = pos.getY() - height; y <= pos.getY() + height; ++y) {
                     GridVector target = new GridVector(x, y, z);
                     Block block = world.getBlockState(target).getBlock();
                     if (block == Blocks.DIRT || block == Blocks.snow || block == Blocks.ICE) {
                        world.setBlockState(target, this.stoneState.getItemBlock(), 2);
                     }
                  }
               }
            }
         }

         return true;
      }
   }

   public DiskFeature(int radius) {
      this.radius = radius;
   }
}
