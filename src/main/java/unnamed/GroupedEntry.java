/*
 * Sends an entity's attributes as a list of groups. The constructor builds one Group per attribute
 * from its name, base value and modifiers. write emits a group count and then each group with its
 * modifiers, and read rebuilds the groups in the same order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class GroupedEntry implements Packet
{
	private int entityId;

	/**
	 * read appends to this list rather than replacing it.
	 */
	private final List<Group> groups = Lists.newArrayList();

	public GroupedEntry(int entityIdIn, Collection<AttributeInstance> entries) {
        this.entityId = entityIdIn;

        for (AttributeInstance attributeinstance : entries) {
            this.groups.add(new Group(attributeinstance.getAttribute().getName(), attributeinstance.getBaseValue(),
                    attributeinstance.getModifiers()));
        }
	}

	public GroupedEntry() {

	}

	public int getEntityId() { return this.entityId; }

	public List<Group> getGroups() {
        return this.groups;
	}

	@Override
	public void write(PacketBuffer buf)
	{
        buf.writeVarInt(this.entityId);
        // The group count is a fixed four-byte int while each modifier count is a VarInt, and read
        // must use the same forms.
        buf.writeInt(this.groups.size());

        for (Group grp : this.groups) {

            buf.writeString(grp.getName());
            buf.writeDouble(grp.getWeight());
            buf.writeVarInt(grp.getMembers().size());

            for (AttributeModifier mod : grp.getMembers()) {
                buf.writeUuid(mod.getId());
                buf.writeDouble(mod.getAmount());
                buf.writeByte(mod.getOperation());
            }
        }
	}

	@Override
	public void read(PacketBuffer buf)
	{
	    this.entityId = buf.readVarInt();
        int size = buf.readInt();

        for (int i = 0; i < size; ++i)
        {
            String name = buf.readString(64);
            double weight = buf.readDouble();

            List<AttributeModifier> members = Lists.newArrayList();

            int sz2 = buf.readVarInt();
            for (int j = 0; j < sz2; ++j) {

                UUID id = buf.readUuid();

                // Java evaluates arguments left to right, so the amount is read before the
                // operation byte, matching write. Every modifier read here gets the same name from
                // the string table.
                AttributeModifier mod = new AttributeModifier(id, AttributeStrings.strings[0x21bb & 0x52fb], buf.readDouble(), buf.readByte());
                members.add(mod);
            }

            this.groups.add(new Group(name, weight, members));
        }
	}

	@Override
	public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

	public void handle(PacketHandler2 handler) { handler.visit((GroupedEntry) this); }
}
