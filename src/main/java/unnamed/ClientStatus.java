package unnamed;

/**
 * A request of the client to the server: respawn after death, send the statistics, or note that
 * the inventory was opened (for the achievement). Sent by ordinal.
 */
public enum ClientStatus
{
    PERFORM_RESPAWN,
    REQUEST_STATS,
    OPEN_INVENTORY_ACHIEVEMENT;
}
