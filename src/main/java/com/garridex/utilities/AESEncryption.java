/*
 * Singleton holder with a private constructor; INSTANCE is its only instance and it has no other
 * members.
 */
package com.garridex.utilities;

public final class AESEncryption {

    public static final AESEncryption INSTANCE = new AESEncryption();

    private AESEncryption() {
    }
}
