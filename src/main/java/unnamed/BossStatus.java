package unnamed;

/**
 * The boss bar being shown: the boss's name and for how many more frames the bar stays up
 * (counted down by whoever draws it). Set by the renderers of bosses.
 */
public final class BossStatus
{
    public static String bossName;
    public static int statusBarTime;
}
