/*
 * Stand-in for the web container's remote-config center: reads a param of a toggle from the Apollo
 * stand-in (com.didichuxing.apollo.sdk.Apollo); the default when the toggle is off or lacks it.
 */
package mc;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class ConfigCenter {
    private ConfigCenter() {
    }

    public static String getString(String toggle, String key, String defaultValue) {
        IToggle t = Apollo.getToggle(toggle, false);
        if (!t.allow() || t.getExperiment() == null) return defaultValue;
        return t.getExperiment().getParam(key, defaultValue);
    }
}
