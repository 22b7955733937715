package unnamed;

/**
 * Whether the world border is growing, shrinking or standing still.
 */
public enum BorderStatus
{
    GROWING,
    SHRINKING,
    STATIONARY;
}
