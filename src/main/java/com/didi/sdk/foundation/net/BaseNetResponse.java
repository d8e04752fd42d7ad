package com.didi.sdk.foundation.net;

/**
 * The common head of every server reply: errno 0 means success, errmsg says what went wrong.
 * Replies with data extend this class; gson fills the fields from the reply JSON.
 */
public class BaseNetResponse {
    private int errno;
    private String errmsg;

    public BaseNetResponse() {
    }

    public BaseNetResponse(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
