/*
 * Profile lookup callback that writes its outcome to slot 0 of a one-element array supplied by the
 * caller: the profile on success, null on failure.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

final class LookupResultHolder implements ProfileLookupCallback {
   final GameProfile[] result;

   LookupResultHolder(GameProfile[] result) {
      this.result = result;
   }

   public void onProfileLookupFailed(GameProfile profile, Exception exception) {
      this.result[0] = null;
   }

   @Override
   public void onProfileLookupSucceeded(GameProfile profile) {
      this.result[0] = profile;
   }
}
