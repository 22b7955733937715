/*
 * Steers a mob ridden by an EntityPlayer. Each tick turns the mob toward the rider's yaw by at
 * most 5 degrees and eases swimSpeed toward maxSpeed. During a burst begun by startSwimming it
 * adds a sine-shaped boost. It then moves the mob forward with travel, after probing the column
 * ahead and calling jump when the clearance checks allow. Rarely it also takes a glass bottle from
 * the rider's hand. canUse needs a live mob, a player rider, and an active burst or canBeSteered.
 * stop ends any burst and zeroes the speed.
 */
package unnamed;

public class SquidSwimGoal extends Goal {
    private final OwnableMob squid;
    private int swimTicks;
    private int swimDuration;
    private final float maxSpeed;
    private float swimSpeed;
    private boolean swimming;

    public SquidSwimGoal(OwnableMob mob, float maxSwimSpeed) {
        squid = mob;
        maxSpeed = maxSwimSpeed;
        setFlags(7);
    }

    @Override
    public boolean canUse() {
        // Once a burst has started, the goal stays usable even if canBeSteered() is false.
        return squid.isAlive()
                && squid.riddenByEntity != null
                && (squid.riddenByEntity instanceof EntityPlayer)
                && (swimming || squid.canBeSteered());
    }

    @Override
    public void start() {
        swimSpeed = 0.0f;
    }

    @Override
    public void stop() {
        swimming = false;
        swimSpeed = 0.0f;
    }

    public void startSwimming() {
        swimming = true;
        swimTicks = 0;
        // A burst lasts 140 to 980 ticks.
        swimDuration = 140 + squid.getRandom().nextInt(841);
    }

