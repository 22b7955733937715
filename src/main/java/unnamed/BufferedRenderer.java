/*
 * Pairs a VertexBuilder with a VertexRenderer: callers fill getBuffer(), then upload flips the
 * builder and passes it to the renderer. getDefault hands out one shared instance created with
 * capacity 2097152.
 */
package unnamed;

public class BufferedRenderer
{
    private static final BufferedRenderer defaultBuffer = new BufferedRenderer(2097152);
    final private VertexBuilder buffer;
    final private VertexRenderer uploader = new VertexRenderer();

    public BufferedRenderer(int bufferSize)
    {
        this.buffer = new VertexBuilder(bufferSize);
    }

    public static BufferedRenderer getDefault()
    {
        return defaultBuffer;
    }

    public VertexBuilder getBuffer()
    {
        return this.buffer;
    }

    public void upload()
    {
        this.buffer.flip();
        this.uploader.render(this.buffer);
    }
}
