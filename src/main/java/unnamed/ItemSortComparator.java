/*
 * Orders ItemGridPanel rows by the count stored under the panel's current sort column, scaled by
 * sortDirection. Ties and rows with no stats fall back to raw item id. compare casts both
 * arguments, so anything that is not an ItemStatistic throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class ItemSortComparator implements Comparator
{
    @Override
    public int compare(Object first, Object second)
    {
        return this.compareSlots((ItemStatistic)first, (ItemStatistic)second);
    }

    public int compareSlots(ItemStatistic first, ItemStatistic second)
    {
        int firstId = Item.getRawId(first.getItem());
        int secondId = Item.getRawId(second.getItem());
        ItemStackHolder firstStat = null;
        ItemStackHolder secondStat = null;

        // Column 2 uses blockStatsById, column 0 uses blockStatsSlots and column 1 uses
        // itemStatsById. Any other value leaves both stats null, so only ids are compared.
        if (this.panel.sortColumn == 2)
        {
            firstStat = StatRegistry.blockStatsById[firstId];
            secondStat = StatRegistry.blockStatsById[secondId];
        }
        else if (this.panel.sortColumn == 0)
        {
            firstStat = StatRegistry.blockStatsSlots[firstId];
            secondStat = StatRegistry.blockStatsSlots[secondId];
        }
        else if (this.panel.sortColumn == 1)
        {
            firstStat = StatRegistry.itemStatsById[firstId];
            secondStat = StatRegistry.itemStatsById[secondId];
        }

        if (firstStat != null || secondStat != null)
        {
            // A row with no stat for this column sorts after one that has one, whatever
            // sortDirection is.
            if (firstStat == null)
            {
                return 1;
            }

            if (secondStat == null)
            {
                return -1;
            }

            int firstCount = this.panel.screen4.nodeState.getCount(firstStat);
            int secondCount = this.panel.screen4.nodeState.getCount(secondStat);

            if (firstCount != secondCount)
            {
                // With counts 5 and 3 and sortDirection -1, the result is -2, so the larger count
                // sorts first.
                return (firstCount - secondCount) * this.panel.sortDirection;
            }
        }

        // The id fallback ignores sortDirection, so rows with equal or missing counts always stay
        // in ascending id order.
        return firstId - secondId;
    }
    final ItemGridPanel panel;
    final TabbedMenuScreen screen;

    ItemSortComparator(ItemGridPanel panel, TabbedMenuScreen screen)
    {
        this.panel = panel;
        this.screen = screen;
    }
}
