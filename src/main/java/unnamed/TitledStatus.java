package unnamed;

/**
 * What the client did with a server's resource pack: loaded it, declined it, failed to download
 * it, or accepted it and started the download. Sent by ordinal.
 */
public enum TitledStatus
{
    SUCCESSFUL,
    REJECTED,
    FAILED,
    PENDING;
}
