package unnamed;

import java.util.Locale;

/**
 * A plain or a sticky piston, as its head remembers.
 */
public enum PistonType implements Named {
    DEFAULT,
    STICKY;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
