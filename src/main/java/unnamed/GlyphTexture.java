package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A single glyph of a font: its character, its size and the texture it is drawn from.
 */
class GlyphTexture {

    public char character;
    public float width;
    public float height;

    private final int textureId;

    final FontConfig owner;

    /**
     * Binds to GL_TEXTURE_2D on the current context, replacing whatever 2D texture was bound; call
     * before drawing this glyph.
     */
    public void bindTexture() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    }

    public GlyphTexture(FontConfig owner, char c, float w, float h, int textureId) {
        this.owner = owner;
        character = c;
        width = w;
        height = h;
        this.textureId = textureId;
    }
}
