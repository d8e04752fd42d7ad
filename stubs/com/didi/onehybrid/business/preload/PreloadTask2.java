/*
 * Stand-in for the web container SDK's page preloader state: whether preloading is on (remote
 * toggle "fusion_preload"), which pages (keyed by URL without query and fragment) are loading or
 * have shown, the resource stats recorded while a page preloads, and resources queued per page.
 */
package com.didi.onehybrid.business.preload;

import android.net.Uri;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreloadTask2 {
    private static final Set<String> LOADING = ConcurrentHashMap.newKeySet();
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<H5ResItem>> STATS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, ConcurrentLinkedQueue<H5ResItem>> QUEUES =
            new ConcurrentHashMap<>();

    private PreloadTask2() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle("fusion_preload", false).allow();
    }

    public static String keyOf(String url) {
        if (url == null) return "";
        return Uri.parse(url).buildUpon().clearQuery().fragment(null).build().toString();
    }

    public static boolean isLoading(String url) {
        return LOADING.contains(keyOf(url));
    }

    public static boolean isLoaded(String url) {
        return LOADED.contains(keyOf(url));
    }

    public static void markLoading(String url) {
        LOADING.add(keyOf(url));
    }

    /** The page has shown: it is no longer loading. */
    public static void markLoaded(String url) {
        LOADING.remove(keyOf(url));
        LOADED.add(keyOf(url));
    }

    public static void recordStat(String page, String url, int size, int state) {
        STATS.computeIfAbsent(page, k -> new CopyOnWriteArrayList<>()).add(new H5ResItem(url, size));
    }

    public static List<H5ResItem> statsOf(String page) {
        return STATS.get(page);
    }

    public static ConcurrentHashMap<String, ConcurrentLinkedQueue<H5ResItem>> queueMap() {
        return QUEUES;
    }
}
