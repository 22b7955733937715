/*
 * Picks cobblestone when nextFloat is below 0.4, about 40 percent of calls, and stone otherwise,
 * ignoring coordinates and the flag.
 */
package unnamed;

import java.util.Random;

class FloorBlockPiece extends BlockSelector {
   @Override
   public void chooseBlock(Random random, int x, int y, int z, boolean flag) {
      if (random.nextFloat() < 0.4F) {
         this.block = Blocks.COBBLESTONE.getItemBlock();
      } else {
         this.block = Blocks.STONE.getItemBlock();
      }

   }
}
