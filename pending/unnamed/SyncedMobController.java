package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Binds the controller to a minecart entity instead of a block position.
 */
class SyncedMobController extends GuiOpenEvent {
    final SyncedMobEntity owner;

    @Override
    public void writeData(ByteBuf buf) {
        // Writes the owning entity's id, so the receiver resolves the entity by id.
        buf.writeInt(owner.getEntityId());
    }

    @Override
    public Vec3 getPosition() {
        return new Vec3(owner.posX, owner.posY, owner.posZ);
    }

    /**
     * Pushes command and output into watcher slots 23 and 24, the same slots SyncedMobEntity reads
     * in onDataWatcherUpdate.
     */
    @Override
    public void updateCommand() {
        this.owner.getDataWatcher().updateObject(23, this.getCommand());
        this.owner.getDataWatcher().updateObject(24, ComponentJsonAdapter.toJson(this.getLastOutput()));
    }

    @Override
    public int getLogicType() {
        return 1;
    }

    @Override
    public World getWorld() {
        return this.owner.world;
    }

    @Override
    public Entity getEntity() {
        return this.owner;
    }

    @Override
    public GridVector getPositionVector() {
        // Reports a point half a block above the entity's stored position.
        return new GridVector(this.owner.posX, this.owner.posY+0.5d, this.owner.posZ);
    }

    SyncedMobController(SyncedMobEntity owner) {
        super();
        this.owner = owner;
    }
}
