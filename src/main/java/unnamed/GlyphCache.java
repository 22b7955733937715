package unnamed;

/**
 * The texture binding that glyph pages go through. Before a page uploads glyphs it flushes this,
 * so the page's own bind really reaches GL instead of being skipped as already bound.
 */
public class GlyphCache {
    public static final GlyphCache INSTANCE = new GlyphCache();

    public void flush() {
        GlStateManager.bindTexture(0);
    }
}
