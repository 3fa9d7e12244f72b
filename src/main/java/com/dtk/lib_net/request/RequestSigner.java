/*
 * Signs request parameters. The TreeMap fixes the order of the hashed text, so the same parameters
 * and timestamp always give the same sign.
 */
package com.dtk.lib_net.request;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class RequestSigner {

    /**
     * The parameters ready to send: the given ones, a timestamp, and "sign", the MD5 of all of them sorted by
     * name as "name=value&".
     */
    public static Map<String, String> sign(Map<String, String> params, Context context) {
        Map<String, String> signed = new TreeMap<>(params);
        signed.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // Example: {b=2, a=1} with timestamp T hashes "a=1&b=2&timestamp=T&", trailing &
            // included. %032x restores the leading zero digits that BigInteger drops, and a "sign"
            // already in params is hashed first, then replaced.
            signed.put("sign", String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return signed;
    }
}
