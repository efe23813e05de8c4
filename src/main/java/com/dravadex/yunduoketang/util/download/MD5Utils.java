/*
 * Turns text into its MD5 digest as a 32-character lower-case hex string.
 */
package com.dravadex.yunduoketang.util.download;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * The lower-case hex MD5 of the string's UTF-8 bytes.
     */
    public static String getMD5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so -1 prints as ff, and %02x pads
                // values under 16, so 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
