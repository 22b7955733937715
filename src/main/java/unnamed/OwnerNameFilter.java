/*
 * Accepts living entities by team name, or by a fixed table string when they have no team,
 * compared to expectedName and inverted by negate; non-LivingEntity entities always fail.
 */
package unnamed;

import com.google.common.base.Predicate;

final class OwnerNameFilter implements Predicate<Entity> {
   final String expectedName;
   final boolean negate;

   public boolean matchesOwner(Entity entity) {
      if (!(entity instanceof LivingEntity)) {
         return false;
      } else {
         Team team = ((LivingEntity)entity).getTeam();
         String teamName = team == null ? StringTable2.strings[0x35 & ~0x656d] : team.getName();
         return teamName.equals(this.expectedName) != this.negate;
      }
   }

   OwnerNameFilter(String expectedName, boolean negate) {
      this.expectedName = expectedName;
      this.negate = negate;
   }

   @Override
   public boolean apply(Entity entity) {
      return this.matchesOwner(entity);
   }
}
