/*
 * Stand-in for the web container SDK's dev-mode runtime record of one page view: the current URL,
 * where each resource came from (the cache states 1-5), cache hits and misses, and the white
 * (blank page) checks run.
 */
package com.didi.onehybrid.devmode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FusionRuntimeInfo {
    private final RuntimeInfo info = new RuntimeInfo();
    private final Map<String, Integer> sources = new ConcurrentHashMap<>();
    private final AtomicInteger hits = new AtomicInteger();
    private final AtomicInteger misses = new AtomicInteger();
    private final List<String> whiteChecks = new CopyOnWriteArrayList<>();

    public RuntimeInfo runtimeInfo() {
        return info;
    }

    public void recordSource(String url, int state) {
        if (url != null) sources.put(url, state);
    }

    public Integer sourceOf(String url) {
        return sources.get(url);
    }

    public void recordCacheHit(String url) {
        hits.incrementAndGet();
    }

    public void recordCacheMiss(String url) {
        misses.incrementAndGet();
    }

    public int getCacheHits() {
        return hits.get();
    }

    public int getCacheMisses() {
        return misses.get();
    }

    /** Records "SCENE url". */
    public void recordWhiteCheck(String scene, String url) {
        whiteChecks.add(scene + " " + url);
    }

    public List<String> getWhiteChecks() {
        return whiteChecks;
    }

    public static final class RuntimeInfo {
        private volatile String currentUrl;

        public String currentUrl() {
            return currentUrl;
        }

        public void setCurrentUrl(String url) {
            currentUrl = url;
        }
    }
}
