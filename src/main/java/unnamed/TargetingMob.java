/*
 * Keeps an optional home position with a radius, where attackRange -1 means unrestricted. While
 * following an owner in the same world it sets that position to the owner's block with radius 5,
 * adds attackGoal at priority 2 once, paths and pushes toward the owner, and drops the owner
 * beyond 10 blocks. When following stops it removes the goal and clears the radius.
 */
package unnamed;

import java.util.UUID;

public abstract class TargetingMob extends OwnableMob {
   private float attackRange = -1.0F;
   public static final UUID followModifierId =
         UUID.fromString(ClientStringTable.strings[~0x7d60 & 0x117]);
   public static final AttributeModifier followRangeBoost = (new AttributeModifier(followModifierId,
         ClientStringTable.strings[0x1098 & ~0x1be7], 2.0D, 2)).setEnabled(false);
   private boolean attackGoalActive;
   private GridVector targetPos;
   private final Goal attackGoal;

   public boolean isWithinAttackRange(GridVector pos) {
      // With range 5 a position counts as within when its squared distance to targetPos is below
      // 25.
      return this.attackRange == -1.0F || this.targetPos.distanceSq(pos) < (double) (this.attackRange
            * this.attackRange);
   }

   public void setTargetPos(GridVector pos, int range) {
      this.targetPos = pos;
      this.attackRange = (float) range;
   }

   public boolean hasTargetInRange() {
      return this.isWithinAttackRange(new GridVector(this));
   }

   public GridVector getTargetPos() {
      return this.targetPos;
   }

   public boolean hasTarget() {
      return this.attackRange != -1.0F;
   }

   protected void onFollowing(float distance) {
   }

   @Override
   public boolean isAiEnabled() {
      // getAttackAngle returns 0 here, so only a subclass returning a negative value turns AI off.
      return super.isAiEnabled() && this.getAttackAngle(new GridVector(this.posX,
            this.getBoundingBox().minY, this.posZ)) >= 0.0F;
   }

   public boolean canMoveNow() {
      return !this.controller.isDone();
   }

   public void clearTarget() {
      this.attackRange = -1.0F;
   }

   public TargetingMob(World world) {
      super(world);
      this.targetPos = GridVector.ORIGIN;
      this.attackGoal = new AIRandomStroll(this, 1.0D);
   }

   public float getAttackAngle(GridVector pos) {
      return 0.0F;
   }

   public float getTargetRange() {
      return this.attackRange;
   }

   @Override
   protected void updateOwnerState() {
      super.updateOwnerState();
      if (this.isFollowingOwner() && this.getOwner() != null
            && this.getOwner().world == this.world) {
         Entity owner = this.getOwner();
         // (int) truncates toward zero, so negative owner coordinates round up.
         this.setTargetPos(new GridVector((int) owner.posX, (int) owner.posY, (int) owner.posZ), 5);
         float distance = this.getDistanceToEntity(owner);
         // Entities that can pick up loot skip the goal, pathing and pull, keeping only the
         // release beyond 10 blocks.
         if (this instanceof OwnableEntity && ((OwnableEntity) this).canPickUpLoot()) {
            if (distance > 10.0F) {
               this.clearOwner(true, true);
            }

            return;
         }

         // The flag ensures the goal is added once and removed once.
         if (!this.attackGoalActive) {
            this.tickerPrimary.addGoal(2, this.attackGoal);
            if (this.getController() instanceof GroundPathNavigator) {
               ((GroundPathNavigator) this.getController()).setAvoidSun(false);
            }

            this.attackGoalActive = true;
         }

         this.onFollowing(distance);
         if (distance > 4.0F) {
            this.getController().moveToEntity(owner, 1.0D);
         }

         if (distance > 6.0F) {
            // Each unit-vector component is squared with its sign kept: a component of 0.6 adds
            // 0.6 * 0.6 * 0.4 = 0.144 to motion.
            double dx = (owner.posX - this.posX) / (double) distance;
            double dy = (owner.posY - this.posY) / (double) distance;
            double dz = (owner.posZ - this.posZ) / (double) distance;
            this.motionX += dx * Math.abs(dx) * 0.4D;
            this.motionY += dy * Math.abs(dy) * 0.4D;
            this.motionZ += dz * Math.abs(dz) * 0.4D;
         }

         if (distance > 10.0F) {
            this.clearOwner(true, true);
         }
      } else if (!this.isFollowingOwner() && this.attackGoalActive) {
         this.attackGoalActive = false;
         this.tickerPrimary.removeGoal(this.attackGoal);
         if (this.getController() instanceof GroundPathNavigator) {
            ((GroundPathNavigator) this.getController()).setAvoidSun(true);
         }

         this.clearTarget();
      }
   }
}
