package unnamed;

/**
 * The colour a FontConfig draws a run of text in, given as an ARGB int. An alpha of 0 counts as
 * opaque, as the text callers pass plain RGB values such as 16777215 for white.
 */
public class IntColorEffect {
    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public IntColorEffect(int color) {
        int a = color >> 24 & 255;
        this.red = (float) (color >> 16 & 255) / 255.0F;
        this.green = (float) (color >> 8 & 255) / 255.0F;
        this.blue = (float) (color & 255) / 255.0F;
        this.alpha = a == 0 ? 1.0F : (float) a / 255.0F;
    }

    /**
     * Sets the GL colour the glyph quads are tinted with.
     */
    public void apply() {
        GlStateManager.color(this.red, this.green, this.blue, this.alpha);
    }
}
