package com.yx116.layout.crypto;

import android.util.Base64;

/** Base64 text of bytes, on one line. */
public class Base64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
