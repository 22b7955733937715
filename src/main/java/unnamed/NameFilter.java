/*
 * Accepts entities for which EntityList.isEntityNamed holds for expectedName, inverted when negate
 * is true because the result is compared against negate.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NameFilter implements Predicate<Entity> {
   final String expectedName;
   final boolean negate;

   @Override
   public boolean apply(Entity entity) {
      return this.matchesName(entity);
   }

   public boolean matchesName(Entity entity) {
      return EntityList.isEntityNamed(entity, this.expectedName) != this.negate;
   }

   NameFilter(String expectedName, boolean negate) {
      this.expectedName = expectedName;
      this.negate = negate;
   }
}
