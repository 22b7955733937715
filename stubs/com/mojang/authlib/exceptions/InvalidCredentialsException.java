/* Stand-in for the sign-in library's "invalid credentials" error (that library is not served by any registry). */
package com.mojang.authlib.exceptions;

public class InvalidCredentialsException extends AuthenticationException {
    public InvalidCredentialsException(String message) {
        super(message);
    }
}
