/*
 * At night, when the mob is near the inside of the nearest door of a village within 16 blocks,
 * disables floating and door opening on its ground navigator. While the goal runs it bumps that
 * door's counter each tick, until day comes, the door detaches or the mob leaves the doorway. stop
 * turns both navigator options back on and drops the door.
 */
package unnamed;

public class DoorInteractGoal extends Goal {
   private final TargetingMob mob;
   private VillageDoorInfo path;

   public DoorInteractGoal(TargetingMob mob) {
      this.mob = mob;
      // start and stop cast the navigator to GroundPathNavigator, so any other navigator is
      // rejected here up front.
      if(!(mob.getController() instanceof GroundPathNavigator)) {
         throw new IllegalArgumentException(StringTable5.strings[~0x3608 & 0x5f7]);
      }
   }

   @Override
   public void stop() {
      ((GroundPathNavigator)this.mob.getController()).setCanFloat(true);
      ((GroundPathNavigator)this.mob.getController()).setCanOpenDoors(true);
      this.path = null;
   }

   @Override
   public boolean canUse() {
      if(this.mob.world.isDaytime()) {
         return false;
      } else {
         GridVector pos = new GridVector(this.mob);
         Village village = this.mob.world.getVillageCollection().getNearestVillage(pos, 16);
         if(village == null) {
            return false;
         } else {
            this.path = village.findNearestDoor(pos);
            // A village with no door fails here as well, through the null check.
            return this.path != null && this.path.getInsideDistance(pos) < 2.25D;
         }
      }
   }

   @Override
   public void start() {
      ((GroundPathNavigator)this.mob.getController()).setCanFloat(false);
      ((GroundPathNavigator)this.mob.getController()).setCanOpenDoors(false);
   }

   @Override
   public void tick() {
      // Running goals are ticked every tick by the selector, so the counter grows by one for each
      // tick the mob spends in the doorway.
      this.path.incrementCounter();
   }

   @Override
   public boolean canContinueToUse() {
      return !this.mob.world.isDaytime() && !this.path.isDetached() && this.path.isInsideDoor(new GridVector(this.mob));
   }
}
