package com.sdk.poibase.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The head (errno, errmsg) of every address server reply. */
public class HttpResultBase extends BaseNetResponse {
}
