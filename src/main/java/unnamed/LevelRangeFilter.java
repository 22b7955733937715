/*
 * Accepts only Player entities whose experienceLevel lies within inclusive bounds, a bound of -1
 * or less being ignored; with minLevel 5 and maxLevel -1, level 5 passes and 4 fails.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LevelRangeFilter implements Predicate<Entity> {
   final int minLevel;
   final int maxLevel;

   @Override
   public boolean apply(Entity entity) {
      return this.inLevelRange(entity);
   }

   public boolean inLevelRange(Entity entity) {
      if (!(entity instanceof Player)) {
         return false;
      } else {
         Player player = (Player)entity;
         return (this.minLevel <= -1 || player.experienceLevel >= this.minLevel) && (this.maxLevel <= -1 || player.experienceLevel <= this.maxLevel);
      }
   }

   LevelRangeFilter(int minLevel, int maxLevel) {
      this.minLevel = minLevel;
      this.maxLevel = maxLevel;
   }
}
