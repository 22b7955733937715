/*
 * A GuiButton that keeps the ConfigOption it edits, so click handlers can read it back through
 * getEntry.
 */
package unnamed;

class EntryButton extends GuiButton {
    private final ConfigOption entry;

    ConfigOption getEntry() {
        return this.entry;
    }

    EntryButton(int id, int x, int y, int width, int height, ConfigOption entry, String text) {
        super(id, x, y, width, height, text);
        this.entry = entry;
    }
}
