/*
 * Factory that builds plain ChunkRenderer instances, passing all four arguments straight to its
 * constructor.
 */
package unnamed;

/**
 * Creates the default chunk renderer.
 */
public class DefaultChunkRendererFactory implements ChunkRendererFactory {

    @Override
    public ChunkRenderer create(World world, RenderGlobal context, GridVector origin, int index) {
        return new ChunkRenderer(world, context, origin, index);
    }
}
