/*
 * Batches block entries for one chunk. The chunk constructor records the chunk coordinates and
 * builds one Section per packed short. write and read send the coordinates, a VarInt count and,
 * for each entry, the packed short and a block state id from Block.stateMap.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SectionArray implements Packet
{
    ChunkCoordIntPair coords;
    private Section[] sections;

    public SectionArray(int count, short[] settings, Chunk chunk) {
        // Coordinates are set before the Sections are built because each Section resolves its
        // block through them.
        this.coords = new ChunkCoordIntPair(chunk.xPosition, chunk.zPosition);
        this.sections = new Section[count];
        // settings must hold at least count entries.
        for (int j = 0; j < this.sections.length; j++) {
            this.sections[j] = new Section(this, settings[j], chunk);
        }
    }

    public SectionArray() {

    }

    public Section[] getSections() {
        return this.sections;
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeInt(this.coords.chunkX);
        buf.writeInt(this.coords.chunkZ);
        buf.writeVarInt(this.sections.length);
        for (Section change : this.sections) {
            buf.writeShort(change.getPackedInfo());
            buf.writeVarInt(Block.stateMap.getId(change.getBlockType()));
        }
    }

    @Override
    public void read(PacketBuffer buf)
    {
        this.coords = new ChunkCoordIntPair(buf.readInt(), buf.readInt());

        int count = buf.readVarInt();
        if (count < 0) {
            throw new IllegalArgumentException("Negative array length: " + count);
        }
        List<Section> read = Lists.newArrayList();
        for (int i = 0; i < count; i++) {
            // Arguments are evaluated left to right, so the short is read before the state id, in
            // the order write emits them.
            read.add(new Section(this, buf.readShort(), (BlockState2) Block.stateMap.getById(buf.readVarInt())));
        }
        this.sections = read.toArray(new Section[read.size()]);
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((SectionArray) this); }
}
