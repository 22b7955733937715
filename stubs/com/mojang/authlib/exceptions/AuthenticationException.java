/* Stand-in for the sign-in library's authentication error (that library is not served by any registry). */
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