    @Override
    public void tick() {
        // The mob must also be a TargetingMob, or this cast throws ClassCastException.
        EntityPlayer target = (EntityPlayer) squid.riddenByEntity;
        TargetingMob targetingMob = (TargetingMob) squid;

        // Half the wrapped yaw gap is used, clamped to ±5. For example, a rider 30 degrees off
        // gives 15, cut to 5.
        float turnAmount = MathHelper.wrapDegrees(
                target.rotationYaw - squid.rotationYaw) * 0.5f;
        if (turnAmount > 5.0f) {
            turnAmount = 5.0f;
        }
        if (turnAmount < -5.0f) {
            turnAmount = -5.0f;
        }

        squid.rotationYaw = MathHelper.wrapDegrees(
                squid.rotationYaw + turnAmount);

        if (swimSpeed < maxSpeed) {
            // Each tick closes 1% of the gap. From 0 it takes about 69 ticks to reach half of
            // maxSpeed, since 0.99^69 ≈ 0.5.
            swimSpeed += (maxSpeed - swimSpeed) * 0.01f;
        }
        if (swimSpeed > maxSpeed) {
            swimSpeed = maxSpeed;
        }

        int startX = MathHelper.floor(squid.posX);
        int startY = MathHelper.floor(squid.posY);
        int startZ = MathHelper.floor(squid.posZ);
        float currentSpeed = swimSpeed;

        if (swimming) {
            // swimTicks is incremented after the compare, so the burst ends once the old count
            // exceeds swimDuration, and that tick still gets the boost.
            if (swimTicks++ > swimDuration) {
                swimming = false;
            }
            // Over the burst the phase runs from 0 to π, so the sine peaks midway and the speed
            // briefly reaches 2.15 times swimSpeed.
            float phase = (float) swimTicks / swimDuration
                    * 3.1415927F;
            currentSpeed += currentSpeed * 1.15f * MathHelper.sin(phase);
        }

        // Despite its name, this holds degrees; the sin and cos calls below convert with π/180.
        float yawRad = targetingMob.rotationYaw;
        float friction = 0.91f;
        if (squid.onGround) {
            // On the ground, friction is the slipperiness of the block under the mob times 0.91;
            // otherwise it stays 0.91.
            friction = squid.world.getBlockState(new GridVector(
                    MathHelper.ceil(startX),
                    MathHelper.ceil(startY) - 1,
                    MathHelper.ceil(startZ))).getBlock().slipperiness
                    * 0.91f;
        }
        // With friction 0.91, the cube is about 0.7536, giving a factor of about 0.216.
        float moveFactor = 0.16277136F / (friction * friction * friction);
        float sinYaw = MathHelper.sin(yawRad * 3.1415927F / 180.0f);
        float cosYaw = MathHelper.cos(yawRad * 3.1415927F / 180.0f);
        float baseSpeed = targetingMob.getMovementSpeed();
        // Up to a currentSpeed of 1 the result is currentSpeed*baseSpeed*moveFactor; above 1, the
        // division caps it at baseSpeed*moveFactor.
        float normalizedSpeed = currentSpeed * (baseSpeed * moveFactor
                / Math.max(currentSpeed, 1.0f));
        float dx = -(normalizedSpeed * sinYaw);
        float dz = normalizedSpeed * cosYaw;
        // Only the larger axis is kept, and it is pushed out by half the mob's width so the probe
        // lands past the mob's edge.
        if (MathHelper.abs(dx) > MathHelper.abs(dz)) {
            if (dx < 0.0f) {
                dx -= squid.width / 2.0f;
            }
            if (dx > 0.0f) {
                dx += squid.width / 2.0f;
            }
            dz = 0.0f;
        } else {
            dx = 0.0f;
            if (dz < 0.0f) {
                dz -= squid.width / 2.0f;
            }
            if (dz > 0.0f) {
                dz += squid.width / 2.0f;
            }
        }

        int targetX = MathHelper.floor(squid.posX + dx);
        int targetZ = MathHelper.floor(squid.posZ + dz);
        // The probe box height includes the rider's height plus one block.
        int collisionWidth = MathHelper.ceil(squid.width + 1.0f);
        int collisionHeight = MathHelper.ceil(
                squid.height + target.height + 1.0f);
        int collisionDepth = MathHelper.ceil(squid.width + 1.0f);

        // The clearance checks run only when the probe falls in a different block column from the
        // mob.
        if (startX != targetX || startZ != targetZ) {
            Block blockAtPos = squid.world.getBlockState(new GridVector(
                    startX, startY, startZ)).getBlock();
            // Checks are skipped when the mob's block is a FluidBlock or SlabBlock, or when it is
            // air with such a block beneath.
            boolean shouldCheckCollision = !isLiquidEntity(blockAtPos) && (blockAtPos.getMaterial() != Material.AIR
                    || !isLiquidEntity(squid.world.getBlockState(new GridVector(
                            startX, startY - 1,
                            startZ)).getBlock()));
            if (shouldCheckCollision) {
                int collision0 = WalkNodeEvaluator.evaluateClearance(
                        squid.world,
                        squid,
                        targetX,
                        startY,
                        targetZ,
                        collisionWidth,
                        collisionHeight,
                        collisionDepth,
                        false,
                        false,
                        true);
                if (collision0 == 0) {
                    int collision1 = WalkNodeEvaluator.evaluateClearance(
                            squid.world,
                            squid,
                            startX,
                            startY + 1,
                            startZ,
                            collisionWidth,
                            collisionHeight,
                            collisionDepth,
                            false,
                            false,
                            true);
                    if (collision1 == 1) {
                        int collision2 = WalkNodeEvaluator.evaluateClearance(
                                squid.world,
                                squid,
                                targetX,
                                startY + 1,
                                targetZ,
                                collisionWidth,
                                collisionHeight,
                                collisionDepth,
                                false,
                                false,
                                true);
                        if (collision2 == 1) {
                            targetingMob.getMobBehavior().jump();
                        }
                    }
                }
            }
        }

        // This requires a rider who is not invulnerable, a speed of at least half of maxSpeed, no
        // active burst, and a 0.6% chance per tick.
        if (!target.abilities.invulnerable
                && swimSpeed >= maxSpeed * 0.5f
                && squid.getRandom().nextFloat() < 0.006f
                && !swimming) {
            ItemStack heldItem = target.getHeldItem();
            if (heldItem != null
                    && heldItem.getItem() == Items.glassBottle) {
                // One bottle is taken, and the potion, carrying the stack's tag, replaces the slot
                // only when the stack becomes empty.
                heldItem.shrinkCount(1, target);
                if (heldItem.count == 0) {
                    ItemStack mugItem = new ItemStack(Items.potion);
                    mugItem.setTag(heldItem.getTagValue());
                    target.inventory.slots[target.inventory.selectedSlot] = mugItem;
                }
            }
        }

        // Forward movement uses currentSpeed, boost included; normalizedSpeed only places the
        // collision probe.
        squid.travel(0.0f, currentSpeed);
    }

    private boolean isLiquidEntity(Block block) {
        return (block instanceof FluidBlock)
                || (block instanceof SlabBlock);
    }

    /**
     * True only outside a burst and above 30% of maxSpeed, for example above 0.3 when maxSpeed is
     * 1.
     */
    public boolean hasEnoughSpeed() {
        return !isSwimming() && swimSpeed > maxSpeed * 0.3f;
    }

    public boolean isSwimming() {
        return swimming;
    }
}
