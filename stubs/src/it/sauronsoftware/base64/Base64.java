package it.sauronsoftware.base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for javabase64 (it.sauronsoftware), not served by any registry: Base64 of a string's
 * UTF-8 bytes, handed on to java.util.Base64.
 */
public class Base64 {

    public static String encode(String string) {
        return java.util.Base64.getEncoder().encodeToString(string.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String string) {
        return new String(java.util.Base64.getMimeDecoder().decode(string), StandardCharsets.UTF_8);
    }
}
