package com.didi.sdk.business.core.smartcall;

/** States of a security call that the app reports to the server. */
public final class CallStatus {
    private CallStatus() {
    }

    public enum Status {
        ACCEPTED(1),
        NO_PERMISSION(2);

        private final int state;

        Status(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
