/*
 * VertexRenderer that stores builder data into a VertexBuffer instead of drawing it. The target
 * starts null, so setUploadTarget must be called before render.
 */
package unnamed;

public class DisplayListUploader extends VertexRenderer
{
    private VertexBuffer uploadTarget = null;

    @Override
    public void render(VertexBuilder renderer)
    {
        renderer.reset();
        this.uploadTarget.bufferData(renderer.getBuffer());
    }

    public void setUploadTarget(VertexBuffer uploadTarget)
    {
        this.uploadTarget = uploadTarget;
    }
}
