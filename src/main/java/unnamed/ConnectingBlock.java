/*
 * Non-full block that decides which faces to draw by comparing the block at the rendered position
 * with itself, and allowSame controls whether faces toward the same block stay visible.
 */
package unnamed;

public class ConnectingBlock extends Block {
   private final boolean allowSame;

   protected ConnectingBlock(Material material, boolean allowSame) {
      this(material, allowSame, material.getColor());
   }

   @Override
   public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side) {
      BlockState2 state = reader.getBlockState(pos);
      Block block = state.getBlock();
      // Glass and glass panes draw a face whenever the states on either side differ, even when
      // both are the same block with different properties.
      if (this == Blocks.glass || this == Blocks.GLASS_PANE) {
         if (reader.getBlockState(pos.step(side.getOpposite())) != state) {
            return true;
         }

         if (block == this) {
            return false;
         }
      }

      // Otherwise, with allowSame false a face toward this same block is hidden, and every other
      // case goes to the parent.
      return !this.allowSame && block == this ? false : super.shouldSideBeRenderedBy(reader, pos, side);
   }

   protected ConnectingBlock(Material material, boolean allowSame, MapColor color) {
      super(material, color);
      this.allowSame = allowSame;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }
}
