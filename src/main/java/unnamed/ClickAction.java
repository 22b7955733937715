package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * What clicking a piece of chat text does: open a link, open a local file, run a command, or put
 * a command into the chat field. The name is the action's name in chat JSON; the real names are
 * not in the project's tables, so each action has a distinct placeholder. Opening files is not
 * allowed in chat JSON.
 */
public enum ClickAction
{
    OPEN_URL("'ClickAction.OPEN_URL'", true),
    OPEN_FILE("'ClickAction.OPEN_FILE'", false),
    RUN_COMMAND("'ClickAction.RUN_COMMAND'", true),
    SUGGEST_COMMAND("'ClickAction.SUGGEST_COMMAND'", true);

    private static final Map<String, ClickAction> BY_NAME = Maps.newHashMap();
    private final String name;
    private final boolean allowed;

    private ClickAction(String name, boolean allowed)
    {
        this.name = name;
        this.allowed = allowed;
    }

    /**
     * Whether chat JSON may carry this action.
     */
    public boolean isAllowed()
    {
        return this.allowed;
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * The action with this name, or null.
     */
    public static ClickAction byName(String name)
    {
        return BY_NAME.get(name);
    }

    static
    {
        for (ClickAction action : values())
        {
            BY_NAME.put(action.getName(), action);
        }
    }
}
