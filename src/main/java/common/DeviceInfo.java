package common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.didi.sdk.tools.utils.ktx.AppContextHolderKt;

import java.util.UUID;

/** Device fields sent with requests. */
public final class DeviceInfo {
    private static String deviceId;

    private DeviceInfo() {
    }

    /** The IMEI where the app may read it; "" without the permission or a phone. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** ANDROID_ID; when the system has none, an id made once for this run. */
    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            String id = Settings.Secure.getString(AppContextHolderKt.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            deviceId = TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
        }
        return deviceId;
    }
}
