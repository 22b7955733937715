/*
 * Targets the nearest player for a TeleportingMonster in two phases. canUse stores the closest
 * player as a pending target, and start arms a 5-tick delay. When the delay ends, tick hands the
 * player to the parent goal, turns the monster aggressive and adds the speed boost. While a target
 * is held, tick teleports the monster away from a close player who looks at it, or toward a player
 * who stays far away. stop undoes the aggression and the speed modifier.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Behavior to set the nearest player as attack target.
 */
class NearestTargetGoal extends NearestTargetGoal3 {

    /**
     * Pending target, kept apart from the parent's target field until the cooldown expires.
     */
    private EntityPlayer target;
    private int checkCounter;
    private final TeleportingMonster owner;
    private int cooldown;

    @Override
    public void tick() {
        if (target != null) {
            // start sets the cooldown to 5, so the pre-decrement reaches 0 on the fifth tick.
            if (--cooldown <= 0) {
                super.target = target;
                target = null;
                // The parent's start is deferred to this point instead of being called from start.
                super.start();

                owner.playSound(StringTable3.strings[0x2077 & ~0x3688], 1.0F, 1.0F);
                owner.setAggressive(true);
                owner.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).addModifier(TeleportingMonster.speedBoostModifier);
            }
        } else {
            if (super.target != null) {
                // A player within 4 blocks (16 squared) who looks at the monster makes it teleport
                // randomly, and the far counter is reset.
                if (super.target instanceof EntityPlayer && owner.isLookingAtMe((EntityPlayer) super.target)) {
                    if (super.target.getDistanceSqToEntity(owner) < 16.0D) {
                        owner.teleportRandomly();
                    }
                    checkCounter = 0;
                } else if (super.target.getDistanceSqToEntity(owner) > 256.0D && checkCounter++ >= 30 && owner.teleportNearEntity(super.target)) {
                    checkCounter = 0;
                }
            }
            super.tick();
        }
    }

    @Override
    public void stop() {
        target = null;
        owner.setAggressive(false);
        owner.getAttribute(WorldSaveHelper.MOVEMENT_SPEED).removeModifier(TeleportingMonster.speedBoostModifier);
        super.stop();
    }

    public NearestTargetGoal(TeleportingMonster owner) {
        super(owner, EntityPlayer.class, true);
        this.owner = owner;
    }

    @Override
    public boolean canUse() {
        double distance = getFollowDistance();
        // Searches for players within the follow distance horizontally and 4 blocks vertically.
        // Results are filtered by targetSelector and sorted so the nearest comes first.
        List list = mob.world.getEntitiesWithinAABB(EntityPlayer.class, mob.getBoundingBox().grow(distance, 4.0D, distance), targetSelector);
        Collections.sort(list, distanceSorter);

        if (list.isEmpty()) {
            return false;
        } else {
            target = (EntityPlayer) list.get(0);
            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (target != null) {
            // During the delay the goal ends unless the player looks at the monster. While they
            // do, the monster is marked provoked and turns to face them.
            if (!owner.isLookingAtMe(target)) {
                return false;
            } else {
                owner.provoked = true;
                owner.lookAt(target, 10.0F, 10.0F);
                return true;
            }
        } else {
            return super.canContinueToUse();
        }
    }

    @Override
    public void start() {
        cooldown = 5;
        checkCounter = 0;
    }

}
