package unnamed;

import java.util.Locale;

/**
 * The motifs a painting can show, with their size in pixels (16 per block) and the key saved in
 * the painting's data. The catalogue of motifs is not in the project, so only the one-block
 * blank motif that Painting falls back to is here.
 */
public enum PaintingArt {
    NONE(16, 16);

    public final String key;
    public final int width;
    public final int height;

    private PaintingArt(int width, int height) {
        this.key = this.name().toLowerCase(Locale.ROOT);
        this.width = width;
        this.height = height;
    }
}
