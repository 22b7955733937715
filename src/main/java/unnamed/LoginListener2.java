/*
 * Takes one client through login as a state machine held in state: HELLO, KEY, AUTHENTICATING,
 * READY_TO_ACCEPT, DELAY_ACCEPT and ACCEPTED. handleLoginStart either sends an encryption request
 * carrying a random four-byte nonce or skips straight to READY_TO_ACCEPT. handleEncryptionResponse
 * checks the nonce, turns on encryption and starts an AuthThread, which fills gameProfile and sets
 * state. tick finishes the login through continueLogin: it asks the player list whether to deny,
 * may set compression, sends the success packet, and then logs the player in or waits while
 * another player with the same UUID is online.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoginListener2 implements LoginListener, Tickable {
   /**
    * Set in handleEncryptionResponse, then read by AuthThread to build the server hash.
    */
   SecretKey sharedSecret;
   LoginState state;
   /**
    * Counts tick calls and is compared with 600 in tick.
    */
   private int loginTicks;
   /**
    * Player built while waiting in DELAY_ACCEPT, then cleared once tick logs it in.
    */
   private Player pendingPlayer;
   /**
    * Shared counter that gives each auth thread a distinct number at the end of its name.
    */
   private static final AtomicInteger threadCounter = new AtomicInteger(0);
   static final Logger logger = LogManager.getLogger();
   private final String serverId;
   GameProfile gameProfile;
   private static final Random random = new SecureRandom();
   public final NetworkManager connection;
   /**
    * Random bytes sent in the encryption request, which the client must return encrypted.
    */
   private final byte[] nonce;
   final Clock server;

   // Profiles without an authenticated id get a UUID derived from the player name
   protected GameProfile createOfflineProfile(GameProfile profile) {
      // nameUUIDFromBytes is a name-based hash, so the same player name always yields the same
      // UUID.
      UUID uuid = UUID.nameUUIDFromBytes((StringTable5.strings[0x617d & 0x115d] + profile.getName()).getBytes(Charsets.UTF_8));
      return new GameProfile(uuid, profile.getName());
   }

   /**
    * Sends the reason to the client, then closes the channel. Any exception is logged rather than
    * thrown, so callers such as tick and AuthThread carry on.
    */
   public void disconnect(String reason) {
      try {
         logger.info(StringTable5.strings[0x4956 & ~0x4e09] + this.getConnectionInfo() + StringTable2.strings[0x95d & ~0x6c06] + reason);
         TextComponentString message = new TextComponentString(reason);
         this.connection.sendPacket(new PacketTileEntity(message));
         this.connection.closeChannel(message);
      } catch (Exception e) {
         logger.error(StringTable5.strings[0x377 & 0x55df], e);
      }

   }

   @Override
   public void handleLoginStart(LoginStartPacket packet) {
      // validState throws IllegalStateException unless state is HELLO, so a second login-start
      // packet is rejected.
      Validate.validState(this.state == LoginState.HELLO, StringTable5.strings[0x4159 & 0xd5d], new Object[0]);
      this.gameProfile = packet.getProfile();
      // Encryption and session checks apply only in online mode on non-local channels, and only
      // when the server has a key pair; other connections go straight to READY_TO_ACCEPT with the
      // profile the client sent.
      if(this.server.isOnlineMode() && this.server.getKeyPair() != null && !this.connection.isLocalChannel()) {
         this.state = LoginState.KEY;
         // The same nonce is compared again in handleEncryptionResponse.
         this.connection.sendPacket(new PacketEncryptionRequest(StringTable2.strings[0x2918 & ~0x6f8a], this.server.getKeyPair().getPublic(), this.nonce));
      } else {
         this.state = LoginState.READY_TO_ACCEPT;
      }

   }

   public LoginListener2(Clock server, NetworkManager connection) {
      this.state = LoginState.HELLO;
      this.serverId = StringTable2.strings[0x4418 & 0x2230];
      this.nonce = new byte[4];
      this.server = server;
      this.connection = connection;
      // The nonce comes from the SecureRandom that all listeners share.
      random.nextBytes(this.nonce);
   }

   public String getConnectionInfo() {
      // With a profile, the text joins the profile and the remote address. Without one it is just
      // the address, and String.valueOf turns a null address into text.
      return this.gameProfile != null?this.gameProfile + StringTable2.strings[0x2427 & 0x4347] + this.connection.getRemoteAddress().toString() + StringTable2.strings[0x206f & 0x57]:String.valueOf(this.connection.getRemoteAddress());
   }

   @Override
   public void tick() {
      // READY_TO_ACCEPT is checked here on each tick, so a state set by AuthThread takes effect on
      // the next tick.
      if(this.state == LoginState.READY_TO_ACCEPT) {
         this.continueLogin();
      } else if(this.state == LoginState.DELAY_ACCEPT && this.server.getPlayerList().getPlayerByUuid(this.gameProfile.getId()) == null) {
         this.state = LoginState.READY_TO_ACCEPT;
         this.server.getPlayerList().onPlayerLogin(this.connection, this.pendingPlayer);
         this.pendingPlayer = null;
      }

      // Clients that take too long to log in are dropped
      if(this.loginTicks++ == 600) {
         // The post-increment compares the old count, so this fires once, on the 601st call to
         // tick. Later ticks see larger counts and do not fire again.
         this.disconnect(StringTable5.strings[0x1355 & 0x15d]);
      }

   }

   @Override
   public void handleEncryptionResponse(EncryptionResponsePacket packet) {
      // Accepted only in KEY state, meaning after an encryption request was sent.
      Validate.validState(this.state == LoginState.KEY, StringTable5.strings[0x217b & 0x5de], new Object[0]);
      PrivateKey privateKey = this.server.getKeyPair().getPrivate();
      // The token is decrypted with the server's private key. A mismatch throws instead of
      // disconnecting.
      if(!Arrays.equals(this.nonce, packet.decryptVerifyToken(privateKey))) {
         throw new IllegalStateException(StringTable5.strings[~0x6ea0 & 0x297b]);
      } else {
         // Encryption is enabled before the auth thread starts, and that thread reads
         // sharedSecret.
         this.sharedSecret = packet.decryptSharedSecret(privateKey);
         this.state = LoginState.AUTHENTICATING;
         this.connection.enableEncryption(this.sharedSecret);
         (new AuthThread(this, StringTable5.strings[0x41dc & 0x97f] + threadCounter.incrementAndGet())).start();
      }
   }

   @Override
   public void handlePacket(TextComponent reason) {
      // Logs the given text after the connection info.
      logger.info(this.getConnectionInfo() + StringTable5.strings[~0x76a7 & 0x3358] + reason.getUnformattedComponentText());
   }

   public void continueLogin() {
      // isComplete is false when the id or name is missing, so a profile without an id, as on
      // offline logins, gets the name-derived UUID.
      if(!this.gameProfile.isComplete()) {
         this.gameProfile = this.createOfflineProfile(this.gameProfile);
      }

      // A null reason means the player list allows this login.
      String reason = this.server.getPlayerList().getLoginDenyReason(this.connection.getRemoteAddress(), this.gameProfile);
      if(reason != null) {
         this.disconnect(reason);
      } else {
         this.state = LoginState.ACCEPTED;
         // The threshold packet is sent only when the limit is non-negative and the channel is not
         // local. CompressionListener applies the threshold once the send completes.
         if(this.server.getBuildLimit() >= 0 && !this.connection.isLocalChannel()) {
            this.connection.sendPacket(new PacketVarInt(this.server.getBuildLimit()), new CompressionListener(this));
         }

         // The success packet is sent in both branches below, before the check for an existing
         // player.
         this.connection.sendPacket(new PacketLoginSuccess(this.gameProfile));
         // A player with the same id is still online: wait in tick() until it is gone
         if(this.server.getPlayerList().getPlayerByUuid(this.gameProfile.getId()) != null) {
            this.state = LoginState.DELAY_ACCEPT;
            this.pendingPlayer = this.server.getPlayerList().createPlayer(this.gameProfile);
         } else {
            this.server.getPlayerList().onPlayerLogin(this.connection, this.server.getPlayerList().createPlayer(this.gameProfile));
         }
      }

   }
}
