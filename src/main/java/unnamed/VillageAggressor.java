/*
 * Pairs an entity recorded by Village.addAggressor with the tick it was last added or refreshed.
 */
package unnamed;

class VillageAggressor {
   public int lastSeenTick;
   public Entity aggressor;

   VillageAggressor(Entity entity, int tick) {
      this.aggressor = entity;
      this.lastSeenTick = tick;
   }
}
