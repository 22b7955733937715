/*
 * Makes the mob follow the closest player within 10 blocks who holds temptItem in the main hand.
 * start records the player's position and clears a navigator flag. tick looks at the player and
 * walks toward them until within 2.5 blocks. stop halts movement, sets the navigator flag from
 * previousFlag and starts a 100-tick cooldown during which canUse refuses. With checkMovement on,
 * the goal also ends when a nearby player moves or turns.
 */
package unnamed;

public class TemptGoal extends Goal {
   private double lastYaw;
   private final boolean checkMovement;
   private double lastZ;
   private EntityPlayer target;
   private final double speed;
   private boolean active;
   private final TargetingMob mob;
   private double lastX;
   private final Item temptItem;
   private boolean previousFlag;
   private double lastPitch;
   private int cooldown;
   private double lastY;

   public boolean isActive() {
      return this.active;
   }

   public TemptGoal(TargetingMob mob, double speed, Item temptItem, boolean checkMovement) {
      this.mob = mob;
      this.speed = speed;
      this.temptItem = temptItem;
      this.checkMovement = checkMovement;
      this.setFlags(3);
      if(!(mob.getController() instanceof GroundPathNavigator)) {
         throw new IllegalArgumentException(ClientStringTable.strings[0x264c & ~0x7c03]);
      }
   }

   public boolean canContinueToUse() {
      if(this.checkMovement) {
         // Up close, stop as soon as the player moves or turns.
         double distance = this.mob.getDistanceSqToEntity(this.target);
         // Within 6 blocks (36 squared) the recorded position stays fixed. Farther out it keeps
         // following the player, so the close check measures from where the player stood when the
         // mob came near.
         if(distance < 36.0D) {
            // 0.01 is 0.1 squared, so moving more than 0.1 blocks from the recorded spot ends the
            // goal.
            if(this.target.getDistanceSq(this.lastX, this.lastY, this.lastZ) > 0.010000000000000002D) {
               return false;
            }

            if((double)Math.abs(this.target.rotationYaw - this.lastYaw) > 5.0D || (double)Math.abs(this.target.rotationPitch - this.lastPitch) > 5.0D) {
               return false;
            }
         } else {
            this.lastX = this.target.posX;
            this.lastY = this.target.posY;
            this.lastZ = this.target.posZ;
         }

         this.lastYaw = this.target.rotationYaw;
         this.lastPitch = this.target.rotationPitch;
      }

      // canUse finds the closest player again each time, so the target can switch to another
      // player holding the item. The cooldown is zero while the goal runs, so it does not
      // interfere here.
      return this.canUse();
   }

   public boolean canUse() {
      if(this.cooldown > 0) {
         // The cooldown drains only when canUse is asked, not on its own.
         --this.cooldown;
         return false;
      } else {
         this.target = this.mob.world.getClosestPlayer(this.mob, 10.0D);
         if(this.target == null) {
            return false;
         } else {
            ItemStack held = this.target.getHeldItemMain();
            return held != null && held.getItem() == this.temptItem;
         }
      }
   }

   public void stop() {
      this.target = null;
      this.mob.getController().stop();
      this.cooldown = 100;
      this.active = false;
      ((GroundPathNavigator)this.mob.getController()).setAvoidSun(this.previousFlag);
   }

   public void start() {
      this.lastX = this.target.posX;
      this.lastY = this.target.posY;
      this.lastZ = this.target.posZ;
      this.active = true;
      this.previousFlag = ((GroundPathNavigator)this.mob.getController()).canOpenDoors();
      ((GroundPathNavigator)this.mob.getController()).setAvoidSun(false);
   }

   public void tick() {
      this.mob.getJumpHelper().setLookAt(this.target, 30.0F, (float)this.mob.getIdleCooldown());
      // 6.25 is 2.5 squared.
      if(this.mob.getDistanceSqToEntity(this.target) < 6.25D) {
         this.mob.getController().stop();
      } else {
         this.mob.getController().moveToEntity(this.target, this.speed);
      }

   }
}
