package unnamed;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

/**
 * The three axes of the block grid. Y is the vertical one.
 */
public enum Axis implements Named {
    X,
    Y,
    Z;

    private static final Map<String, Axis> BY_NAME = Maps.newHashMap();

    /**
     * Null for a name no axis has.
     */
    public static Axis byName(String name) {
        return name == null ? null : BY_NAME.get(name);
    }

    public boolean isVertical() {
        return this == Y;
    }

    public boolean isHorizontal() {
        return this == X || this == Z;
    }

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    static {
        for (Axis axis : values()) {
            BY_NAME.put(axis.getName(), axis);
        }
    }
}
