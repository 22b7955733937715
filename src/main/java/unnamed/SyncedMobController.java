/*
 * Lets a SyncedMobEntity fill the GuiOpenEvent role by answering world, position and sender from
 * the owning entity. flushMessages copies the name and last message into watcher slots 23 and 24,
 * the same slots the entity defines and reads back.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class SyncedMobController extends GuiOpenEvent {
    final SyncedMobEntity owner;

    @Override
    public void writePacket(ByteBuf buf) {
        buf.writeInt(owner.getEntityId());
    }

    @Override
    public Vec3 getStatistics() {
        return new Vec3(owner.posX, owner.posY, owner.posZ);
    }

    @Override
    public void flushMessages() {
        // Slot 24 holds the message as JSON. SyncedMobEntity parses it back when that slot
        // changes.
        this.owner.getDataWatcher().setValue(23, this.getName3());
        this.owner.getDataWatcher().setValue(24, ComponentJsonAdapter.toJson(this.getLastMessage()));
    }

    @Override
    public int getDefaultPermissionLevel() {
        return 1;
    }

    @Override
    public World getInventory() {
        return this.owner.world;
    }

    @Override
    public Entity getSenderEntity() {
        return this.owner;
    }

    @Override
    public GridVector getPosition() {
        // Adds 0.5 to the entity's Y coordinate, whereas getStatistics uses the raw coordinates.
        return new GridVector(this.owner.posX, this.owner.posY+0.5d, this.owner.posZ);
    }

    SyncedMobController(SyncedMobEntity owner) {
        super();
        this.owner = owner;
    }
}
