/*
 * Signs a request by hashing one canonical string, so the same parameters give the same signature
 * whatever order the map holds them in.
 */
package com.fy.baselibrary.utils.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: upper-case MD5 hex of the parameters sorted by name as k=v joined with &amp;,
 * then &amp;time=..&amp;key=..&amp;token=.. (a missing token counts as "").
 */
public class SignUtil {

    public static String generateSignature(Map<String, String> params, String timestamp, String appKey, String token) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in natural, case-sensitive String order: {b=2, a=1} with
        // time 100, key k and a null token gives the text a=1&b=2&time=100&key=k&token=.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // With no parameters no separator is written, so the text begins at time=.
        if (sb.length() > 0) sb.append('&');
        sb.append("time=").append(timestamp)
                .append("&key=").append(appKey)
                .append("&token=").append(token == null ? "" : token);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two upper-case hex digits; format treats a negative byte as
                // unsigned, so -1 gives FF.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
