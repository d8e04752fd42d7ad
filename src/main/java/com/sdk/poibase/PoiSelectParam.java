package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

/** The parameters of a POI select page: the trip's start and end, and a place to search around. */
public class PoiSelectParam<A, B> extends AddressParam<A, B> {
    public PoiAddressPair startPoiAddressPair;
    public PoiAddressPair endPoiAddressPair;
    public RpcPoiBaseInfo searchTargetAddress;

    public boolean hasEndPoiAddress() {
        return endPoiAddressPair != null && endPoiAddressPair.isValid();
    }

    @Override
    public PoiSelectParam<A, B> clone() {
        return (PoiSelectParam<A, B>) super.clone();
    }
}
