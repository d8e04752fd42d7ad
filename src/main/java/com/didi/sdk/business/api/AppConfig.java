/*
 * Each getter reads through the application context that BusinessApi.start(app) stores, so none of
 * them may run before start. Values are looked up again on every call rather than cached. The time
 * zone is the device default, not a resource value.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.peltelin.driver.R;

import java.util.TimeZone;

/** The app's build settings: debuggable flag, time zone, and the values in res/values/shared_layer.xml. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return BusinessApi.getInstance().getAppContext();
    }

    public boolean isDebuggable() {
        // FLAG_DEBUGGABLE mirrors the manifest's android:debuggable setting, so the answer comes
        // from the installed package, not from a resource.
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public int getBizType() {
        // getInteger throws Resources.NotFoundException if the resource is missing, so the build
        // must define app_config_biz_type.
        return context().getResources().getInteger(R.integer.app_config_biz_type);
    }

    public String getAccessKeyId() {
        return context().getString(R.string.app_config_access_key_id);
    }

    public String getCompanyId() {
        return context().getString(R.string.app_config_company_id);
    }

    public String getAppMarketChannel() {
        return context().getString(R.string.app_config_market_channel);
    }

    public String getTextCursorColor() {
        return context().getString(R.string.app_config_text_cursor_color);
    }
}
