/*
 * Stand-in for the web container SDK's engine (com.didi.onehybrid.FusionEngine): it decides which
 * pages the container trusts (JS calls, scheme routing, caching) from the remote-config white list
 * "fusion_white_list" / "hosts" (comma-separated hosts; a host's subdomains count too), and keeps
 * the plugins the app registers.
 */
package com.didi.onehybrid;

import android.app.Activity;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mc.ConfigCenter;
import plugin.HybridPlugin;

public final class FusionEngine {
    private static final FusionEngine INSTANCE = new FusionEngine();
    private final SchemeRouter schemeRouter = new SchemeRouter();
    private final UrlChecker urlChecker = new UrlChecker();
    private final List<HybridPlugin> plugins = new CopyOnWriteArrayList<>();

    private FusionEngine() {
    }

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    public SchemeRouter getSchemeRouter() {
        return schemeRouter;
    }

    public UrlChecker getUrlChecker() {
        return urlChecker;
    }

    public void registerPlugin(HybridPlugin plugin) {
        if (!plugins.contains(plugin)) plugins.add(plugin);
    }

    public List<HybridPlugin> getPlugins() {
        return plugins;
    }

    /** Whether the URL's host is on the white list. */
    public static boolean isTrusted(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) return false;
        for (String entry : ConfigCenter.getString("fusion_white_list", "hosts", "").split(",")) {
            String h = entry.trim();
            if (!h.isEmpty() && (host.equals(h) || host.endsWith("." + h))) return true;
        }
        return false;
    }

    public static final class SchemeRouter {
        /** Whether the page may hand URLs to other apps. */
        public boolean shouldIntercept(String pageUrl) {
            return isTrusted(pageUrl);
        }
    }

    public static final class UrlChecker {
        /** Whether the page may call the app's JS bridge. */
        public boolean isAccepted(Activity activity, String url) {
            return isTrusted(url);
        }
    }
}
