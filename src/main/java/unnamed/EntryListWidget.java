/*
 * Adapts the scroll list to per-row EntryHandler objects from getEntry, forwarding drawing, clicks
 * and releases to each row. A click that a row accepts disables the list, and the next release
 * enables it again. Both mouse methods compute the row origin the same way.
 */
package unnamed;

public abstract class EntryListWidget extends ScrollableList {
    @Override
    protected boolean isRowSelected(int index) {
        return false;
    }

    public boolean mouseReleased(int mouseX, int mouseY, int button) {
        for (int index = 0; index < this.getItemCount(); ++index) {
            // Despite its name, this is the row's left x: the list is centred in the widget and
            // inset by 2. Example: left 0, width 320 and list width 220 give 0 + 160 - 110 + 2 =
            // 52.
            int itemWidth = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
            // The row's top y moves up as the list scrolls. Example: top 32, entryHeight 36,
            // topPadding 0, offset 0 and index 3 give 32 + 4 + 108 = 144.
            int itemHeight = this.top + 4 - this.getScrollOffset() + index * this.entryHeight + this.topPadding;

            // Every row receives the release, whichever row the pointer is over, so the relative
            // coordinates can fall outside that row.
            this.getEntry(index).mouseReleased(index, mouseX, mouseY, button, mouseX - itemWidth, mouseY - itemHeight);
        }

        // Undoes the setEnabled(false) made when a row accepted a click.
        this.setEnabled(true);
        return false;
    }

    public abstract EntryHandler getEntry(int index);

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
    }


    @Override
    protected void drawSlot(int index, int x, int y, int partial, int mouseX, int mouseY) {
        // The hovered flag is true only for the row under the pointer.
        this.getEntry(index).drawEntry(index, x, y, this.getListWidth(), partial, mouseX, mouseY, this.getSlotAtPosition(mouseX, mouseY) == index);
    }

    @Override
    protected void drawRowBackground(int index, int mouseX, int mouseY) {
        // The row-background hook is passed on to the entry's mouseDragged with the current
        // pointer position.
        this.getEntry(index).mouseDragged(index, mouseX, mouseY);
    }

    @Override
    protected void updateLayout() {
    }

    public EntryListWidget(GameClient game, int width, int height, int top, int bottom, int slotHeight) {
        super(game, width, height, top, bottom, slotHeight);

    }

    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (this.isMouseInside(mouseY)) {
            int slot = this.getSlotAtPosition(mouseX, mouseY);

            if (slot >= 0) {
                int itemWidth = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
                int itemHeight = this.top + 4 - this.getScrollOffset() + slot * this.entryHeight + this.topPadding;

                // Only a row that returns true consumes the click. Otherwise the method returns
                // false so the caller can handle it.
                if (this.getEntry(slot).mouseClicked(slot, mouseX, mouseY, button, mouseX - itemWidth, mouseY - itemHeight)) {
                    this.setEnabled(false);
                    return true;
                }
            }
        }

        return false;
    }
}
