/*
 * Grows a single-trunk tree of birch log and leaves: place picks a height of 5 to 7, or 5 to 13
 * when randomHeight is set, checks that the trunk and crown space is free, requires grass, dirt or
 * farmland below, turns that block to dirt, lays four leaf layers and then the trunk.
 */
package unnamed;

import java.util.Random;

public class LargeTreeFeature extends TreeFeature {
   private static final BlockState2 trunkState = Blocks.LOG.getItemBlock().withProperty(DirectionalVariantBlock.variantProperty, WoodTypes.BIRCH);
   private static final BlockState2 leafState = Blocks.LEAVES.getItemBlock().withProperty(StatefulVariantBlock.typeProperty, WoodTypes.BIRCH).withProperty(LeavesBlock.checkDecay, Boolean.valueOf(false));
   private final boolean randomHeight;

   public LargeTreeFeature(boolean notify, boolean randomHeight) {
      super(notify);
      this.randomHeight = randomHeight;
   }

   @Override
   public boolean place(World world, Random random, GridVector origin) {
      int height = random.nextInt(3) + 5;
      if(this.randomHeight) {
         height += random.nextInt(7);
      }

      boolean valid = true;
      if(origin.getY() >= 1 && origin.getY() + height + 1 <= 256) {
         int y;
         int x;
         int z;
         // Checks height + 2 layers: the origin cell alone, then 3 by 3, then 5 by 5 for the top
         // three; e.g. height 5 at y 64 checks 64 alone, 65 to 67 at 3 by 3 and 68 to 70 at 5 by
         // 5.
         for(y = origin.getY(); y <= origin.getY() + 1 + height; ++y) {
            int radius = 1;
            if(y == origin.getY()) {
               radius = 0;
            }

            if(y >= origin.getY() + 1 + height - 2) {
               radius = 2;
            }

            BlockPosSet mutablePos = new BlockPosSet();

            for(x = origin.getX() - radius; x <= origin.getX() + radius && valid; ++x) {
               for(z = origin.getZ() - radius; z <= origin.getZ() + radius && valid; ++z) {
                  if(y >= 0 && y < 256) {
                     if(!canGrowInto(world.getBlockState(mutablePos.set(x, y, z)).getBlock())) {
                        valid = false;
                     }
                  } else {
                     valid = false;
                  }
               }
            }
         }

         if(!valid) {
            return false;
         } else {
            Block below = world.getBlockState(origin.down()).getBlock();
            if((below == Blocks.GRASS || below == Blocks.DIRT || below == Blocks.farmland) && origin.getY() < 256 - height - 1) {
               this.setDirtAt(world, origin.down());

               // leaf layers shrink towards the top, corners are left out at random
               for(y = origin.getY() - 3 + height; y <= origin.getY() + height; ++y) {
                  int heightDiff = y - (origin.getY() + height);
                  // Integer division truncates toward zero, so heightDiff -3, -2, -1, 0 gives
                  // radius 2, 2, 1, 1 and the crown narrows toward the top.
                  int radius = 1 - heightDiff / 2;

                  for(x = origin.getX() - radius; x <= origin.getX() + radius; ++x) {
                     int dx = x - origin.getX();

                     for(z = origin.getZ() - radius; z <= origin.getZ() + radius; ++z) {
                        int dz = z - origin.getZ();
                        // Corner cells are kept half the time on the lower three layers and never
                        // on the top one; random is only drawn for corners.
                        if(Math.abs(dx) != radius || Math.abs(dz) != radius || random.nextInt(2) != 0 && heightDiff != 0) {
                           GridVector pos = new GridVector(x, y, z);
                           Block block = world.getBlockState(pos).getBlock();
                           if(block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
                              this.setBlockAndNotify(world, pos, leafState);
                           }
                        }
                     }
                  }
               }

               // The trunk goes in after the leaves so it replaces the leaves in its own column;
               // it stops one block below the top leaf layer, which caps it.
               for(y = 0; y < height; ++y) {
                  Block block = world.getBlockState(origin.offsetUp(y)).getBlock();
                  if(block.getMaterial() == Material.AIR || block.getMaterial() == Material.LEAVES) {
                     this.setBlockAndNotify(world, origin.offsetUp(y), trunkState);
                  }
               }

               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }
}
