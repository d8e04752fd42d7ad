package com.didi.sdk.business.api;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.permission.SystemPermissionChecker;

/**
 * The remote permission switch (Apollo toggle "permission_switch", its param "mode" picks the tip
 * texts: 1 the KF set, else the HH set) and the app's way to ask for the permission it governs,
 * the notification permission, on the current Activity.
 */
public final class PermissionSwitchProvider {
    public static final String TOGGLE = "permission_switch";
    public static final int REQUEST_CODE = 0x4e0;
    public static final PermissionSwitchProvider instance = new PermissionSwitchProvider();

    private PermissionSwitchProvider() {
    }

    public static PermissionSwitchProvider instance() {
        return instance;
    }

    public static PermissionSwitchProvider getInstance() {
        return instance;
    }

    /** The switch as configured now; null while its toggle is off. */
    public PermissionSwitch getPermissionSwitch() {
        ApolloConfig.Toggle toggle = ApolloConfig.instance().get(TOGGLE);
        return toggle.isEnabled() ? new PermissionSwitch(toggle.getParams().getInt("mode", 0)) : null;
    }

    public Permission permission() {
        return Permission.NOTIFICATION;
    }

    /** Asks for the permission on the top Activity; without one nothing is asked and nothing is called. */
    public void requestPermission(String type, PermissionRequest.Callback callback) {
        FragmentActivity activity = BusinessApi.getInstance().getTopActivity();
        if (activity == null) {
            LogService.getInstance().w("PermissionSwitchProvider", "no activity to ask for " + type);
            return;
        }
        try {
            SystemPermissionChecker.Companion.requestPermission(activity, new PermissionApi.Request(REQUEST_CODE, type),
                    new PermissionApi.Callback() {
                        @Override
                        public void onGranted(PermissionApi.Request request) {
                            callback.onPermissionGranted(new PermissionRequest.Result(type, true));
                        }

                        @Override
                        public void onDenied(PermissionApi.Request request) {
                            callback.onPermissionDenied(new PermissionRequest.Result(type, false));
                        }
                    });
        } catch (Exception e) {
            LogService.getInstance().logWarning("PermissionSwitchProvider", "request " + type + " failed", e);
        }
    }

    public static final class PermissionSwitch {
        private final int mode;

        PermissionSwitch(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    /** The permission the switch governs. */
    public enum Permission {
        NOTIFICATION(Manifest.permission.POST_NOTIFICATIONS);

        private final String type;

        Permission(String type) {
            this.type = type;
        }

        public String type() {
            return type;
        }
    }
}
