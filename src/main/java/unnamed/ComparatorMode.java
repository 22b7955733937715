package unnamed;

import java.util.Locale;

/**
 * What a comparator does with its side input.
 */
public enum ComparatorMode implements Named {
    COMPARE,
    SUBTRACT;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
