/*
 * Places a SlottedEntity on a free two-block-tall spot next to the clicked block. The entity faces
 * the player's yaw snapped to 45 degrees, gets slightly randomized hand offsets, and takes
 * optional entity data from the item's tag. Placement clears both blocks, spawns the entity only
 * on the server, and uses up one item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BoatItem extends Item {
   public BoatItem() {
      this.setMaterial(CreativeTab.SHIELD);
   }

   /**
    * Adds random jitter to the hand offsets. The left X gains 0 to 5 and the left Y gains -10 to
    * 10. The right Y gains -5 to 5, and Z never changes.
    */
   private void scatterBoat(SlottedEntity entityboat, Random random) {
      Rotations vec3 = entityboat.getLeftHandOffset();
      float f = random.nextFloat() * 5.0F;
      float f1 = random.nextFloat() * 20.0F - 10.0F;
      entityboat.setLeftHandOffset(new Rotations(vec3.getX() + f, vec3.getY() + f1, vec3.getZ()));
      vec3 = entityboat.getRightHandOffset();
      f1 = random.nextFloat() * 10.0F - 5.0F;
      entityboat.setRightHandOffset(new Rotations(vec3.getX(), vec3.getY() + f1, vec3.getZ()));
   }

   @Override
   public boolean onHit(ItemStack itemstack, EntityPlayer entityhuman, World world, GridVector blockposition, Direction enumdirection, float f, float f1, float f2) {
      // A bottom-face click is rejected outright, so nothing is placed against a ceiling.
      if(enumdirection == Direction.DOWN) {
         return false;
      } else {
         // A replaceable clicked block is itself the placement spot; otherwise the spot is its
         // neighbour on the clicked face.
         GridVector blockposition1 = world.getBlockState(blockposition).getBlock().canBeReplaced(world, blockposition)?blockposition:blockposition.step(enumdirection);
         if(!entityhuman.mayUseItemAt(blockposition1, enumdirection, itemstack)) {
            return false;
         } else {
            GridVector blockposition2 = blockposition1.up();
            // Both the lower and upper block must be air or replaceable. Both operands of & are
            // evaluated before the result is combined.
            if((world.isAirBlock(blockposition1) || world.getBlockState(blockposition1).getBlock().canBeReplaced(world, blockposition1)) & (world.isAirBlock(blockposition2) || world.getBlockState(blockposition2).getBlock().canBeReplaced(world, blockposition2))) {
               double d0 = (double)blockposition1.getX();
               double d1 = (double)blockposition1.getY();
               double d2 = (double)blockposition1.getZ();
               // The 1x2x1 box covers both blocks, and any entity inside it blocks placement.
               List list = world.getEntitiesWithinAABBExcludingEntity((Entity)null, BoundingBox.fromCorners(d0, d1, d2, d0 + 1.0D, d1 + 2.0D, d2 + 1.0D));
               if(list.size() > 0) {
                  return false;
               } else {
                  // The block changes and the spawn happen only on the server, but both sides
                  // return true and use up the item.
                  if(!world.isRemote) {
                     world.setBlockToAir(blockposition1);
                     world.setBlockToAir(blockposition2);
                     SlottedEntity entityboat = new SlottedEntity(world, d0 + 0.5D, d1, d2 + 0.5D);
                     // Example: yaw 100 wraps to -80, and -80 + 22.5 = -57.5. Dividing by 45 gives
                     // -1.28, which floors to -2, so the entity gets yaw -90.
                     entityboat.setLocationAndAngles(d0 + 0.5D, d1, d2 + 0.5D, (float)MathHelper.floor((MathHelper.wrapDegrees(entityhuman.rotationYaw - 180.0F) + 22.5F) / 45.0F) * 45.0F, 0.0F);
                     this.scatterBoat(entityboat, world.rand);
                     CompoundTag nbttagcompound = itemstack.getTagValue();
                     // The item data is applied only when the tag holds an entry of type 10, the
                     // type that getCompound reads.
                     if(nbttagcompound != null && nbttagcompound.hasType(StringTable.strings[0x8e & ~0x3e53], 10)) {
                        CompoundTag nbttagcompound1 = new CompoundTag();
                        // The entity's current state is written first and the item data is merged
                        // over it. Keys missing from the item therefore keep the entity's own
                        // values when it is read back.
                        entityboat.writeToNBT(nbttagcompound1);
                        nbttagcompound1.merge(nbttagcompound.getCompound(StringTable.strings[0x209e & 0x5ac]));
                        entityboat.readFromNBT(nbttagcompound1);
                     }

                     world.spawnEntity(entityboat);
                  }

                  // This is reached on both client and server once placement checks pass.
                  --itemstack.count;
                  return true;
               }
            } else {
               return false;
            }
         }
      }
   }
}
