package unnamed;

import java.util.Locale;

/**
 * The two blocks of a bed.
 */
public enum BedPart implements Named {
    HEAD,
    FOOT;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
