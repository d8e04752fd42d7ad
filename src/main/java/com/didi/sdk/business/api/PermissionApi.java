package com.didi.sdk.business.api;

/** A runtime permission request (its code and permissions) and the callback that hears its outcome. */
public final class PermissionApi {
    private PermissionApi() {
    }

    public static class Request {
        private final int requestCode;
        private final String[] permissions;

        public Request(int requestCode, String... permissions) {
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String[] getPermissions() {
            return permissions;
        }
    }

    public interface Callback {
        void onGranted(Request request);

        void onDenied(Request request);
    }
}
