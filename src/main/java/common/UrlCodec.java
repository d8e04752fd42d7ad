/*
 * Static helpers with no state; for non-null input, decode undoes encode exactly, so a round trip
 * returns the text.
 */
package common;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** URL form encoding in UTF-8; null reads as "". */
public final class UrlCodec {
    private UrlCodec() {
    }

    public static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * URLDecoder turns a plus into a space and throws IllegalArgumentException on a malformed
     * percent escape.
     */
    public static String decode(String value) {
        return value == null ? "" : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
