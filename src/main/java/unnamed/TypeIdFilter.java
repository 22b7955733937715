/*
 * Accepts only Player entities whose current game type id, read through gameModeState, equals
 * typeId; it is built only when the parsed id differs from GameMode.NOT_SET.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TypeIdFilter implements Predicate<Entity> {
   final int typeId;

   @Override
   public boolean apply(Entity entity) {
      return this.matchesType(entity);
   }

   public boolean matchesType(Entity entity) {
      if (!(entity instanceof Player)) {
         return false;
      } else {
         Player player = (Player)entity;
         return player.gameModeState.getGameType().getId() == this.typeId;
      }
   }

   TypeIdFilter(int typeId) {
      this.typeId = typeId;
   }
}
