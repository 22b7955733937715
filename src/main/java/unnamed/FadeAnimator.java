/*
 * Slides distant chunk renderers into place. onHoverChange registers a renderer whose chunk lies
 * far enough from the camera, and applyFade then translates it vertically from minus its chunk y
 * back to zero on an ease-out curve. The weak map lets renderers that are no longer referenced
 * elsewhere drop out.
 */
package unnamed;

import java.util.WeakHashMap;

public class FadeAnimator {
    private final WeakHashMap<ChunkRenderer, FadeState> fadeMap;
    private final GameClient screen;
    public int fadeDuration;

    // Quadratic ease-out from 0 to change over the given duration.
    private float easeOut(float time, float change, float duration) {
        return -change * (time /= duration) * (time - 2.0F);
    }

    public FadeAnimator(GameClient screen) {
        this.screen = screen;
        this.fadeMap = new WeakHashMap<>();
        this.fadeDuration = 2000;
    }

    public void onHoverChange(ChunkRenderer renderer, GridVector position) {
        if (this.screen.getCameraEntity() != null) {
            GridVector center = this.screen.getCameraEntity().getPosition();
            // Only chunks further than 64 blocks away from the viewer get animated.
            if (center.offset(0, -center.getY(), 0).distanceSq(position.offset(8, -position.getY(), 8)) > 4096.0) {
                FadeState fadeState = new FadeState(-1L, null);
                this.fadeMap.put(renderer, fadeState);
            } else {
                this.fadeMap.remove(renderer);
            }
        }
    }

    public void applyFade(ChunkRenderer renderer) {
        if (this.fadeMap.containsKey(renderer)) {
            FadeState fadeState = this.fadeMap.get(renderer);
            long startTime = fadeState.startTime;
            // A start time of -1 means not yet started, so the clock begins at the first applyFade
            // rather than at registration.
            if (startTime == -1L) {
                startTime = System.currentTimeMillis();
                fadeState.startTime = startTime;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            // The duration is read from the client's guiManager on every call.
            int duration = this.screen.context.guiManager.fadeDuration;

            if (elapsed < duration) {
                int yPos = renderer.getChunkPos().getY();
                // With elapsed 1000, yPos 64 and duration 2000: t = 0.5, the ease gives -64 * 0.5
                // * (0.5 - 2) = 48, and the offset is -64 + 48 = -16.
                GlStateManager.translate(0.0F, -yPos + this.easeOut((float) elapsed, (float) yPos, (float) duration), 0.0F);
            } else {
                // Once the duration has passed, the entry is dropped and the renderer draws with
                // no offset.
                this.fadeMap.remove(renderer);
            }

        }
    }
}
