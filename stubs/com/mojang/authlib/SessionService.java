/* Stand-in for the sign-in library's session service (that library is not served by any registry).
 * It reaches no remote service: a client's join is accepted, a server's check of a join answers
 * with a profile for that user name, profiles get no extra properties and no skin textures are
 * handed out. */
package com.mojang.authlib;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class SessionService {
    public void joinServer(GameProfile profile, String accessToken, String serverId)
            throws AuthenticationException {
    }

    public GameProfile hasJoinedServer(GameProfile user, String serverId)
            throws AuthenticationUnavailableException {
        return new GameProfile(UUID.nameUUIDFromBytes(user.getName().getBytes(StandardCharsets.UTF_8)),
                user.getName());
    }

    public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
        return profile;
    }

    public Map<ProfileTexture.Type, ProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
        return Collections.emptyMap();
    }
}
