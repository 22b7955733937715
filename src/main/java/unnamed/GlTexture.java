package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Writes pixel rows into the texture that is bound (glyph pages of the glyph packer).
 */
public class GlTexture {
    public static GlTexture create() {
        return new GlTexture();
    }

    /**
     * Replaces a rectangle of the bound texture's level with the given pixels.
     */
    public void upload(int target, int level, int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
        GL11.glTexSubImage2D(target, level, x, y, width, height, format, type, pixels);
    }

    /**
     * Ends a run of uploads: no texture stays bound, so the next draw binds its own.
     */
    public static void flushUpload() {
        GlStateManager.bindTexture(0);
    }
}
