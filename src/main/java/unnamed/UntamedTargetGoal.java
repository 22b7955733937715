/*
 * Passes range 10, the sight flag, false and the predicate on to NearestTargetGoal3, and adds only
 * the tamed check in front of its canUse.
 */
package unnamed;

import com.google.common.base.Predicate;

public class UntamedTargetGoal<T extends LivingEntity> extends NearestTargetGoal3 {
   private final OwnableEntity mob2;

   public UntamedTargetGoal(OwnableEntity mob, Class<T> targetClass, boolean checkSight, Predicate<? super T> targetPredicate) {
      super(mob, targetClass, 10, checkSight, false, targetPredicate);
      this.mob2 = mob;
   }

   public boolean canUse() {
      // A tamed mob never picks a target.
      return this.mob2.isTamed()?  false:super.canUse();
   }
}
