/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file's contents, read in 8192-byte
 * chunks. One shared helper turns both into 32 uppercase hex characters.
 */
package com.syvavel.channel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为大写十六进制
 */
public class Md5Util {

	public static String MD5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return toHex(digest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			// A failure gives an empty string instead of an exception.
			return "";
		}
	}

	public static String getMd5ByFile(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return toHex(digest.digest());
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff keeps a negative byte from sign-extending, so 0xAB prints as "AB", not
			// "FFFFFFAB".
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
