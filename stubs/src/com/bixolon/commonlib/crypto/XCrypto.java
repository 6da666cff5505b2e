package com.bixolon.commonlib.crypto;

import android.util.Base64;

/**
 * Stand-in for the Bixolon commonlib crypto helper: Base64 through android.util.Base64.
 */
public class XCrypto {

    public static String Base64Encode(byte[] data, int length) {
        return Base64.encodeToString(data, 0, length, Base64.NO_WRAP);
    }
}
