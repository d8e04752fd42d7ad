package com.sdk.address.util;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

/** Conversions between the POI models. */
public final class PoiUtil {
    private PoiUtil() {
    }

    /** The common-address form of {@code poi}; null for a null POI or one without a place. */
    public static RpcCommonPoi toCommonPoi(RpcPoi poi) {
        if (poi == null || poi.base_info == null) return null;
        RpcCommonPoi common = new RpcCommonPoi();
        common.poiId = poi.base_info.poi_id;
        common.displayName = poi.base_info.displayname;
        common.address = poi.base_info.address;
        common.lat = poi.base_info.lat;
        common.lng = poi.base_info.lng;
        return common;
    }
}
