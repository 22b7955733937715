/*
 * Ties a MobSpawnerLogic to a ticking tile entity: every tick, and each data read, data write and
 * event, is passed on to the logic. The logic comes from an ItemHandlerListener that reads this
 * entity's world and position. getUpdatePacket sends the saved data with one key removed.
 */
package unnamed;

public class ItemHandlerEntity extends TileEntity implements Tickable {
    private final MobSpawnerLogic logic;

    public ItemHandlerEntity() {
        // The listener keeps a reference back to this entity so the logic can reach its world and
        // position.
        this.logic = new ItemHandlerListener(this);
    }

    @Override
    public Packet getUpdatePacket() {
        CompoundTag tagCompound = new CompoundTag();
        writeData(tagCompound);
        // One key is dropped from the sync copy after the full write, so it is not sent to
        // clients.
        tagCompound.remove(((StringTable4.strings[~0x15e0 & 0x71f])));
        return new LevelDataPacket(pos, 1, tagCompound);
    }

    @Override
    public boolean triggerEvent(int id, int type) {
        // Event ids the logic handles are consumed here; others go to the superclass.
        return logic.handleEvent(id) ? true
                : super.triggerEvent(id, type);
    }

    public MobSpawnerLogic getItemHandler() {
        return logic;
    }

    @Override
    public void readData(CompoundTag tag) {
        super.readData(tag);
        logic.readData(tag);
    }

    @Override
    public void writeData(CompoundTag tag) {
        super.writeData(tag);
        logic.writeData(tag);
    }

    @Override
    public boolean isTicking() {
        return true;
    }

    @Override
    public void tick() {
        logic.updateSpawner();
    }
}
