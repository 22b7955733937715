/*
 * Scatters fire over netherrack: 64 random cells up to 7 blocks sideways and 3 vertically from the
 * origin, with offsets clustered near zero, become fire only if they are air above netherrack;
 * always returns true.
 */
package unnamed;

import java.util.Random;

public class BlockScatterFeature extends Feature {
   @Override
   public boolean place(World world, Random random, GridVector origin) {
      for(int attempt = 0; attempt < 64; ++attempt) {
         GridVector pos = origin.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
         if(world.isAirBlock(pos) && world.getBlockState(pos.down()).getBlock() == Blocks.netherrack) {
            world.setBlockState(pos, Blocks.fire.getItemBlock(), 2);
         }
      }

      return true;
   }
}
