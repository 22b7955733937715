/*
 * Predicate used by NearestTargetGoal3 to accept candidates. It applies an optional extra
 * predicate, shrinks the detection range for sneaking or invisible players, and finally defers to
 * the goal's canAttack.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetSelector2 implements Predicate {
    final NearestTargetGoal3 owner;
    final Predicate extraPredicate;
    public boolean isValidTarget(final LivingEntity candidate) {
        if (this.extraPredicate != null && !this.extraPredicate.apply(candidate)) {
            return false;
        }
        if (candidate instanceof EntityPlayer) {
            // Non-players skip the range test and go straight to canAttack.
            double range = this.owner.getFollowDistance();
            if (candidate.isSneaking()) {
                range *= 0.800000011920929;
            }
            if (candidate.isInvisible()) {
                float fullness = ((EntityPlayer)candidate).getInventoryFullness();
                if (fullness < 0.1f) {
                    fullness = 0.1f;
                }
                // Fullness is floored at 0.1. With a follow distance of 16, a sneaking invisible
                // player with near-empty inventory gives 16 × 0.8 × 0.07 ≈ 0.9 blocks.
                range *= 0.7f * fullness;
            }
            // Distances are compared squared, so range is squared here.
            if (candidate.getDistanceSqToEntity(this.owner.mob) > range * range) {
                return false;
            }
        }
        return this.owner.canAttack(candidate, false);
    }
    @Override
    public boolean apply(final Object object) {
        return this.isValidTarget((LivingEntity)object);
    }
    TargetSelector2(final NearestTargetGoal3 goal, final Predicate predicate) {
        this.owner = goal;
        this.extraPredicate = predicate;
    }
}
