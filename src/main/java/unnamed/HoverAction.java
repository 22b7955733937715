package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * What hovering over a piece of chat text shows: a text, an achievement, an item or an entity,
 * described by a text component. The name is the action's name in chat JSON; the real names are
 * not in the project's tables, so each action has a distinct placeholder.
 */
public enum HoverAction {
    SHOW_TEXT("'HoverAction.SHOW_TEXT'", true),
    SHOW_ACHIEVEMENT("'HoverAction.SHOW_ACHIEVEMENT'", true),
    SHOW_ITEM("'HoverAction.SHOW_ITEM'", true),
    SHOW_ENTITY("'HoverAction.SHOW_ENTITY'", true);

    private static final Map<String, HoverAction> BY_NAME = Maps.newHashMap();
    private final String name;
    private final boolean allowed;

    private HoverAction(String name, boolean allowed) {
        this.name = name;
        this.allowed = allowed;
    }

    /** Whether chat JSON may carry this action. */
    public boolean isAllowed() {
        return this.allowed;
    }

    public String getName() {
        return this.name;
    }

    /** The action with this name, or null. */
    public static HoverAction byName(String name) {
        return BY_NAME.get(name);
    }

    static {
        for (HoverAction action : values()) {
            BY_NAME.put(action.getName(), action);
        }
    }
}
