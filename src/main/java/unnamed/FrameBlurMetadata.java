/*
 * Holds two flags and a list of frame indices from a metadata section, exposing the list only as a
 * read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class FrameBlurMetadata implements SectionMetadata{

    private final List<Integer> frames;
    private final boolean interpolate;
    private final boolean blur;

    public FrameBlurMetadata(boolean interpolate, boolean blur, List<Integer> frames) {
        this.interpolate = interpolate;
        this.blur = blur;
        this.frames = frames;
    }

    public boolean isInterpolated() {
        return this.interpolate;
    }

    public List<Integer> getFrames() {
        // A view, not a copy: the constructor keeps the caller's list, so its later changes show
        // through.
        return Collections.<Integer>unmodifiableList(this.frames);
    }

    public boolean isBlurred() {
        return this.blur;
    }

}
