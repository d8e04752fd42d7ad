package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.BusinessApi;

/**
 * Key-value settings kept in the app's SharedPreferences file of the given name (read through the
 * app context at each call, so a helper kept in a field follows the running app).
 */
public final class PreferenceHelper {
    private final String name;

    private PreferenceHelper(String name) {
        this.name = name;
    }

    public static PreferenceHelper getInstance(String name) {
        return new PreferenceHelper(name);
    }

    private SharedPreferences prefs() {
        return BusinessApi.getInstance().getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
