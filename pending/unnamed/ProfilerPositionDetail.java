package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the profiler section the client was in, when profiling is on.
 */
class ProfilerPositionDetail implements Callable
{
    final GameClient owner;

    ProfilerPositionDetail(GameClient game)
    {
        this.owner = game;
    }

    @Override
    public Object call()
    {
        return this.owner.profiler.enabled ? this.owner.profiler.getCurrentSection() : "'ProfilerPositionDetail.DISABLED'";
    }
}
