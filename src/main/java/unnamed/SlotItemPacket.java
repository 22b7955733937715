/*
 * Describes an item for a window: id, name, tag text and count, plus a damage value. write and
 * read send the damage only when the name matches one particular string-table entry. The shorter
 * constructors chain into the longer ones and default the count and damage to 0.
 */
package unnamed;

public class SlotItemPacket implements Packet
{
    private int count, damage, windowId;
    private TextComponent tag;
    private String name;

    public int getDamage()
    {
        return this.damage;
    }

    public SlotItemPacket(int windowId, String id, TextComponent tag, int amount)
    {
        this.windowId = windowId;
        this.name = id;
        this.tag = tag;
        this.count = amount;
    }

    public SlotItemPacket()
    {
    }

    public String getName()
    {
        return this.name;
    }

    @Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

    public int getCount()
    {
        return this.count;
    }

    public int getWindowId()
    {
        return this.windowId;
    }

    /**
     * Count defaults to 0 here, so hasCount reports false for packets built this way.
     */
    public SlotItemPacket(int windowId, String id, TextComponent tag)
    {
        this(windowId, id, tag, 0);
    }

    /**
     * Only a positive count counts as present, so 0 and negative values both give false.
     */
    public boolean hasCount()
    {
        return this.count > 0;
    }

    public TextComponent getTag()
    {
        return this.tag;
    }

    /**
     * Damage is only serialized for one name; for other names it stays on the packet and is not
     * sent.
     */
    public SlotItemPacket(int windowId, String id, TextComponent tag, int amount, int damage)
    {
        this(windowId, id, tag, amount);
        this.damage = damage;
    }

    /**
     * The order is window id, name, tag, count as one byte, then the optional damage int.
     */
    @Override
    public void write(PacketBuffer output) {
        output.writeByte(this.windowId);
        output.writeString(this.name);
        output.writeTextComponent(tag);
        output.writeByte(this.count);

        // the damage value is only sent for one particular name
        if(this.name.equals(t.q[0x6bbd & 0xfb]))
        {
            output.writeInt(this.damage);
        }
    }

    @Override
    public void read(PacketBuffer input) {
        // The window id and count are read unsigned (0–255), and the name up to 32 characters.
        this.windowId = input.readUnsignedByte();
        this.name = input.readString(32);
        this.tag = input.readTextComponent();
        this.count = input.readUnsignedByte();

        if(this.name.equals(t.q[0x8b9 & ~0x5d46]))
        {
            this.damage = input.readInt();
        }
    }

    public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }}
