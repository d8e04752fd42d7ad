package com.didi.sdk.business.api;

/** The permission switch service handed to the mode-settings SPI. */
public final class PermissionSwitchProvider {
    private static final PermissionSwitchProvider INSTANCE = new PermissionSwitchProvider();

    private PermissionSwitchProvider() {
    }

    public static PermissionSwitchProvider getInstance() {
        return INSTANCE;
    }
}
