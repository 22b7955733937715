/*
 * Extends ChunkRenderer with a run of slots, one per render layer, reserved when constructed and
 * freed on release.
 */
package unnamed;

/**
 * Chunk renderer that reserves a block of slots, one per render layer.
 */
public class LayeredChunkRenderer extends ChunkRenderer {

    private final int layerOffset = BufferUtil.allocateSlots(EnumBlockRenderType.values().length);

    public LayeredChunkRenderer(World world, RenderGlobal context, GridVector origin, int index) {
        super(world, context, origin, index);
    }

    /**
     * Returns layerOffset plus the layer ordinal, or -1 when that layer is empty in the given
     * compiled chunk.
     */
    public int getLayerSlot(EnumBlockRenderType layer, CompiledChunk compiled) {
        return !compiled.isLayerEmpty(layer) ? layerOffset + layer.ordinal() : -1;
    }

    @Override
    public void release() {
        super.release();
        BufferUtil.freeSlots(layerOffset, EnumBlockRenderType.values().length);
    }
}
