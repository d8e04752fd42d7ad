/*
 * Opens named SharedPreferences through the app context from AppContextHolderKt and wraps each one
 * in a Storage, whose getters read the file and whose puts write one key per edit.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;

/** The app's key-value storage: named stores kept in the app's SharedPreferences. */
public final class StorageApi {
    private static final StorageService SERVICE = new StorageService();

    private StorageApi() {
    }

    /**
     * This is the one StorageService. getStorage makes a new Storage on each call, but the same
     * name opens the same preferences file, so a value put through one Storage is read through
     * another.
     */
    public static StorageService getStorageService() {
        return SERVICE;
    }

    public static final class StorageService {
        public Storage getStorage(String name) {
            return new Storage(AppContextHolderKt.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }

    /** One named store; each put is written at once. */
    public static final class Storage {
        private final SharedPreferences prefs;

        Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * apply() updates memory at once and writes to disk in the background, so a getLong
         * straight after sees the new value.
         */
        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        public long getLong(String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }
    }
}
