package unnamed;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

/**
 * Player list for a server hosted inside the client; keeps a saved copy of the host player's data.
 */
public class LanPlayerList extends PlayerList {

    private CompoundTag playerData;

    public LanServer getLanServer() {
        return (LanServer) super.getServer();
    }

    public LanPlayerList(LanServer lanserver) {
        super(lanserver);
        // Starts with a view distance of 10; the server's tick later syncs it to the client
        // option.
        setViewDistance(10);
    }

    @Override
    protected void removePlayerFromChunks(Player player) {
        // Only the player whose name equals the host's user name has its data snapshotted, before the
        // base class handles the join.
        if (player.getName().equals(getLanServer().getIntegratedName())) {
            playerData = new CompoundTag();
            player.writeToNBT(playerData);
        }
        super.removePlayerFromChunks(player);
    }

    @Override
    public String getLoginDenyReason(SocketAddress socketaddress, GameProfile gameprofile) {
        // Refuses a second login under the host's user name while a player with that name is already
        // present; the name comparison ignores case.
        if (gameprofile.getName().equalsIgnoreCase(getLanServer().getIntegratedName()) && getPlayerByName(gameprofile.getName()) != null) {
            return StringTable5.strings[~0x7c3b & 0x6164];
        } else {
            return super.getLoginDenyReason(socketaddress, gameprofile);
        }
    }

    @Override
    public CompoundTag getHostPlayerData() {
        return playerData;
    }

    /**
     * Narrows the return type through the LAN server cast, so the base must always be a LanServer.
     */
    @Override
    public Clock getServer() {
        return getLanServer();
    }
}
