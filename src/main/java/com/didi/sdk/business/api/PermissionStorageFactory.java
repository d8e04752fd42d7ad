package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out permission storages kept in the app's SharedPreferences file of the same name (read
 * through the app context at each call, so a storage kept in a field follows the running app).
 */
public final class PermissionStorageFactory {
    private static final PermissionStorageFactory INSTANCE = new PermissionStorageFactory();

    private PermissionStorageFactory() {
    }

    public static PermissionStorageFactory instance() {
        return INSTANCE;
    }

    public PermissionStorage.Storage getStorage(String name) {
        return new PermissionStorage.Storage() {
            private SharedPreferences prefs() {
                return BusinessApi.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            }

            @Override
            public long getLong(String key, long defaultValue) {
                return prefs().getLong(key, defaultValue);
            }

            @Override
            public void putLong(String key, long value) {
                prefs().edit().putLong(key, value).apply();
            }
        };
    }
}
