package unnamed;

public class DisplayListUploader extends VertexRenderer
{
    private UploadTarget uploadTarget = null;

    @Override
    public void render(VertexBuilder renderer)
    {
        // The builder is reset before its buffer is taken for upload; uploadTarget must have been
        // set before this.
        renderer.reset();
        this.uploadTarget.bufferData(renderer.getBuffer());
    }

    public void setUploadTarget(UploadTarget uploadTarget)
    {
        this.uploadTarget = uploadTarget;
    }
}
