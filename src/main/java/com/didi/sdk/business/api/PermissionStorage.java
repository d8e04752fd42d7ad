package com.didi.sdk.business.api;

/** A named store of permission bookkeeping (e.g. when a permission was last denied). */
public final class PermissionStorage {
    private PermissionStorage() {
    }

    public interface Storage {
        long getLong(String key, long defaultValue);

        void putLong(String key, long value);
    }
}
