/*
 * Connects MobSpawnerLogic to an ItemHandlerEntity: world and position come from the owner.
 * Changes in spawn data and particle requests become block updates and block events at the owner's
 * position.
 */
package unnamed;

class ItemHandlerListener extends MobSpawnerLogic {
    final ItemHandlerEntity owner;

    @Override
    public GridVector getSpawnPos() {
        return owner.pos;
    }

    @Override
    public void setNextSpawnData(SpawnEntry status) {
        super.setNextSpawnData(status);
        // A block update is requested only once the owner has a world.
        if (this.getWorld() != null) {
            this.getWorld().markBlockForUpdate(owner.pos);
        }
    }

    @Override
    public World getWorld() {
        return owner.world;
    }

    ItemHandlerListener(ItemHandlerEntity entity) {
        this.owner = entity;
    }

    @Override
    public void spawnParticles(int id) {
        // The id is passed as the block event's id, with 0 as its parameter.
        owner.world.addBlockEvent(owner.pos, Blocks.MOB_SPAWNER, id, 0);
    }
}
