/*
 * Carries a column update: a scale byte, a list of decoration entries and an optional rectangular
 * patch of colour bytes cut from a 128-wide grid. The full constructor copies the patch out of the
 * source grid. write and read send the patch dimensions only when width is above zero. applyTo
 * then replaces the target's decorations and pastes the patch back into its colors array at the
 * same offsets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ColumnDataPacket implements Packet
{
    private int chunkX, width, height;
    private int offsetX;
    private int offsetZ;
    /**
     * Each entry goes on the wire as three bytes: one byte packing icon and rotation as two
     * nibbles, then x, then z.
     */
    private BlockState[] entries;
    private byte flags;
    /**
     * Holds the patch row by row, with width bytes per row, so the byte for column i and row k is
     * at i + k * width.
     */
    private byte[] data;

    public int getChunkX()
    {
        return this.chunkX;
    }

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public ColumnDataPacket(int chunkX, byte flags, Collection<BlockState> entries, byte[] blocks, int offsetX, int offsetZ, int width, int height)
    {
        this.chunkX = chunkX;
        this.flags = flags;
        this.entries = entries.toArray(new BlockState[entries.size()]);
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
        this.width = width;
        this.height = height;
        this.data = new byte[width * height];

        // copy the width x height region out of the 128-wide source grid
        for (int i = 0; i < width; ++i)
        {
            for (int k = 0; k < height; ++k)
            {
                // Example: with offsetX 10, offsetZ 2 and width 3, cell i=1, k=1 goes to data[4]
                // and comes from blocks[11 + 3 * 128], which is blocks[395].
                this.data[i + k * width] = blocks[offsetX + i + (offsetZ + k) * 128];
            }
        }
    }

    public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

    /**
     * The order is chunkX, flags, entry count and entries, width, and then, only if width > 0,
     * height, the two offsets and the patch bytes.
     */
    @Override
	public void write(PacketBuffer output) {
        output.writeVarInt(this.chunkX);
        output.writeByte(this.flags);
        output.writeVarInt(this.entries.length);
        BlockState[] i = this.entries;
        int k = i.length;

        for (int j = 0; j < k; ++j)
        {
            BlockState entry = i[j];
            // Icon and rotation are each masked to 4 bits, so values above 15 lose their high
            // bits. For example, icon 5 and rotation 10 give 0x5A.
            output.writeByte((entry.getIcon() & 15) << 4 | entry.getRotation() & 15);
            output.writeByte(entry.getX());
            output.writeByte(entry.getZ());
        }

        output.writeByte(this.width);

        // A width of 0 marks "no patch", and the remaining patch fields are left out entirely.
        if (this.width > 0)
        {
            output.writeByte(this.height);
            output.writeByte(this.offsetX);
            output.writeByte(this.offsetZ);
            output.writeByteArray(this.data);
        }

    }

    /**
     * Decorations are always replaced, even when the packet has no patch. Colours are only written
     * when the patch passes every bounds check.
     */
    public void applyTo(ChunkTarget chunk)
    {
        chunk.scale = this.flags;
        chunk.decorations.clear();
        BlockState[] i = this.entries;
        int j = i.length;

        for (int k = 0; k < j; ++k)
        {
            BlockState entry = i[k];
            // Each entry is keyed by a fixed string-table prefix followed by its index, so entries
            // keep their packet order as distinct keys.
            chunk.decorations.put(e.q[0xcd & 0x4a9f] + k, entry);
        }

        // This is the "no patch" case. It also covers a read packet with width 0, where height and
        // the offsets were never read.
        if (this.width <= 0 || this.height <= 0)
        {
            return;
        }

        // The checks are: the data holds width*height bytes, the patch stays inside the 128
        // columns, and its last cell fits in colors. Example: offsetX 120 with width 8 passes
        // (128), while width 9 is rejected.
        if (this.data == null || this.data.length < this.width * this.height || this.offsetX + this.width > 128
                || (this.offsetZ + this.height - 1) * 128 + this.offsetX + this.width > chunk.colors.length)
        {
            return;
        }

        for (int l = 0; l < this.width; ++l)
        {
            for (int i1 = 0; i1 < this.height; ++i1)
            {
                chunk.colors[this.offsetX + l + (this.offsetZ + i1) * 128] = this.data[l + i1 * this.width];
            }
        }
    }

    public ColumnDataPacket()
    {
    }

	@Override
	public void read(PacketBuffer input) {
		this.chunkX = input.readVarInt();
        this.flags = input.readByte();
        int entryCount = input.readVarInt();
        List<BlockState> readEntries = new ArrayList<BlockState>();

        for (int n = 0; n < entryCount; ++n)
        {
            // The byte is sign-extended into a short, but the & 15 masks remove the extra bits. So
            // 0xF3 still decodes to icon 15 and rotation 3.
            short snapshot = (short)input.readByte();
            readEntries.add(new BlockState((byte)(snapshot >> 4 & 15), input.readByte(), input.readByte(), (byte)(snapshot & 15)));
        }

        this.entries = readEntries.toArray(new BlockState[readEntries.size()]);

        // Width and the other dimensions are read as unsigned bytes, which gives 0–255.
        this.width = input.readUnsignedByte();

        if (this.width > 0)
        {
            this.height = input.readUnsignedByte();
            this.offsetX = input.readUnsignedByte();
            this.offsetZ = input.readUnsignedByte();
            this.data = input.readByteArray();
        }
	}
}
