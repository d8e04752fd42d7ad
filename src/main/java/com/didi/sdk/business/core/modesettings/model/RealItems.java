package com.didi.sdk.business.core.modesettings.model;

/** The real-time order settings: the destination the driver heads to. */
public class RealItems {
    public RealDest realDest;

    public static class RealDest {
        public String title;
        public String address;
    }
}
