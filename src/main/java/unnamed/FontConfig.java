package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.font.GlyphVector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * A TrueType font drawn from glyph pages. Each glyph is painted by the font's effects into a page
 * texture (GlyphPacker) the first time a text needs it and is then drawn as a textured quad. The
 * glyph placements of recently drawn texts are kept in a most-recently-used cache (LruMap).
 */
public class FontConfig {
    private static final int MAX_GLYPH_CODE = 0x10FFFF;
    private static final int PAGE_SIZE = 512;
    private static final int PAGES = MAX_GLYPH_CODE / PAGE_SIZE;
    /** Side of a glyph page texture; GlyphPacker paints single glyphs of at most 256. */
    private static final int ATLAS_SIZE = 512;
    private static final Comparator<Glyph> HEIGHT_ORDER = new HeightComparator();

    private final Font font;
    private final int ascent;
    private final int descent;
    private final int leading;
    /** Space kept around each glyph on its page; the fill effect draws inside the outline, so none. */
    private final int padTop = 0;
    private final int padLeft = 0;
    private final int padBottom = 0;
    private final int padRight = 0;
    private final Glyph[][] glyphs = new Glyph[PAGES][];
    private final List<Glyph> queuedGlyphs = new ArrayList<>(256);
    private final List<GlyphPacker> pages = new ArrayList<>();
    private final List<Renderer3> effects = new ArrayList<>();
    private final LruMap layouts = new LruMap(this, 200, 1.0F, true);
    private Glyph missingGlyph;
    private int nextLayoutIndex;
    /** Set by the layout cache on every insert: the index of the layout it found eldest. */
    int evictedIndex;

    public FontConfig(Font font) {
        this.font = font;
        FontMetrics metrics = GlyphPacker.getGraphics().getFontMetrics(font);
        this.ascent = metrics.getAscent();
        this.descent = metrics.getDescent();
        this.leading = metrics.getLeading();
    }

    /**
     * Queues the printable characters of the first 256 code points, so the common glyphs are
     * painted together by the next loadGlyphs.
     */
    public void init() {
        for (int codePoint = 32; codePoint <= 255; ++codePoint) {
            this.addGlyphs(new String(Character.toChars(codePoint)));
        }
    }

    /**
     * The effects that paint every glyph, in order (a glyph needs at least one to be loaded).
     */
    public List<Renderer3> getEffects() {
        return this.effects;
    }

    /**
     * Paints all queued glyphs onto glyph pages: first onto the pages that exist, then onto new
     * ones. Glyphs with nothing to show (spaces, empty boxes) get no image, and of the glyphs the
     * font cannot display only the first is painted; the others are drawn with it.
     */
    public void loadGlyphs() {
        if (this.queuedGlyphs.isEmpty()) {
            return;
        }

        if (this.effects.isEmpty()) {
            throw new FontLoadException("'FontConfig.noEffects'");
        }

        Iterator<Glyph> iterator = this.queuedGlyphs.iterator();

        while (iterator.hasNext()) {
            Glyph glyph = iterator.next();

            if (glyph.getWidth() == 0 || glyph.getCodePoint() == ' ') {
                iterator.remove();
            } else if (glyph.isVisible()) {
                // isVisible is true for a glyph the font cannot display.
                if (this.missingGlyph == null) {
                    this.missingGlyph = glyph;
                } else if (glyph != this.missingGlyph) {
                    iterator.remove();
                }
            }
        }

        Collections.sort(this.queuedGlyphs, HEIGHT_ORDER);

        for (GlyphPacker page : this.pages) {
            page.layout(this.queuedGlyphs, -1);

            if (this.queuedGlyphs.isEmpty()) {
                return;
            }
        }

        try {
            while (!this.queuedGlyphs.isEmpty()) {
                GlyphPacker page = new GlyphPacker(this, ATLAS_SIZE, ATLAS_SIZE);
                this.pages.add(page);
                page.layout(this.queuedGlyphs, -1);
            }
        } catch (AtlasException e) {
            throw new FontLoadException(e.getMessage());
        }
    }

    /**
     * Draws a line of text with its top-left corner at x, y in the given colour.
     */
    public void drawString(float x, float y, String text, IntColorEffect color) {
        CacheEntry2 layout = this.getLayout(text);
        color.apply();
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0.0F);

        for (Placement placement : (List<Placement>) layout.value) {
            Surface texture = placement.glyph.getTexture();
            texture.draw(placement.x, placement.y, texture.getWidth(), texture.getHeight());
        }

