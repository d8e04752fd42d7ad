package com.didi.sdk.business.core.modesettings.model;

/** One on/off setting of the order filter. */
public class Switch {
    public String title;
    public int status;
}
