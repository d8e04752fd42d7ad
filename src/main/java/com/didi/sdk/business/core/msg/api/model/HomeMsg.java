package com.didi.sdk.business.core.msg.api.model;

/** A message card of the home page (pushed as JSON, read with Gson). */
public class HomeMsg {
    /** The driver the message was received for. */
    public String mUid;
    /** The tracking text of the card. */
    public String mStatisticsContent;
}
