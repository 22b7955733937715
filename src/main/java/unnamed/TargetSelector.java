/*
 * Filter for NearestLivingTargetGoal's entity search. It rejects invisible entities and those
 * farther than the goal's follow range, with the range cut to 0.8 of itself for sneaking entities.
 * Otherwise it defers to TargetGoal2.isValidTarget with the goal's mob.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetSelector implements Predicate<LivingEntity> {
    final NearestLivingTargetGoal goal;

    TargetSelector(NearestLivingTargetGoal nearestLivingTargetGoal) {
        this.goal = nearestLivingTargetGoal;
    }

    @Override
    public boolean apply(LivingEntity object) {
        return isValidTarget(object);
    }

    public boolean isValidTarget(LivingEntity target) {
        double d = goal.getFollowRange();
        if (target.isSneaking()) {
            // With range 16, a sneaking entity must be within 12.8 blocks.
            d *= 0.800000011920929;
        }
        if (target.isInvisible()) {
            return false;
        }
        if (target.getDistanceToEntity(goal.mob) > d) {
            return false;
        }
        return TargetGoal2.isValidTarget(goal.mob, target, false, true);
    }
}
