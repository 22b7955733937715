/*
 * Wooden block hidden from creative tabs that reports three Items.book as its drop.
 */
package unnamed;

import java.util.Random;

public class RandomDropBlock extends Block {
   public RandomDropBlock() {
      super(Material.WOOD);
      this.setCreativeTab(CreativeTab.NONE);
   }

   @Override
   public int getQuantityDropped(Random random) {
      return 3;
   }

   @Override
   public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
      return Items.book;
   }
}
