/*
 * Base for named inventories: it holds a CustomName object that is read and written with the block
 * data. Subclasses decide through isActive() whether getDisplayName() wraps getName() as a plain
 * string or as a ChatComponent.
 */
package unnamed;

public abstract class LootableBlockEntity extends TileEntity implements NameableInventory,
        Activatable {
    private CustomName lootTable;

    @Override
    public boolean hasCustomName() {
        // A null or empty name both count as no custom name.
        return (lootTable != null && !lootTable.isEmpty());
    }

    @Override
    public TextComponent getDisplayName() {
        // The text comes from getName() either way; isActive() only selects the component type.
        return isActive() ? new TextComponentString(
                getName()) : new ChatComponent(
                getName());
    }

    /**
     * Whether a custom name is set; the display name shows it as plain text then.
     */
    public abstract boolean isActive();

    public LootableBlockEntity() {
        // Starting from EMPTY keeps the field non-null until setCustomName(null) is called.
        lootTable = CustomName.EMPTY;
    }

    @Override
    public void setCustomName(CustomName name) {
        lootTable = name;
    }

    @Override
    public void readData(CompoundTag tag) {
        super.readData(tag);
        // The stored field is replaced with whatever CustomName.readFrom finds in the tag.
        lootTable = CustomName.readFrom(tag);
    }

    @Override
    public CustomName getCustomName() {
        return lootTable;
    }

    @Override
    public void writeData(CompoundTag tag) {
        super.writeData(tag);
        // A null name writes nothing.
        if (lootTable != null) {
            lootTable.writeTo(tag);
        }
    }
}
