package unnamed;

/**
 * Moves packet handling onto the thread that owns the game state. Network threads read the
 * packets; a handler calls check first, and when it is not on the owner's thread the packet is
 * queued there and the call ends with QuietException, which the connection swallows.
 */
public class PacketThreads
{
    public static <T extends PacketHandler> void check(final Packet<T> packet, final T handler, TaskExecutor executor) throws QuietException
    {
        // isShutdown() answers whether the caller runs on the executor's own thread.
        if (!executor.isShutdown())
        {
            executor.submit(new Runnable()
            {
                public void run()
                {
                    packet.accept(handler);
                }
            });
            throw QuietException.INSTANCE;
        }
    }
}
