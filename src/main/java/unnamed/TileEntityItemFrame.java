/*
 * Holds an item type and an amount and stores them in NBT. writeData saves the item by registry
 * name, or a fallback string when the item has none, and readData accepts either that name form or
 * a numeric id. The update packet swaps the name for the item's raw numeric id and uses type 5.
 */
package unnamed;

public class TileEntityItemFrame extends TileEntity {
    private Item itemType;
    private int amount;

    public void setItem(Item itemType, int amount) {
        this.itemType = itemType;
        this.amount = amount;
    }

    public TileEntityItemFrame() {}

    public TileEntityItemFrame(Item blockType, int amount) {
        this.itemType = blockType;
        this.amount = amount;
    }

    public Item getItem() { return this.itemType; }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        ResourceLocation nameSpace = Item.registryById.getNameForObject(this.itemType);
        nbt.putString(
            StringTable.strings[30],
            nameSpace == null ? StringTable2.strings[16]
                              : nameSpace.toString());
        nbt.putInt(StringTable4.strings[500],
                   this.amount);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        // The key may hold a string or an int, so both the name from writeData and a numeric id
        // are accepted.
        if (nbt.hasType(StringTable.strings[30],
                        8)) {
            this.itemType = Item.fromNameOrId(nbt.getString(
                StringTable.strings[30]));
        } else {
            this.itemType =
                Item.byId(nbt.getInt(
                    StringTable.strings[30]));
        }
        this.amount =
            nbt.getInt(StringTable4.strings[500]);
    }

    public int getAmount() { return this.amount; }

    @Override
    public Packet getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        this.writeData(nbt);
        // The string value is removed first, then the same key is set to the int id.
        nbt.remove(
            StringTable.strings[30]);
        nbt.putInt(StringTable.strings[30],
                   Item.getRawId(this.itemType));
        return new LevelDataPacket(
            this.pos,
            5,
            nbt);
    }
}
