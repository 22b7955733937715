package unnamed;

/**
 * The kinds of raw fish; the metadata is the damage value of the fish item stack.
 */
public enum FishType {
    COD(0),
    SALMON(1),
    CLOWNFISH(2),
    PUFFERFISH(3);

    private final int metadata;

    FishType(int metadata) {
        this.metadata = metadata;
    }

    public int getMetadata() {
        return this.metadata;
    }
}
