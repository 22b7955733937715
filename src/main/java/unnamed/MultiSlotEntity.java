/*
 * Keeps four text components in slots, together with a command store, an enabled flag and the last
 * player. Slots are loaded from NBT as JSON, resolved against a block command sender, and written
 * back as JSON under the same numbered keys. The update packet carries a copy of the slot array.
 * activateFor walks the slots and, for each run-command click event, hands the command id and a
 * player-backed sender to the network manager.
 */
package unnamed;

import com.google.gson.JsonParseException;

public class MultiSlotEntity extends TileEntity {
    public final TextComponent[] slots;
    public int selectedIndex;
    final SlotNameStore commandLogic;
    private EntityPlayer lastEntity;
    private boolean enabled;

    @Override
    public boolean isTicking() {
        return true;
    }

    public boolean activateFor(final EntityPlayer player) {
        final EntityCommandSource sender = new EntityCommandSource(this, player);
        // Slots that are null, have no style or have no click event are skipped; the method
        // returns true in every case.
        for (int i = 0; i < this.slots.length; ++i) {
            final Metadata metadata = (this.slots[i] == null) ? null : this.slots[i].getStyle();
            if (metadata != null) {
                if (metadata.getClickEvent() != null) {
                    final RegistryKey key = metadata.getClickEvent();
                    if (key.getType() == ClickAction.RUN_COMMAND) {
                        Clock.getInstance().getNetworkManager().getPermissionLevel(sender, key.getId());
                    }
                }
            }
        }
        return true;
    }

    public SlotNameStore getCommandLogic() {
        return this.commandLogic;
    }

    @Override
    public void readData(final CompoundTag nbt) {
        this.enabled = false;
        super.readData(nbt);
        final BlockCommandSource blockSource = new BlockCommandSource(this);
        for (int i = 0; i < 4; ++i) {
            // Keys are the table string followed by 1 to 4, matching writeData.
            final String s = nbt.getString(ClientStringTable.strings[~0x7F23 & 0x4BDC] + (i + 1));
            try {
                final TextComponent component = ComponentJsonAdapter.fromJson(s);
                try {
                    this.slots[i] = NodeResolver.copyResolved(blockSource, component, null);
                }
                catch (CommandFailure failure) {
                    // If resolution fails, the parsed but unresolved component is kept; text that
                    // is not valid JSON becomes plain text instead.
                    this.slots[i] = component;
                }
            }
            catch (JsonParseException e) {
                this.slots[i] = new TextComponentString(s);
            }
        }
        this.commandLogic.load(nbt);
    }

    public MultiSlotEntity() {
        this.slots = new TextComponent[] { new TextComponentString(StringTable2.strings[0x2012 & 0x215]), new TextComponentString(StringTable2.strings[0x31 & ~0x62A9]), new TextComponentString(StringTable2.strings[0xDF5 & 0x6010]), new TextComponentString(StringTable2.strings[0x32 & 0x3599]) };
        // Starts at -1, outside the slot indices 0 to 3.
        this.selectedIndex = -1;
        this.enabled = true;
        this.commandLogic = new SlotNameStore();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void writeData(final CompoundTag nbt) {
        super.writeData(nbt);
        for (int i = 0; i < 4; ++i) {
            final String s = ComponentJsonAdapter.toJson(this.slots[i]);
            nbt.putString(ClientStringTable.strings[0x26DD & 0x40DE] + (i + 1), s);
        }
        this.commandLogic.save(nbt);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        // Disabling also forgets the last player; enabling leaves it as it was.
        if (!enabled) {
            this.lastEntity = null;
        }
    }

    public void setLastEntity(final EntityPlayer player) {
        this.lastEntity = player;
    }

    public EntityPlayer getLastEntity() {
        return this.lastEntity;
    }

    @Override
    public Packet getUpdatePacket() {
        final TextComponent[] slotsCopy = new TextComponent[4];
        // Copies the four references into a new array, so later changes to slots do not alter the
        // packet's array; the components themselves are shared.
        System.arraycopy(this.slots, 0, slotsCopy, 0, 4);
        return new PositionedTagsPacket(this.world, this.pos, slotsCopy);
    }
}
