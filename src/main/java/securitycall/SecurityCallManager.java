/*
 * handleCall stores the call and reports ACCEPTED for it to the server. Both the success and the
 * error callback call setHandling(false), which also clears the stored call. handleCall never sets
 * handling to true itself, so callers set it through setHandling.
 */
package securitycall;

import com.didi.sdk.business.core.smartcall.CallStatus;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.smartcall.CallStatusReporter;

/**
 * Handles one security call at a time: keeps it and tells the server it was accepted; the handling
 * ends once the server has answered that report (success or error).
 */
public final class SecurityCallManager {
    private static final SecurityCallManager INSTANCE = new SecurityCallManager();
    /**
     * Volatile, so that a change made on one thread is seen by callers on others, such as the
     * request callbacks.
     */
    private volatile boolean handling;
    private volatile SecurityCallEntity current;

    public static SecurityCallManager getInstance() {
        return INSTANCE;
    }

    public boolean isHandling() {
        return handling;
    }

    public void setHandling(boolean handling) {
        this.handling = handling;
        // Ending the handling also drops the stored call, so getCurrent returns null afterwards.
        if (!handling) current = null;
    }

    public SecurityCallEntity getCurrent() {
        return current;
    }

    public void handleCall(SecurityCallEntity call) {
        // Stored before the request is sent, so getCurrent returns the call while the report is
        // pending.
        current = call;
        CallStatusReporter.uploadCallStatus(call.getPhoneId(), call.getPhoneType(),
                CallStatus.Status.ACCEPTED.getState(), call.getOid(), new NetRequestCallback<BaseNetResponse>() {
                    @Override
                    public void onReceiveResponse(String url, BaseNetResponse response) {
                        // A success and an error both end the handling in the same way.
                        setHandling(false);
                    }

                    @Override
                    public void onReceiveError(String url, BaseNetResponse response) {
                        setHandling(false);
                    }
                });
    }
}
