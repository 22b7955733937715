package unnamed;

/**
 * A curve mapping linear progress, normally 0 to 1, to eased progress.
 */
public interface Easing2 {
    /**
     * Eases the provided linear progress value.
     * @param decimal - a linear progress value
     * @return the eased value
     */
    double ease(double decimal);
}
