/*
 * Packs a chunk's selected sections into one byte array and sends it with the chunk coordinates.
 * The constructor calls createData, which picks sections by mask, sizes the buffer with
 * calculateSize and fills it in a fixed order. write and read move the coordinates, the full-chunk
 * flag, the mask and the array.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class ChunkSnapshot implements Packet {
    private int chunkX;
    private int chunkZ;
    private boolean fullChunk;
    private ChunkData data;

    public ChunkSnapshot(Chunk chunkIn, boolean fullChunk, int sectionMask)
    {
        this.chunkX = chunkIn.xPosition;
        this.chunkZ = chunkIn.zPosition;
        this.fullChunk = fullChunk;
        // Sky light is included only when the world's provider reports no custom sky.
        this.data = createData(chunkIn, fullChunk, !chunkIn.getWorld().provider.hasCustomSky(), sectionMask);
    }

    public ChunkSnapshot() {

    }

    public int getChunkX() {
        return this.chunkX;
    }

    public int getChunkZ() {
        return this.chunkZ;
    }

    public boolean isFullChunk() {
        return this.fullChunk;
    }

    public int getBitmask() {
        return this.data.bitmask;
    }

    public byte[] getBytes() {
        return this.data.bytes;
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeInt(this.chunkX);
        buf.writeInt(this.chunkZ);
        buf.writeBoolean(this.fullChunk);
        // Only the low 16 bits of the mask go on the wire, covering section indices 0 to 15.
        buf.writeShort((short)(this.data.bitmask & 0xFFFF));
        buf.writeByteArray(this.data.bytes);
    }

    @Override
    public void read(PacketBuffer buf)
    {
        this.chunkX = buf.readInt();
        this.chunkZ = buf.readInt();
        this.fullChunk = buf.readBoolean();
        this.data = new ChunkData();
        this.data.bitmask = buf.readShort();
        this.data.bytes = buf.readByteArray();
    }

    /**
     * Returns the offset just past the copied data, so successive calls chain through one buffer.
     */
    private static int copyBytes(byte[] source, byte[] dest, int offset) {
        System.arraycopy(source, 0, dest, offset, source.length);
        return offset + source.length;
    }

    public static ChunkData createData(Chunk chunkIn, boolean fullChunk, boolean hasSkyLight, int size) {
        ChunkBlockStorage[] sectionArrays = chunkIn.getBlockStorageArray();
        ChunkData data = new ChunkData();
        List<ChunkBlockStorage> arrayList = Lists.newArrayList();

        for (int j = 0; j < sectionArrays.length; j++) {

            ChunkBlockStorage section = sectionArrays[j];

            // Bit j of the mask selects section j. A null section is never sent, and for a full
            // chunk an empty section is skipped even when its bit is set.
            if (section != null && (!fullChunk || !section.isEmpty()) && (size & 1 << j) != 0) {
                data.bitmask |= 1 << j;
                arrayList.add(section);
            }
        }

        // The size depends only on how many sections made it into the result mask. For example,
        // two sections with sky light and biomes give 16384 + 4096 + 4096 + 256 = 28832 bytes.
        data.bytes = new byte[calculateSize(Integer.bitCount(data.bitmask), hasSkyLight, fullChunk)];

        int pos = 0;

        // block data is written little-endian, two bytes per entry
        for (Iterator<ChunkBlockStorage> ib = arrayList.iterator(); ib.hasNext();)
        {
            ChunkBlockStorage section = ib.next();
            // A block id of 0x1234 is stored as 0x34 and then 0x12.
            for (char c : section.getBlockIds()) {
                data.bytes[(pos++)] = ((byte)(c & 0xFF));
                data.bytes[(pos++)] = ((byte)(c >> 8 & 0xFF));
            }
        }

        // The layout is all block ids, then all block light, then all sky light, then biomes, each
        // group in section order. A reader must take them in this order.
        for (ChunkBlockStorage section : arrayList) {
            pos = copyBytes(section.getBlockLightData().getData(), data.bytes, pos);
        }

        if (hasSkyLight)
        {
            for (ChunkBlockStorage section : arrayList) {
                pos = copyBytes(section.getSkyLightData().getData(), data.bytes, pos);
            }
        }

        if (fullChunk) {
            copyBytes(chunkIn.getBiomeArray(), data.bytes, pos);
        }

        return data;
    }

    /**
     * Each section has 4096 entries, at two bytes per block id and half a byte per light value,
     * plus 256 biome bytes when requested.
     */
    protected static int calculateSize(int sectionCount, boolean hasSkyLight, boolean biomeArray) {
        int i = sectionCount * 2 * 16 * 16 * 16;
        int j = sectionCount * 16 * 16 * 16 / 2;
        int k = hasSkyLight ? sectionCount * 16 * 16 * 16 / 2 : 0;
        int l = biomeArray ? 256 : 0;
        return i + j + k + l;
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((ChunkSnapshot) this); }
}
