/*
 * Identifies the device's vendor ROM by running getprop for a series of vendor properties, and
 * caches the ROM name and its version string in static fields so that later checks reuse the first
 * result. The isX helpers and the two getters all go through isRom, which fills that cache on its
 * first call. The rest drives two permission prompts through the dialog service. An
 * overlay-permission dialog opens the system settings page and, via onActivityResult, notifies a
 * stored listener when the user returns. A notification-permission dialog has its showings counted
 * in preferences and capped.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppInfoManager;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DriverInfoManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import preference.PreferenceHelper;

public final class RomUtil {
    public static final String KEY_REQUEST_PERMISSION_COUNT = "requestPermissionCount";
    public static final String LOG_TAG = "RomUtil";
    public static final String PREF_NOTIFICATION_DIALOG = "notification_dialog";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_LENOVO = "LENOVO";
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_SAMSUNG = "SAMSUNG";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    public static final String PROP_MIUI_UI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String PROP_MIUI_UI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    public static final String PROP_OPPO_ROM_VERSION = "ro.build.version.opporom";
    public static final String PROP_VIVO_OS_VER = "ro.vivo.os.version";
    public static final String PROP_MEIZU_FLYME_SETUP = "ro.meizu.setupwizard.flyme";
    public static final String PROP_LENOVO_LVP_VERSION = "ro.lenovo.lvp.version";
    public static final String PROP_FLYME_USE_ICON = "persist.sys.use.flyme.icon";
    public static final String PROP_BUILD_DISPLAY_ID = "ro.build.display.id";
    public static final String PROP_FLYME_PUBLISHED_ALT = "ro.flyme.published";
    public static final String PROP_GN_SV_VERSION = "ro.gn.sv.version";
    public static final String PROP_MIUI_HAS_HANDY_MODE = "ro.miui.has_handy_mode_sf";
    public static final String PROP_MIUI_HAS_REAL_BLUR = "ro.miui.has_real_blur";
    /**
     * Limit on showings of the notification dialog; it is compared with the stored count before
     * that count is incremented.
     */
    public static final int MAX_REQUEST_COUNT = 3;
    /**
     * Null until isRom first runs; afterwards it holds one of the ROM_ constants or the
     * upper-cased manufacturer. Within this class only isRom assigns it, so detection happens once
     * per process.
     */
    public static String cachedRom = null;
    /**
     * Version string paired with cachedRom: the value of the property that matched, Build.DISPLAY
     * for Flyme, or "unknown".
     */
    public static String cachedDisplay = null;
    /**
     * Created lazily in showNotificationDialogIfNeeded and reused by later calls.
     */
    public static PreferenceHelper preferences = null;
    public static final int BUFFER_SIZE = 1024;
    public static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    /**
     * The request code of the overlay-permission settings page, matched again in onActivityResult.
     */
    public static final int REQUEST_PERMISSION_CODE = 272;
    /**
     * Holds the caller's listener from the moment the settings page is opened until
     * onActivityResult. A second overlay dialog confirmed before the result arrives replaces it.
     */
    public static SuspensionPermissionListener sOnSuspensionPermissionListener;
    public static final String PROP_VIVO_OS_NAME = "ro.vivo.os.name";
    public static final String PROP_VIVO_ROM_VERSION = "ro.vivo.rom.version";
    public static final String PROP_VIVO_OS_VERSION = "ro.vivo.os.version";
    public static final String PROP_MEIZU_SETUPWIZARD_FLYME = "ro.meizu.setupwizard.flyme";
    public static final String PROP_FLYME_PUBLISHED = "ro.flyme.published";


    /**
     * Called back once after the overlay-permission settings page returns a result.
     */
    public interface SuspensionPermissionListener {
        void onSuspensionPermissionResult();
    }

    /**
     * Passes an empty name to isRom only for its side effect of filling the cache; the boolean
     * result is ignored.
     */
    public static String getRomName() {
        if (cachedRom == null) {
            isRom("");
        }
        return cachedRom;
    }

    /**
     * Fills the cache the same way as getRomName, then returns the version string stored alongside
     * the name.
     */
    public static String getDisplayVersion() {
        if (cachedDisplay == null) {
            isRom("");
        }
        return cachedDisplay;
    }

    // Detects the ROM once from system properties and caches its name and version string.
    public static boolean isRom(String romName) {
        // Once cached, a call costs just a string comparison. The comparison is case-sensitive, so
        // "miui" does not match ROM_MIUI.
        if (cachedRom != null) {
            return cachedRom.equals(romName);
        }

        // Properties are tried in a fixed order and the first non-empty one wins. Each miss spawns
        // another getprop process, so a device that matches none of them runs five before falling
        // back to Build values.
        cachedDisplay = getSystemProperty(PROP_MIUI_UI_VERSION_NAME);
        if (!TextUtils.isEmpty(cachedDisplay)) {
            cachedRom = ROM_MIUI;
        } else {
            cachedDisplay = getSystemProperty(PROP_EMUI_VERSION);
            if (!TextUtils.isEmpty(cachedDisplay)) {
                cachedRom = ROM_EMUI;
            } else {
                cachedDisplay = getSystemProperty(PROP_OPPO_ROM_VERSION);
                if (!TextUtils.isEmpty(cachedDisplay)) {
                    cachedRom = ROM_OPPO;
                } else {
                    cachedDisplay = getSystemProperty(PROP_VIVO_OS_VER);
                    if (!TextUtils.isEmpty(cachedDisplay)) {
                        cachedRom = ROM_VIVO;
                    } else {
                        cachedDisplay = getSystemProperty(PROP_SMARTISAN_VERSION);
                        if (!TextUtils.isEmpty(cachedDisplay)) {
                            cachedRom = ROM_SMARTISAN;
                        } else {
                            // Flyme is recognised from the build display id rather than from a
                            // property; for example, a display id containing "flyme" in any case
                            // becomes FLYME after upper-casing.
                            cachedDisplay = Build.DISPLAY;
                            if (cachedDisplay.toUpperCase().contains(ROM_FLYME)) {
                                cachedRom = ROM_FLYME;
                            } else {
                                // Any other device is named by its upper-cased manufacturer, so a
                                // constant such as ROM_SAMSUNG matches only when
                                // Build.MANUFACTURER upper-cases to exactly that string.
                                cachedDisplay = "unknown";
                                cachedRom = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return cachedRom.equals(romName);
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. An IOException
     * yields null, and any other throwable is rethrown after the reader is closed. Callers treat
     * null and empty results alike through TextUtils.isEmpty.
     */
    public static String getSystemProperty(String property) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), BUFFER_SIZE);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Same steps and results as getSystemProperty; getEmuiVersionNumber reads through this one.
     */
    public static String readSystemProperty(String property) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), BUFFER_SIZE);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }

    // Parses the number after "_" in the EMUI version property, falling back to 4.0.
    public static double getEmuiVersionNumber() {
        try {
            String version = readSystemProperty(PROP_EMUI_VERSION);
            // A value such as "EmotionUI_9.1" gives 9.1. With no underscore, indexOf returns -1
            // and the whole string is parsed. A null property, or any text that does not parse as
            // a double, lands in the 4.0 fallback.
            return Double.parseDouble(version.substring(version.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
            return 4.0d;
        }
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    public static boolean isVivo() {
        return isRom(ROM_VIVO);
    }

    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    /**
     * Neither name comes from a property check in isRom, so both can match only through the
     * manufacturer fallback.
     */
    public static boolean isQiku() {
        return isRom(ROM_QIKU) || isRom("360");
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    /**
     * Settings.canDrawOverlays exists from API level 23 onward.
     */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Both buttons send the same click track event and are told apart by the operation parameter,
     * 2 for cancel and 1 for going to settings. Each event is tagged with the current driver id.
     */
    public static void showOverlayPermissionDialog(final Context context, final String title, final boolean showNotificationDialogOnCancel, final SuspensionPermissionListener onSuspensionPermissionListener) {
        long id = DriverInfoManager.getInstance().getId();
        HashMap<String, Object> settingsParams = new HashMap<>();
        settingsParams.put("operation", 1);
        settingsParams.put("driver_id", id);
        HashMap<String, Object> cancelParams = new HashMap<>();
        cancelParams.put("operation", 2);
        cancelParams.put("driver_id", id);
        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder().setTitle(title).setDialogType(1).setShowTrackEvent(new DialogServiceProvider.DialogInfo.TrackEvent("gulf_d_x_xuanfuchuangshouquan_tanchuang_sw")).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setButtonType(2).setText(context.getString(R.string.cancel_txt)).setClickTrackEvent(new DialogServiceProvider.DialogInfo.TrackEvent("gulf_d_x_xuanfuchuangshouquan_tanchuang_ck").withParams(cancelParams)).build()).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setButtonType(1).setText(context.getString(R.string.hh_main_go_to_settings_page)).setHighlighted(true).setClickTrackEvent(new DialogServiceProvider.DialogInfo.TrackEvent("gulf_d_x_xuanfuchuangshouquan_tanchuang_ck").withParams(settingsParams)).build()).build();
        DialogServiceManager.getInstance().showResponseDialog(context, dialogInfo, new DialogServiceProvider.ResponseDialogCallback<BaseNetResponse>() {

            @Override
            public void onConfirm(String dialogOrderId, BaseNetResponse response, String key) {
                // Opens the system overlay-permission page for this app's package. The context
                // must be an Activity here, because the result is routed back through
                // startActivityForResult with REQUEST_PERMISSION_CODE.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                ((Activity) context).startActivityForResult(intent, REQUEST_PERMISSION_CODE);
                // The listener is stored only on confirm, so a cancelled dialog never triggers it;
                // onActivityResult later calls it and clears it.
                sOnSuspensionPermissionListener = onSuspensionPermissionListener;
            }

            @Override
            public void onCancel(String dialogOrderId, BaseNetResponse response, String key) {
                // On cancel, the notification prompt may follow, and it is still subject to the
                // checks in showNotificationDialogIfNeeded.
                if (showNotificationDialogOnCancel) {
                    showNotificationDialog(context);
                }
            }
        });
    }

    public static void showNotificationDialog(Context context) {
        showNotificationDialogIfNeeded(context);
    }

    /**
     * The hosting Activity must forward its own onActivityResult here. The result code and data
     * are ignored, so the listener fires whether or not the permission was granted and has to
     * check canDrawOverlays itself to learn the outcome.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_PERMISSION_CODE && sOnSuspensionPermissionListener != null) {
            sOnSuspensionPermissionListener.onSuspensionPermissionResult();
            // Clearing the field makes the callback one-shot and drops the reference to the
            // listener.
            sOnSuspensionPermissionListener = null;
        }
    }

    // Asks to enable notifications, at most MAX_REQUEST_COUNT times.
    public static void showNotificationDialogIfNeeded(final Context context) {
        // Nothing is counted when notifications are already on or the helper suppresses the
        // dialog, so those calls use up none of the allowed showings.
        if (NotificationPermissionHelper.isNotificationEnabled(context) || NotificationPermissionHelper.isDialogSuppressed()) {
            return;
        }
        if (preferences == null) {
            preferences = PreferenceHelper.getInstance(PREF_NOTIFICATION_DIALOG);
        }
        int count = preferences.getInt(KEY_REQUEST_PERMISSION_COUNT, 0);
        int nextCount = count + 1;
        // Stored counts 0, 1 and 2 each show the dialog once;
        // after the third showing the stored value is 3, and every later call returns here.
        if (count >= MAX_REQUEST_COUNT) {
            return;
        }
        // The count is stored before the dialog is shown, so a showing counts even if the user
        // leaves without choosing a button.
        preferences.putInt(KEY_REQUEST_PERMISSION_COUNT, nextCount);

        // The title fills the app name into a format string. Only the open button's key leads to
        // an action in the callback below.
        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder().setTitle(context.getString(R.string.hh_main_main_dialog_title, AppInfoManager.getInstance().getAppName())).setContent(context.getString(R.string.hh_main_main_dialog_content)).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setText(context.getString(R.string.hh_main_main_dialog_next_time)).setKey(context.getString(R.string.hh_main_main_dialog_next_time)).setButtonType(2).setHighlighted(false).build()).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setText(context.getString(R.string.hh_main_main_dialog_open)).setKey(context.getString(R.string.hh_main_main_dialog_open)).setButtonType(1).setHighlighted(true).build()).build();
        DialogServiceManager.getInstance().showDialog(context, dialogInfo, new DialogServiceProvider.DialogButtonCallback() {

            @Override
            public void onButtonClick(int buttonId, int buttonType, String key) {
                // The open button's key is the same string resource as its text. This comparison
                // relies on the callback passing that key back, so the two must stay in step.
                if (context.getString(R.string.hh_main_main_dialog_open).equals(key)) {
                    Intent intent = new Intent();
                    // Opens the system's per-app notification settings, using this application's
                    // package name as the app package extra.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getApplicationContext().getPackageName());
                    context.startActivity(intent);
                }
            }
        });
    }
}
