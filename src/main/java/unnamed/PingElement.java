package unnamed;

/**
 * HUD text widget showing the player's ping, as the server's player list reports it; 0 while
 * there is no connection or no entry for the player yet. The widget's name is in no table of the
 * project, so it has a placeholder name.
 */
public class PingElement extends TextWidget
{
    public PingElement()
    {
        super("'PingElement.NAME'", 14);
    }

    @Override
    public Object getText()
    {
        if (this.game.player == null || this.game.getConnection() == null)
        {
            return 0;
        }

        PlayerInfo info = this.game.getConnection().getPlayerInfo(this.game.player.getUniqueId());
        return info == null ? 0 : info.getLatency();
    }
}
