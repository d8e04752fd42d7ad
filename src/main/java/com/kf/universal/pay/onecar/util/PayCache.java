/*
 * Records string tags in one lazily created shared cache so later code can check whether a tag was
 * marked.
 */
package com.kf.universal.pay.onecar.util;

import java.util.HashMap;

public class PayCache {

    public static PayCache instance;
    public static final String TAG = "PAY_CACHE_TAG";
    public HashMap<String, Object> entries = new HashMap<String, Object>();

    public static synchronized PayCache getInstance() {
        if (instance == null) {
            instance = new PayCache();
        }
        return instance;
    }

    public void addTag(String tag) {
        // hasTag checks only that the prefixed key is present, not the stored value.
        entries.put(TAG + tag, 1);
    }

    public boolean hasTag(String tag) {
        return entries.containsKey(TAG + tag);
    }
}
