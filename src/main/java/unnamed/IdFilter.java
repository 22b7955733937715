/*
 * Accepts entities whose getName() equals expectedId; comparing that result against negate acts as
 * exclusive-or, so a true negate inverts the match.
 */
package unnamed;

import com.google.common.base.Predicate;

final class IdFilter implements Predicate<Entity> {
   final String expectedId;
   final boolean negate;

   IdFilter(String expectedId, boolean negate) {
      this.expectedId = expectedId;
      this.negate = negate;
   }

   public boolean matchesId(Entity entity) {
      return entity.getName().equals(this.expectedId) != this.negate;
   }

   @Override
   public boolean apply(Entity entity) {
      return this.matchesId(entity);
   }
}
