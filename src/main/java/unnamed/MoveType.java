package unnamed;

/**
 * Whether a particle moves on its own after spawning; for a sound, whether it fades with the
 * listener's distance.
 */
public enum MoveType {
    NONE(0),
    FREE(2);

    private final int attenuationType;

    private MoveType(int attenuationType) {
        this.attenuationType = attenuationType;
    }

    /**
     * The sound system's attenuation model for a source of this kind: none, or linear fall-off
     * with distance.
     */
    public int getAttenuationType() {
        return this.attenuationType;
    }
}
