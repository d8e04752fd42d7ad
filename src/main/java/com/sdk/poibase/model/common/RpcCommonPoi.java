package com.sdk.poibase.model.common;

import java.io.Serializable;

/** A common address (home or company) as the settings page shows it. */
public class RpcCommonPoi implements Serializable {
    public String poiId;
    public String displayName;
    public String address;
    public double lat;
    public double lng;
}
