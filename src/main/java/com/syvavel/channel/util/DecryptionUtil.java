package com.syvavel.channel.util;

import android.util.Base64;

/**
 * Encoding of the old-account file (yx19196.txt) that DataTransformUtil writes and reads back:
 * the text as Base64 of its UTF-8 bytes.
 */
public class DecryptionUtil {

	public static String encrypt(String text) throws Exception {
		return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
	}

	public static String decrypt(String text) throws Exception {
		return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
	}
}
