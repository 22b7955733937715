package unnamed;

/**
 * What a click on an entry of an editable list does: nothing armed (the click removes the
 * entry), or move the entry one place up or down.
 */
public enum SortMode {
    NONE,
    UP,
    DOWN;
}
