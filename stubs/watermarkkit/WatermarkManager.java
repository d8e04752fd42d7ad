/*
 * Stand-in for the watermark SDK (watermarkkit.WatermarkManager): holds the config between init and
 * release; watermarkText(container) is the text the SDK would draw over a page, read from the
 * config at that moment (user, city, page).
 */
package watermarkkit;

import watermarkapi.WatermarkConfig;

public final class WatermarkManager {
    private static volatile WatermarkConfig config;

    private WatermarkManager() {
    }

    public static void init(WatermarkConfig watermarkConfig) {
        config = watermarkConfig;
    }

    public static void release() {
        config = null;
    }

    public static WatermarkConfig config() {
        return config;
    }

    /** Null when not started. */
    public static String watermarkText(Object container) {
        WatermarkConfig c = config;
        return c == null ? null : c.getUserId() + " " + c.getCityId() + " " + c.getPageName(container);
    }
}
