package unnamed;

/**
 * The operating system families the client tells apart.
 */
public enum OperatingSystem
{
    LINUX,
    SOLARIS,
    WINDOWS,
    MAC_OS,
    UNKNOWN;
}
