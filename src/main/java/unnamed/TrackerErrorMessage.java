/*
 * Supplies crash-report text for a failed tracker registration, built from the update interval;
 * call simply returns describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class TrackerErrorMessage implements Callable
{
    final int updateInterval;

    final EntityTracker tracker;

    TrackerErrorMessage(EntityTracker tracker, int updateInterval)
    {
        this.tracker = tracker;
        this.updateInterval = updateInterval;
    }

    public String describe()
    {
        String s = StringTable5.strings[0x427e & ~0x5c22] + this.updateInterval + StringTable5.strings[0x75d & ~0x3d82];

        // Integer.MAX_VALUE, the interval trackEntity gives hanging and block-placing entities,
        // gets extra text around the base string.
        if (this.updateInterval == Integer.MAX_VALUE)
        {
            s = StringTable5.strings[0x3de & 0x425e] + s + StringTable2.strings[0x247 & 0x2047];
        }

        return s;
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
