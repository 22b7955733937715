package unnamed;

/**
 * The state EntitySelector keeps per loaded world and resets to DEFAULT on each world load; the
 * editor overlay is drawn only while it is active. DEFAULT is the only state the project shows,
 * so the overlay depends on RenderUtil.editMode alone.
 */
public enum HudEditState {
    DEFAULT;

    public boolean isActive() {
        return true;
    }
}
