/*
 * Keeps an ownable entity following its owner. The goal starts once the owner is at least
 * searchDistance away, is not a spectator player, and canPickUpLoot is false. tick repaths toward
 * the owner every 10 ticks; if that fails while the owner is 12 or more blocks away, the entity
 * teleports to a standable block around the owner. start calls setAvoidSun(false) and stop calls
 * setAvoidSun(true) on the ground navigator, which the constructor requires.
 */
package unnamed;

public class AIBridgeToTarget extends Goal {
   World world;
   private final OwnableEntity owner;
   private Entity target;
   private int cooldown;
   private final double speed;
   private final PathNavigator navigator;
   float reachDistance;
   float searchDistance;
   private boolean wasNavigating;

   @Override
   public boolean canUse() {
      Entity owner = this.owner.getOwner();
      if(owner == null) {
         return false;
      } else if(owner instanceof EntityPlayer && ((EntityPlayer)owner).isSpectator()) {
         return false;
      } else if(this.owner.canPickUpLoot()) {
         return false;
      } else if(this.owner.getDistanceSqToEntity(owner) < (double)(this.searchDistance * this.searchDistance)) {
         return false;
      } else {
         this.target = owner;
         return true;
      }
   }

   @Override
   public boolean canContinueToUse() {
      // Stops when the path is done, when the target is within reachDistance, or when
      // canPickUpLoot becomes true.
      return !this.navigator.isDone() && this.owner.getDistanceSqToEntity(this.target) > (double)(this.reachDistance * this.reachDistance) && !this.owner.canPickUpLoot();
   }

   @Override
   public void start() {
      this.cooldown = 0;
      this.wasNavigating = ((GroundPathNavigator)this.owner.getController()).canOpenDoors();
      ((GroundPathNavigator)this.owner.getController()).setAvoidSun(false);
   }

   @Override
   public void stop() {
      this.target = null;
      this.navigator.stop();
      ((GroundPathNavigator)this.owner.getController()).setAvoidSun(true);
   }

   public AIBridgeToTarget(OwnableEntity owner, double speed, float searchRange, float reachRange) {
      this.owner = owner;
      this.world = owner.world;
      this.speed = speed;
      this.navigator = owner.getController();
      this.searchDistance = searchRange;
      this.reachDistance = reachRange;
      this.setFlags(3);
      // The GroundPathNavigator casts in start and stop rely on this check.
      if(!(owner.getController() instanceof GroundPathNavigator)) {
         throw new IllegalArgumentException(ColorPalette.strings[0x3fc & ~0x5882]);
      }
   }

   @Override
   public void tick() {
      this.owner.getJumpHelper().setLookAt(this.target, 10.0F, this.owner.getIdleCooldown());
      // start sets the cooldown to 0, so the first tick repaths at once and later ticks repath
      // every 10.
      if(!this.owner.canPickUpLoot() && --this.cooldown <= 0) {
         this.cooldown = 10;
         // 144 is 12 squared, so teleporting is tried only when moveToEntity fails,
         // isFollowingOwner is false and the target is at least 12 blocks away.
         if(!this.navigator.moveToEntity(this.target, this.speed) && !this.owner.isFollowingOwner() && this.owner.getDistanceSqToEntity(this.target) >= 144.0D) {
            // x and z mark the corner of a 5 by 5 square centred on the target's block, and y is
            // the target's feet level.
            int x = MathHelper.floor(this.target.posX) - 2;
            int z = MathHelper.floor(this.target.posZ) - 2;
            int y = MathHelper.floor(this.target.getBoundingBox().minY);

            // Path failed and target is far: move to a free spot on the ring around the target
            for(int xOffset = 0; xOffset <= 4; ++xOffset) {
               for(int zOffset = 0; zOffset <= 4; ++zOffset) {
                  // Only cells with an offset of 0 or 4 on some axis qualify, so the inner 3 by 3
                  // cells are skipped. A cell also needs a top-solid block below it and safe
                  // blocks at body and head height.
                  if((xOffset < 1 || zOffset < 1 || xOffset > 3 || zOffset > 3) && World.isTopSolid(this.world, new GridVector(x + xOffset, y - 1, z + zOffset)) && this.isSafeBlock(new GridVector(x + xOffset, y, z + zOffset)) && this.isSafeBlock(new GridVector(x + xOffset, y + 1, z + zOffset))) {
                     // Adding 0.5 puts the entity at the block's centre, and stopping the
                     // navigator drops the failed path.
                     this.owner.setLocationAndAngles(x + xOffset + 0.5F, y, z + zOffset + 0.5F, this.owner.rotationYaw, this.owner.rotationPitch);
                     this.navigator.stop();
                     return;
                  }
               }
            }
         }
      }

   }

   private boolean isSafeBlock(GridVector pos) {
      Block block = this.world.getBlockState(pos).getBlock();
      // A block counts as safe when it is air or when isEntityBlock returns false.
      return block == Blocks.AIR || !block.isEntityBlock();
   }
}
