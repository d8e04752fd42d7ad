/*
 * Carries a permission outcome back to the requester, which builds a Result holding the asked type
 * and whether it was granted, then calls onPermissionGranted or onPermissionDenied to match.
 */
package com.didi.sdk.business.api;

/** The outcome of a permission asked for through PermissionSwitchProvider.requestPermission. */
public final class PermissionRequest {
    private PermissionRequest() {
    }

    public interface Callback {
        void onPermissionDenied(Result result);

        void onPermissionGranted(Result result);
    }

    public static final class Result {
        private final String type;
        private final boolean granted;

        public Result(String type, boolean granted) {
            this.type = type;
            this.granted = granted;
        }

        public String getType() {
            return type;
        }

        public boolean isGranted() {
            return granted;
        }
    }
}
