package unnamed;

/**
 * The animation shown while an item is held in use.
 */
public enum UseAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW;
}
