package unnamed;

import java.util.Locale;

/**
 * The motifs a painting can show, with their size in pixels (16 per block), their place in the
 * paintings texture and the key saved in the painting's data. The catalogue of motifs is not in
 * the project, so only the one-block blank motif that Painting falls back to is here.
 */
public enum PaintingArt {
    NONE(16, 16, 0, 0);

    /**
     * The longest key of any motif: the spawn-painting packet reads the key with this limit.
     */
    public static final int MAX_LABEL_LENGTH;
    public final String key;
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;

    private PaintingArt(int width, int height, int offsetX, int offsetY) {
        this.key = this.name().toLowerCase(Locale.ROOT);
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    static {
        int longest = 0;

        for (PaintingArt art : values()) {
            longest = Math.max(longest, art.key.length());
        }

        MAX_LABEL_LENGTH = longest;
    }
}
