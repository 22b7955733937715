/*
 * Scrollable list of TrackedObject entries shared by the editable and folder lists. The base class
 * takes its size from the entries, paints a fixed background over the list bounds, and draws each
 * row as an icon, a truncated name and up to two description lines. Subclasses decide what a click
 * does, and may put other rows first by remapping indices before calling drawEntry here.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class AbstractEntryList extends ScrollableList2 {
    protected final PackSelectScreen screen;
    protected final GameClient renderContext;
    /**
     * Holds the caller's list itself, so removals and swaps made by subclasses show up wherever
     * that list is shared.
     */
    protected final List<TrackedObject> entries;

    @Override
    protected int getEntryCount() {
        return entries.size();
    }

    /**
     * A read-only view that still reflects later changes to entries.
     */
    public List<TrackedObject> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    protected void refreshEntries() {
        GuiRenderer.drawRect(x, y, right, bottom, 0x50d8c0d8 & 0xc5c5e3e0);
    }

    @Override
    protected void drawEntry(int idx, int mouseX, int mouseY, int unused3, int unused4, int unused5, boolean unused6) {
        // The value passed as mouseY serves as the row's top edge; an out-of-range index draws
        // nothing.
        if (0 <= idx && idx < getEntryCount()) {
            TrackedObject obj = entries.get(idx);
            obj.addTo(renderContext.getTextureManager());
            GuiRenderer.drawScaledTexture(x + 4, mouseY + 2, 0.0f, 0.0f, 32, 32, 32.0f, 32.0f);

            // Text starts at x + 40, right of the 32-pixel icon at x + 4, so width - 46 leaves a
            // margin on the right.
            String adjustedText = TextTruncator.truncateText(obj.getPackName(), width - 46);
            renderContext.fontRenderer.renderString(adjustedText, this.x + 40.0f, mouseY + 2.0f, -1, true);
            List<String> descLines = renderContext.fontRenderer.listFormattedStringToWidth(obj.getPackDescription(), width - 46);

            // At most two description lines are shown; the second is cut when more follow
            for (int i = 0; i < descLines.size(); i++) {
                String tmp = descLines.get(i);

                if (i == 1 && descLines.size() > 2) {
                    tmp = TextTruncator.truncateText(tmp, width - 46);
                }

                renderContext.fontRenderer.renderString(tmp, this.x + 40.0f, mouseY + 13.0f + 10.0f * i, 0xFFAAAAAA, true);

                if (i == 1) {
                    break;
                }
            }
        }
    }

    public AbstractEntryList(PackSelectScreen screen, int x, int y, int screenWidth, int screenHeight, int elementHeight, String emptyHintId, List<TrackedObject> availEntries) {
        super(screen.game, x, y, screenWidth, screenHeight, elementHeight, emptyHintId);

        this.screen = screen;
        this.renderContext = screen.game;
        this.entries = availEntries;
    }

    @Override
    protected abstract void onEntryClicked(int idx, boolean shouldDelete);
}
