/*
 * Scatters a block near a position. It makes 64 tries at random offsets up to 7 blocks
 * horizontally and 3 vertically. A try places the block with flag 2 only where there is air, the
 * block's support check passes and, under a custom sky, the height is below 255. It always reports
 * success.
 */
package unnamed;

import java.util.Random;

public class ClusterGenerator extends Feature {
   private final BlockFlatSupported block;

   public ClusterGenerator(BlockFlatSupported block) {
      this.block = block;
   }

   @Override
   public boolean place(World worldIn, Random rand, GridVector position) {
      for(int i = 0; i < 64; ++i) {
         GridVector blockpos = position.offset(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
         if(worldIn.isAirBlock(blockpos) && (!worldIn.provider.hasCustomSky() || blockpos.getY() < 255) && this.block.isSupported(worldIn, blockpos, this.block.getItemBlock())) {
            worldIn.setBlockState(blockpos, this.block.getItemBlock(), 2);
         }
      }

      return true;
   }
}
