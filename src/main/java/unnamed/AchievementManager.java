package unnamed;

/**
 * The note that pops up when the player earns an achievement, or a hint about one to earn. Keeps
 * what to show and since when; the newest call replaces the previous note.
 */
public class AchievementManager
{
    private String title;
    private String description;
    private ServerInfo achievement;
    private long notificationTime;
    /** True for a hint, false for an earned achievement. */
    private boolean permanentNotification;

    /**
     * The achievement was earned: the title says so and the description names it.
     */
    public void displayAchievement(ServerInfo achievement)
    {
        this.title = I18n.translate(ColorPalette.strings[594]);
        this.description = achievement.createTag().getUnformattedText();
        this.notificationTime = GameClient.getSystemTime();
        this.achievement = achievement;
        this.permanentNotification = false;
    }

    /**
     * A hint towards the achievement: its name and description.
     */
    public void displayHint(ServerInfo achievement)
    {
        this.title = achievement.createTag().getUnformattedText();
        this.description = achievement.getDisplayName();
        this.notificationTime = GameClient.getSystemTime() + 2500L;
        this.achievement = achievement;
        this.permanentNotification = true;
    }
}
