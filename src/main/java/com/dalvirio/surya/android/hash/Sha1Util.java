/*
 * Hashes a string to a 40-character lowercase hex SHA-1 digest, and falls back to the decimal
 * String.hashCode when SHA-1 is unavailable.
 */
package com.dalvirio.surya.android.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文字列からSHA1のハッシュ値を生成するためのユーティリティです。
 */
public final class Sha1Util {
    /**
     * 文字列からSHA1を生成します。
     * @param seed 文字列
     * @return SHA1
     */
    public static String sha1(String seed) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(seed.getBytes());

            byte[] bytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Each byte is masked to 0-255 and padded to two digits, so 0x0A becomes "0a"
                // rather than "a".
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return String.valueOf(seed.hashCode());
    }
}
