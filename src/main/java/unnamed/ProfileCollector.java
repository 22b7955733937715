/*
 * A profile lookup callback that collects results. Each found profile is added to the Clock's
 * player data storage and appended to the caller's list, while a failed lookup is only logged with
 * the profile's name.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.List;

final class ProfileCollector implements ProfileLookupCallback {
    final List profiles;
    final Clock context;

    public void onProfileLookupFailed(GameProfile profile, Exception e) {
        UuidLookup.LOGGER.warn(MessageStrings.strings[~0x684e & 0x4bc1] + profile.getName(), e);
    }

    ProfileCollector(Clock context, List profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    @Override
    public void onProfileLookupSucceeded(GameProfile gameProfile) {
        this.context.getPlayerDataStorage().addProfile(gameProfile);
        this.profiles.add(gameProfile);
    }
}
