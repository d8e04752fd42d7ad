package com.didi.sdk.business.core.carstatus.api;

import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.Passport;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import driverstatus.DriverStatusHolder;

/**
 * Goes online (dDriverStartOff) and offline (dDriverEndOff) through the app server; the status
 * the server answers is kept in {@link DriverStatusHolder}.
 */
public final class OnlineStateBusinessService implements OnlineStateBusinessServiceProvider {
    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();

    private OnlineStateBusinessService() {
    }

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    public static OnlineStateBusinessService get() {
        return INSTANCE;
    }

    @Override
    public void startOff() {
        send(new NetParam.Builder().api("dDriverStartOff"));
    }

    @Override
    public void endOff(EndOffParams params) {
        send(new NetParam.Builder().api("dDriverEndOff").param("source", params.source));
    }

    public void goOffline() {
        endOff(EndOffParams.create("driver"));
    }

    @Override
    public boolean isOnline() {
        return DriverStatusHolder.getInstance().isDriverOnline();
    }

    public boolean isOnlineState() {
        return isOnline();
    }

    private void send(NetParam.Builder builder) {
        NetParam param = builder.param("uid", Passport.getInstance().getUserId()).build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<SetOnlineStatusResponse>() {
            @Override
            public void onReceiveResponse(String url, SetOnlineStatusResponse response) {
                if (response.data != null) {
                    DriverStatusHolder.getInstance().setDriverOnline(response.data.status == 1);
                }
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse response) {
                LogService.getInstance().error("OnlineState", url + " failed: " + response.getErrmsg());
            }
        });
    }
}
