/*
 * Checks a player's login with the session service on its own thread, after encryption is set up,
 * and writes the result into the shared LoginListener2 fields. The thread reads the profile the
 * client sent and the shared secret, replaces gameProfile with the service's answer, and sets
 * state to READY_TO_ACCEPT so the listener's tick can finish the login. An integrated server falls
 * back to an offline profile when the service rejects the player or cannot be reached. Any other
 * server disconnects the client instead.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;

class AuthThread extends Thread {
   final LoginListener2 loginListener;

   @Override
   public void run() {
      GameProfile profile = this.loginListener.gameProfile;

      try {
         // The hash covers a fixed string, the server public key and the shared secret, and is
         // turned into base-16 text through BigInteger before it goes to the session service.
         String serverHash = (new BigInteger(CryptoUtils.computeHash(StringTable2.strings[0x592 & 0x4038], this.loginListener.server.getKeyPair().getPublic(), this.loginListener.sharedSecret))).toString(16);
         // Only the name is sent for the check. The service's profile, or null, overwrites
         // gameProfile, and the client's original stays in profile for the fallback branches.
         this.loginListener.gameProfile = this.loginListener.server.getSessionService().hasJoinedServer(new GameProfile(null, profile.getName()), serverHash);
         if(this.loginListener.gameProfile != null) {
            LoginListener2.logger.info(BlockStrings.strings[0xaf7 & 0x30d7] + this.loginListener.gameProfile.getName() + BlockStrings.strings[0xd8 & ~0x2722] + this.loginListener.gameProfile.getId());
            // Setting READY_TO_ACCEPT is what makes the listener's next tick call continueLogin.
            this.loginListener.state = LoginState.READY_TO_ACCEPT;
         } else if(this.loginListener.server.isIntegrated()) {
            LoginListener2.logger.warn(BlockStrings.strings[0x4db & 0x5bd9]);
            this.loginListener.gameProfile = this.loginListener.createOfflineProfile(profile);
            this.loginListener.state = LoginState.READY_TO_ACCEPT;
         } else {
            this.loginListener.disconnect(BlockStrings.strings[~0x3e05 & 0xda]);
            LoginListener2.logger.error(BlockStrings.strings[0xdb & 0x1db] + profile.getName() + BlockStrings.strings[~0x5f22 & 0x7dc]);
         }
      } catch (AuthenticationUnavailableException e) {
         if(this.loginListener.server.isIntegrated()) {
            LoginListener2.logger.warn(BlockStrings.strings[~0x6720 & 0x4dd]);
            this.loginListener.gameProfile = this.loginListener.createOfflineProfile(profile);
            this.loginListener.state = LoginState.READY_TO_ACCEPT;
         } else {
            this.loginListener.disconnect(BlockStrings.strings[0x6df & ~0x7f21]);
            LoginListener2.logger.error(BlockStrings.strings[~0x7f00 & 0x66df]);
         }
      }

   }

   /**
    * The name becomes the Thread name, and the listener is the shared object whose fields run()
    * updates.
    */
   AuthThread(LoginListener2 loginListener, String name) {
      super(name);
      this.loginListener = loginListener;
   }
}
