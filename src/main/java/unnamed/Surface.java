package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

/**
 * A rectangle of a GL texture. A root surface owns the texture (created on first use, RGBA, empty);
 * sub-surfaces are regions of their root and share its texture. Glyph atlases upload into the root
 * and hand out regions to the glyphs.
 */
public class Surface {
    private final Surface root;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private int textureId = -1;

    public Surface(int width, int height) {
        this.root = this;
        this.x = 0;
        this.y = 0;
        this.width = width;
        this.height = height;
    }

    /**
     * The same region as the given surface.
     */
    public Surface(Surface surface) {
        this(surface.root, surface.x, surface.y, surface.width, surface.height);
    }

    protected Surface(Surface root, int x, int y, int width, int height) {
        this.root = root;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Creates the root's texture if it does not exist yet, then lets subclasses build what they
     * derive from the size.
     */
    public void ensureReady() {
        if (this.root.textureId == -1) {
            this.root.textureId = GlStateManager.generateTexture();
            GlStateManager.bindTexture(this.root.textureId);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, this.root.width, this.root.height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
        }

        this.ensureCells();
    }

    /**
     * Hook for surfaces made of cells; a plain surface has none.
     */
    protected void ensureCells() {
    }

    public void accept(RenderVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Drops the root's texture; the next use creates a fresh, empty one.
     */
    public void invalidate() {
        if (this.root.textureId != -1) {
            GlStateManager.deleteTexture(this.root.textureId);
            this.root.textureId = -1;
        }
    }

    public void validate() {
        this.ensureReady();
    }

    /**
     * Binds the root's texture (creating it if needed), so uploads land in it.
     */
    public void flush() {
        this.ensureReady();
        GlStateManager.bindTexture(this.root.textureId);
    }

    /**
     * A region relative to this surface.
     */
    public Surface subSurface(int x, int y, int width, int height) {
        return new Surface(this.root, this.x + x, this.y + y, width, height);
    }

    public Surface getRegion(int x, int y, int width, int height) {
        return this.subSurface(x, y, width, height);
    }

    /**
     * Draws the region as a textured quad at x, y with the given size (screen coordinates, y down).
     */
    public void draw(int x, int y, int width, int height) {
        this.flush();
        float minU = (float) this.x / (float) this.root.width;
        float maxU = (float) (this.x + this.width) / (float) this.root.width;
        float minV = (float) this.y / (float) this.root.height;
        float maxV = (float) (this.y + this.height) / (float) this.root.height;
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex((double) x, (double) (y + height), 0.0D).putUV((double) minU, (double) maxV).beginVertex();
        buffer.vertex((double) (x + width), (double) (y + height), 0.0D).putUV((double) maxU, (double) maxV).beginVertex();
        buffer.vertex((double) (x + width), (double) y, 0.0D).putUV((double) maxU, (double) minV).beginVertex();
        buffer.vertex((double) x, (double) y, 0.0D).putUV((double) minU, (double) minV).beginVertex();
        tessellator.upload();
    }
}
