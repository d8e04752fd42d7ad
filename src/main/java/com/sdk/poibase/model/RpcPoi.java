package com.sdk.poibase.model;

import android.text.TextUtils;

import java.io.Serializable;

/** A POI as the address server gives it. */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    /** A POI is usable when it has a place with an id or a name, at a non-zero coordinate. */
    public boolean isValid() {
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0)
                && !(TextUtils.isEmpty(base_info.poi_id) && TextUtils.isEmpty(base_info.displayname));
    }

    @Override
    public String toString() {
        return base_info == null ? "RpcPoi{}" : "RpcPoi{" + base_info.poi_id + ", " + base_info.displayname
                + ", " + base_info.lat + ", " + base_info.lng + "}";
    }
}
