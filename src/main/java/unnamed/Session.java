package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * The signed-in user: name, profile id (32 hex digits, with or without dashes) and access token.
 */
public class Session
{
    public final String username;
    private final String playerId;
    private final String token;

    public Session(String username, String playerId, String token)
    {
        this.username = username;
        this.playerId = playerId;
        this.token = token;
    }

    public String getUsername()
    {
        return this.username;
    }

    public String getPlayerId()
    {
        return this.playerId;
    }

    public String getAccessToken()
    {
        return this.token;
    }

    /**
     * The token and the profile id in the form servers check a join with.
     */
    public String getSessionId()
    {
        return ColorPalette.strings[844] + this.token + ':' + this.playerId;
    }

    /**
     * The profile of the user; without a readable id the profile has none.
     */
    public GameProfile getProfile()
    {
        UUID id;

        try
        {
            id = parseId(this.playerId);
        }
        catch (IllegalArgumentException e)
        {
            id = null;
        }

        return new GameProfile(id, this.username);
    }

    private static UUID parseId(String id)
    {
        if (id == null)
        {
            throw new IllegalArgumentException();
        }

        if (id.indexOf('-') >= 0)
        {
            return UUID.fromString(id);
        }

        if (id.length() != 32)
        {
            throw new IllegalArgumentException(id);
        }

        return new UUID(Long.parseUnsignedLong(id.substring(0, 16), 16), Long.parseUnsignedLong(id.substring(16), 16));
    }
}
