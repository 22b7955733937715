/*
 * Builds a chunk renderer for a world, render context, origin and index.
 */
package unnamed;

public interface ChunkRendererFactory {

    ChunkRenderer create(World world, RenderGlobal context, GridVector origin, int index);
}
