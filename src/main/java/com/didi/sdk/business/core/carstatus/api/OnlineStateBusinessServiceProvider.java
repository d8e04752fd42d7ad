package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** The driver's online-state service (going online: startOff, offline: endOff) and its server types. */
public interface OnlineStateBusinessServiceProvider {

    void startOff();

    void endOff(EndOffParams params);

    boolean isOnline();

    /** The server's reply to a status change. */
    class SetOnlineStatusResponse extends BaseNetResponse {
        public SetOnlineStatusData data;

        public static class SetOnlineStatusData {
            /** 1 online, 0 offline. */
            public int status;
            public String left_url;
            public String right_url;
            /** Set when the server stopped the change: the dialog to show (with left/right url: the old form). */
            public InterceptData intercept;
        }

        /** Why a status change was stopped; type 1 lets the driver end the shift anyway. */
        public static class InterceptData {
            public int type;
            public String title;
            public String text;
            /** buttonType 1 confirms, 2 cancels. */
            public List<DialogButtonInfo> buttons;
        }
    }

    /** How the shift ends; sent along with endOff. */
    class EndOffParams {
        /** The end-off source the server records, e.g. "driver" or "intercept". */
        public final String source;

        private EndOffParams(String source) {
            this.source = source;
        }

        public static EndOffParams create() {
            return new EndOffParams("intercept");
        }

        public static EndOffParams create(String source) {
            return new EndOffParams(source);
        }
    }
}
