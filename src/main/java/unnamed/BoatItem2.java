/*
 * Spawns a boat where the player's line of sight meets a block within five blocks. updateStack
 * traces from the eye along the look direction and refuses when the eye lies inside a collidable
 * entity's grown box. It then builds the boat on top of the hit block and refuses again if the
 * boat would collide. The boat spawns only on the server, while the stack count and stats change
 * on both sides.
 */
package unnamed;

import java.util.List;

public class BoatItem2 extends Item {

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      // A factor of 1.0 makes each previous/current interpolation below give the current rotation
      // and position.
      float value = 1.0F;
      float rotpitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * value;
      float rotyaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * value;
      double posx = player.prevPosX + (player.posX - player.prevPosX) * (double)value;
      double posy = player.prevPosY + (player.posY - player.prevPosY) * (double)value + (double)player.getEyeHeight();
      double posz = player.prevPosZ + (player.posZ - player.prevPosZ) * (double)value;
      Vec3 eyeVector = new Vec3(posx, posy, posz);
      // Yaw and pitch are turned into radians and combined into a unit look direction (xfac,
      // upperf, zfac), which reachDistance scales to give the trace end point.
      float yAngleFactor = MathHelper.cos(-rotyaw * 0.017453292F - 3.1415927F);
      float xAngleFactor = MathHelper.sin(-rotyaw * 0.017453292F - 3.1415927F);
      float lowerf = -MathHelper.cos(-rotpitch * 0.017453292F);
      float upperf = MathHelper.sin(-rotpitch * 0.017453292F);
      float xfac = xAngleFactor * lowerf;
      float zfac = yAngleFactor * lowerf;
      double reachDistance = 5.0D;
      Vec3 reachVector = eyeVector.addVector((double)xfac * reachDistance, (double)upperf * reachDistance, (double)zfac * reachDistance);
      HitResult hit = world.rayTraceBlocks(eyeVector, reachVector, true);
      if (hit == null) {
         return stack;
      } else {
         Vec3 lookVector = player.getLook(value);
         boolean insideEntity = false;
         float bordering = 1.0F;
         List entities = world.getEntitiesWithinAABBExcludingEntity(player, player.getBoundingBox().stretch(lookVector.xCoord * reachDistance, lookVector.yCoord * reachDistance, lookVector.zCoord * reachDistance).grow((double)bordering, (double)bordering, (double)bordering));

         // Do not place the boat while the eye position is inside a collidable entity
         for(int i = 0; i < entities.size(); ++i) {
            Entity entity2 = (Entity)entities.get(i);
            if (entity2.canBeCollidedWith()) {
               float border = entity2.getCollisionBorderSize();
               BoundingBox bb = entity2.getBoundingBox().grow((double)border, (double)border, (double)border);
               if (bb.contains(eyeVector)) {
                  insideEntity = true;
               }
            }
         }

         if (insideEntity) {
            return stack;
         } else {
            // A hit that is not a block returns the stack unchanged.
            if (hit.type == EntityState.BLOCK) {
               GridVector blockpos = hit.getBlockPos();
               // For a snow layer the block beneath is used, so the boat's y ends up at the snow
               // layer's own height.
               if (world.getBlockState(blockpos).getBlock() == Blocks.snowLayer) {
                  blockpos = blockpos.down();
               }

               RowBoat boatentity = new RowBoat(world, (double)((float)blockpos.getX() + 0.5F), (double)((float)blockpos.getY() + 1.0F), (double)((float)blockpos.getZ() + 0.5F));
               // The yaw snaps to a quarter turn, less 90 degrees: a player yaw of 100 gives
               // floor(1.61) & 3 = 1, so the boat yaw is 0.
               boatentity.rotationYaw = (float)((MathHelper.floor(player.rotationYaw * 4.0F / 360.0F + 0.5D) & 3) - 1) * 90.0F;
               // Shrinking the box by 0.1 on each side lets the boat touch neighbouring blocks
               // without counting as a collision.
               if (!world.getCollidingBoundingBoxes(boatentity, boatentity.getBoundingBox().grow(-0.1D, -0.1D, -0.1D)).isEmpty()) {
                  return stack;
               }

               if (!world.isRemote) {
                  world.spawnEntity(boatentity);
               }

               // Creative players keep the item, but the stat below is added either way.
               if (!player.abilities.creativeMode) {
                  --stack.count;
               }

               player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
            }

            return stack;
         }
      }
   }
   
   public BoatItem2() {
      this.stackSize = 1;
      this.setMaterial(CreativeTab.POTION);
   }
}
