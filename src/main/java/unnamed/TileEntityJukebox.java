package unnamed;

/**
 * The tile entity of a jukebox: the record it holds, saved with the block.
 */
public class TileEntityJukebox extends TileEntity {
    private static final String RECORD_KEY = "'TileEntityJukebox.RecordItem'";
    private ItemStack record;

    @Override
    public void readData(CompoundTag compound) {
        super.readData(compound);

        if (compound.hasType(RECORD_KEY, 10)) {
            this.setRecord(ItemStack.fromNbt(compound.getCompound(RECORD_KEY)));
        }
    }

    @Override
    public void writeData(CompoundTag compound) {
        super.writeData(compound);

        if (this.getRecord() != null) {
            compound.put(RECORD_KEY, this.getRecord().saveTo(new CompoundTag()));
        }
    }

    public ItemStack getRecord() {
        return this.record;
    }

    public void setRecord(ItemStack stack) {
        this.record = stack;
        this.onLoad();
    }
}
