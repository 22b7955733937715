package unnamed;

/**
 * What a score update does: set the player's score on an objective, or remove it.
 */
public enum ScoreAction
{
    CHANGE,
    REMOVE;
}
