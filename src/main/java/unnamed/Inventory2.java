/*
 * Keeps one StatCounter per stat in a concurrent map and answers count, stored-value and unlock
 * questions from it. A counter is created on the first write; reads of a missing one fall back to
 * 0 or null. addStat adds to the current count through setCount, but for a hidden stat only when
 * canUnlock finds the parent held. A tracker passed as one of ServerInfo and ItemStackHolder is
 * cast to the other, which throws ClassCastException unless it is both.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class Inventory2 {
    protected final Map<ItemStackHolder, StatCounter> counters = Maps.newConcurrentMap();

    public boolean hasStat(ServerInfo tracker) {
        // Only a positive count counts as held; zero, a negative count or no counter reads as not
        // held.
        return getCount((ItemStackHolder) tracker) > 0;
    }

    public void addStat(EntityPlayer player, ItemStackHolder stat, int amount) {
        // The cast and canUnlock run only for hidden stats, since || stops once !isHidden() is
        // true.
        if (!stat.isHidden() || canUnlock((ServerInfo) stat)) {
            setCount(player, stat, getCount(stat) + amount);
        }
    }

    public void setCount(EntityPlayer player, ItemStackHolder stat, int value) {
        StatCounter counter = counters.get(stat);
        // A counter is made on the first write only; reads of a stat never written use getCount's
        // 0 or getValue's null instead.
        if (counter == null) {
            counter = new StatCounter();
            counters.put(stat, counter);
        }

        counter.setIndex(value);
    }

    /**
     * Counts unheld ancestors up to the first held one. Example: tracker and its parent P1 unheld,
     * P1's parent P2 held, so the loop moves to P2, i becomes 1, and it stops. With no held
     * ancestor it returns the full chain length.
     */
    public int countStepsUntilAvailable(ServerInfo tracker) {
        if (hasStat(tracker)) {
            return 0;
        } else {
            int i = 0;

            for (ServerInfo tracker1 = tracker.parent; tracker1 != null && !hasStat(tracker1); ++i) {
                tracker1 = tracker1.parent;
            }

            return i;
        }
    }

    public <T extends JsonConvertible> T getValue(ItemStackHolder tracker) {
        StatCounter counter = counters.get(tracker);
        // Null when the stat was never written.
        return counter != null ? counter.getValue() : null;
    }

    public <T extends JsonConvertible> T setValue(ItemStackHolder tracker, T value) {
        StatCounter counter = counters.get(tracker);
        if (counter == null) {
            counter = new StatCounter();
            counters.put(tracker, counter);
        }

        counter.setValue(value);
        return value;
    }

    public boolean canUnlock(ServerInfo tracker) {
        // A root tracker, with no parent, can always be unlocked.
        return tracker.parent == null || hasStat(tracker.parent);
    }

    public int getCount(ItemStackHolder tracker) {
        StatCounter counter = counters.get(tracker);
        return counter == null ? 0 : counter.getIndex();
    }
}
