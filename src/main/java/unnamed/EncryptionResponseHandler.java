/*
 * Drives the client side of the login phase. An encryption request produces a shared key and a
 * hash, asks the session service to join the server, then sends the encrypted key back.
 * JoinServerListener switches the channel to encryption once that send finishes. Login success
 * moves the connection to PLAY and passes it to ClientPacketHandler2, which keeps the profile and
 * previous screen.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.SessionService;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EncryptionResponseHandler implements StatusListener {
    private final GameClient game;
    private static final Logger logger = LogManager.getLogger();
    final NetworkManager networkManager;
    private GameProfile profile;
    private final BaseScreen previousScreen;

    @Override
    public void handlePacket(TextComponent message) {
        // Shows the message on a screen that returns to the screen the login started from.
        this.game.setScreen(new MessageScreen(this.previousScreen, StringTable.strings[385], message));
    }

    @Override
    public void handleEncryptionRequest(PacketEncryptionRequest packet) {
        SecretKey secretKey = CryptoUtils.generateSecretKey();
        String serverId = packet.getServerId();
        PublicKey publicKey = packet.getPublicKey();
        // BigInteger reads the digest as a signed two's complement number, so a digest with its
        // top bit set gives a hex string starting with a minus sign.
        String serverHash = new BigInteger(CryptoUtils.computeHash(serverId, publicKey, secretKey)).toString(16);
        // In this branch authentication errors are only logged, and the response is still sent.
        if (this.game.getServerData() != null && this.game.getServerData().isLan()) {
            try {
                // Both branches make the same join call; only their error handling differs.
                this.getSessionService().joinServer(this.game.getSession().getProfile(), this.game.getSession().getAccessToken(), serverHash);
            }
            catch (AuthenticationException e) {
                logger.warn(StringTable.strings[381]);
            }
        } else {
            try {
                this.getSessionService().joinServer(this.game.getSession().getProfile(), this.game.getSession().getAccessToken(), serverHash);
            }
            catch (AuthenticationUnavailableException e) {
                this.networkManager.closeChannel(new ChatComponent(StringTable.strings[382], new ChatComponent(StringTable.strings[383])));
                return;
            }
            catch (InvalidCredentialsException e) {
                this.networkManager.closeChannel(new ChatComponent(StringTable.strings[382], new ChatComponent(StringTable.strings[384])));
                return;
            }
            catch (AuthenticationException e) {
                this.networkManager.closeChannel(new ChatComponent(StringTable.strings[382], e.getMessage()));
                return;
            }
        }
        // Encryption is enabled by the listener only after this send completes, so the response
        // itself goes out unencrypted.
        this.networkManager.sendPacket(new EncryptionResponsePacket(secretKey, publicKey, packet.getVerifyToken()), new JoinServerListener(this, secretKey));
    }

    @Override
    public void handleTileEntity(PacketTileEntity packet) {
        // Closes the channel, using the packet's payload as the close reason.
        this.networkManager.closeChannel(packet.getTileEntity());
    }

    private SessionService getSessionService() {
        return this.game.getSessionService();
    }

    @Override
    public void handleVarInt(PacketVarInt packet) {
        // Local channels keep their current compression setting; only remote channels take the
        // threshold.
        if (!this.networkManager.isLocalChannel()) {
            this.networkManager.setCompressionThreshold(packet.getValue());
        }
    }

    @Override
    public void handleLoginSuccess(PacketLoginSuccess packet) {
        this.profile = packet.getProfile();
        // The protocol switches before the new listener is set, so the next packets are decoded in
        // PLAY.
        this.networkManager.setProtocol(ConnectionState.PLAY);
        this.networkManager.setPacketListener(new ClientPacketHandler2(this.game, this.previousScreen, this.networkManager, this.profile));
    }

    public EncryptionResponseHandler(NetworkManager networkManager, GameClient game, BaseScreen previousScreen) {
        this.networkManager = networkManager;
        this.game = game;
        this.previousScreen = previousScreen;
    }
}
