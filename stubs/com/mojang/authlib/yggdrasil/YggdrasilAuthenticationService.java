/* Stand-in for the sign-in library's authentication service (that library is not served by any
 * registry): it hands out the local session service and profile repository. */
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.SessionService;
import java.net.Proxy;

public class YggdrasilAuthenticationService {
    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
    }

    public SessionService createSessionService() {
        return new SessionService();
    }

    public GameProfileRepository createProfileRepository() {
        return new GameProfileRepository();
    }
}
