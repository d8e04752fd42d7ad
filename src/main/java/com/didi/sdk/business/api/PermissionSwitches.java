package com.didi.sdk.business.api;

/** Whether the remote permission switch (see PermissionSwitchProvider) is on. */
public final class PermissionSwitches {
    private static final PermissionSwitches INSTANCE = new PermissionSwitches();

    private PermissionSwitches() {
    }

    public static PermissionSwitches instance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return PermissionSwitchProvider.getInstance().getPermissionSwitch() != null;
    }
}
