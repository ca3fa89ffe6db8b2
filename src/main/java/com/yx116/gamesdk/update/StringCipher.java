package com.yx116.gamesdk.update;

import java.security.GeneralSecurityException;

/**
 * Decrypts the config's PKey. The cipher is kept out of this repository, so decrypt always fails;
 * the callers' catch then leaves the key empty.
 */
public class StringCipher {

    public static String decrypt(String text) throws GeneralSecurityException {
        throw new GeneralSecurityException("PKey cipher not available");
    }
}
