/*
 * Holds frameCount + 1 frame textures for one slot, registering each with the texture manager as
 * it is built, and cycles through them via advance and currentFrame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TextureAnimation {
    private final List<ResourceLocation> frames;
    private int frameIndex;
    private final int frameCount;

    /**
     * The index wraps to 0 only after passing frameCount, so a count of 10 cycles through eleven
     * frames, 0 to 10.
     */
    public void advance() {
        frameIndex += 1;
        if (frameIndex > frameCount)
            frameIndex = 0;
    }

    public ResourceLocation currentFrame() {
        return frames.get(frameIndex);
    }

    public TextureAnimation(GameClient game, int slotId, int totalFrames) {
        frameCount = totalFrames;
        frames = new ArrayList<>();
        for (int i = 0; i <= frameCount; i++) {
            ResourceLocation texture = new ResourceLocation(NameTable.strings[659] + slotId +
                    NameTable.strings[6] + i + NameTable.strings[324]);
            registerFrame(game, texture);
            frames.add(texture);
        }
    }

    private void registerFrame(GameClient game, ResourceLocation location) {
        game.getTextureManager().loadTexture(location, new ImageDownloadTask(this, location));
    }
}
