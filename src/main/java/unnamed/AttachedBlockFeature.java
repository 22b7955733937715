/*
 * Places the configured block at an air or netherrack cell that has netherrack directly above and
 * is mostly enclosed by netherrack, counting the four horizontal sides and the side below.
 */
package unnamed;

import java.util.Random;

public class AttachedBlockFeature extends Feature {
   private final boolean requireEmpty;
   private final Block block;

   @Override
   public boolean place(World world, Random random, GridVector origin) {
      if(world.getBlockState(origin.up()).getBlock() != Blocks.netherrack) {
         return false;
      } else if(world.getBlockState(origin).getBlock().getMaterial() != Material.AIR && world.getBlockState(origin).getBlock() != Blocks.netherrack) {
         return false;
      } else {
         int solidCount = 0;
         if(world.getBlockState(origin.west()).getBlock() == Blocks.netherrack) {
            ++solidCount;
         }

         if(world.getBlockState(origin.east()).getBlock() == Blocks.netherrack) {
            ++solidCount;
         }

         if(world.getBlockState(origin.south()).getBlock() == Blocks.netherrack) {
            ++solidCount;
         }

         if(world.getBlockState(origin.north()).getBlock() == Blocks.netherrack) {
            ++solidCount;
         }

         if(world.getBlockState(origin.down()).getBlock() == Blocks.netherrack) {
            ++solidCount;
         }

         int freeCount = 0;
         if(world.isAirBlock(origin.west())) {
            ++freeCount;
         }

         if(world.isAirBlock(origin.east())) {
            ++freeCount;
         }

         if(world.isAirBlock(origin.south())) {
            ++freeCount;
         }

         if(world.isAirBlock(origin.north())) {
            ++freeCount;
         }

         if(world.isAirBlock(origin.down())) {
            ++freeCount;
         }

         // Reads as (not requireEmpty and 4 netherrack sides and 1 air side) or 5 netherrack
         // sides: a fully enclosed cell always qualifies, while a cell open on one side qualifies
         // only when requireEmpty is false.
         if(!this.requireEmpty && solidCount == 4 && freeCount == 1 || solidCount == 5) {
            world.setBlockState(origin, this.block.getItemBlock(), 2);
            world.forceBlockUpdateTick(this.block, origin, random);
         }

         // Returns true once the ceiling and origin checks pass, even when nothing was placed.
         return true;
      }
   }

   public AttachedBlockFeature(Block block, boolean requireEmpty) {
      this.block = block;
      this.requireEmpty = requireEmpty;
   }
}
