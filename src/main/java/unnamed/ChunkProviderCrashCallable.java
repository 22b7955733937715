/*
 * Wraps a world so that, when called, it returns the text from the world's chunk source
 * describe(), which runs only at call() time.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkProviderCrashCallable implements Callable
{
    final World owner;

    ChunkProviderCrashCallable(World world)
    {
        this.owner = world;
    }

    public String describeChunkProvider()
    {
        return this.owner.chunkSource.describe();
    }

    @Override
    public Object call()
    {
        return this.describeChunkProvider();
    }
}
