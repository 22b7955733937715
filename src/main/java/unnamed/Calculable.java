package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * What an objective counts. Each criterion registers itself by name in REGISTRY when it is built;
 * scoreboard commands and saved scoreboards look criteria up there. The criteria's real names are
 * not in the project's tables, so each has a distinct placeholder name.
 */
public interface Calculable
{
    Map<String, Calculable> REGISTRY = Maps.<String, Calculable>newHashMap();
    /** Changed only by commands. */
    Calculable DUMMY = new ConstantValue("'Calculable.DUMMY'");
    /** Changed by commands, and by players through the trigger command. */
    Calculable TRIGGER = new ConstantValue("'Calculable.TRIGGER'");
    Calculable DEATH_COUNT = new ConstantValue("'Calculable.DEATH_COUNT'");
    Calculable playerKills = new ConstantValue("'Calculable.playerKills'");
    Calculable totalKills = new ConstantValue("'Calculable.totalKills'");
    Calculable HEALTH = new AverageValue("'Calculable.HEALTH'");
    /** By team colour index: kills of a player by a member of the team with that colour. */
    Calculable[] killedByTeam = new Calculable[] {new ZeroValue("'Calculable.killedByTeam'.", Formats.BLACK), new ZeroValue("'Calculable.killedByTeam'.", Formats.DARK_BLUE), new ZeroValue("'Calculable.killedByTeam'.", Formats.DARK_GREEN), new ZeroValue("'Calculable.killedByTeam'.", Formats.DARK_AQUA), new ZeroValue("'Calculable.killedByTeam'.", Formats.DARK_RED), new ZeroValue("'Calculable.killedByTeam'.", Formats.DARK_PURPLE), new ZeroValue("'Calculable.killedByTeam'.", Formats.GOLD), new ZeroValue("'Calculable.killedByTeam'.", Formats.GRAY), new ZeroValue("'Calculable.killedByTeam'.", Formats.DARK_GRAY), new ZeroValue("'Calculable.killedByTeam'.", Formats.BLUE), new ZeroValue("'Calculable.killedByTeam'.", Formats.GREEN), new ZeroValue("'Calculable.killedByTeam'.", Formats.AQUA), new ZeroValue("'Calculable.killedByTeam'.", Formats.RED), new ZeroValue("'Calculable.killedByTeam'.", Formats.LIGHT_PURPLE), new ZeroValue("'Calculable.killedByTeam'.", Formats.YELLOW), new ZeroValue("'Calculable.killedByTeam'.", Formats.WHITE)};
    /** By team colour index: kills made by a player of members of the team with that colour. */
    Calculable[] teamKills = new Calculable[] {new ZeroValue("'Calculable.teamKills'.", Formats.BLACK), new ZeroValue("'Calculable.teamKills'.", Formats.DARK_BLUE), new ZeroValue("'Calculable.teamKills'.", Formats.DARK_GREEN), new ZeroValue("'Calculable.teamKills'.", Formats.DARK_AQUA), new ZeroValue("'Calculable.teamKills'.", Formats.DARK_RED), new ZeroValue("'Calculable.teamKills'.", Formats.DARK_PURPLE), new ZeroValue("'Calculable.teamKills'.", Formats.GOLD), new ZeroValue("'Calculable.teamKills'.", Formats.GRAY), new ZeroValue("'Calculable.teamKills'.", Formats.DARK_GRAY), new ZeroValue("'Calculable.teamKills'.", Formats.BLUE), new ZeroValue("'Calculable.teamKills'.", Formats.GREEN), new ZeroValue("'Calculable.teamKills'.", Formats.AQUA), new ZeroValue("'Calculable.teamKills'.", Formats.RED), new ZeroValue("'Calculable.teamKills'.", Formats.LIGHT_PURPLE), new ZeroValue("'Calculable.teamKills'.", Formats.YELLOW), new ZeroValue("'Calculable.teamKills'.", Formats.WHITE)};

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
