package unnamed;

/**
 * What EntitySelector draws over the HUD while the add-on's edit mode is on (RenderUtil.editMode).
 * No code of the project shows what it draws, and nothing turns edit mode on, so draw does
 * nothing.
 */
public class EditorOverlay {
    public void draw() {
    }
}
