/*
 * Factory that builds LayeredChunkRenderer instances, so each renderer it makes reserves its own
 * block of per-layer slots.
 */
package unnamed;

/**
 * Creates {@link LayeredChunkRenderer} instances.
 */
public class LayeredChunkRendererFactory implements ChunkRendererFactory {

    @Override
    public ChunkRenderer create(World world, RenderGlobal context, GridVector origin, int index) {
        return new LayeredChunkRenderer(world, context, origin, index);
    }
}
