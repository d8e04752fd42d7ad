package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The server's answer to a signing: the signed document's id. */
public class AgreementResult extends BaseNetResponse {
    public String docId;
}
