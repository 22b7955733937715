/* Stand-in for the sign-in library's "service unreachable" error (that library is not served by any registry). */
package com.mojang.authlib.exceptions;

public class AuthenticationUnavailableException extends AuthenticationException {
    public AuthenticationUnavailableException(String message) {
        super(message);
    }
}
