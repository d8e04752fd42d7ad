/*
 * Stand-in for the web container SDK's URL normalizer: gives the MIME type that a URL's path
 * names by its extension (query and fragment dropped), null when it names none.
 */
package gc;

import android.net.Uri;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class UrlNormalizer {
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("js", "application/javascript");
        TYPES.put("css", "text/css");
        TYPES.put("html", "text/html");
        TYPES.put("htm", "text/html");
        TYPES.put("json", "application/json");
        TYPES.put("png", "image/png");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("svg", "image/svg+xml");
        TYPES.put("woff", "font/woff");
        TYPES.put("woff2", "font/woff2");
    }

    private UrlNormalizer() {
    }

    public static String normalize(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) return null;
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = TYPES.get(ext);
        return type != null ? type : URLConnection.guessContentTypeFromName(path);
    }
}
