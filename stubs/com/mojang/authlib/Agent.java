/* Stand-in for the sign-in library's agent (the game a lookup is for); that library is not served by any registry. */
package com.mojang.authlib;

public enum Agent {
    GAME
}
