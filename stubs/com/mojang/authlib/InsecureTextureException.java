/* Stand-in for the sign-in library's unsigned-texture error (that library is not served by any registry). */
package com.mojang.authlib;

public class InsecureTextureException extends RuntimeException {
    public InsecureTextureException(String message) {
        super(message);
    }
}
