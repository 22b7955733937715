/*
 * Plays a frame animation into a sub-rectangle of an existing GL texture. The constructor takes a
 * vertical strip of RGBA frames, each frameWidth×frameHeight×4 bytes. It also builds a frame
 * schedule from Properties entries, where each entry gives a source frame index and a duration in
 * ticks. Each uploadFrame call resolves the target texture id on first success and moves the
 * pixels into a direct buffer once. It then lets tickFrame count ticks, and only when the current
 * frame's duration expires does it copy the next frame's bytes into the texture.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class AnimatedTexture {
    ResourceLocation location;
    byte[] pixelData;
    private final int frameWidth;
    private final int offsetY;
    private final int offsetX;
    private final int frameHeight;
    private final String path;
    /**
     * Schedule in playback order; entries may repeat or reorder source frames, and currentFrame
     * indexes into it.
     */
    private final AnimationFrame[] frames;
    /**
     * Stays -1 until the target texture is found, so uploadFrame retries the lookup on every call
     * until it succeeds.
     */
    private int textureId = -1;
    private ByteBuffer pixelBuffer = null;

    private int currentFrame = 0;

    public String getPath() {
        return path;
    }

    public boolean uploadFrame() {
        // Returns false without ticking while the texture is not registered, so the animation does
        // not advance before it can be shown.
        if (textureId < 0) {
            final Texture texture = SpriteRegistry.getTexture(location);
            if (texture == null) {
                return false;
            }

            textureId = texture.getGlTextureId();
        }

        // The heap array is copied once and dropped; the buffer position is left at the end, which
        // does no harm because it is set again before each upload.
        if (pixelBuffer == null) {
            pixelBuffer = BufferUtil.allocateDirect_(pixelData.length);
            pixelBuffer.put(pixelData);
            pixelData = null;
        }

        if (!tickFrame()) {
            return false;
        } else {
            // Example: a 16×16 frame is 1024 bytes, so source frame 3 starts at byte 3072.
            final int bytesPerFrame = frameWidth * frameHeight * 4;
            // tickFrame has already advanced currentFrame, so this is the index of the frame just
            // switched to.
            final int frameOffset = bytesPerFrame * getFrameIndex();
            // A frame index from the properties that points past the strip is skipped instead of
            // reading beyond the buffer.
            if (frameOffset + bytesPerFrame > pixelBuffer.capacity()) {
                return false;
            } else {
                pixelBuffer.position(frameOffset);
                GlStateManager.bindTexture(textureId);
                GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, offsetX, offsetY, frameWidth, frameHeight, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixelBuffer);
                return true;
            }
        }
    }

    public AnimatedTexture(byte[] pixelData, final String path, final ResourceLocation location, final int offsetX, final int offsetY, final int frameWidth, final int frameHeight, final Properties properties, final int defaultFrameTime) {
        this.path = path;
        this.location = location;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        final int bytesPerFrame = frameWidth * frameHeight * 4;
        if (pixelData.length % bytesPerFrame != 0) {
            DisplayManager.logWarning(ContainerKeys.strings[~0x5240 & 0x1b6] + pixelData.length + ContainerKeys.strings[0x41b7 & 0x29b7] + frameWidth + ContainerKeys.strings[0x1be & 0x3b9] + frameHeight);
        }

        this.pixelData = pixelData;
        // Integer division drops a trailing partial frame. If the properties contain the key
        // checked below, the count becomes the number of consecutive numbered entries from 0,
        // stopping at the first gap.
        int frameCount = pixelData.length / bytesPerFrame;
        if (properties.get(ContainerKeys.strings[0x1b9 & 0x4ff9]) != null) {
            for(int i = 0; properties.get(StringTable4.strings[0x60f7 & 0x96] + i) != null; ++i) {
                frameCount = i + 1;
            }
        }

        final int defaultFrameTime2 = DisplayManager.parseIntOr((String) properties.get(StringTable4.strings[~0x3044 & 0x33ff]), defaultFrameTime);
        frames = new AnimationFrame[frameCount];

        for (int i = 0; i < frames.length; ++i) {
            final int frameIndex = DisplayManager.parseIntOr((String) properties.get(StringTable4.strings[0x5097 & ~0x5521] + i), i);
            // Per-frame duration falls back to the file-wide default, which itself falls back to
            // the constructor argument; unparseable values fall back the same way.
            final int frameDuration = DisplayManager.parseIntOr((String) properties.get(ContainerKeys.strings[0x7fa & 0x59ba] + i), defaultFrameTime2);
            final AnimationFrame frame = new AnimationFrame(frameIndex, frameDuration);
            frames[i] = frame;
        }

    }

    public int getFrameIndex() {
        if (frames.length <= 0) {
            return 0;
        } else {
            if (currentFrame >= frames.length) {
                currentFrame = 0;
            }

            final AnimationFrame animationFrame = frames[currentFrame];
            return animationFrame.frameIndex;
        }
    }

    public boolean tickFrame() {
        if (frames.length <= 0) {
            return false;
        } else {
            if (currentFrame >= frames.length) {
                currentFrame = 0;
            }

            final AnimationFrame frame = frames[currentFrame];
            ++frame.ticks;
            // Example: frameDuration 3 returns false on the first two ticks and true on the third,
            // resetting ticks for the next pass; a duration of 0 or less advances on every tick.
            if (frame.ticks < frame.frameDuration) {
                return false;
            } else {
                frame.ticks = 0;
                ++currentFrame;

                if (currentFrame >= frames.length) {
                    currentFrame = 0;
                }

                return true;
            }
        }
    }
}
