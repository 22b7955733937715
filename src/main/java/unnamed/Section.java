/*
 * One block entry of a SectionArray: a packed in-chunk position plus a block state, either given
 * directly or looked up in the chunk at that position.
 */
package unnamed;

public class Section
{
    final SectionArray owner;
    /**
     * Packed in-chunk position. For 0x3A40, createBlockState passes 3, 64 and 10, since the '\f'
     * and '\b' shifts are 12 and 8.
     */
    private final short packedInfo;
    private final BlockState2 blockType;

    public Section(SectionArray owner, short packedInfo, Chunk chunk) {
        this.owner = owner;
        this.packedInfo = packedInfo;
        // createBlockState reads owner.coords, so the owner's coordinates must already be set.
        this.blockType = chunk.getBlockState(createBlockState());
    }

    public Section(SectionArray owner, short packedInfo, BlockState2 blockType) {
        this.owner = owner;
        this.packedInfo = packedInfo;
        this.blockType = blockType;
    }

    // packedInfo holds bits 12-15, 0-7 and 8-11 as the three in-chunk coordinates
    public GridVector createBlockState() { return new GridVector(this.owner.coords.getBlockInChunk((this.packedInfo >> '\f' & 0xF), (this.packedInfo & 0xFF), (this.packedInfo >> '\b' & 0xF))); }

    public BlockState2 getBlockType() {
        return this.blockType;
    }

    public short getPackedInfo() {
        return this.packedInfo;
    }
}
