/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using a key and IV fixed in the code,
 * and can return the ciphertext as Base64 text. encryptToBase64 passes the result of encryptAes to
 * toBase64, and encryptAes takes its key from createAesKey.
 */
package com.yx116.layout.crypto;

import com.ylwl.fixpatch.AntilazyLoad;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    public AesCipherUtil() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The content is encoded with the platform default charset, so the ciphertext depends on that
     * charset. PKCS5 padding rounds the output up to the next multiple of 16 bytes: 5 input bytes
     * give 16 output bytes, and exactly 16 input bytes give 32.
     */
    public static byte[] encryptAes(String content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = createAesKey("AES_KEY_16_BYTES");//key 16位
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec("1234567812345678".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv); //iv 16位

        byte[] source = content.getBytes();
        return cipher.doFinal(source);
    }

    /**
     * Copies at most 16 password bytes into a zero-filled 16-byte array. A shorter password is
     * padded with zero bytes and a longer one is cut off, so the key is always 16 bytes long,
     * which is AES-128.
     */
    private static SecretKeySpec createAesKey(String password) {
        byte[] passwordBytes = password.getBytes();
        byte[] fixedLengthKeyBytes = new byte[16];

        int maxCopyLength = Math.min(passwordBytes.length, fixedLengthKeyBytes.length);
        for (int i = 0; i < maxCopyLength; i++) {
            fixedLengthKeyBytes[i] = passwordBytes[i];
        }

        return new SecretKeySpec(fixedLengthKeyBytes, "AES");
    }

    public static String encryptToBase64(String originalContent)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return toBase64(encryptAes(originalContent));
    }

    public static String toBase64(byte[] data) {
        Base64Encoder base64Encoder = new Base64Encoder();
        return base64Encoder.encode(data);
    }
}
