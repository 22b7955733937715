/*
 * Simulates a fishing hook cast by a player: it flies, can lodge in a block or latch onto an
 * entity, floats in water, and on the server runs a bite cycle that decides what reeling in
 * yields. The casting constructors link the player's fishEntity back to the hook, and setDead and
 * reelIn clear that link. Each onUpdate either eases toward a position given through
 * setPositionAndRotation2 or runs the physics. Only the server checks the angler, follows a hooked
 * entity and advances the bite timers. The timers run in order: timeUntilHook (waiting), then
 * fishBiteTime (fish approaching), then lureTime (bite window), and reelIn pays out loot only
 * while lureTime is positive.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FishHook extends Entity {
   /**
    * Block cell the hook is lodged in, compared against hookedBlock each tick while inGround;
    * these start at -1 and readEntityFromNBT restores them.
    */
   private int hookedX = -1;
   private int hookedY = -1;
   private int hookedZ = -1;
   /**
    * Block expected at hookedX/Y/Z; once a different block is there, the hook comes loose.
    */
   private Block hookedBlock;
   /**
    * Set when the tick's ray trace hits a block and no entity; while true, motion is skipped and
    * reelIn reports 2.
    */
   private boolean inGround;
   /**
    * Counts down by one per tick to zero; saved as a single byte, so values above 255 do not
    * survive a save intact.
    */
   public int shakeTime;
   /**
    * Casting player; the server side of onUpdate and reelIn dereference it, and its fishEntity is
    * kept pointing at this hook.
    */
   public EntityPlayer angler;
   /**
    * Ticks spent lodged in the same block; the hook dies on reaching 1200.
    */
   private int ticksInGround;
   public Entity hookedEntity;
   /**
    * Incremented on every tick the hook is not lodged, wet or dry, and reset when it comes loose;
    * the angler can be hit only once it reaches 5.
    */
   private int ticksInWater;
   /**
    * Ticks left while a fish swims toward the hook; decreases by lureSpeed and triggers the bite
    * at zero or below.
    */
   private int fishBiteTime;
   /**
    * Ticks left in the bite window; reeling in while this is positive catches loot.
    */
   private int lureTime;
   /**
    * Ticks left before a fish starts approaching; rolled when all three timers are at zero or
    * below.
    */
   private int timeUntilHook;
   /**
    * Heading in degrees of the approaching fish, measured from the hook; drifts randomly each
    * tick.
    */
   private float fishAngle;
   /**
    * Weighted tables that pickLoot draws from, filled in the static block.
    */
   private static final List<ScaledLootEntry> junkLoot;
   private static final List<ScaledLootEntry> treasureLoot;
   private static final List<ScaledLootEntry> fishLoot;
   /**
    * Interpolation target and remaining step count, set by setPositionAndRotation2 and consumed by
    * onUpdate.
    */
   private int lerpSteps;
   private double lerpX;
   private double lerpY;
   private double lerpZ;
   private double lerpYaw;
   private double lerpPitch;
   /**
    * Velocity from the last setVelocity call, restored whenever setPositionAndRotation2 runs.
    */
   private double prevMotionX;
   private double prevMotionY;
   private double prevMotionZ;

   /**
    * Bare constructor: gives the 0.25 box but leaves angler null, so an angler must be assigned
    * before the server-side tick runs.
    */
   public FishHook(World worldIn) {
      super(worldIn);
      this.setSize(0.25F, 0.25F);
      this.ignoreFrustumCheck = true;
   }

   @Override
   public boolean isInRangeToRender(double distanceSq) {
      double range = this.getBoundingBox().getAverageEdgeLength() * 4.0D;
      if(Double.isNaN(range)) {
         range = 4.0D;
      }

      range *= 64.0D;
      return distanceSq < range * range;
   }

   /**
    * Returns the shared fixed-size list itself, not a copy.
    */
   public static List<ScaledLootEntry> getFishLoot() {
      return fishLoot;
   }

   /**
    * Places the hook at a given point and sets up the two-way link with the angler, without giving
    * it any velocity.
    */
   public FishHook(World worldIn, double x, double y, double z, EntityPlayer angler) {
      this(worldIn);
      this.setPosition(x, y, z);
      this.ignoreFrustumCheck = true;
      this.angler = angler;
      angler.fishEntity = this;
   }

   @Override
   protected void entityInit() {}

   /**
    * Casting constructor: starts at the angler's eyes, shifted 0.16 sideways and 0.1 down, and
    * aims along the angler's yaw and pitch. shoot then normalises that aim and launches at 1.5
    * with spread 1.0, so the 0.4 speed only sets the direction. Facing yaw 0 and pitch 0 gives (0,
    * 0, 0.4), which shoot turns into about (0, 0, 1.5).
    */
   public FishHook(World worldIn, EntityPlayer angler) {
      super(worldIn);
      this.ignoreFrustumCheck = true;
      this.angler = angler;
      this.angler.fishEntity = this;
      this.setSize(0.25F, 0.25F);
      this.setLocationAndAngles(angler.posX, angler.posY + (double)angler.getEyeHeight(), angler.posZ, angler.rotationYaw, angler.rotationPitch);
      this.posX -= (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
      this.posY -= 0.10000000149011612D;
      this.posZ -= (double)(MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
      this.setPosition(this.posX, this.posY, this.posZ);
      float speed = 0.4F;
      this.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
      this.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
      this.motionY = (double)(-MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F) * speed);
      this.shoot(this.motionX, this.motionY, this.motionZ, 1.5F, 1.0F);
   }

   /**
    * Normalises the first three arguments to a unit direction, jitters each axis by a Gaussian
    * with standard deviation 0.0075 × metadata, scales by dropAmount and stores the result as
    * motion. Yaw and pitch are then taken from that velocity. A zero vector divides 0 by 0 and
    * yields NaN, so the direction must be nonzero.
    */
   public void shoot(double itemNonSilk, double outputDir, double maxAmount, float dropAmount, float metadata) {
      float length = MathHelper.sqrt(itemNonSilk * itemNonSilk + outputDir * outputDir + maxAmount * maxAmount);
      itemNonSilk /= (double)length;
      outputDir /= (double)length;
      maxAmount /= (double)length;
      itemNonSilk += this.random.nextGaussian() * 0.007499999832361937D * (double)metadata;
      outputDir += this.random.nextGaussian() * 0.007499999832361937D * (double)metadata;
      maxAmount += this.random.nextGaussian() * 0.007499999832361937D * (double)metadata;
      itemNonSilk *= (double)dropAmount;
      outputDir *= (double)dropAmount;
      maxAmount *= (double)dropAmount;
      this.motionX = itemNonSilk;
      this.motionY = outputDir;
      this.motionZ = maxAmount;
      float horizontal = MathHelper.sqrt(itemNonSilk * itemNonSilk + maxAmount * maxAmount);
      // Setting the previous angles too means there is no interpolation from the old facing.
      this.prevRotationYaw = this.rotationYaw = (float)(MathHelper.atan2(itemNonSilk, maxAmount) * 180.0D / 3.141592653589793D);
      this.prevRotationPitch = this.rotationPitch = (float)(MathHelper.atan2(outputDir, (double)horizontal) * 180.0D / 3.141592653589793D);
      this.ticksInGround = 0;
   }

   @Override
   public void setVelocity(double itemStack, double itemMeta, double toolType) {
      this.motionX = itemStack;
      this.prevMotionX = this.motionX;
      this.motionY = itemMeta;
      this.prevMotionY = this.motionY;
      this.motionZ = toolType;
      this.prevMotionZ = this.motionZ;
   }

   @Override
   public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
      this.lerpX = x;
      this.lerpY = y;
      this.lerpZ = z;
      this.lerpYaw = (double)yaw;
      this.lerpPitch = (double)pitch;
      this.lerpSteps = steps;
      this.motionX = this.prevMotionX;
      this.motionY = this.prevMotionY;
      this.motionZ = this.prevMotionZ;
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      double lerpedX;
      double lerpedY;
      double lerpedZ;
      // Each step covers 1/lerpSteps of the remaining gap, so the steps are even: a 0.9 gap over 3
      // steps moves 0.3, then 0.3 of the remaining 0.6, then the last 0.3.
      if(this.lerpSteps > 0) {
         lerpedX = this.posX + (this.lerpX - this.posX) / (double)this.lerpSteps;
         lerpedY = this.posY + (this.lerpY - this.posY) / (double)this.lerpSteps;
         lerpedZ = this.posZ + (this.lerpZ - this.posZ) / (double)this.lerpSteps;
         // wrapDegrees keeps the yaw turn to the short way round, so going from 350° to 10° is
         // +20°, not -340°.
         double yawDelta = MathHelper.wrapDegrees(this.lerpYaw - (double)this.rotationYaw);
         this.rotationYaw = (float)((double)this.rotationYaw + yawDelta / (double)this.lerpSteps);
         this.rotationPitch = (float)((double)this.rotationPitch + (this.lerpPitch - (double)this.rotationPitch) / (double)this.lerpSteps);
         --this.lerpSteps;
         this.setPosition(lerpedX, lerpedY, lerpedZ);
         this.setRotation(this.rotationYaw, this.rotationPitch);
      } else {
         if(!this.world.isRemote) {
            ItemStack heldItem = this.angler.getHeldItemMain();
            // The hook dies and unlinks if the angler is dead, no longer holds a fishing rod in
            // the main hand, or is more than 32 blocks away (1024 is 32 squared).
            if(this.angler.isDead || !this.angler.isAlive() || heldItem == null || heldItem.getItem() != Items.fishingRod || this.getDistanceSqToEntity(this.angler) > 1024.0D) {
               this.setDead();
               this.angler.fishEntity = null;
               return;
            }

            // A hooked entity pins the hook at 80% of its height and skips all physics this tick;
            // once that entity is dead, the hook lets go and resumes normal movement.
            if(this.hookedEntity != null) {
               if(!this.hookedEntity.isDead) {
                  this.posX = this.hookedEntity.posX;
                  double hookedHeight = (double)this.hookedEntity.height;
                  this.posY = this.hookedEntity.getBoundingBox().minY + hookedHeight * 0.8D;
                  this.posZ = this.hookedEntity.posZ;
                  return;
               }

               this.hookedEntity = null;
            }
         }

         if(this.shakeTime > 0) {
            --this.shakeTime;
         }

         if(this.inGround) {
            // While lodged, the hook stays put as long as the same block remains, and after 1200
            // such ticks it dies. If the block changed, the hook falls free with each velocity
            // axis scaled by a random factor below 0.2, and both counters restart.
            if(this.world.getBlockState(new GridVector(this.hookedX, this.hookedY, this.hookedZ)).getBlock() == this.hookedBlock) {
               ++this.ticksInGround;
               if(this.ticksInGround == 1200) {
                  this.setDead();
               }

               return;
            }

            this.inGround = false;
            this.motionX *= (double)(this.random.nextFloat() * 0.2F);
            this.motionY *= (double)(this.random.nextFloat() * 0.2F);
            this.motionZ *= (double)(this.random.nextFloat() * 0.2F);
            this.ticksInGround = 0;
            this.ticksInWater = 0;
         } else {
            ++this.ticksInWater;
         }

         // Ray traces the path this tick's motion would cover; if a block is hit, the end point is
         // pulled back to it, so entities behind the block are not considered.
         Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
         Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
         HitResult hit = this.world.rayTraceBlocks(start, end);
         start = new Vec3(this.posX, this.posY, this.posZ);
         end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
         if(hit != null) {
            end = new Vec3(hit.hitVec.xCoord, hit.hitVec.yCoord, hit.hitVec.zCoord);
         }

         Entity hitEntity = null;
         // Candidates come from the box swept by the motion and grown by 1 on every side.
         List nearby = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).grow(1.0D, 1.0D, 1.0D));
         double closestDistance = 0.0D;

         double distance;
         for(int index = 0; index < nearby.size(); ++index) {
            Entity candidate = (Entity)nearby.get(index);
            // Only collidable entities count, and the angler is skipped until ticksInWater reaches
            // 5, so for the first 5 unlodged ticks the caster cannot be hooked.
            if(candidate.canBeCollidedWith() && (candidate != this.angler || this.ticksInWater >= 5)) {
               float border = 0.3F;
               BoundingBox candidateBox = candidate.getBoundingBox().grow((double)border, (double)border, (double)border);
               HitResult intercept = candidateBox.clip(start, end);
               if(intercept != null) {
                  distance = start.squareDistanceTo(intercept.hitVec);
                  // Keeps the nearest intercept. closestDistance 0 also means none found yet, so a
                  // later candidate always replaces one hit at a distance of exactly 0.
                  if(distance < closestDistance || closestDistance == 0.0D) {
                     hitEntity = candidate;
                     closestDistance = distance;
                  }
               }
            }
         }

         // An entity hit takes precedence over the block hit.
         if(hitEntity != null) {
            hit = new HitResult(hitEntity);
         }

         float drag;
         if(hit != null) {
            if(hit.entity != null) {
               // The hook latches on only if the zero-damage attack is accepted; a refused attack
               // leaves the hook flying.
               if(hit.entity.attackEntityFrom(DamageSource.causeThornsDamage(this, this.angler), 0.0F)) {
                  this.hookedEntity = hit.entity;
               }
            } else {
               // A block hit marks the hook as lodged, which skips the movement below in this same
               // tick.
               this.inGround = true;
            }
         }

         if(!this.inGround) {
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            drag = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / 3.141592653589793D);

            // The four loops shift the previous angles by whole turns until each gap lies in
            // [-180, 180). The new angle is then eased 20% of the way from the previous one. With
            // a previous pitch of 170 and a new pitch of -170, prev becomes -190, the gap is 20
            // and the result is -186.
            for(this.rotationPitch = (float)(MathHelper.atan2(this.motionY, (double)drag) * 180.0D / 3.141592653589793D); this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
               ;
            }

            while(this.rotationPitch - this.prevRotationPitch >= 180.0F) {
               this.prevRotationPitch += 360.0F;
            }

            while(this.rotationYaw - this.prevRotationYaw < -180.0F) {
               this.prevRotationYaw -= 360.0F;
            }

            while(this.rotationYaw - this.prevRotationYaw >= 180.0F) {
               this.prevRotationYaw += 360.0F;
            }

            this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
            this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
            // Air drag is 0.92 per tick; touching the ground or being flagged in water drops it to
            // 0.5.
            drag = 0.92F;
            if(this.onGround || this.inWater) {
               drag = 0.5F;
            }

            // Share of the bounding box height that is in water, sampled in horizontal slices
            int slices = 5;
            // For example, 3 wet slices out of 5 give 0.6.
            double waterFraction = 0.0D;
            for(int slice = 0; slice < slices; ++slice) {
               BoundingBox box = this.getBoundingBox();
               double boxHeight = box.maxY - box.minY;
               double sliceMinY = box.minY + boxHeight * (double)slice / (double)slices;
               double sliceMaxY = box.minY + boxHeight * (double)(slice + 1) / (double)slices;
               BoundingBox sliceBox = new BoundingBox(box.minX, sliceMinY, box.minZ, box.maxX, sliceMaxY, box.maxZ);
               if(this.world.isMaterialInBB(sliceBox, Material.WATER)) {
                  waterFraction += 1.0D / (double)slices;
               }
            }

            // The bite cycle runs only on the server and only while some slice is in water; the
            // cast to WorldServer depends on that server check.
            if(!this.world.isRemote && waterFraction > 0.0D) {
               WorldServer worldServer = (WorldServer)this.world;
               // lureSpeed is how far the timers advance this tick. It starts at 1. Open sky gives
               // a 25% chance of 2, and a sheltered spot gives a 50% chance of losing 1, so the
               // range is 0–2.
               int lureSpeed = 1;
               GridVector abovePos = (new GridVector(this)).up();
               if(this.random.nextFloat() < 0.25F && this.world.canSeeSky(abovePos)) {
                  lureSpeed = 2;
               }

               if(this.random.nextFloat() < 0.5F && !this.world.canSeeSky(abovePos)) {
                  --lureSpeed;
               }

               // Bite window: lureTime falls by one per tick whatever lureSpeed is. When it runs
               // out, all timers are zero, so the next tick rolls a fresh wait.
               if(this.lureTime > 0) {
                  --this.lureTime;
                  if(this.lureTime <= 0) {
                     this.timeUntilHook = 0;
                     this.fishBiteTime = 0;
                  }
               } else if(this.fishBiteTime > 0) {
                  this.fishBiteTime -= lureSpeed;
                  if(this.fishBiteTime <= 0) {
                     this.motionY -= 0.20000000298023224D;
                     this.playSound(HookStrings.values[0x1689 & ~0x7dbe], 0.25F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.4F);
                     float surfaceY = (float)MathHelper.floor(this.getBoundingBox().minY);
                     worldServer.spawnParticles(ParticleType.WATER_BUBBLE, this.posX, (double)(surfaceY + 1.0F), this.posZ, (int)(1.0F + this.width * 20.0F), (double)this.width, 0.0D, (double)this.width, 0.20000000298023224D);
                     worldServer.spawnParticles(ParticleType.WATER_SPLASH, this.posX, (double)(surfaceY + 1.0F), this.posZ, (int)(1.0F + this.width * 20.0F), (double)this.width, 0.0D, (double)this.width, 0.20000000298023224D);
                     this.lureTime = MathHelper.nextBetween(this.random, 10, 30);
                  } else {
                     // Otherwise the fish's heading drifts by a Gaussian of 4 degrees, and its
                     // trail sits fishBiteTime × 0.1 blocks from the hook, so it closes in as the
                     // timer falls: 40 ticks left puts it 4 blocks out.
                     this.fishAngle = (float)((double)this.fishAngle + this.random.nextGaussian() * 4.0D);
                     float angle = this.fishAngle * 0.017453292F;
                     float sin = MathHelper.sin(angle);
                     float cos = MathHelper.cos(angle);
                     double fishX = this.posX + (double)(sin * (float)this.fishBiteTime * 0.1F);
                     double fishY = (double)((float)MathHelper.floor(this.getBoundingBox().minY) + 1.0F);
                     double fishZ = this.posZ + (double)(cos * (float)this.fishBiteTime * 0.1F);
                     // Trail particles appear only if the block under the trail spot is still or
                     // flowing water.
                     Block block = worldServer.getBlockState(new GridVector((int)fishX, (int)fishY - 1, (int)fishZ)).getBlock();
                     if(block == Blocks.WATER || block == Blocks.FLOWING_WATER) {
                        if(this.random.nextFloat() < 0.15F) {
                           worldServer.spawnParticles(ParticleType.WATER_BUBBLE, fishX, fishY - 0.10000000149011612D, fishZ, 1, (double)sin, 0.1D, (double)cos, 0.0D);
                        }

                        float offsetX = sin * 0.04F;
                        float offsetZ = cos * 0.04F;
                        // The two splashes get mirrored sideways arguments that are perpendicular
                        // to the fish's heading.
                        worldServer.spawnParticles(ParticleType.WATER_SPLASH, fishX, fishY, fishZ, 0, (double)offsetZ, 0.01D, (double)(-offsetX), 1.0D);
                        worldServer.spawnParticles(ParticleType.WATER_SPLASH, fishX, fishY, fishZ, 0, (double)(-offsetZ), 0.01D, (double)offsetX, 1.0D);
                     }
                  }
               } else if(this.timeUntilHook > 0) {
                  this.timeUntilHook -= lureSpeed;
                  float chance = 0.15F;
                  if(this.timeUntilHook < 20) {
                     chance = (float)((double)chance + (double)(20 - this.timeUntilHook) * 0.05D);
                  } else if(this.timeUntilHook < 40) {
                     chance = (float)((double)chance + (double)(40 - this.timeUntilHook) * 0.02D);
                  } else if(this.timeUntilHook < 60) {
                     chance = (float)((double)chance + (double)(60 - this.timeUntilHook) * 0.01D);
                  }

                  if(this.random.nextFloat() < chance) {
                     // Wakes appear at a random angle 2.5 to 6 blocks from the hook, again only
                     // over water.
                     float angle = MathHelper.nextBetween(this.random, 0.0F, 360.0F) * 0.017453292F;
                     float spread = MathHelper.nextBetween(this.random, 25.0F, 60.0F);
                     double wakeX = this.posX + (double)(MathHelper.sin(angle) * spread * 0.1F);
                     double wakeY = (double)((float)MathHelper.floor(this.getBoundingBox().minY) + 1.0F);
                     double wakeZ = this.posZ + (double)(MathHelper.cos(angle) * spread * 0.1F);
                     Block block = worldServer.getBlockState(new GridVector((int)wakeX, (int)wakeY - 1, (int)wakeZ)).getBlock();
                     if(block == Blocks.WATER || block == Blocks.FLOWING_WATER) {
                        worldServer.spawnParticles(ParticleType.WATER_WAKE, wakeX, wakeY, wakeZ, 2 + this.random.nextInt(2), 0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.0D);
                     }
                  }

                  // When the wait ends, a fish starts approaching from a random heading with 20 to
                  // 80 ticks to go.
                  if(this.timeUntilHook <= 0) {
                     this.fishAngle = MathHelper.nextBetween(this.random, 0.0F, 360.0F);
                     this.fishBiteTime = MathHelper.nextBetween(this.random, 20, 80);
                  }
               } else {
                  // No timer running: roll a wait of 100 to 900 ticks, shortened by 100 per lure
                  // level. A result at or below zero starts nothing and is rerolled next tick; for
                  // example, a roll of 250 with lure 3 gives -50.
                  this.timeUntilHook = MathHelper.nextBetween(this.random, 100, 900);
                  this.timeUntilHook -= EnchantmentHelper.getLureModifier(this.angler) * 20 * 5;
               }

               // During the bite window the hook is tugged down by a random amount up to 0.2,
               // skewed toward small values by multiplying three random floats.
               if(this.lureTime > 0) {
                  this.motionY -= (double)(this.random.nextFloat() * this.random.nextFloat() * this.random.nextFloat()) * 0.2D;
               }
            }

            // Net vertical push: fully submerged gives +0.04, dry gives -0.04 (falling), and half
            // in water gives nothing; 0.6 wet gives +0.008.
            double buoyancy = waterFraction * 2.0D - 1.0D;
            this.motionY += 0.03999999910593033D * buoyancy;
            // In water the drag gains another factor of 0.9 and vertical speed an extra 0.8, so
            // with drag 0.5 the vertical factor for the tick is 0.8 × 0.45 = 0.36.
            if(waterFraction > 0.0D) {
               drag = (float)((double)drag * 0.9D);
               this.motionY *= 0.8D;
            }

            this.motionX *= (double)drag;
            this.motionY *= (double)drag;
            this.motionZ *= (double)drag;
            this.setPosition(this.posX, this.posY, this.posZ);
         }
      }

   }

   /**
    * Chooses a loot category with one roll split into consecutive ranges: junk first, then
    * treasure, and the rest fish. Luck lowers junk by 0.025 and raises treasure by 0.01 per level;
    * lure lowers both by 0.01 per level, and both chances are clamped to [0, 1]. With no
    * enchantments that is 10% junk, 5% treasure and 85% fish; luck 3 gives 2.5%, 8% and 89.5%.
    * Each category also adds its own stat to the angler.
    */
   private ItemStack pickLoot() {
      float roll = this.world.rand.nextFloat();
      int luck = EnchantmentHelper.getLuckModifier(this.angler);
      int lure = EnchantmentHelper.getLureModifier(this.angler);
      float junkChance = 0.1F - (float)luck * 0.025F - (float)lure * 0.01F;
      float treasureChance = 0.05F + (float)luck * 0.01F - (float)lure * 0.01F;
      junkChance = MathHelper.clamp(junkChance, 0.0F, 1.0F);
      treasureChance = MathHelper.clamp(treasureChance, 0.0F, 1.0F);
      if(roll < junkChance) {
         this.angler.addStat(StatRegistry.killStatC);
         return WeightedRandom.getRandomItem(this.random, junkLoot).generate(this.random);
      } else {
         roll -= junkChance;
         if(roll < treasureChance) {
            this.angler.addStat(StatRegistry.killStatE);
            return WeightedRandom.getRandomItem(this.random, treasureLoot).generate(this.random);
         } else {
            this.angler.addStat(StatRegistry.openStat);
            return WeightedRandom.getRandomItem(this.random, fishLoot).generate(this.random);
         }
      }
   }

   /**
    * Ends the cast and reports what happened: 0 on the client or when nothing was caught, 3 when
    * an entity was hooked, and 1 when loot was caught in the bite window. A lodged hook reports 2,
    * overriding the other results. On the server the hook is always killed and unlinked.
    */
   public int reelIn() {
      if(this.world.isRemote) {
         return 0;
      } else {
         int result = 0;
         if(this.hookedEntity != null) {
            // The hooked entity is pulled toward the angler by a tenth of the gap plus a lift of
            // √distance × 0.08. A gap of (4, 0, 3) is a distance of 5, which adds (0.4, about
            // 0.18, 0.3).
            double deltaX = this.angler.posX - this.posX;
            double deltaY = this.angler.posY - this.posY;
            double deltaZ = this.angler.posZ - this.posZ;
            double distance = MathHelper.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
            double pull = 0.1D;
            this.hookedEntity.motionX += deltaX * pull;
            this.hookedEntity.motionY += deltaY * pull + (double)MathHelper.sqrt(distance) * 0.08D;
            this.hookedEntity.motionZ += deltaZ * pull;
            result = 3;
         } else if(this.lureTime > 0) {
            // The loot item is thrown with the same formula, but its motion is set rather than
            // added. The angler also gets an experience orb worth 1 to 6.
            Container caught = new Container(this.world, this.posX, this.posY, this.posZ, this.pickLoot());
            double deltaX = this.angler.posX - this.posX;
            double deltaY = this.angler.posY - this.posY;
            double deltaZ = this.angler.posZ - this.posZ;
            double distance = MathHelper.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
            double pull = 0.1D;
            caught.motionX = deltaX * pull;
            caught.motionY = deltaY * pull + (double)MathHelper.sqrt(distance) * 0.08D;
            caught.motionZ = deltaZ * pull;
            this.world.spawnEntity(caught);
            this.angler.world.spawnEntity(new ExperienceOrb(this.angler.world, this.angler.posX, this.angler.posY + 0.5D, this.angler.posZ + 0.5D, this.random.nextInt(6) + 1));
            result = 1;
         }

         if(this.inGround) {
            result = 2;
         }

         this.setDead();
         this.angler.fishEntity = null;
         return result;
      }
   }

   @Override
   public void setDead() {
      // angler is null for hooks made with the bare constructor, so the back-link is cleared only
      // when there is one.
      super.setDead();
      if(this.angler != null) {
         this.angler.fishEntity = null;
      }

   }

   @Override
   public void writeEntityToNBT(CompoundTag tagCompound) {
      tagCompound.putShort(SharedStrings.strings[~0x598b & 0x244], (short)this.hookedX);
      tagCompound.putShort(SharedStrings.strings[0x5a45 & 0x647], (short)this.hookedY);
      tagCompound.putShort(SharedStrings.strings[~0x25b8 & 0x25e], (short)this.hookedZ);
      ResourceLocation blockName = Block.registry.getNameForObject(this.hookedBlock);
      tagCompound.putString(SharedStrings.strings[0x1a47 & ~0x39a8], blockName == null?SharedStrings.strings[0x3ab1 & 0x12]:blockName.toString());
      tagCompound.putByte(HookStrings.values[0x4382 & ~0x7dcd], (byte)this.shakeTime);
      tagCompound.putByte(SharedStrings.strings[0x42cc & 0x248], (byte)(this.inGround?1:0));
   }

   @Override
   public void readEntityFromNBT(CompoundTag tagCompund) {
      this.hookedX = tagCompund.getShort(SharedStrings.strings[~0x7dbb & 0x46fd]);
      this.hookedY = tagCompund.getShort(SharedStrings.strings[~0x7d3a & 0x524d]);
      this.hookedZ = tagCompund.getShort(SharedStrings.strings[~0x3839 & 0x25e]);
      if(tagCompund.hasType(SharedStrings.strings[0x226f & 0x1ac7], 8)) {
         this.hookedBlock = Block.getBlockByName(tagCompund.getString(SharedStrings.strings[0x2247 & 0x434f]));
      } else {
         this.hookedBlock = Block.getBlockByCode(tagCompund.getByte(SharedStrings.strings[0xa57 & 0x4247]) & 255);
      }

      this.shakeTime = tagCompund.getByte(HookStrings.values[0xf06 & 0x6213]) & 255;
      this.inGround = tagCompund.getByte(SharedStrings.strings[0x649 & ~0x75b7]) == 1;
   }

   static {
      // Weights are relative within each table. Junk totals 83, so each weight-10 entry comes up
      // about 12% of the time. Each treasure entry is 1 in 6. The fish weights sum to 100, so COD
      // comes up 60% of the time.
      junkLoot = Arrays.asList(new ScaledLootEntry[]{(new ScaledLootEntry(new ItemStack(Items.leatherBoots), 10)).withDamageRatio(0.9F), new ScaledLootEntry(new ItemStack(Items.leather), 10), new ScaledLootEntry(new ItemStack(Items.item63), 10), new ScaledLootEntry(new ItemStack(Items.potion), 10), new ScaledLootEntry(new ItemStack(Items.item178), 5), (new ScaledLootEntry(new ItemStack(Items.fishingRod), 2)).withDamageRatio(0.9F), new ScaledLootEntry(new ItemStack(Items.string), 10), new ScaledLootEntry(new ItemStack(Items.item87), 5), new ScaledLootEntry(new ItemStack(Items.DYE, 10, DyeColor.BLACK.getMetadata()), 1), new ScaledLootEntry(new ItemStack(Blocks.waterlily), 10), new ScaledLootEntry(new ItemStack(Item.fromKey(Blocks.tripwire_hook)), 10)});
      treasureLoot = Arrays.asList(new ScaledLootEntry[]{new ScaledLootEntry(new ItemStack(Blocks.sponge), 1), new ScaledLootEntry(new ItemStack(Items.bow), 1), new ScaledLootEntry(new ItemStack(Items.nameTag), 1), (new ScaledLootEntry(new ItemStack(Items.ENCHANTED_BOOK), 1)).withDamageRatio(0.25F).withEnchantment(), (new ScaledLootEntry(new ItemStack(Items.fishingRod), 1)).withDamageRatio(0.25F).withEnchantment(), (new ScaledLootEntry(new ItemStack(Items.saddle), 1)).withEnchantment()});
      fishLoot = Arrays.asList(new ScaledLootEntry[]{new ScaledLootEntry(new ItemStack(Items.rawFish, 1, PotionType.COD.getId()), 60), new ScaledLootEntry(new ItemStack(Items.rawFish, 1, PotionType.SALMON.getId()), 25), new ScaledLootEntry(new ItemStack(Items.rawFish, 1, PotionType.CLOWNFISH.getId()), 2), new ScaledLootEntry(new ItemStack(Items.rawFish, 1, PotionType.PUFFERFISH.getId()), 13)});
   }
}
