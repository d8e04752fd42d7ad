package com.didi.sdk.foundation.net.core;

/** How a request is sent: POST posts the params as a form. */
public enum NetRequestType {
    POST
}
