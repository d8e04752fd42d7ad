/*
 * Builds the request from four of the Params fields and relays the request manager's reply to the
 * caller's callback. onFinally follows onSuccess or onFail on both paths.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Sends the driver's agreement signing to the server ("dSubmitAgreement"); a refusal (errno != 0)
 * reaches onFail with the server's errno and message.
 */
public final class AgreementService {
    private static final AgreementService INSTANCE = new AgreementService();

    private AgreementService() {
    }

    public static AgreementService getInstance() {
        return INSTANCE;
    }

    public void submit(AgreementRequest.Params params, Callback<AgreementResult> callback) {
        NetParam param = new NetParam.Builder().api("dSubmitAgreement")
                .addParam("agreed", params.agreed ? 1 : 0)
                .addParam("doc_id", params.docId).addParam("scene", params.scene)
                .addParam("link_url", params.linkUrl).build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<AgreementResult>() {
            @Override
            public void onReceiveResponse(String url, AgreementResult response) {
                callback.onSuccess(response);
                // onFinally runs after the outcome callback, so cleanup placed there already sees
                // the result.
                callback.onFinally();
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse response) {
                // With no response object, onFail gets errno -1 and a null message.
                callback.onFail(response == null ? -1 : response.getErrno(), response == null ? null : response.getErrmsg());
                callback.onFinally();
            }
        });
    }
}
