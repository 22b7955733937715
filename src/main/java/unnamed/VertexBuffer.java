package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

/**
 * A GL array buffer holding the vertices of one chunk layer in a given vertex format. The chunk
 * upload fills it, the chunk renderer binds it, sets the vertex pointers and draws all of it.
 */
public class VertexBuffer {
    private int glBufferId;
    private final VertexFormat vertexFormat;
    private int count;

    public VertexBuffer(VertexFormat vertexFormat) {
        this.vertexFormat = vertexFormat;
        this.glBufferId = RenderHelper.genBuffer();
    }

    public void bindBuffer() {
        RenderHelper.bindBuffer(RenderHelper.arrayBufferEnum, this.glBufferId);
    }

    /**
     * Replaces the contents with the vertices in the buffer (from its position to its limit).
     */
    public void bufferData(ByteBuffer data) {
        this.bindBuffer();
        RenderHelper.bufferData(RenderHelper.arrayBufferEnum, data, RenderHelper.staticDrawEnum);
        this.unbindBuffer();
        this.count = data.limit() / this.vertexFormat.getSize();
    }

    public void drawArrays(int mode) {
        GL11.glDrawArrays(mode, 0, this.count);
    }

    public void unbindBuffer() {
        RenderHelper.bindBuffer(RenderHelper.arrayBufferEnum, 0);
    }

    public void close() {
        if (this.glBufferId >= 0) {
            RenderHelper.deleteBuffer(this.glBufferId);
            this.glBufferId = -1;
        }
    }
}
