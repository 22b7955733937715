/*
 * Walks the mob to the nearest door of the nearest village that is not in its list of visited
 * doors, optionally only at night. canUse picks the door and computes a path, and start follows
 * it. stop adds the door to the list if the path finished or the mob is within 4 blocks. The list
 * makes the mob move on to other doors and is trimmed from the front once it grows past 15.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class AIVisitVillageDoor extends Goal {
   private final TargetingMob owner;
   private final double speed;
   private final List<VillageDoorInfo> visitedDoors = Lists.newArrayList();
   private final boolean requiresNight;
   private Path path;
   private VillageDoorInfo targetDoor;

   private void pruneVisitedDoors() {
      // Removes only the oldest door, one per canUse call.
      if(this.visitedDoors.size() > 15) {
         this.visitedDoors.remove(0);
      }

   }

   @Override
   public void start() {
      this.owner.getController().setPath(this.path, this.speed);
   }

   @Override
   public boolean canUse() {
      this.pruneVisitedDoors();
      if(this.requiresNight && this.owner.world.isDaytime()) {
         return false;
      } else {
         Village village = this.owner.world.getVillageCollection().getNearestVillage(new GridVector(this.owner), 0);
         if(village == null) {
            return false;
         } else {
            this.targetDoor = this.pickNearestDoor(village);
            if(this.targetDoor == null) {
               return false;
            } else {
               GroundPathNavigator navigator = (GroundPathNavigator)this.owner.getController();
               // The value read from canPassDoors is passed back to setCanFloat after each path
               // query, and the query itself runs with setCanFloat(false).
               boolean flag = navigator.canPassDoors();
               navigator.setCanFloat(false);
               this.path = navigator.getPathToPos(this.targetDoor.getDoorPos());
               navigator.setCanFloat(flag);
               if(this.path != null) {
                  return true;
               } else {
                  // When no direct path exists, picks a random spot with ranges 10 and 7 around
                  // the door and paths there instead.
                  Vec3 vec3 = RandomPositionGenerator.findPosAround(this.owner, 10, 7, new Vec3(this.targetDoor.getDoorPos().getX(), this.targetDoor.getDoorPos().getY(), this.targetDoor.getDoorPos().getZ()));
                  if(vec3 == null) {
                     return false;
                  } else {
                     navigator.setCanFloat(false);
                     this.path = this.owner.getController().getPathToCoords(vec3.xCoord, vec3.yCoord, vec3.zCoord);
                     navigator.setCanFloat(flag);
                     return this.path != null;
                  }
               }
            }
         }
      }
   }

   @Override
   public boolean canContinueToUse() {
      if(this.owner.getController().isDone()) {
         return false;
      } else {
         // Keeps walking until within the mob's width plus 4 blocks of the door. For example, a
         // width of 0.6 stops at a squared distance of 21.16 (4.6 blocks).
         float f = this.owner.width + 4.0F;
         return this.owner.getDistanceSq(this.targetDoor.getDoorPos()) > (double)(f * f);
      }
   }

   @Override
   public void stop() {
      // A door counts as visited only if the path ended or the mob got within 4 blocks; otherwise
      // it can be picked again.
      if(this.owner.getController().isDone() || this.owner.getDistanceSq(this.targetDoor.getDoorPos()) < 16.0D) {
         this.visitedDoors.add(this.targetDoor);
      }

   }

   private boolean isVisited(VillageDoorInfo door) {
      Iterator iterator = this.visitedDoors.iterator();

      VillageDoorInfo visitedDoor;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         visitedDoor = (VillageDoorInfo)iterator.next();
      } while(!door.getDoorPos().equals(visitedDoor.getDoorPos()));

      return true;
   }

   private VillageDoorInfo pickNearestDoor(Village village) {
      VillageDoorInfo nearestDoor = null;
      int i = Integer.MAX_VALUE;
      Iterator iterator = village.getDoors().iterator();

      while(iterator.hasNext()) {
         VillageDoorInfo door = (VillageDoorInfo)iterator.next();
         int j = door.getDistanceToPoint(MathHelper.floor(this.owner.posX), MathHelper.floor(this.owner.posY), MathHelper.floor(this.owner.posZ));
         // The strict less-than keeps the first door at the smallest distance. The result is null
         // if the village has no doors or all of them are visited.
         if(j < i && !this.isVisited(door)) {
            nearestDoor = door;
            i = j;
         }
      }

      return nearestDoor;
   }

   public AIVisitVillageDoor(TargetingMob owner, double speed, boolean requiresNight) {
      this.owner = owner;
      this.speed = speed;
      this.requiresNight = requiresNight;
      this.setFlags(1);
      // canUse casts the controller to GroundPathNavigator, and this check makes that cast hold.
      if(!(owner.getController() instanceof GroundPathNavigator)) {
         throw new IllegalArgumentException(NbtKeysT.strings[0x41ff & ~0x6e40]);
      }
   }
}
