/*
 * BushBlock2 variant whose only property is age, stored directly as metadata 0–15, and which drops
 * and clears itself once the block below is not solid.
 */
package unnamed;

public class CropBlock3 extends BushBlock2 {
   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getItemBlock().withProperty(age, meta);
   }

   public CropBlock3() {
      this.setItemBlock(this.stateContainer.getDefaultState().withProperty(age, 0));
   }

   @Override
   protected StateDefinition createBlockState() {
      return new StateDefinition(this, age);
   }

   @Override
   public int getCheckedValue(BlockState2 state) {
      return state.getValue(age);
   }

   @Override
   public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
      // The support check runs before the parent's neighbour handling, and the parent still runs
      // after the block is cleared.
      if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
         this.dropBlock(world, pos, state, 0);
         world.setBlockToAir(pos);
      }

      super.onNeighborBlockChange(world, pos, state, neighbor);
   }
}
