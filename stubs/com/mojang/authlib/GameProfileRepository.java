/* Stand-in for the sign-in library's profile repository (that library is not served by any registry).
 * It reaches no remote service, so it finds nobody: every name is reported as not found. */
package com.mojang.authlib;

public class GameProfileRepository {
    public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
        for (String name : names) {
            callback.onProfileLookupFailed(new GameProfile(null, name),
                    new java.util.NoSuchElementException(name));
        }
    }
}
