/*
 * Checks an entity against scoreboard limits from the dimension 0 world's scoreboard, one map
 * entry per objective bound. Keys ending with a table suffix give lower bounds and the rest upper
 * bounds, and every entry must hold.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

final class StatThresholdFilter implements Predicate<Entity> {
   /**
    * Keys are objective names, possibly with the lower-bound suffix; values are inclusive limits.
    */
   final Map<String, Integer> thresholds;

   @Override
   public boolean apply(Entity entity) {
      return this.meetsThresholds(entity);
   }

   StatThresholdFilter(Map<String, Integer> thresholds) {
      this.thresholds = thresholds;
   }

   public boolean meetsThresholds(Entity entity) {
      Clock server = Clock.getInstance();
      Scoreboard scoreboard = server.getWorldByDimension(0).getScoreboard();
      Iterator iterator = this.thresholds.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         String objectiveName = (String)entry.getKey();
         // keys with the suffix are lower bounds, the rest are upper bounds
         boolean isMinimum = false;
         if (objectiveName.endsWith(BlockStrings.strings[~0x58d1 & 0x4bb6]) && objectiveName.length() > 4) {
            isMinimum = true;
            objectiveName = objectiveName.substring(0, objectiveName.length() - 4);
         }

         AuthSession objective = scoreboard.getObjective(objectiveName);
         // A missing objective or missing score fails the entity at once; players are looked up by
         // name, other entities by UUID string.
         if (objective == null) {
            return false;
         }

         String holder = entity instanceof Player ? entity.getName() : entity.getUniqueId().toString();
         if (!scoreboard.hasScore(holder, objective)) {
            return false;
         }

         StatInstance score = scoreboard.getOrCreateScore(holder, objective);
         int value = score.getValue();
         // Both bounds are inclusive: with an upper limit of 5, a score of 5 passes and 6 fails.
         if (value < (Integer)entry.getValue() && isMinimum) {
            return false;
         }

         if (value > (Integer)entry.getValue() && !isMinimum) {
            return false;
         }
      }

      return true;
   }
}
