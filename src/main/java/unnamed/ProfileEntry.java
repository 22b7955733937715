/*
 * Pairs a game profile with a date, both set once in the constructor; ProfileEntryAdapter converts
 * it to and from JSON.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Date;

class ProfileEntry {
    private final GameProfile profile;
    final Date date;

    ProfileEntry(GameProfile profile, Date date) {
        this.profile = profile;
        this.date = date;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public Date getDate() {
        return this.date;
    }
}
