/*
 * Fills a format string with the display name of the inventory key's current binding. If
 * formatting fails, it returns a fixed prefix followed by the exception's message.
 */
package unnamed;

class StatsFormatter implements TextTransform
{
    final GameClient owner;

    StatsFormatter(GameClient game)
    {
        this.owner = game;
    }

    @Override
    public String transform(String value)
    {
        try
        {
            return String.format(value, GameOptions.getKeyDisplayName(this.owner.gameOptions.keyInventory.getKeyCode()));
        }
        catch (Exception exception)
        {
            return CommonStrings.strings[0x2152 & ~0x6EB4] + exception.getLocalizedMessage();
        }
    }
}
