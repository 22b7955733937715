/*
 * With a 1-in-50 chance per check, a mob walks toward the inside position of the best door of a
 * village within 14 blocks. It does this only when hasCustomSky is false and it is either night or
 * raining where the mob's block cannot see the sky. stop remembers the door's inside position, and
 * canUse skips runs while the mob is within 2 blocks of that spot.
 */
package unnamed;

public class AIWalkToDestination extends Goal {
   private final TargetingMob owner;
   private VillageDoorInfo path;
   private int lastX = -1;
   private int lastZ;

   @Override
   public boolean canContinueToUse() {
      return !this.owner.getController().isDone();
   }

   @Override
   public void stop() {
      // These coordinates let canUse skip the same spot next time; a lastX of -1 means no spot is
      // remembered.
      this.lastX = this.path.getInsidePos().getX();
      this.lastZ = this.path.getInsidePos().getZ();
      this.path = null;
   }

   @Override
   public void start() {
      this.lastX = -1;
      GridVector blockpos = this.path.getInsidePos();
      int i = blockpos.getX();
      int j = blockpos.getY();
      int k = blockpos.getZ();
      // Beyond 16 blocks the mob moves to a random spot with ranges 14 and 3 around the inside
      // position. If no spot is found, no move is issued.
      if(this.owner.getDistanceSq(blockpos) > 256.0D) {
         Vec3 vec3 = RandomPositionGenerator.findPosAround(this.owner, 14, 3, new Vec3(i + 0.5D, j, k + 0.5D));
         if(vec3 != null) {
            this.owner.getController().moveTo(vec3.xCoord, vec3.yCoord, vec3.zCoord, 1.0D);
         }
      } else {
         this.owner.getController().moveTo(i + 0.5D, j, k + 0.5D, 1.0D);
      }

   }

   @Override
   public boolean canUse() {
      GridVector blockpos = new GridVector(this.owner);
      if((this.owner.world.isDaytime() && (!this.owner.world.isRaining() || this.owner.world.getChunk(blockpos).canSeeSky(blockpos))) || this.owner.world.provider.hasCustomSky()) {
         return false;
      } else if(this.owner.getRandom().nextInt(50) != 0) {
         return false;
      } else if(this.lastX != -1 && this.owner.getDistanceSq(this.lastX, this.owner.posY, this.lastZ) < 4.0D) {
         return false;
      } else {
         Village village = this.owner.world.getVillageCollection().getNearestVillage(blockpos, 14);
         if(village == null) {
            return false;
         } else {
            this.path = village.findBestDoor(blockpos);
            return this.path != null;
         }
      }
   }

   public AIWalkToDestination(TargetingMob owner) {
      // lastZ also starts at -1, though only lastX is tested to detect an unset spot.
      this.lastZ = -1;
      this.owner = owner;
      this.setFlags(1);
   }
}
