package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * What a sound variant's name points at: a sound file of its own (FILE), or another sound event
 * whose variants it borrows (EVENT). The name is the type's name in the sound definition file; the
 * real names are not in the project's tables, so each type has a distinct placeholder.
 */
public enum VariantType
{
    FILE("'VariantType.FILE'"),
    EVENT("'VariantType.EVENT'");

    private static final Map<String, VariantType> BY_NAME = Maps.newHashMap();
    private final String name;

    private VariantType(String name)
    {
        this.name = name;
    }

    /**
     * The type with that name, or null for an unknown name.
     */
    public static VariantType fromName(String name)
    {
        return BY_NAME.get(name);
    }

    static
    {
        for (VariantType type : values())
        {
            BY_NAME.put(type.name, type);
        }
    }
}
