package unnamed;

import java.util.Locale;

/**
 * The side of a door its hinges are on, seen from its facing.
 */
public enum HingeSide implements Named {
    LEFT,
    RIGHT;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
