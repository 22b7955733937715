package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * What an objective counts. Each criterion registers itself by name in REGISTRY when it is built;
 * scoreboard commands and saved scoreboards look criteria up there.
 */
public interface Calculable
{
    Map<String, Calculable> REGISTRY = Maps.<String, Calculable>newHashMap();
    /** Changed only by commands. */
    Calculable DUMMY = new ConstantValue("dummy");
    /** Changed by commands, and by players through the trigger command. */
    Calculable TRIGGER = new ConstantValue("trigger");
    Calculable DEATH_COUNT = new ConstantValue("death_count");
    Calculable playerKills = new ConstantValue("player_kills");
    Calculable totalKills = new ConstantValue("total_kills");
    Calculable HEALTH = new AverageValue("health");
    /** By team colour index: kills of a player by a member of the team with that colour. */
    Calculable[] killedByTeam = new Calculable[] {new ZeroValue("killed_by_team.", Formats.BLACK), new ZeroValue("killed_by_team.", Formats.DARK_BLUE), new ZeroValue("killed_by_team.", Formats.DARK_GREEN), new ZeroValue("killed_by_team.", Formats.DARK_AQUA), new ZeroValue("killed_by_team.", Formats.DARK_RED), new ZeroValue("killed_by_team.", Formats.DARK_PURPLE), new ZeroValue("killed_by_team.", Formats.GOLD), new ZeroValue("killed_by_team.", Formats.GRAY), new ZeroValue("killed_by_team.", Formats.DARK_GRAY), new ZeroValue("killed_by_team.", Formats.BLUE), new ZeroValue("killed_by_team.", Formats.GREEN), new ZeroValue("killed_by_team.", Formats.AQUA), new ZeroValue("killed_by_team.", Formats.RED), new ZeroValue("killed_by_team.", Formats.LIGHT_PURPLE), new ZeroValue("killed_by_team.", Formats.YELLOW), new ZeroValue("killed_by_team.", Formats.WHITE)};
    /** By team colour index: kills made by a player of members of the team with that colour. */
    Calculable[] teamKills = new Calculable[] {new ZeroValue("team_kills.", Formats.BLACK), new ZeroValue("team_kills.", Formats.DARK_BLUE), new ZeroValue("team_kills.", Formats.DARK_GREEN), new ZeroValue("team_kills.", Formats.DARK_AQUA), new ZeroValue("team_kills.", Formats.DARK_RED), new ZeroValue("team_kills.", Formats.DARK_PURPLE), new ZeroValue("team_kills.", Formats.GOLD), new ZeroValue("team_kills.", Formats.GRAY), new ZeroValue("team_kills.", Formats.DARK_GRAY), new ZeroValue("team_kills.", Formats.BLUE), new ZeroValue("team_kills.", Formats.GREEN), new ZeroValue("team_kills.", Formats.AQUA), new ZeroValue("team_kills.", Formats.RED), new ZeroValue("team_kills.", Formats.LIGHT_PURPLE), new ZeroValue("team_kills.", Formats.YELLOW), new ZeroValue("team_kills.", Formats.WHITE)};

    String getName();

    /**
     * The score this criterion gives the players; criteria that only commands change give 0.
     */
    int calculate(List<EntityPlayer> players);

    /**
     * True when players' state sets the score (health); commands do not change such scores.
     */
    boolean isAverage();

    /**
     * How the score is shown.
     */
    CryptKey getKind();
}
