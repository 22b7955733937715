/*
 * BushBlock2 variant attached to a wall, keyed only by horizontal facing, which metadata stores as
 * the direction's index. It drops and clears itself when the block one step against facing is not
 * solid, and onNeighborChange shapes its bounds as a thin plate against that block.
 */
package unnamed;

public class WallMountedBlock extends BushBlock2 {
   @Override
   public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighbor) {
      // The support is the block opposite facing, and the parent's neighbour handling still runs
      // after a removal.
      if (!world.getBlockState(pos.step(state.getValue(facing).getOpposite())).getBlock().getMaterial().isSolid()) {
         this.dropBlock(world, pos, state, 0);
         world.setBlockToAir(pos);
      }

      super.onNeighborBlockChange(world, pos, state, neighbor);
   }

   @Override
   public void onNeighborChange(IBlockAccess reader, GridVector pos) {
      Direction direction = reader.getBlockState(pos).getValue(facing);
      float minY = 0.0F;
      float maxY = 0.78125F;
      float minSide = 0.0F;
      float maxSide = 1.0F;
      float thickness = 0.125F;
      // Reset to a full cube first, then narrowed to a 0.125-thick slab, 0.78125 high, on the side
      // opposite facing, against the support; any facing other than south, west or east lands in
      // the default case.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      switch(direction) {
         case SOUTH:
            // For SOUTH the plate spans z 0 to 0.125, the side toward the support one step north.
            this.setBlockBounds(minSide, minY, 0.0F, maxSide, maxY, thickness);
            break;
         case WEST:
            this.setBlockBounds(1.0F - thickness, minY, minSide, 1.0F, maxY, maxSide);
            break;
         case EAST:
            this.setBlockBounds(0.0F, minY, minSide, thickness, maxY, maxSide);
            break;
         default:
            this.setBlockBounds(minSide, minY, 1.0F - thickness, maxSide, maxY, 1.0F);
      }
   }

   @Override
   public int getCheckedValue(BlockState2 state) {
      // Stores the full direction index, which getStateFromMeta reads back with Direction.byIndex.
      return state.getValue(facing).getIndex();
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      // An index naming up or down decodes as SOUTH, the same facing as the default state.
      Direction direction = Direction.byIndex(meta);
      if (direction.getAxis() == Axis.Y) {
         direction = Direction.SOUTH;
      }

      return this.getItemBlock().withProperty(facing, direction);
   }

   @Override
   protected StateDefinition createBlockState() {
      return new StateDefinition(this, facing);
   }

   public WallMountedBlock() {
      this.setItemBlock(this.stateContainer.getDefaultState().withProperty(facing, Direction.SOUTH));
   }
}
