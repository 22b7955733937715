package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * For whom a team's name tags or death messages show. Stored and sent by internal name.
 */
public enum NameVisibility
{
    ALWAYS(StringTable4.strings[651], 0),
    NEVER(StringTable4.strings[653], 1),
    HIDE_FOR_OTHER_TEAMS(StringTable4.strings[655], 2),
    HIDE_FOR_OWN_TEAM(StringTable4.strings[657], 3);

    private static final Map<String, NameVisibility> BY_NAME = Maps.newHashMap();
    public final String internalName;
    public final int id;

    private NameVisibility(String internalName, int id)
    {
        this.internalName = internalName;
        this.id = id;
    }

    public static String[] getNames()
    {
        return BY_NAME.keySet().toArray(new String[BY_NAME.size()]);
    }

    /**
     * Null for a name no value has.
     */
    public static NameVisibility byName(String name)
    {
        return BY_NAME.get(name);
    }

    static
    {
        for (NameVisibility visibility : values())
        {
            BY_NAME.put(visibility.internalName, visibility);
        }
    }
}
