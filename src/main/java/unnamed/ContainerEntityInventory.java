/*
 * Binds MobSpawnerLogic to a ContainerEntity. It takes the world and spawn position from the cart
 * and broadcasts particle statuses as entity state events, which
 * ContainerEntity.handleStatusUpdate hands back to the logic.
 */
package unnamed;

class ContainerEntityInventory extends MobSpawnerLogic {
    final ContainerEntity entity;

    ContainerEntityInventory(ContainerEntity entity) {
        this.entity = entity;
    }

    @Override
    public void spawnParticles(int status) {
        this.entity.world.setEntityState(this.entity, (byte) status);
    }

    @Override
    public World getWorld() {
        return this.entity.world;
    }

    @Override
    public GridVector getSpawnPos() {
        return new GridVector(this.entity);
    }
}
