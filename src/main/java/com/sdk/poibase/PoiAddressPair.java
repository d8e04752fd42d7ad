package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

/** A chosen point of a trip (start or end) as the search pages get it. */
public class PoiAddressPair {
    public RpcPoi rpcPoi;

    public PoiAddressPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    public boolean isValid() {
        return rpcPoi != null && rpcPoi.isValid();
    }
}
