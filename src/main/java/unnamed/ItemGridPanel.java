/*
 * Lists block statistics that have a nonzero count in at least one of three related stat tables.
 * Each row shows the item icon and three counts, and the header draws a marker for each column.
 * Sorting goes to ItemSortComparator, which reads this panel's sortColumn, sortDirection and
 * screen4.
 */
package unnamed;

import com.google.common.collect.Lists;

class ItemGridPanel extends SortableListBase
{
    @Override
    protected String getColumnTitle(int column)
    {
        // Column 0 maps to string 415 and column 1 to 416; any other column gets 417.
        return column == 0
                ? StringTable2.strings[415]
                : (column == 1
                ? StringTable2.strings[416]
                : StringTable2.strings[417]);
    }
    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        ItemStatistic stat = getEntry(index);
        Item item = stat.getItem();
        this.screen4.drawItemIcon(x + 40, y, item);
        int itemId = Item.getRawId(item);
        // itemId indexes both registry arrays. Column 0 at x + 115 uses blockStatsSlots, column 1
        // at x + 165 uses itemStatsById, and column 2 at x + 215 uses the row's own stat.
        drawEntryName(StatRegistry.blockStatsSlots[itemId], x + 115, y, index % 2 == 0);
        drawEntryName(StatRegistry.itemStatsById[itemId], x + 165, y, index % 2 == 0);
        drawEntryName(stat, x + 215, y, index % 2 == 0);
    }
    @Override
    protected void drawHeader(int x, int y, BufferedRenderer renderer)
    {
        super.drawHeader(x, y, renderer);

        // The hovered column's header quad is drawn one unit right and one unit down. Each column
        // passes a different third argument: 18, 36 and 54.
        if (this.hoveredColumn == 0)
        {
            this.screen4.drawTexturedQuad(x + 115 - 18 + 1, y + 1 + 1, 18, 18);
        }
        else
        {
            this.screen4.drawTexturedQuad(x + 115 - 18, y + 1, 18, 18);
        }

        if (this.hoveredColumn == 1)
        {
            this.screen4.drawTexturedQuad(x + 165 - 18 + 1, y + 1 + 1, 36, 18);
        }
        else
        {
            this.screen4.drawTexturedQuad(x + 165 - 18, y + 1, 36, 18);
        }

        if (this.hoveredColumn == 2)
        {
            this.screen4.drawTexturedQuad(x + 215 - 18 + 1, y + 1 + 1, 54, 18);
        }
        else
        {
            this.screen4.drawTexturedQuad(x + 215 - 18, y + 1, 54, 18);
        }
    }
    /**
     * ItemSortComparator reaches nodeState through this field on every comparison.
     */
    final TabbedMenuScreen screen4;

    public ItemGridPanel(TabbedMenuScreen screen, GameClient client)
    {
        super(screen, client);
        this.screen4 = screen;
        // Each panel gets a new list that is filled only from blockStats.
        this.entries = Lists.newArrayList();

        // Only list entries that have a nonzero count in at least one column
        for (ItemStatistic stat : StatRegistry.blockStats)
        {
            boolean hasCount = false;
            int itemId = Item.getRawId(stat.getItem());

            // Checks run in order: the row's own stat, then itemStatsById, then blockStatsSlots.
            // The first positive count decides, and null table entries are skipped.
            if (screen.nodeState.getCount(stat) > 0)
            {
                hasCount = true;
            }
            else if (StatRegistry.itemStatsById[itemId] != null && screen.nodeState.getCount(StatRegistry.itemStatsById[itemId]) > 0)
            {
                hasCount = true;
            }
            else if (StatRegistry.blockStatsSlots[itemId] != null && screen.nodeState.getCount(StatRegistry.blockStatsSlots[itemId]) > 0)
            {
                hasCount = true;
            }

            if (hasCount)
            {
                this.entries.add(stat);
            }
        }

        // The comparator is created after entries is built and keeps a reference back to this
        // panel.
        this.comparator = new ItemSortComparator(this, screen);
    }
}
