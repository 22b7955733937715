/*
 * Filter for NearestPlayerTargetGoal's entity search. It accepts only EntityPlayers not in
 * creative mode that are within a detection distance, then defers to TargetGoal2.isValidTarget.
 * The distance starts at the goal's follow range, is multiplied by 0.8 when the player is
 * sneaking, and by 0.7 times inventory fullness (at least 0.1) when invisible.
 */
package unnamed;

import com.google.common.base.Predicate;

class PlayerPredicate implements Predicate<Entity> {
    final NearestPlayerTargetGoal goal;

    public boolean isValidTarget(Entity target) {
        if (!(target instanceof EntityPlayer)) {
            return false;
        }
        if (((EntityPlayer) target).abilities.creativeMode) {
            return false;
        }

        // Calc distance for target.
        double targetDistance = goal.getFollowRange();
        if (target.isSneaking()) {
            targetDistance *= 0.800000011920929;
        }
        if (target.isInvisible()) {
            float f = ((EntityPlayer) target).getInventoryFullness();
            if (f < 0.1f) {
                f = 0.1f;
            }
            // Example: range 16, sneaking and invisible with fullness 0.05 gives 16*0.8 = 12.8.
            // The fullness is raised to 0.1, so 12.8*0.07 ≈ 0.9 blocks.
            targetDistance *= 0.7f * f;
        }
        // Plain distance is used here, not squared, to match targetDistance.
        if (target.getDistanceToEntity(goal.mob) > targetDistance) {
            return false;
        }

        // Check that target is valid to live entity.
        return TargetGoal2.isValidTarget(goal.mob, (LivingEntity) target, false, true);
    }

    @Override
    public boolean apply(Entity object) {
        return isValidTarget(object);
    }

    PlayerPredicate(NearestPlayerTargetGoal goal) {
        this.goal = goal;
    }
}
