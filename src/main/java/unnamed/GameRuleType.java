package unnamed;

/**
 * The kind of value a game rule holds, decided by its default value.
 */
public enum GameRuleType
{
    ANY,
    BOOLEAN,
    NUMBER;
}
