/*
 * Reports the profiler's current section, or a fixed table string when profiling is off.
 */
package unnamed;

import java.util.concurrent.Callable;

class StatusCallable implements Callable {

    final Clock owner;

    public String getStatus() {
        return owner.profiler.enabled ? owner.profiler.getCurrentSection() : StringTable.strings[0x23c9 & 0x1f4b];
    }

    StatusCallable(Clock clock) {
        owner = clock;
    }

    @Override
    public Object call() {
        return getStatus();
    }
}
