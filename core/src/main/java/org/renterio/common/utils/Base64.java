/*
 * Wraps the JDK's basic Base64 encoder, whose output has no line breaks.
 */
package org.renterio.common.utils;

/**
 * Base64 encoding (RFC 4648, with padding).
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
