/*
 * Builds a scrolling list with one BindingRow per entry in the shared ServerList. keyTyped hands
 * every key to every row, and each row decides for itself whether the key concerns it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BindingList extends EntryListWidget {
    public EntryHandler[] rows;
    public int scrollRange;

    @Override
    protected int getItemCount() {
        return this.rows.length;
    }

    @Override
    public int getListWidth() {
        // The list is widened by 100 pixels over the base width.
        return super.getListWidth() + 32 + 68;
    }

    @Override
    public EntryHandler getEntry(int index) {
        return this.rows[index];
    }

    public void keyTyped(char key, int code) {
        for (EntryHandler entry : this.rows) {
            // The cast holds because the constructor fills rows only with BindingRow objects.
            BindingRow bindingRow = (BindingRow) entry;
            bindingRow.applyKey(key, code);
        }
    }

    public BindingList(ServerListScreen screen, GameClient client) {
        super(client, screen.width, screen.height, 32, screen.height - 32, 24);
        this.scrollRange = screen.height - 32;
        int entryId = 0;
        List<BindingRow> rows = new ArrayList<BindingRow>();

        for (ServerEntry entry : ServerList.instance.entries) {
            // Slots start at 1, so a row's negated slot, used as its key button id, is never zero
            // and never equals a positive slot.
            ++entryId;
            entry.slot = entryId;
            rows.add(new BindingRow(screen, entry, client));
        }

        this.rows = rows.toArray(new EntryHandler[0]);
    }

    @Override
    protected int getScrollbarX() {
        return super.getScrollbarX() + 15 + 34;
    }
}
