/*
 * Bundles several chunk snapshots into one message. Each entry has an id, a level and a ChunkData
 * holding a section bitmask and raw bytes. On the wire come a compact flag and a count, then every
 * entry's header, then every entry's bytes in the same order. read sizes each byte array from its
 * bitmask before any bytes are consumed, which is why all headers must come first. The list
 * constructor fills the arrays from chunk x and z positions and from ChunkSnapshot.createData.
 */
package unnamed;

import java.util.List;

public class ChunkData2
implements Packet {
    private int[] ids;
    private int[] levels;
    private ChunkData[] chunks;
    private boolean compact;

    @Override
    public void read(PacketBuffer buf) {
        this.compact = buf.readBoolean();
        int i = buf.readVarInt();
        this.ids = new int[i];
        this.levels = new int[i];
        this.chunks = new ChunkData[i];
        // Headers for all entries come first, followed by the raw data of each entry.
        for (int j = 0; j < i; ++j) {
            this.ids[j] = buf.readInt();
            this.levels[j] = buf.readInt();
            this.chunks[j] = new ChunkData();
            // Masking with 65535 turns the signed short back into 0..65535; a sent mask of 0xFFFF
            // reads as -1 and becomes 65535.
            this.chunks[j].bitmask = buf.readShort() & 65535;
            // The size depends on the number of set bits and on the compact flag; for example,
            // mask 0b101 counts two sections.
            this.chunks[j].bytes = new byte[ChunkSnapshot.calculateSize(Integer.bitCount(this.chunks[j].bitmask), this.compact, true)];
        }
        for (int j = 0; j < i; ++j) {
            buf.readBytes(this.chunks[j].bytes);
        }
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeBoolean(this.compact);
        buf.writeVarInt(this.chunks.length);
        for (int i = 0; i < this.ids.length; ++i) {
            buf.writeInt(this.ids[i]);
            buf.writeInt(this.levels[i]);
            buf.writeShort((short)(this.chunks[i].bitmask & 65535));
        }
        for (int i = 0; i < this.ids.length; ++i) {
            buf.writeBytes(this.chunks[i].bytes);
        }
    }

    public ChunkData2() {
    }

    public ChunkData2(List<Chunk> chunks) {
        int i = chunks.size();
        this.ids = new int[i];
        this.levels = new int[i];
        this.chunks = new ChunkData[i];
        // The flag is taken from the first chunk alone and applied to all of them. An empty list
        // throws IndexOutOfBoundsException here.
        this.compact = !chunks.get(0).getWorld().provider.hasCustomSky();
        int j = 0;
        while (j < i) {
            Chunk chunk = chunks.get(j);
            // 65535 requests every section bit.
            ChunkData chunkdata = ChunkSnapshot.createData(chunk, true, this.compact, 65535);
            // The id array holds chunk x and the level array holds chunk z.
            this.ids[j] = chunk.xPosition;
            this.levels[j] = chunk.zPosition;
            this.chunks[j] = chunkdata;
            ++j;
        }
    }

    public int getCount() {
        return this.ids.length;
    }

    public int getIdAt(int index) {
        return this.ids[index];
    }

    public int getFlagsAt(int index) {
        return this.chunks[index].bitmask;
    }

    public int getLevelAt(int index) {
        return this.levels[index];
    }

    public byte[] getChunkBytes(int index) {
        return this.chunks[index].bytes;
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }
}
