/*
 * A base goal that walks a mob to a matching block and acts from the space above it. canUse
 * searches only after a cooldown of 200 to 399 checks, start moves to the top centre of the block,
 * and tick records whether the mob is within 1 block of that spot. ticks rises while the mob is
 * away and falls while it is near, which bounds how long a run lasts. Subclasses supply
 * matchesTargetBlock and read isNearTarget, targetPos and searchCooldown.
 */
package unnamed;

public abstract class HarvestBaseGoal extends Goal {
   private final TargetingMob owner;
   private final double speed;
   private final int searchRange;
   protected GridVector targetPos;
   private boolean nearTarget;
   protected int searchCooldown;
   private int ticks;
   private int maxTicks;

   public HarvestBaseGoal(TargetingMob owner, double speed, int searchRange) {
      this.targetPos = GridVector.ORIGIN;
      this.owner = owner;
      this.speed = speed;
      this.searchRange = searchRange;
      this.setFlags(5);
   }

   @Override
   public boolean canUse() {
      if(this.searchCooldown > 0) {
         --this.searchCooldown;
         return false;
      } else {
         // The cooldown is set before searching, so even a failed search waits 200 to 399 checks
         // before the next one.
         this.searchCooldown = 200 + this.owner.getRandom().nextInt(200);
         return this.findNearbyBlock();
      }
   }

   @Override
   public void start() {
      this.owner.getController().moveTo((float)this.targetPos.getX() + 0.5D, this.targetPos.getY() + 1, (float)this.targetPos.getZ() + 0.5D, this.speed);
      this.ticks = 0;
      // The inner call gives a bound from 1200 to 2399, so maxTicks ends up from 1200 to 3598.
      this.maxTicks = this.owner.getRandom().nextInt(this.owner.getRandom().nextInt(1200) + 1200) + 1200;
   }

   @Override
   public void stop() {
   }

   protected boolean isNearTarget() {
      return this.nearTarget;
   }

   @Override
   public boolean canContinueToUse() {
      // The run ends when net time away exceeds 1200 ticks, when net time near exceeds maxTicks,
      // or when the block stops matching.
      return this.ticks >= -this.maxTicks && this.ticks <= 1200 && this.matchesTargetBlock(this.owner.world, this.targetPos);
   }

   @Override
   public void tick() {
      // 1.0 is a squared distance, so the mob counts as near within 1 block of the space above the
      // target.
      if(this.owner.getDistanceSq(this.targetPos.up()) > 1.0D) {
         this.nearTarget = false;
         ++this.ticks;
         // Repaths after every 40 ticks spent away.
         if(this.ticks % 40 == 0) {
            this.owner.getController().moveTo((float)this.targetPos.getX() + 0.5D, this.targetPos.getY() + 1, (float)this.targetPos.getZ() + 0.5D, this.speed);
         }
      } else {
         this.nearTarget = true;
         --this.ticks;
      }

   }

   // Offsets alternate 0, 1, -1, 2, -2, ... so the search grows outward from the owner
   private boolean findNearbyBlock() {
      int i = this.searchRange;
      GridVector blockpos = new GridVector(this.owner);
      int k = 0;

      // k takes the values 0, 1 and -1, so the Y offset k - 1 checks the layer below the mob
      // first, then the mob's own layer, then two below.
      while(k <= 1) {
         for(int xOffset = 0; xOffset < i; ++xOffset) {
            int zOffset = 0;

            while(zOffset <= xOffset) {
               // For rows strictly inside the ring, only the two edge cells at plus and minus
               // xOffset are tried. For the two outer rows the whole span is tried, so each pass
               // covers one square ring of radius xOffset.
               int pos = zOffset < xOffset && zOffset > -xOffset?xOffset:0;

               while(pos <= xOffset) {
                  GridVector blockpos1 = blockpos.offset(zOffset, k - 1, pos);
                  // The first match wins, so nearer rings take priority, and the block must also
                  // pass isWithinAttackRange.
                  if(this.owner.isWithinAttackRange(blockpos1) && this.matchesTargetBlock(this.owner.world, blockpos1)) {
                     this.targetPos = blockpos1;
                     return true;
                  }

                  pos = pos > 0?-pos:1 - pos;
               }

               zOffset = zOffset > 0?-zOffset:1 - zOffset;
            }
         }

         k = k > 0?-k:1 - k;
      }

      return false;
   }

   /**
    * Subclasses may change their own state here, because this is called both during the search and
    * from canContinueToUse.
    */
   protected abstract boolean matchesTargetBlock(World world, GridVector pos);
}
