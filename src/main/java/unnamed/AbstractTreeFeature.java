/*
 * Holds the shared steps for a tree with a two-by-two trunk: treeHeight picks a random height,
 * place checks that the volume above the origin is free and only then turns the ground under the
 * trunk to dirt, and placeDisk and placeBlob each lay one leaf layer with the stored leaf state,
 * overwriting only air or leaves.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractTreeFeature extends TreeFeature {
   /**
    * Exclusive bound of the random extra height; a value of 1 or less adds nothing.
    */
   protected int extraHeight;
   protected final int baseHeight;
   protected final BlockState2 leafState;
   protected final BlockState2 trunkState;

   /**
    * Only the block right under the origin is tested for grass or dirt; the other three ground
    * blocks are turned to dirt whatever they hold. Origins below y 2 are refused.
    */
   private boolean placeRoots(GridVector origin, World world) {
      GridVector down = origin.down();
      Block block = world.getBlockState(down).getBlock();
      if((block == Blocks.GRASS || block == Blocks.DIRT) && origin.getY() >= 2) {
         // the trunk is two blocks wide, so four ground blocks are set
         this.setDirtAt(world, down);
         this.setDirtAt(world, down.east());
         this.setDirtAt(world, down.north());
         this.setDirtAt(world, down.north().east());
         return true;
      } else {
         return false;
      }
   }

   protected int treeHeight(Random random) {
      // E.g. baseHeight 10 and extraHeight 15 give 10 to 26: 10, plus 0 to 2, plus 0 to 14.
      int height = random.nextInt(3) + this.baseHeight;
      if(this.extraHeight > 1) {
         height += random.nextInt(this.extraHeight);
      }

      return height;
   }

   /**
    * Fills the union of four discs centred on columns (0,0), (1,0), (0,1) and (1,1), so the layer
    * is centred on the two-by-two trunk; the loops run to radius + 1 to reach the shifted discs.
    */
   protected void placeBlob(World world, GridVector origin, int radius) {
      int radiusSq = radius * radius;

      for(int dx = -radius; dx <= radius + 1; ++dx) {
         for(int dz = -radius; dz <= radius + 1; ++dz) {
            int dx1 = dx - 1;
            int dz1 = dz - 1;
            if(dx * dx + dz * dz <= radiusSq || dx1 * dx1 + dz1 * dz1 <= radiusSq || dx * dx + dz1 * dz1 <= radiusSq || dx1 * dx1 + dz * dz <= radiusSq) {
               GridVector pos = origin.offset(dx, 0, dz);
               Material material = world.getBlockState(pos).getBlock().getMaterial();
               if(material == Material.AIR || material == Material.LEAVES) {
                  this.setBlockAndNotify(world, pos, this.leafState);
               }
            }
         }
      }
   }

   protected boolean place(World world, Random random, GridVector origin, int height) {
      // Short-circuit evaluation leaves the ground unchanged when the space check fails.
      return this.checkSpace(world, origin, height) && this.placeRoots(origin, world);
   }

   private boolean checkSpace(World world, GridVector origin, int height) {
      boolean valid = true;
      if(origin.getY() >= 1 && origin.getY() + height + 1 <= 256) {

         // Tests height + 2 layers: the base as 3 by 3 and every higher layer as 5 by 5; the first
         // block that canGrowInto rejects ends the loops through the valid guards.
         for(int dy = 0; dy <= 1 + height; ++dy) {
            int radius = 2;
            if(dy == 0) {
               radius = 1;
            } else if(dy >= 1 + height - 2) {
               radius = 2;
            }

            for(int dx = -radius; dx <= radius && valid; ++dx) {
               for(int dz = -radius; dz <= radius && valid; ++dz) {
                  if(origin.getY() + dy < 0 || origin.getY() + dy >= 256 || !canGrowInto(world.getBlockState(origin.offset(dx, dy, dz)).getBlock())) {
                     valid = false;
                  }
               }
            }
         }

         return valid;
      } else {
         return false;
      }
   }

   /**
    * Fills a circle of leaf blocks at the origin's height, e.g. radius 2 gives 13 blocks,
    * replacing only air or leaves.
    */
   protected void placeDisk(World world, GridVector origin, int radius) {
      int radiusSq = radius * radius;

      for(int dx = -radius; dx <= radius; ++dx) {
         for(int dz = -radius; dz <= radius; ++dz) {
            if(dx * dx + dz * dz <= radiusSq) {
               GridVector pos = origin.offset(dx, 0, dz);
               Material material = world.getBlockState(pos).getBlock().getMaterial();
               if(material == Material.AIR || material == Material.LEAVES) {
                  this.setBlockAndNotify(world, pos, this.leafState);
               }
            }
         }
      }
   }

   public AbstractTreeFeature(boolean notify, int baseHeight, int extraHeight, BlockState2 trunkState, BlockState2 leafState) {
      super(notify);
      this.baseHeight = baseHeight;
      this.extraHeight = extraHeight;
      this.trunkState = trunkState;
      this.leafState = leafState;
   }
}