        GL11.glPopMatrix();
    }

    /**
     * The advance of the text: where the next text would start.
     */
    public int getWidth(String text) {
        return this.getLayout(text).width;
    }

    /**
     * From the top of the line to the lowest pixel of the text.
     */
    public int getHeight(String text) {
        return this.getLayout(text).height;
    }

    public Font getFont() {
        return this.font;
    }

    public int getAscent() {
        return this.ascent;
    }

    public int getLineHeight() {
        return this.ascent + this.descent + this.leading + this.padTop + this.padBottom;
    }

    public int getPadTop() {
        return this.padTop;
    }

    public int getPadLeft() {
        return this.padLeft;
    }

    public int getPadBottom() {
        return this.padBottom;
    }

    public int getPadRight() {
        return this.padRight;
    }

    /**
     * The placed glyphs, advance and height of a text, from the cache or laid out now (loading the
     * glyphs it needs).
     */
    private CacheEntry2 getLayout(String text) {
        CacheEntry2 layout = (CacheEntry2) this.layouts.get(text);

        if (layout != null) {
            return layout;
        }

        GlyphVector vector = this.addGlyphs(text);
        this.loadGlyphs();
        List<Placement> placements = new ArrayList<>();
        int height = 0;

        for (int i = 0; i < vector.getNumGlyphs(); ++i) {
            int codePoint = text.codePointAt(vector.getGlyphCharIndex(i));
            Rectangle bounds = this.getGlyphBounds(vector, i);
            Glyph glyph = this.getGlyph(vector.getGlyphCode(i), codePoint, bounds, vector, i);

            if (glyph.isVisible() && this.missingGlyph != null) {
                glyph = this.missingGlyph;
            }

            if (glyph.getTexture() != null) {
                placements.add(new Placement(glyph, bounds.x - this.padLeft, glyph.getTop()));
            }

            if (codePoint != ' ') {
                height = Math.max(height, this.ascent + bounds.y + bounds.height);
            }
        }

        layout = new CacheEntry2();
        layout.index = this.nextLayoutIndex++;
        layout.value = placements;
        layout.width = (short) Math.ceil(vector.getGlyphPosition(vector.getNumGlyphs()).getX());
        layout.height = (short) height;
        this.layouts.put(text, layout);
        return layout;
    }

    /**
     * Lays the text out and queues the glyphs of it that are not known yet.
     */
    private GlyphVector addGlyphs(String text) {
        char[] chars = text.toCharArray();
        GlyphVector vector = this.font.layoutGlyphVector(GlyphPacker.fontRenderContext, chars, 0, chars.length, Font.LAYOUT_LEFT_TO_RIGHT);

        for (int i = 0; i < vector.getNumGlyphs(); ++i) {
            int codePoint = text.codePointAt(vector.getGlyphCharIndex(i));
            this.getGlyph(vector.getGlyphCode(i), codePoint, this.getGlyphBounds(vector, i), vector, i);
        }

        return vector;
    }

    private Rectangle getGlyphBounds(GlyphVector vector, int index) {
        return vector.getGlyphPixelBounds(index, GlyphPacker.fontRenderContext, 0.0F, 0.0F);
    }

    /**
     * The glyph of a glyph code, created and queued for painting on first use. A code outside the
     * valid range gets a one-off glyph that counts as not displayable.
     */
    private Glyph getGlyph(int glyphCode, int codePoint, Rectangle bounds, GlyphVector vector, int index) {
        if (glyphCode < 0 || glyphCode >= MAX_GLYPH_CODE) {
            return new FallbackGlyph(this, codePoint, bounds, vector, index, this);
        }

        Glyph[] page = this.glyphs[glyphCode / PAGE_SIZE];

        if (page == null) {
            page = this.glyphs[glyphCode / PAGE_SIZE] = new Glyph[PAGE_SIZE];
        }

        Glyph glyph = page[glyphCode % PAGE_SIZE];

        if (glyph == null) {
            glyph = page[glyphCode % PAGE_SIZE] = new Glyph(codePoint, bounds, vector, index, this);
            this.queuedGlyphs.add(glyph);
        }

        return glyph;
    }

    /**
     * A glyph of a laid-out text and where its image goes, relative to the text's top-left.
     */
    private static class Placement {
        final Glyph glyph;
        final int x;
        final int y;

        Placement(Glyph glyph, int x, int y) {
            this.glyph = glyph;
            this.x = x;
            this.y = y;
        }
    }
}
