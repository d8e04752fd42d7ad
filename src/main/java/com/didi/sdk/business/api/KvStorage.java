package com.didi.sdk.business.api;

/**
 * The key-value storage that the sign-in SDK and the mode settings are handed.
 */
public class KvStorage {
    private static final KvStorage INSTANCE = new KvStorage();

    public static KvStorage getInstance() {
        return INSTANCE;
    }
}
