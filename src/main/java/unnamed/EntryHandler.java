/*
 * Callback contract for one row of an entry list: it draws the row and receives press, drag and
 * release, each with the row index and, for press and release, coordinates relative to the row.
 */
package unnamed;

public interface EntryHandler {
    void mouseReleased(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY);

    void drawEntry(int index, int x, int y, int listWidth, int partial, int mouseX, int mouseY, boolean hovered);

    void mouseDragged(int index, int mouseX, int mouseY);

    boolean mouseClicked(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY);
}
