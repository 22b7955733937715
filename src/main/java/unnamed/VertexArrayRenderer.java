/*
 * Draws the queued chunk renderers for one layer from their per-chunk VertexBuffers. For each
 * chunk it binds the buffer, describes the vertex layout and draws; afterwards it unbinds and
 * clears the queue.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class VertexArrayRenderer extends ChunkRenderList
{
    /**
     * With a shader pack loaded, ShaderRenderHelper sets the pointers. Otherwise a fixed
     * interleaved layout of 28 bytes per vertex is used: position at 0, colour at 12, texture
     * coordinates at 16 and second-unit coordinates at 24.
     */
    private void setupVertexPointers()
    {
        boolean outdated = true;
        if (DisplayManager.isShaderPackLoaded())
        {
            outdated = false;

            ShaderRenderHelper.setupArrayPointers();
        }

        if (outdated)
        {
            GL11.glVertexPointer(3, 5126, 28, 0L);
            GL11.glColorPointer(4, 5121, 28, 12L);
            GL11.glTexCoordPointer(2, 5126, 28, 16L);
            RenderHelper.clientActiveTexture(RenderHelper.texture1Enum);
            GL11.glTexCoordPointer(2, 5122, 28, 24L);
            // Switches back to texture unit 0 so that later client-state calls target it.
            RenderHelper.clientActiveTexture(RenderHelper.texture0Enum);
        }
    }

    @Override
    public void renderChunkLayer(EnumBlockRenderType blockRenderLayer)
    {
        if (this.initialized)
        {
            for (ChunkRenderer renderer : this.chunkRenderers)
            {
                VertexBuffer chunkRenderUploader = renderer.getLayerBuffer(blockRenderLayer.ordinal());
                GlStateManager.pushMatrix();
                this.preRenderChunk(renderer);
                renderer.setupLoadedModelView();
                chunkRenderUploader.bindBuffer();
                // Pointers are set after binding because their offsets refer to the buffer that is
                // currently bound.
                this.setupVertexPointers();
                chunkRenderUploader.drawArrays(7);
                GlStateManager.popMatrix();
            }

            RenderHelper.bindBuffer(RenderHelper.arrayBufferEnum, 0);
            GlStateManager.resetColor();
            this.chunkRenderers.clear();
        }
    }
}
