/*
 * Guava predicate that accepts an ExpiringMob only when its isAngry() returns true. apply forwards
 * to matches, so the two always agree.
 */
package unnamed;

import com.google.common.base.Predicate;

class EntityFilterPredicate implements Predicate<ExpiringMob> {
   final TeleportingMonster owner;

   EntityFilterPredicate(TeleportingMonster owner) {
      this.owner = owner;
   }

   public boolean matches(ExpiringMob mob) {
      return mob.isAngry();
   }

   @Override
   public boolean apply(ExpiringMob mob) {
      return this.matches(mob);
   }
}
