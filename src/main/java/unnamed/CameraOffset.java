package unnamed;

/**
 * The offset AimPage's setting applies while that page is on (OffsetBinding). No code of the
 * project reads it, so it is only kept.
 */
public class CameraOffset {
    private int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
