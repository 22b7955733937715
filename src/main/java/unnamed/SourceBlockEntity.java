/*
 * Wraps a SourceBlockSource helper that it owns: NBT reading and writing run the superclass data
 * and then the helper's, and the update packet carries the full written data with type 2.
 * isTicking always reports true.
 */
package unnamed;

public class SourceBlockEntity extends TileEntity {
    /**
     * Built with this entity so the helper can reach its world and position and mark it dirty.
     */
    private final GuiOpenEvent helper = new SourceBlockSource(this);

    public SourceBlockEntity() {}

    @Override
    public boolean isTicking() {
        return true;
    }


    public SlotNameStore getSourceState() {
        return this.helper.getStatTracker();
    }

    @Override
    public Packet getUpdatePacket() {
        CompoundTag CompoundNBT = new CompoundTag();
        this.writeData(CompoundNBT);
        return new LevelDataPacket(this.pos,
                                  2, CompoundNBT);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        this.helper.readFromNbt(nbt);
    }

    public GuiOpenEvent getHelper() { return this.helper; }

    @Override
    public void writeData(CompoundTag compound) {
        super.writeData(compound);
        this.helper.writeToNbt(compound);
    }
}
