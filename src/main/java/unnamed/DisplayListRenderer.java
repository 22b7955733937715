/*
 * Draws the queued chunk renderers for one layer by calling each one's compiled display list under
 * its own pushed matrix, then clears the queue.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DisplayListRenderer extends ChunkRenderList
{
    @Override
    public void renderChunkLayer(EnumBlockRenderType blockRenderLayer)
    {
        if (this.initialized)
        {
            // An empty queue returns early, which skips the texture rebind and the colour reset.
            if (this.chunkRenderers.size() == 0)
            {
                return;
            }

            for (ChunkRenderer renderer : this.chunkRenderers)
            {
                // Every queued renderer must be a LayeredChunkRenderer, or this cast throws
                // ClassCastException.
                LayeredChunkRenderer listRenderer = (LayeredChunkRenderer)renderer;
                GlStateManager.pushMatrix();
                this.preRenderChunk(renderer);
                int i = listRenderer.getLayerSlot(blockRenderLayer, listRenderer.getCompiledState());
                GL11.glCallList(i);
                GlStateManager.popMatrix();
            }

            if (DisplayManager.isMultiSampleOrMultiCore())
            {
                GlStateManager.bindCurrentTexture();
            }

            GlStateManager.resetColor();
            this.chunkRenderers.clear();
        }
    }
}
