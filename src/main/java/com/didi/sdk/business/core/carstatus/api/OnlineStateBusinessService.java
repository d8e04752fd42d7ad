/*
 * Sends a status change with the driver's uid and applies the reply in a fixed order: it stores
 * the new status, notifies listeners only on a real flip, then shows any intercept. startOff and
 * endOff differ only in the api, endOff's source parameter and which intercept callback the dialog
 * gets. The getters return the one shared instance, and the two online checks give the same
 * answer.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.app.Activity;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.DialogServiceProvider.DialogCallback;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.Passport;
import com.didi.sdk.business.core.carstatus.EndOffInterceptCallback;
import com.didi.sdk.business.core.carstatus.EndOffInterveneDialog;
import com.didi.sdk.business.core.carstatus.OldInterceptDialogListener;
import com.didi.sdk.business.core.carstatus.StartOffInterceptCallback;
import com.didi.sdk.business.core.carstatus.SystemInterceptAlertDialogListener;
import com.didi.sdk.business.core.carstatus.SystemInterceptDialogListener;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.TextUtil;

import driverstatus.DriverStatusHolder;

/**
 * Goes online (dDriverStartOff) and offline (dDriverEndOff) through the app server; the status
 * the server answers is kept in {@link DriverStatusHolder}, a change is told to BusinessApi's
 * listeners (state 1) and a reply's intercept is shown over the current Activity.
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
        // true marks a going-online request, so an intercept in its reply gets
        // StartOffInterceptCallback.
        send(new NetParam.Builder().api("dDriverStartOff"), true);
    }

    @Override
    public void endOff(EndOffParams params) {
        send(new NetParam.Builder().api("dDriverEndOff").param("source", params.source), false);
    }

    public void goOffline() {
        // Sends the "driver" source, unlike EndOffParams.create(), which sends "intercept".
        endOff(EndOffParams.create("driver"));
    }

    @Override
    public boolean isOnline() {
        return DriverStatusHolder.getInstance().isDriverOnline();
    }

    public boolean isOnlineState() {
        return isOnline();
    }

    private void send(NetParam.Builder builder, boolean online) {
        // uid is added here for both calls, after the api and any params the caller set.
        NetParam param = builder.param("uid", Passport.getInstance().getUserId()).build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<SetOnlineStatusResponse>() {
            @Override
            public void onReceiveResponse(String url, SetOnlineStatusResponse response) {
                // A reply without data changes nothing and shows no dialog.
                if (response.data != null) {
                    // was is read before the write, so only a flip notifies. For example, offline
                    // to status 1 notifies, but status 1 while already online stays silent. Any
                    // status other than 1 counts as offline.
                    boolean was = isOnline();
                    DriverStatusHolder.getInstance().setDriverOnline(response.data.status == 1);
                    if (was != isOnline()) BusinessApi.getInstance().notifyStateChanged(1);
                    // The intercept is shown whether or not the status changed.
                    showIntercept(response.data, online);
                }
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse response) {
                // A failure is only logged, and the held status stays as it was.
                LogService.getInstance().error("OnlineState", url + " failed: " + response.getErrmsg());
            }
        });
    }

    /** The old form (left/right url) or the server's one or two buttons, in a KfDialog. */
    private void showIntercept(SetOnlineStatusResponse.SetOnlineStatusData data, boolean online) {
        SetOnlineStatusResponse.InterceptData intercept = data.intercept;
        Activity activity = BusinessApi.getInstance().getCurrentActivity();
        // With no intercept or no Activity in front, nothing is shown and the showing flag is left
        // alone.
        if (intercept == null || activity == null) return;
        // Type 1 supplies the confirm text and type 2 the cancel text. A missing type leaves that
        // text null.
        DialogButtonInfo confirm = button(intercept, 1);
        DialogButtonInfo cancel = button(intercept, 2);
        KfDialog dialog = new KfDialog(activity, intercept.text, cancel == null ? null : cancel.getText(), confirm == null ? null : confirm.getText());
        dialog.setTitle(intercept.title);
        // Either url selects the old form, whose listener gets the whole data. In that form the
        // buttons are used only for their texts.
        if (!TextUtil.isEmpty(data.left_url) || !TextUtil.isEmpty(data.right_url)) {
            dialog.setButtonClickListener(new OldInterceptDialogListener(data, dialog, activity));
        } else {
            // Only an end-off reply in the button form marks the intervene dialog as showing, and
            // this method never clears the flag.
            if (!online) EndOffInterveneDialog.setShowing(true);
            DialogCallback<Object> callback = online ? new StartOffInterceptCallback() : new EndOffInterceptCallback(intercept);
            // A cancel button selects the two-button listener. Otherwise the one-button listener
            // is used, and it receives confirm even when confirm is null.
            dialog.setButtonClickListener(cancel != null
                    ? new SystemInterceptAlertDialogListener(confirm, callback, activity, dialog, cancel)
                    : new SystemInterceptDialogListener(confirm, callback, activity, dialog));
        }
        dialog.show();
    }

    private static DialogButtonInfo button(SetOnlineStatusResponse.InterceptData intercept, int type) {
        if (intercept.buttons != null) {
            for (DialogButtonInfo button : intercept.buttons) {
                // The first match wins, so a repeated type is ignored. A null list or no match
                // gives null.
                if (button.getButtonType() == type) return button;
            }
        }
        return null;
    }
}
