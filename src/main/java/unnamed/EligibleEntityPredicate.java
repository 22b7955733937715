package unnamed;

import com.google.common.base.Predicate;

final class EligibleEntityPredicate implements Predicate<Entity> {
   EligibleEntityPredicate() {
   }

   @Override
   public boolean apply(Entity entity) {
      // Passes horses whose standing flag (data watcher bit 16) is set, the state in which a
      // horse walks toward the others.
      return entity instanceof Horse && ((Horse)entity).isStanding();
   }

   public boolean matches(Entity entity) {
      return this.apply(entity);
   }
}
