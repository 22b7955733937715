package unnamed;

/**
 * Which of the two key bindings a mode button shows and edits.
 */
public enum ModeType {
    PRIMARY,
    SECONDARY;
}
