/*
 * Lists item statistics that have a nonzero count in at least one of three related stat tables.
 * Each row shows the item icon and three counts, and the header draws a marker for each column.
 * Sorting goes to SecondarySlotComparator, which reads this panel's sortColumn, sortDirection and
 * screen6.
 */
package unnamed;

import com.google.common.collect.Lists;

class SecondarySlotList extends SortableListBase
{
    @Override
    protected String getColumnTitle(int column)
    {
        // Column 1 maps to string 415 and column 2 to 416. Column 0 and any other value get string
        // 246 from StringTable5.
        return column == 1
                ? StringTable2.strings[415]
                : (column == 2
                ? StringTable2.strings[416]
                : StringTable5.strings[246]);
    }
    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        ItemStatistic stat = getEntry(index);
        Item item = stat.getItem();
        this.screen6.drawItemIcon(x + 40, y, item);
        int itemId = Item.getRawId(item);
        // itemId indexes both registry arrays. Column 0 at x + 115 uses itemStatsByName, column 1
        // at x + 165 uses blockStatsSlots, and column 2 at x + 215 uses the row's own stat.
        drawEntryName(StatRegistry.itemStatsByName[itemId], x + 115, y, index % 2 == 0);
        drawEntryName(StatRegistry.blockStatsSlots[itemId], x + 165, y, index % 2 == 0);
        drawEntryName(stat, x + 215, y, index % 2 == 0);
    }
    /**
     * SecondarySlotComparator reaches nodeState through this field on every comparison.
     */
    final TabbedMenuScreen screen6;

    public SecondarySlotList(TabbedMenuScreen screen, GameClient client)
    {
        super(screen, client);
        this.screen6 = screen;
        // Each panel gets a new list that is filled only from itemStats.
        this.entries = Lists.newArrayList();

        // Only list entries that have a nonzero count in at least one column
        for (ItemStatistic stat : StatRegistry.itemStats)
        {
            boolean hasCount = false;
            int itemId = Item.getRawId(stat.getItem());

            // Checks run in order: the row's own stat, then itemStatsByName, then blockStatsSlots.
            // The first positive count decides, and null table entries are skipped.
            if (screen.nodeState.getCount(stat) > 0)
            {
                hasCount = true;
            }
            else if (StatRegistry.itemStatsByName[itemId] != null && screen.nodeState.getCount(StatRegistry.itemStatsByName[itemId]) > 0)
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
        this.comparator = new SecondarySlotComparator(this, screen);
    }
    @Override
    protected void drawHeader(int x, int y, BufferedRenderer renderer)
    {
        super.drawHeader(x, y, renderer);

        // The hovered column's header quad is drawn one unit right and one unit down. Each column
        // passes a different third argument: 72, 18 and 36.
        if (this.hoveredColumn == 0)
        {
            this.screen6.drawTexturedQuad(x + 115 - 18 + 1, y + 1 + 1, 72, 18);
        }
        else
        {
            this.screen6.drawTexturedQuad(x + 115 - 18, y + 1, 72, 18);
        }

        if (this.hoveredColumn == 1)
        {
            this.screen6.drawTexturedQuad(x + 165 - 18 + 1, y + 1 + 1, 18, 18);
        }
        else
        {
            this.screen6.drawTexturedQuad(x + 165 - 18, y + 1, 18, 18);
        }

        if (this.hoveredColumn == 2)
        {
            this.screen6.drawTexturedQuad(x + 215 - 18 + 1, y + 1 + 1, 36, 18);
        }
        else
        {
            this.screen6.drawTexturedQuad(x + 215 - 18, y + 1, 36, 18);
        }
    }
}
