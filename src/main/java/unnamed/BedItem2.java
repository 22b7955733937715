package unnamed;

/**
 * Places a two-block bed on the top face of a block: the foot at the target and the head one step
 * along the player's facing.
 */
public class BedItem2 extends Item {

   @Override
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
      if (world.isRemote) {
         return true;
      } else if (side != Direction.UP) {
         return false;
      } else {
         // If the clicked block cannot be replaced, the bed goes on the block above it instead.
         boolean replaceable1 = world.getBlockState(pos).getBlock().canBeReplaced(world, pos);
         if (!replaceable1) {
            pos = pos.up();
         }

         // Quantizes yaw to one of four horizontal directions: yaw 100 gives floor(1.61) & 3 = 1.
         // The & 3 folds negative yaw into 0..3.
         Direction facing = Direction.byHorizontalIndex(MathHelper.floor(player.rotationYaw * 4.0F / 360.0F + 0.5D) & 3);
         GridVector dupepos = pos.step(facing);
         if (player.mayUseItemAt(pos, side, stack) && player.mayUseItemAt(dupepos, side, stack)) {
            boolean replaceable2 = world.getBlockState(dupepos).getBlock().canBeReplaced(world, dupepos);
            // Both cells must be replaceable or air; reuses replaceable1 from the block that was
            // clicked, not from the shifted position.
            boolean flag = !replaceable1 && !world.isAirBlock(pos) || !replaceable2 && !world.isAirBlock(dupepos);
            if (flag) {
               return false;
            } else if (World.isTopSolid(world, pos.down()) && World.isTopSolid(world, dupepos.down())) {
               BlockState2 state = Blocks.BED.getItemBlock().withProperty(BedBlock.powered, Boolean.valueOf(false)).withProperty(BedBlock.HALF, facing).withProperty(BedBlock.half, BedPart.FOOT);
               // The head is only placed if the foot placement succeeded; the stack shrinks either
               // way.
               if (world.setBlockState(pos, state, 3)) {
                  world.setBlockState(dupepos, state.withProperty(BedBlock.half, BedPart.HEAD), 3);
               }

               --stack.count;
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   public BedItem2() {
      this.setMaterial(CreativeTab.BASIC);
   }
}
