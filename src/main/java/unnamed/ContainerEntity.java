/*
 * A minecart entity that carries a MobSpawnerLogic and drives it. Each update ticks the spawner
 * after the cart's own update. Saving and loading NBT write or read the spawner data after the
 * cart's data, and status bytes go straight to the spawner. It displays as a mob spawner block and
 * reports the SPAWNER minecart type.
 */
package unnamed;

public class ContainerEntity extends AbstractMinecart {
    private final MobSpawnerLogic inventory = new ContainerEntityInventory(this);

    public MobSpawnerLogic getSpawnerLogic() {
        return this.inventory;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        this.inventory.updateSpawner();
    }

    @Override
    protected void writeEntityToNBT(CompoundTag compound) {
        super.writeEntityToNBT(compound);
        this.inventory.writeData(compound);
    }

    @Override
    public void handleStatusUpdate(byte status) {
        // Status bytes are not passed to the superclass; every one goes to the spawner logic.
        this.inventory.handleEvent(status);
    }

    @Override
    public BlockState2 getDefaultDisplayTile() {
        return Blocks.MOB_SPAWNER.getItemBlock();
    }

    @Override
    protected void readEntityFromNBT(CompoundTag compound) {
        super.readEntityFromNBT(compound);
        this.inventory.readData(compound);
    }

    public ContainerEntity(World level) {
        super(level);
    }

    @Override
    public EntityType getMinecartType() {
        return EntityType.SPAWNER;
    }

    public ContainerEntity(World level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
