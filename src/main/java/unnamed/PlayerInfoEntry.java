/*
 * An immutable row of player-list data: the game profile, latency, game mode and an optional
 * display name. PlayerInfoPacket creates these rows when it reads or builds a packet, and reads
 * them back when it writes.
 */
package unnamed;

import com.google.common.base.Objects;
import com.mojang.authlib.GameProfile;

public class PlayerInfoEntry
{
    private final GameMode gameMode;
    private final GameProfile profile;
    private final int latency;
    private final TextComponent displayName;

    @Override
    public String toString()
    {
        // Builds the text with Guava's toStringHelper. The labels come from a string table, and a
        // null display name is shown as null instead of being converted.
        return Objects.toStringHelper(this).add(u.q[~0x3161 & 0x22ff], this.latency).add(u.q[0x229f & ~0x7d20], this.gameMode).add(u.q[0x2a2 & ~0x3d5f], this.profile)
                .add(u.q[0x72f5 & ~0x7556], this.displayName == null ? null : TextComponentUtil.toDisplayString(this.displayName)).toString();
    }

    public GameProfile getProfile()
    {
        return this.profile;
    }

    public TextComponent getDisplayName()
    {
        return this.displayName;
    }

    /**
     * Fields that an update action does not carry arrive here as 0 or null.
     */
    public PlayerInfoEntry(GameProfile profile, int latency, GameMode model, TextComponent comp)
    {
        this.profile = profile;
        this.latency = latency;
        this.gameMode = model;
        this.displayName = comp;
    }

    public GameMode getGameMode()
    {
        return this.gameMode;
    }

    public int getLatency()
    {
        return this.latency;
    }
}
