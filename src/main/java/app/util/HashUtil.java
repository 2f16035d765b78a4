/*
 * Turns a string into its MD5 digest as lowercase hexadecimal. digest runs a JDK MessageDigest,
 * and toHex spells each byte as two characters, high nibble first.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtil {

    private static final char[] HEX_DIGITS =
            "0123456789abcdef".toCharArray();

    private static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        int n = data.length;
        if (n <= 0) {
            return "";
        }
        char[] hex = new char[n << 1];
        for (int i = 0, j = 0; i < n; i++) {
            // data[i] >> 4 sign-extends negative bytes, but masking with 0xF keeps only the high
            // nibble. For example, byte 0xA7 (-89) gives 'a' and then '7'.
            hex[j++] = HEX_DIGITS[0xF & (data[i] >> 4)];
            hex[j++] = HEX_DIGITS[data[i] & 0xF];
        }
        return new String(hex);
    }

    /**
     * Returns null for null or empty input and when the algorithm is unavailable; toHex then turns
     * that null into an empty string.
     */
    private static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest digester = MessageDigest.getInstance(algorithm);
            digester.update(data);
            return digester.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized on the HashUtil class. getBytes uses the platform default charset. An empty
     * input yields an empty result instead of a digest, and a null str throws
     * NullPointerException.
     */
    public static synchronized String md5(String str) {
        return toHex(digest(str.getBytes(), "MD5"));
    }
}
