/*
 * A Guava predicate that WorldServer.findSafeSpawnAt uses to keep only non-null, living entities
 * whose position can see the sky in its world.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetFilter
implements Predicate<Entity> {
   final WorldServer world;

   TargetFilter(WorldServer worldServer) {
      this.world = worldServer;
   }

   @Override
   public boolean apply(Entity entity) {
      return this.isTargetInRange(entity);
   }

   public boolean isTargetInRange(Entity entity) {
      return entity != null && entity.isAlive() && this.world.canSeeSky(entity.getPosition());
   }
}
