/*
 * Turns a player name into a UUID string. It looks first in the stored profiles, then asks the
 * profile repository when the server is not integrated and is in online mode, and otherwise
 * derives an offline UUID from the name alone. A remote result passes through ProfileCollector,
 * which also adds the found profile to storage.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UuidLookup {
    static final Logger LOGGER = LogManager.getLogger();

    /**
     * Blank names are dropped first. In online mode the repository reports to the callback;
     * otherwise each name gets a UUID computed by EntityPlayer.getUuidFromProfile and is reported
     * as a success right away, so nothing fails offline.
     */
    private static void lookupProfilesByNames(Clock context, Collection<String> names, ProfileLookupCallback callback) {
        String[] strings = Iterators.toArray(Iterators.filter(names.iterator(), new NonBlankNamePredicate()), String.class);
        if (context.isOnlineMode()) {
            context.getProfileRepository().findProfilesByNames(strings, Agent.GAME, callback);
        } else {
            for(String string : strings) {
                UUID uuid = EntityPlayer.getUuidFromProfile(new GameProfile(null, string));
                callback.onProfileLookupSucceeded(new GameProfile(uuid, string));
            }
        }

    }

    public static String lookupUuid(String username) {
        // A blank name, or one longer than 16 characters, is returned unchanged rather than
        // converted.
        if (!StringUtils2.isBlank(username) && username.length() <= 16) {
            Clock minecraftServer = Clock.getInstance();
            GameProfile gameProfile = minecraftServer.getPlayerDataStorage().getProfileByName(username);
            if (gameProfile != null && gameProfile.getId() != null) {
                return gameProfile.getId().toString();
            } else if (!minecraftServer.isIntegrated() && minecraftServer.isOnlineMode()) {
                List<GameProfile> list = Lists.newArrayList();
                ProfileCollector profileLookupCallback = new ProfileCollector(minecraftServer, list);
                lookupProfilesByNames(minecraftServer, Lists.newArrayList(new String[]{username}), profileLookupCallback);
                // If the remote lookup found nothing or found no id, a fallback string from
                // NameTable is returned instead of a UUID.
                return list.size() > 0 && list.get(0).getId() != null ? list.get(0).getId().toString() : NameTable.strings[~0x1fed & 0x1390];
            } else {
                return EntityPlayer.getUuidFromProfile(new GameProfile(null, username)).toString();
            }
        } else {
            return username;
        }
    }
}
