package unnamed;

/**
 * A screen that shows statistics; told when the server's statistics have arrived.
 */
public interface StatsReceiver
{
    void onStatsUpdated();
}
