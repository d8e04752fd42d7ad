package com.didi.drivingrecorder.net.http;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** A server reply (errno, errmsg) as NetConfig hands it to its response listeners. */
public class BaseResponse extends BaseNetResponse {
}
