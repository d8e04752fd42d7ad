package textfilter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Rewrites text the TTS engine reads wrongly ("bad cases"). The list is a JSON object from the
 * remote config, {"text as written": "text to read", ...}; each key found in the text is replaced,
 * longer keys first so that a short key does not break up a longer one.
 */
public final class BadCaseFilter {
    private BadCaseFilter() {
    }

    /** The text with every listed case replaced; the text unchanged when the list is not a JSON object. */
    public static String apply(String badCaseList, String text) {
        if (text == null || badCaseList == null) {
            return text;
        }
        JSONObject cases;
        try {
            cases = new JSONObject(badCaseList);
        } catch (JSONException e) {
            return text;
        }
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (Iterator<String> it = cases.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        keys.sort((a, b) -> b.length() - a.length());
        StringBuilder out = new StringBuilder();
        int i = 0;
        outer:
        while (i < text.length()) {
            for (String key : keys) {
                if (text.startsWith(key, i)) {
                    out.append(cases.optString(key));
                    i += key.length();
                    continue outer;
                }
            }
            out.append(text.charAt(i++));
        }
        return out.toString();
    }
}
